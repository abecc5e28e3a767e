// Stand-in for com.aspsine.multithreaddownload's DownloadRequest, written from its callers: which url goes to which file.
package com.aspsine.multithreaddownload;

import java.io.File;

public class DownloadRequest {
    String name, uri;
    File folder;

    public static class Builder {
        private final DownloadRequest r = new DownloadRequest();

        public Builder setName(String name) { r.name = name; return this; }
        public Builder setUri(String uri) { r.uri = uri; return this; }
        public Builder setFolder(File folder) { r.folder = folder; return this; }
        public DownloadRequest build() { return r; }
    }
}

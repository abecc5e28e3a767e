// Stand-in for org.wlf.filedownloader's DownloadConfiguration, written from its callers: request headers per url.
package org.wlf.filedownloader;

import java.util.Map;

public class DownloadConfiguration {
    Map<String, Map<String, String>> headers;

    public void setHeaders(Map<String, Map<String, String>> headers) { this.headers = headers; }

    public static class Builder {
        public DownloadConfiguration build() { return new DownloadConfiguration(); }
    }
}

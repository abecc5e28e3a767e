// Stand-in for org.wlf.filedownloader's FileDownloadConfiguration, written from its callers.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {
    String dir;
    int taskSize = 2, retryTimes, connectTimeout = 15000;
    boolean debug;

    public static class Builder {
        private final FileDownloadConfiguration c = new FileDownloadConfiguration();

        public Builder(Context context) { c.dir = context.getFilesDir().getPath(); }
        public void configFileDownloadDir(String dir) { c.dir = dir; }
        public void configDownloadTaskSize(int size) { c.taskSize = size; }
        public void configRetryDownloadTimes(int times) { c.retryTimes = times; }
        public void configDebugMode(boolean debug) { c.debug = debug; }
        public void configConnectTimeout(int millis) { c.connectTimeout = millis; }
        public FileDownloadConfiguration build() { return c; }
    }
}

// Stand-in for com.aspsine.multithreaddownload's DownloadConfiguration, written from its callers.
package com.aspsine.multithreaddownload;

public class DownloadConfiguration {
    int maxThreadNum = 10, threadNum = 1;

    public void setMaxThreadNum(int maxThreadNum) { this.maxThreadNum = maxThreadNum; }
    public void setThreadNum(int threadNum) { this.threadNum = threadNum; }
}

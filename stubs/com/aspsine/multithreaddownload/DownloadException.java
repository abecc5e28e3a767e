// Stand-in for com.aspsine.multithreaddownload's DownloadException, written from its callers.
package com.aspsine.multithreaddownload;

public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) { super(message, cause); }
}

// Stand-in for Fast Android Networking's UploadProgressListener (com.androidnetworking), written from its callers.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}

// Stand-in for org.wlf.filedownloader's OnDetectBigUrlFileListener, written from its callers.
package org.wlf.filedownloader.listener;

public interface OnDetectBigUrlFileListener {
    void onDetectUrlFileExist(String url);
    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);
    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends Exception {
        public static final String TYPE_HTTP_FILE_NOT_EXIST = "TYPE_HTTP_FILE_NOT_EXIST";

        public DetectBigUrlFileFailReason(String message) { super(message); }
    }
}

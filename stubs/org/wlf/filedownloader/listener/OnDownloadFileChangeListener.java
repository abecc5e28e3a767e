// Stand-in for org.wlf.filedownloader's OnDownloadFileChangeListener, written from its callers.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnDownloadFileChangeListener {
    void onDownloadFileCreated(DownloadFileInfo downloadFileInfo);
    void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type);
    void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo);

    enum Type { DOWNLOAD_STATUS, DOWNLOADED_SIZE }
}

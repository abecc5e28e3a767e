// Stand-in for org.wlf.filedownloader's DownloadFileInfo, written from its callers: the state of one url's download.
package org.wlf.filedownloader;

public class DownloadFileInfo {
    Integer id;
    String url, fileName, tempFileName, filePath, lastModified, eTag;
    volatile long downloadedSize, fileSize = -1;
    volatile int status; // one of FileDownloader's status constants

    public Integer getId() { return id; }
    public String getUrl() { return url; }
    public String getFileName() { return fileName; }
    public String getTempFileName() { return tempFileName; }
    public String getFilePath() { return filePath; }
    public String getLastModified() { return lastModified; }
    public String getETag() { return eTag; }
    public long getDownloadedSizeLong() { return downloadedSize; }
    public long getFileSizeLong() { return fileSize; }
    public int getStatus() { return status; }
}

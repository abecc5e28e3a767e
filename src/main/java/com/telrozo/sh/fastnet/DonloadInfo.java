/*
 * Holds a snapshot of one download's state, exposed to B4A under the short name DownloadInfo.
 * DownloadingRequest's setupDnl fills every field from the library's DownloadFileInfo, then passes
 * the object with raised events or returns it from getDownloadInfo.
 */
package com.telrozo.sh.fastnet;

import anywheresoftware.b4a.BA;

@BA.ShortName("DownloadInfo")
public class DonloadInfo {

    private Integer Id;
    private String Url;
    /**
     * Receives the library's ETag value when filled by setupDnl, not a caller-chosen label.
     */
    private String Tag;
    private String FileName;
    private String FilePatch;
    private String LastModified;
    private String TempFileName;
    private long DownloadedSize;
    private long FileSize;
    /**
     * Status code copied as-is from DownloadFileInfo.getStatus(); its meaning follows the
     * library's status constants.
     */
    private int mStatus;

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public DonloadInfo() {
        super();
        // Status is 0 until setmStatus is called; other numeric fields default to 0 and object
        // fields to null.
        mStatus = 0;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public long getDownloadedSize() {
        return DownloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        DownloadedSize = downloadedSize;
    }

    public String getLastModified() {
        return LastModified;
    }

    public void setLastModified(String lastModified) {
        LastModified = lastModified;
    }

    public long getFileSize() {
        return FileSize;
    }

    public void setFileSize(long fileSize) {
        FileSize = fileSize;
    }

    public String getTempFileName() {
        return TempFileName;
    }

    public void setTempFileName(String tempFileName) {
        TempFileName = tempFileName;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePatch() {
        return FilePatch;
    }

    public void setFilePatch(String filePatch) {
        FilePatch = filePatch;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }
}

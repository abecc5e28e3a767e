/*
 * Wraps the static org.wlf FileDownloader for B4A code. The six-argument constructor configures
 * and initializes the shared downloader, then registers the status and file-change listeners held
 * in fields. The other methods forward start, pause, restart, delete, detect and query calls by
 * URL to that global downloader. Library callbacks become DonloadInfo snapshots through setupDnl
 * and are raised as B4A events named EventName plus a lowercased suffix. Because FileDownloader
 * state is static, these methods depend on that constructor having run first.
 */
package com.telrozo.sh.fastnet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.HashMap;

import org.wlf.filedownloader.DownloadConfiguration;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

@BA.ShortName("DownloadRequest")
public class DownloadingRequest {
    /**
     * Set only by the six-argument constructor; every callback below dereferences it to raise
     * events.
     */
    private BA ba;
    /**
     * Event prefix; only the suffix literal after it is lowercased, so this part reaches B4A as
     * given.
     */
    private String EventName;

    /**
     * Leaves ba and EventName null and does not initialize FileDownloader.
     */
    public DownloadingRequest() {
        super();
    }

    public DownloadingRequest(BA ba, String EventName, String DownloadDir, int MaximumNumOfDownloadTasks, int RetryDownloadTimes, boolean DebugMode, int ConnectTimeout) {
        this.ba = ba;
        this.EventName = EventName;

        // The builder needs the B4A context; the five settings map one-to-one onto the caller's
        // arguments.
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(ba.context);
        builder.configFileDownloadDir(DownloadDir);
        builder.configDownloadTaskSize(MaximumNumOfDownloadTasks);
        builder.configRetryDownloadTimes(RetryDownloadTimes);
        builder.configDebugMode(DebugMode);
        builder.configConnectTimeout(ConnectTimeout);

        // init sets process-wide downloader state; the listener fields already exist here because
        // instance field initializers run before the constructor body.
        FileDownloader.init(builder.build());
        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
        FileDownloader.registerDownloadFileChangeListener(mOnDownloadFileChangeListener);
    }

    public void startDonload(String url)
    {
        FileDownloader.start(url);
    }

    public void startDonload2(String url,Map.MyMap Headrs)
    {
        // The outer map keys headers by URL, so only this URL gets them; each key and value of the
        // B4A map is cast to String, and a non-string entry throws ClassCastException before the
        // download starts.
        java.util.Map<String, java.util.Map<String, String >> Headers = new HashMap<>();
        java.util.Map<String, String>map=new HashMap<>();
        for (java.util.Map.Entry<Object, Object> entry : Headrs.entrySet()) {
            map.put((String) entry.getKey(),(String)entry.getValue());
        }
        Headers.put(url, map);

        // A default configuration whose only change is the header map.
        DownloadConfiguration mConfig = new DownloadConfiguration.Builder().build();
        mConfig.setHeaders(Headers);

        FileDownloader.start(url, mConfig);
    }

    public void pauseDownload(String url)
    {
        FileDownloader.pause(url);
    }

    /**
     * Releases the shared FileDownloader that every instance of this class uses.
     */
    public  void releas()
    {
        FileDownloader.release();
    }

    public void reStartDownload(String url)
    {
        FileDownloader.reStart(url);
    }

    public DonloadInfo getDownloadInfo(String Url)
    {
        // Any exception, including the NullPointerException setupDnl throws if getDownloadFile
        // returns null, yields null rather than propagating.
        DonloadInfo donloadInfo = null;
        try
        {
            donloadInfo = setupDnl(
                    FileDownloader.getDownloadFile(Url));
        }
        catch (Exception ex)
        {

        }
        return donloadInfo;
    }

    public void detectUrlDownload(String Url)
    {
        try {
            // Results arrive through the listener; exceptions thrown by detect itself are only
            // printed.
            FileDownloader.detect(Url, new OnDetectBigUrlFileListener() {
                // No event is raised when the URL's file already exists.
                @Override
                public void onDetectUrlFileExist(String url) {

                }
                @Override
                public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                    // Event arguments are the URL and the library's failure message text.
                    ba.raiseEvent(this, EventName + "_onDetectUrlFileFailed".toLowerCase(), url, failReason.getMessage());
                }

                @Override
                public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                    // Only the URL and file size are passed; the detected fileName and saveDir are
                    // dropped.
                    ba.raiseEvent(this, EventName + "_onDetectUrlFileSuccess".toLowerCase(), url, fileSize);
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void pauseAllDownload()
    {
        FileDownloader.pauseAll();
    }

    public void deletFileDownload(String Url,boolean DeleteFile)
    {
        // Not wrapped in try/catch, so exceptions from delete reach the caller; DeleteFile is
        // passed through unchanged.
        FileDownloader.delete(Url, DeleteFile, new OnDeleteDownloadFileListener() {
            @Override
            public void onDeleteDownloadFilePrepared(DownloadFileInfo needDelFile) {
            }

            @Override
            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                // The sender passed to raiseEvent is this anonymous listener, not the
                // DownloadingRequest.
                DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
                ba.raiseEvent(this, EventName + "_onDeleteDownloadFileSuccess".toLowerCase(), donloadInfo);
            }

            @Override
            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {
                DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
                ba.raiseEvent(this, EventName + "_onDeleteDownloadFileFailed".toLowerCase(), donloadInfo, failReason.getMessage());

            }
        });
    }

    /**
     * Copies ten fields from the library record into a new DonloadInfo, mapping ETag to Tag and
     * getFilePath to FilePatch; a null argument throws NullPointerException at the first getter.
     */
    private DonloadInfo setupDnl(DownloadFileInfo downloadFileInfo)
    {
        DonloadInfo donloadInfo = new DonloadInfo();
        donloadInfo.setDownloadedSize(downloadFileInfo.getDownloadedSizeLong());
        donloadInfo.setId(downloadFileInfo.getId());
        donloadInfo.setmStatus(downloadFileInfo.getStatus());
        donloadInfo.setTempFileName(downloadFileInfo.getTempFileName());
        donloadInfo.setFileName(downloadFileInfo.getFileName());
        donloadInfo.setFilePatch(downloadFileInfo.getFilePath());
        donloadInfo.setLastModified(downloadFileInfo.getLastModified());
        donloadInfo.setFileSize(downloadFileInfo.getFileSizeLong());
        donloadInfo.setUrl(downloadFileInfo.getUrl());
        donloadInfo.setTag(downloadFileInfo.getETag());
        return donloadInfo;
    }
    

    /**
     * Each status callback snapshots the record with setupDnl and raises one event with it, plus
     * extra values such as the retry count or speed and remaining time.
     */
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
            DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusRetrying".toLowerCase(), donloadInfo, retryTimes);
        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
            DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusWaiting".toLowerCase(), donloadInfo);
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
            DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusPreparing".toLowerCase(), donloadInfo);
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
            DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusPrepared".toLowerCase(), donloadInfo);
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
            // Speed stays the library's float and remainingTime its long, passed unconverted.
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusDownloading".toLowerCase(), donloadInfo, downloadSpeed, remainingTime);
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusPaused".toLowerCase(), donloadInfo);
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            DonloadInfo donloadInfo = setupDnl(downloadFileInfo);
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusCompleted".toLowerCase(), donloadInfo);
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
            // Known failure types are replaced by fixed codes; for example, a type equal to
            // TYPE_NETWORK_TIMEOUT yields NETWORK_TIMEOUT, while any other type keeps the
            // library's message.
            String failType = failReason.getType();
            String failMessage = failReason.getMessage();

            if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                failMessage = "URL_ILLEGAL";
            } else if (OnDetectBigUrlFileListener.DetectBigUrlFileFailReason.TYPE_HTTP_FILE_NOT_EXIST.equals(failType)) {
                // This branch is chosen by comparing against the detect listener's file-not-exist
                // constant, not a FileDownloadStatusFailReason one.
                failMessage = "URL_NOT_EXIST";
            } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                failMessage = "STORAGE_SPACE_IS_FULL";
            }else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                failMessage = "NETWORK_DENIED";
            }else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                failMessage = "NETWORK_TIMEOUT";
            }

            // Unlike the other status events, this passes the URL and message string, not a
            // DonloadInfo.
            ba.raiseEvent(this, EventName + "_onFileDownloadStatusFailed".toLowerCase(), url, failMessage);
        }
    };

    /**
     * Registered in the constructor, but its three callbacks do nothing and raise no events.
     */
    private OnDownloadFileChangeListener mOnDownloadFileChangeListener = new OnDownloadFileChangeListener() {
        @Override
        public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type) {

        }

        @Override
        public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo) {

        }
    };
}

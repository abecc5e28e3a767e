// Stand-in for org.wlf.filedownloader's FileDownloader, written from its callers: downloads per url on a thread pool over
// HttpURLConnection into the configured folder (resuming a ".temp" file with HTTP Range), reported on the main thread.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener.DeleteDownloadFileFailReason;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener.DetectBigUrlFileFailReason;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

public final class FileDownloader {
    // DownloadFileInfo.getStatus() values
    static final int WAITING = 1, PREPARING = 2, PREPARED = 3, DOWNLOADING = 4, PAUSED = 5, COMPLETED = 6, RETRYING = 7, FAILED = 8;
    private static final List<OnFileDownloadStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final List<OnDownloadFileChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private static final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private static FileDownloadConfiguration cfg;
    private static ThreadPoolExecutor pool;
    private static int lastId;

    private static class Task implements Runnable {
        final DownloadFileInfo f = new DownloadFileInfo();
        Map<String, String> headers;
        volatile boolean stop, active; // active: queued or running

        public synchronized void run() { download(this); }
    }

    public static void init(FileDownloadConfiguration configuration) {
        cfg = configuration;
        if (pool != null) pool.shutdown();
        pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(Math.max(1, cfg.taskSize));
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener l) { statusListeners.add(l); }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener l) { changeListeners.add(l); }

    public static void start(String url) { start(url, null); }

    public static void start(String url, DownloadConfiguration configuration) {
        Task t = tasks.get(url);
        if (t != null && t.active) return;
        if (t == null) {
            t = new Task();
            DownloadFileInfo f = t.f;
            f.id = ++lastId;
            f.url = url;
            f.fileName = name(url);
            f.tempFileName = f.fileName + ".temp";
            f.filePath = new File(cfg.dir, f.fileName).getPath();
            tasks.put(url, t);
            ui(() -> { for (OnDownloadFileChangeListener l : changeListeners) l.onDownloadFileCreated(f); });
        }
        if (configuration != null && configuration.headers != null) t.headers = configuration.headers.get(url);
        t.stop = false;
        t.active = true;
        status(t, WAITING);
        pool.execute(t);
    }

    /** Continues the download of url from what its temp file already holds. */
    public static void reStart(String url) { start(url); }

    public static void pause(String url) {
        Task t = tasks.get(url);
        if (t == null || !t.active) return;
        t.stop = true;
        if (pool.remove(t)) status(t, PAUSED); // was still waiting, so it never runs
    }

    public static void pauseAll() {
        for (String url : tasks.keySet()) pause(url);
    }

    public static void release() {
        pauseAll();
        statusListeners.clear();
        changeListeners.clear();
        if (pool != null) pool.shutdown();
        pool = null;
    }

    public static DownloadFileInfo getDownloadFile(String url) {
        Task t = tasks.get(url);
        return t == null ? null : t.f;
    }

    public static void detect(String url, OnDetectBigUrlFileListener l) {
        if (tasks.containsKey(url)) {
            ui(() -> l.onDetectUrlFileExist(url));
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection c = open(url, null, 0);
                int code = c.getResponseCode();
                long size = c.getContentLengthLong();
                c.disconnect();
                if (code >= 400) throw new IOException("HTTP " + code);
                ui(() -> l.onDetectNewDownloadFile(url, name(url), cfg.dir, size));
            } catch (IOException e) {
                ui(() -> l.onDetectUrlFileFailed(url, new DetectBigUrlFileFailReason(e.getMessage())));
            }
        }).start();
    }

    public static void delete(String url, boolean deleteFile, OnDeleteDownloadFileListener l) {
        Task t = tasks.get(url);
        DownloadFileInfo f = t != null ? t.f : new DownloadFileInfo();
        f.url = url;
        ui(() -> l.onDeleteDownloadFilePrepared(f));
        if (t == null) {
            ui(() -> l.onDeleteDownloadFileFailed(f, new DeleteDownloadFileFailReason("no download for " + url)));
            return;
        }
        pause(url);
        new Thread(() -> {
            synchronized (t) { // waits for a running download to stop
                File file = new File(f.filePath);
                if (deleteFile) new File(f.filePath + ".temp").delete();
                if (deleteFile && file.exists() && !file.delete()) {
                    ui(() -> l.onDeleteDownloadFileFailed(f, new DeleteDownloadFileFailReason("cannot delete " + file)));
                    return;
                }
                tasks.remove(url);
            }
            ui(() -> {
                for (OnDownloadFileChangeListener c : changeListeners) c.onDownloadFileDeleted(f);
                l.onDeleteDownloadFileSuccess(f);
            });
        }).start();
    }

    private static void download(Task t) {
        DownloadFileInfo f = t.f;
        int tries = 0;
        while (!t.stop) {
            HttpURLConnection c = null;
            try {
                status(t, PREPARING);
                File file = new File(f.filePath), tmp = new File(f.filePath + ".temp"), dir = file.getParentFile();
                dir.mkdirs();
                long have = tmp.length();
                c = open(f.url, t.headers, have);
                int code = c.getResponseCode();
                if (code == 416 && have > 0) { // the temp file does not fit the server's file: start over
                    tmp.delete();
                    continue;
                }
                if (code == 404) {
                    fail(t, "HTTP 404 " + f.url, DetectBigUrlFileFailReason.TYPE_HTTP_FILE_NOT_EXIST);
                    return;
                }
                if (code >= 400) throw new IOException("HTTP " + code + " " + f.url);
                if (code != 206) have = 0;
                long len = c.getContentLengthLong();
                f.fileSize = len < 0 ? -1 : have + len;
                f.downloadedSize = have;
                f.eTag = c.getHeaderField("ETag");
                f.lastModified = c.getHeaderField("Last-Modified");
                if (len > dir.getUsableSpace()) {
                    fail(t, len + " bytes do not fit in " + dir, FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL);
                    return;
                }
                status(t, PREPARED);
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp, have > 0)) {
                    byte[] buf = new byte[8192];
                    long mark = System.currentTimeMillis(), marked = have;
                    for (int n; !t.stop && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        f.downloadedSize += n;
                        long now = System.currentTimeMillis();
                        if (now - mark >= 500 || f.downloadedSize == f.fileSize) {
                            float speed = (f.downloadedSize - marked) / 1.024f / Math.max(1, now - mark); // KB/s
                            long remaining = f.fileSize < 0 || speed <= 0 ? -1 : (long) ((f.fileSize - f.downloadedSize) / 1024 / speed); // s
                            status(t, DOWNLOADING, speed, remaining, null);
                            mark = now;
                            marked = f.downloadedSize;
                        }
                    }
                }
                if (t.stop) break;
                if (f.downloadedSize < f.fileSize) throw new IOException("connection closed after " + f.downloadedSize + " of " + f.fileSize + " bytes");
                file.delete();
                if (!tmp.renameTo(file)) throw new IOException("cannot rename " + tmp);
                f.fileSize = f.downloadedSize;
                status(t, COMPLETED);
                return;
            } catch (IOException e) {
                if (t.stop) break;
                String type = e instanceof MalformedURLException ? FileDownloadStatusFailReason.TYPE_URL_ILLEGAL
                        : e instanceof SocketTimeoutException ? FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT
                        : e instanceof UnknownHostException || e instanceof ConnectException ? FileDownloadStatusFailReason.TYPE_NETWORK_DENIED : null;
                if (e instanceof MalformedURLException || tries >= cfg.retryTimes) {
                    fail(t, e.toString(), type);
                    return;
                }
                status(t, RETRYING, 0, ++tries, null);
            } finally {
                if (c != null) c.disconnect();
            }
        }
        status(t, PAUSED);
    }

    private static HttpURLConnection open(String url, Map<String, String> headers, long from) throws IOException {
        if (url == null || !url.startsWith("http")) throw new MalformedURLException(url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(cfg.connectTimeout);
        c.setReadTimeout(cfg.connectTimeout);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        if (from > 0) c.setRequestProperty("Range", "bytes=" + from + "-");
        return c;
    }

    private static String name(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "download" + (lastId + 1) : name;
    }

    private static void fail(Task t, String message, String type) {
        status(t, FAILED, 0, 0, new FileDownloadStatusFailReason(message, type));
    }

    private static void status(Task t, int s) { status(t, s, 0, 0, null); }

    private static void status(Task t, int s, float speed, long n, FileDownloadStatusFailReason why) {
        DownloadFileInfo f = t.f;
        f.status = s;
        if (s == PAUSED || s == COMPLETED || s == FAILED) t.active = false;
        if (cfg.debug) Log.d("FileDownloader", f.url + ": status " + s + ", " + f.downloadedSize + "/" + f.fileSize + (why == null ? "" : ", " + why.getMessage()));
        ui(() -> {
            for (OnDownloadFileChangeListener c : changeListeners)
                c.onDownloadFileUpdated(f, s == DOWNLOADING ? OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE : OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS);
            for (OnFileDownloadStatusListener l : statusListeners) {
                switch (s) {
                    case WAITING: l.onFileDownloadStatusWaiting(f); break;
                    case PREPARING: l.onFileDownloadStatusPreparing(f); break;
                    case PREPARED: l.onFileDownloadStatusPrepared(f); break;
                    case DOWNLOADING: l.onFileDownloadStatusDownloading(f, speed, n); break;
                    case PAUSED: l.onFileDownloadStatusPaused(f); break;
                    case COMPLETED: l.onFileDownloadStatusCompleted(f); break;
                    case RETRYING: l.onFileDownloadStatusRetrying(f, (int) n); break;
                    default: l.onFileDownloadStatusFailed(f.url, f, why);
                }
            }
        });
    }

    private static void ui(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}

// Stand-in for com.aspsine.multithreaddownload's DownloadManager, written from its callers: fetches a file in byte ranges
// over the configured number of threads (one when the server has no ranges), per tag, reporting on the main thread.
package com.aspsine.multithreaddownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private static final int PAUSE = 1, CANCEL = 2, FAIL = 3;
    /**
     * Each download's progress lives only in this map, so a paused download can resume only within
     * the same process. The library also records each thread's progress in a SQLite database, so a
     * download can resume after a restart.
     */
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private DownloadConfiguration config;
    private ExecutorService pool;

    private static class Job {
        DownloadRequest request;
        CallBack callback;
        volatile boolean running, done;
        volatile int stop;
        boolean range;
        long total, finished, shown;
        long[][] parts; // per thread: {next byte, last byte}
        Exception error;

        File file() { return new File(request.folder, request.name); }
    }

    public static DownloadManager getInstance() { return instance; }

    public void init(Context context, DownloadConfiguration config) {
        this.config = config;
        if (pool == null) pool = Executors.newFixedThreadPool(Math.max(1, config.maxThreadNum));
    }

    public void download(DownloadRequest request, String tag, CallBack callback) {
        Job j = jobs.get(tag);
        if (j != null && j.running) return;
        if (j == null || j.done || !request.uri.equals(j.request.uri)) jobs.put(tag, j = new Job()); // else continue it
        j.request = request;
        j.callback = callback;
        j.stop = 0;
        j.error = null;
        j.running = true;
        ui(callback::onStarted);
        Job job = j;
        new Thread(() -> run(tag, job)).start();
    }

    public boolean isRunning(String tag) {
        Job j = jobs.get(tag);
        return j != null && j.running;
    }

    public void pause(String tag) {
        Job j = jobs.get(tag);
        if (j != null && j.running && j.stop == 0) j.stop = PAUSE;
    }

    public void pauseAll() {
        for (String tag : jobs.keySet()) pause(tag);
    }

    public void cancel(String tag) {
        Job j = jobs.get(tag);
        if (j == null) return;
        if (j.running) j.stop = CANCEL; // the download thread deletes the partial file
        else if (!j.done) {
            jobs.remove(tag);
            j.file().delete();
            ui(j.callback::onDownloadCanceled);
        }
    }

    public void cancelAll() {
        for (String tag : jobs.keySet()) cancel(tag);
    }

    /** Forgets the download and removes its file. */
    public void delete(String tag) {
        Job j = jobs.remove(tag);
        if (j == null) return;
        if (j.running) j.stop = CANCEL;
        else j.file().delete();
    }

    private void run(String tag, Job j) {
        CallBack cb = j.callback;
        File file = j.file();
        try {
            ui(cb::onConnecting);
            HttpURLConnection c = open(j.request.uri);
            c.setRequestProperty("Range", "bytes=0-");
            int code = c.getResponseCode();
            long total = c.getContentLengthLong();
            c.disconnect();
            if (code >= 400) throw new IOException("HTTP " + code + " " + j.request.uri);
            boolean range = code == 206 && total >= 0;
            if (j.parts == null || !range || total != j.total) { // fresh start
                int n = range ? Math.max(1, config.threadNum) : 1;
                j.parts = new long[n][];
                for (int i = 0; i < n; i++) j.parts[i] = new long[]{total * i / n, total * (i + 1) / n - 1};
                j.finished = 0;
                file.getParentFile().mkdirs();
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) { out.setLength(0); }
            }
            j.range = range;
            j.total = total;
            ui(() -> cb.onConnected(total, range));
            List<Future<?>> parts = new ArrayList<>();
            for (long[] p : j.parts) parts.add(pool.submit(() -> part(j, p, file)));
            for (Future<?> f : parts) f.get();
        } catch (Exception e) {
            failed(j, e);
        }
        j.running = false;
        if (j.stop == CANCEL) {
            file.delete();
            jobs.remove(tag, j);
            ui(cb::onDownloadCanceled);
        } else if (j.stop == PAUSE) ui(cb::onDownloadPaused);
        else if (j.stop == 0 && j.total >= 0 && j.finished != j.total) failed(j, new IOException("got " + j.finished + " of " + j.total + " bytes"));
        if (j.stop == FAIL) {
            Exception e = j.error;
            ui(() -> cb.onFailed(new DownloadException(e.toString(), e)));
        } else if (j.stop == 0) {
            j.done = true;
            progress(j, 0, true);
            ui(cb::onCompleted);
        }
    }

    private void part(Job j, long[] p, File file) {
        if (j.stop != 0 || j.range && p[0] > p[1]) return;
        HttpURLConnection c = null;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            c = open(j.request.uri);
            if (j.range) c.setRequestProperty("Range", "bytes=" + p[0] + "-" + p[1]);
            int code = c.getResponseCode();
            if (code != (j.range ? 206 : 200)) throw new IOException("HTTP " + code + " " + j.request.uri);
            out.seek(p[0]);
            InputStream in = c.getInputStream();
            byte[] buf = new byte[8192];
            for (int n; j.stop == 0 && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                p[0] += n;
                progress(j, n, false);
            }
        } catch (IOException e) {
            failed(j, e);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private void progress(Job j, int n, boolean always) {
        long finished, total = j.total;
        synchronized (j) {
            j.finished += n;
            long now = System.currentTimeMillis();
            if (!always && now - j.shown < 200) return;
            j.shown = now;
            finished = j.finished;
        }
        CallBack cb = j.callback;
        ui(() -> cb.onProgress(finished, total, total > 0 ? (int) (finished * 100 / total) : 0));
    }

    private static void failed(Job j, Exception e) {
        synchronized (j) {
            if (j.stop == 0) {
                j.stop = FAIL;
                j.error = e;
            }
        }
    }

    private static HttpURLConnection open(String uri) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        return c;
    }

    private static void ui(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}

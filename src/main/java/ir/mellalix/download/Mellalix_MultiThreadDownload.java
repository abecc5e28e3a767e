/*
 * Wraps a shared multi-thread download manager for B4A code. Initialize configures the singleton
 * manager and stores the event prefix. Download queues a request under a tag and forwards each
 * download callback as an event named from that prefix, while the tag-based methods pause, cancel,
 * delete or query those tasks. Helper methods read a remote file size with a HEAD request, format
 * byte counts, take a file name from a URL and report network state. Initialize must run before
 * Download, since the callbacks use the stored BA and event prefix.
 */
package ir.mellalix.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;

import anywheresoftware.b4a.BA;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadConfiguration;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

@BA.Version(2)
@BA.ShortName("Mellalix_MultiThreadDownload")
@TargetApi(9)
public class Mellalix_MultiThreadDownload implements BA.CheckForReinitialize {
    @BA.Hide
    public BA ba;
    private String EventName;

    /**
     * Initialize the Mellalix_MultiThreadDownload.
     */
    public void Initialize(final BA ba, String EventName) {
        this.ba = ba;
        // Event subs are matched by lower-case name, so the prefix is stored lowered, and the
        // suffixes built in Download are lower-case too.
        this.EventName = EventName.toLowerCase(BA.cul);
        DownloadConfiguration configuration = new DownloadConfiguration();
        // Each download defaults to one thread, with up to ten allowed; init is called on the same
        // singleton manager every time any instance runs Initialize.
        configuration.setMaxThreadNum(10);
        configuration.setThreadNum(1);
        DownloadManager.getInstance().init(ba.context, configuration);
        // Lifting all StrictMode checks on the calling thread lets GetFileSize do its network I/O
        // directly on that thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public boolean IsRunning(String tag) {
        return DownloadManager.getInstance().isRunning(tag);
    }

    public void Pause(String tag) {
        DownloadManager.getInstance().pause(tag);
    }

    public void PauseAll() {
        DownloadManager.getInstance().pauseAll();
    }

    public void Cancel(String tag) {
        DownloadManager.getInstance().cancel(tag);
    }

    public void CancelAll() {
        DownloadManager.getInstance().cancelAll();
    }

    public void Delete(String tag) {
        DownloadManager.getInstance().delete(tag);
    }

    /**
     * For find the size of a file, using a HEAD request.
     * Returns -1 on failure.
     *
     * @param address : the url of file!
     */
    @BA.RaisesSynchronousEvents
    public int GetFileSize(String address) throws MalformedURLException {
        // A malformed address throws here, outside the try, so the exception reaches the caller
        // instead of producing -1.
        URL url = new URL(address);
        int size = -1;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("HEAD");
            // Opening the input stream sends the HEAD request, and any I/O failure, including an
            // HTTP error status, lands in the catch.
            conn.getInputStream();
            // Content-Length comes back as -1 when the server does not send it, so -1 can also
            // mean an unknown size.
            size = conn.getContentLength();
        } catch (IOException e) {
            return -1;
        } finally {
            // url.openConnection failing leaves conn null, with nothing to disconnect.
            if (conn != null)
                conn.disconnect();
        }
        return size;
    }

    /**
     * Converting a byte count to a readable size (B, kB, MB, GB, TB).
     */
    public String LongConverter(long digit) {
        if (digit <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024 of digit: 1536 gives 1.058, so index 1, and
        // 1536 / 1024 = 1.5, formatted as "1.5 kB".
        int digitGroups = (int) (Math.log10(digit) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(digit / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Getting file name from url
     */
    public String GetFileNameFromUrl(String input) {
        return input.substring(input.lastIndexOf("/") + 1).replace("%20", " ").replace("%28", "(").replace("%29", ")")
                .replace("%5B", "[").replace("%5D", "]").replace("%5b", "[").replace("%5d", "]");
    }

    /**
     * Check if there is an active internet connection
     */
    @SuppressWarnings("deprecation")
    public boolean getConnectedToInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, and having no active network
        // yields false.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Downloading file
     */
    public void Download(final Object Item, String filename, String url, String tag, String path) {
        DownloadRequest request = new DownloadRequest.Builder()
                .setName(filename)
                .setUri(url)
                .setFolder(new File(path))
                .build();

        // The tag is the key that IsRunning, Pause, Cancel and Delete use to reach this task.
        DownloadManager.getInstance().download(request, tag, new CallBack() {

            @Override
            public void onStarted() {
                // Callbacks arrive off the main thread, so each one is raised as a B4A event, with
                // Item as the first argument so a single handler can tell downloads apart.
                ba.raiseEventFromDifferentThread(this, null, 0, EventName + "_onstarted", false, new Object[]{Item});
            }

            @Override
            public void onConnecting() {
                ba.raiseEventFromDifferentThread(this, null, 1, EventName + "_onconnecting", false, new Object[]{Item});
            }

            @Override
            public void onConnected(long total, boolean isRangeSupport) {
                ba.raiseEventFromDifferentThread(this, null, 2, EventName + "_onconnected", false, new Object[]{Item, total, isRangeSupport});
            }

            @Override
            public void onProgress(long finished, long total, int progress) {
                // Arguments are ordered Item, percentage, bytes finished and total bytes, which
                // differs from the callback's own parameter order.
                ba.raiseEventFromDifferentThread(this, null, 3, EventName + "_onprogress", false, new Object[]{Item, progress, finished, total});
            }

            @Override
            public void onCompleted() {
                ba.raiseEventFromDifferentThread(this, null, 4, EventName + "_oncompleted", false, new Object[]{Item});
            }

            @Override
            public void onDownloadPaused() {
                ba.raiseEventFromDifferentThread(this, null, 5, EventName + "_ondownloadpaused", false, new Object[]{Item});
            }

            @Override
            public void onDownloadCanceled() {
                ba.raiseEventFromDifferentThread(this, null, 5, EventName + "_ondownloadcanceled", false, new Object[]{Item});
            }

            @Override
            public void onFailed(DownloadException e) {
                // Only the exception's text is passed to the handler.
                ba.raiseEventFromDifferentThread(this, null, 6, EventName + "_onfailed", false, new Object[]{Item, e.toString()});
            }
        });

    }

    @Override
    public boolean IsInitialized() {
        // EventName is set only by Initialize, so this reports whether Initialize has run.
        return EventName != null;
    }
}

// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking), written from its callers; HTTP through OkHttp.
package com.androidnetworking;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import com.androidnetworking.common.ANRequest;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient client;
    /** Calls not yet finished, so that they can be cancelled by tag (used by ANRequest). */
    public static final Set<Call> calls = ConcurrentHashMap.newKeySet();
    /** Decoded bitmaps by URL and size limits (used by ANRequest.getAsBitmap). */
    public static final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override protected int sizeOf(String key, Bitmap b) { return b.getByteCount(); }
    };

    public static synchronized void initialize(Context context, OkHttpClient okHttpClient) { client = okHttpClient; }

    /** The client given to initialize, or a default one when none was. */
    public static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static ANRequest.GetRequestBuilder<?> get(String url) { return new ANRequest.GetRequestBuilder<>(url); }
    public static ANRequest.PostRequestBuilder<?> post(String url) { return new ANRequest.PostRequestBuilder<>(url); }
    public static ANRequest.MultiPartBuilder<?> upload(String url) { return new ANRequest.MultiPartBuilder<>(url); }

    /** Cancels the calls with this tag; their listeners get onError with "requestCancelledError". */
    public static void cancel(Object tag) {
        for (Call c : calls) if (Objects.equals(tag, c.request().tag())) c.cancel();
    }

    public static void forceCancel(Object tag) { cancel(tag); }

    public static void evictAllBitmap() { bitmaps.evictAll(); }

    /** Cancels every call and releases the client's threads and connections; later requests use a new client. */
    public static synchronized void shutDown() {
        for (Call c : calls) c.cancel();
        evictAllBitmap();
        if (client == null) return;
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
        client = null;
    }
}

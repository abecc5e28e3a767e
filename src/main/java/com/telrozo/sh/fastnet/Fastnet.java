/*
 * Configures one OkHttp client builder, installs the built client into the AndroidNetworking
 * library, and creates wrapper objects for GET, POST, upload, bitmap and download requests that
 * report back through events. Calls must run in order: initialize creates the builder and stores
 * the context and event prefix, the With methods change that builder, and Build turns it into the
 * client the library uses. With calls made after Build do not change that client. Each Build query
 * method tags its request and passes on the stored context and prefix, which the wrappers use to
 * name their events.
 */
package com.telrozo.sh.fastnet;

import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

@BA.ShortName("PersianFastNetwork")
@BA.Version(5.2f)
@BA.Author("Example-Author")

public class Fastnet {
    /**
     * Proxy kinds exposed so callers can pass them to WithProxy.
     */
    public static Proxy.Type TypeHttp = Proxy.Type.HTTP;
    public static Proxy.Type TypeSOCKS = Proxy.Type.SOCKS;
    public static Proxy.Type TypeDIRECT = Proxy.Type.DIRECT;
    private BA ba;
    private String EventName;


    /**
     * Null until initialize runs, so the With methods throw NullPointerException if called before
     * it.
     */
    private OkHttpClient.Builder client;

    /**
     * Each field keeps only the latest wrapper its Build method returned; a new call replaces it.
     */
    private GetRequestRaper getRequestRaper;
    private PostRequestRaper postRequestRaper;
    private DownloadingRequest downloadingRequest;
    private UploadRequest uploadRequest;
    private GetBitmapReQuest getBitmapReQuest;


    public Fastnet initialize(BA ba, String eventName) {
        this.ba = ba;
        // The prefix is lowercased, and the GET, POST, upload and bitmap wrappers append
        // lowercased suffixes, so the event names they raise are all lowercase.
        this.EventName = eventName.toLowerCase(BA.cul);
        client = new OkHttpClient.Builder();

        return this;
    }

    public Fastnet WithSSL() {
        addsslsupport();
        return this;
    }

    public Fastnet WithCookieManager() {
        // Cookies are stored in the app's SharedPreferences, which getAllCoocies reads back
        // directly.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(ba.context));
        client.cookieJar(cookieJar);
        return this;
    }

    public Fastnet WithProxy(Proxy.Type type, String Host, int Port) {
        // InetSocketAddress tries to resolve Host right away and rejects a Port outside 0 to
        // 65535.
        Proxy proxy = new Proxy(type,
                new InetSocketAddress(Host, Port));
        client.proxy(proxy);
        return this;
    }

    public void Build() {

        AndroidNetworking.initialize(ba.context, client.build());


    }



    public DownloadingRequest buildDownloadQuery(String DownloadDir, int MaximumNumOfDownloadTasks, int RetryDownloadTimes, boolean DebugMode, int ConnectTimeout) {
        downloadingRequest = new DownloadingRequest(ba, EventName, DownloadDir, MaximumNumOfDownloadTasks, RetryDownloadTimes, DebugMode, ConnectTimeout);
        return downloadingRequest;

    }
    /**
     * Reads every stored cookie from the same SharedPreferences store the cookie jar writes,
     * copying six fields into a new Cooke for each one; returns an empty list when nothing is
     * stored.
     */
    public List<Cooke> getAllCoocies()
    {
        SharedPrefsCookiePersistor sharedPrefsCookiePersistor=new SharedPrefsCookiePersistor(ba.context);
        List<Cookie> okHttpCookies =sharedPrefsCookiePersistor.loadAll();
        List<Cooke> cookes=new ArrayList<>();
        for (Cookie cookie:okHttpCookies) {
            Cooke cooke=new Cooke();
            cooke.setDomain(cookie.domain());
            cooke.setExpiresAt(cookie.expiresAt());
            cooke.setValue(cookie.value());
            cooke.setName(cookie.name());
            cooke.setPersistent(cookie.persistent());
            cooke.setPath(cookie.path());
            cookes.add(cooke);
        }
        return cookes;
    }
    private void addsslsupport()
    {
        try {
            // Use the platform's default trust manager to validate certificate chains
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager x509TrustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            // Thrown inside the try, so it reaches the caller wrapped in a RuntimeException.
            if (x509TrustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            // Install the default trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
            // Create an ssl socket factory with the default trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();


            // The trust manager passed here must be the one the socket factory was initialized
            // with.
            client.sslSocketFactory(sslSocketFactory, x509TrustManager);


        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public GetBitmapReQuest BuildGetBitmapGetQuery(String Url,String RequestTag)
    {
        // Every query is tagged with RequestTag at medium priority; the wrapper later reads this
        // tag for event arguments and cancellation.
        getBitmapReQuest=new GetBitmapReQuest(AndroidNetworking.get(Url).setTag(RequestTag).setPriority(Priority.MEDIUM),ba,EventName);
        return getBitmapReQuest;
    }
    public GetRequestRaper BuildGetQuery(String Url, String RequestTag) {
        getRequestRaper = new GetRequestRaper(AndroidNetworking.get(Url).setTag(RequestTag).setPriority(Priority.MEDIUM), ba,EventName);
        return getRequestRaper;
    }

    public PostRequestRaper BuildPostQuery(String Url, String RequestTag) {
        postRequestRaper = new PostRequestRaper(AndroidNetworking.post(Url).setTag(RequestTag).setPriority(Priority.MEDIUM), ba,EventName);

        return postRequestRaper;
    }

    public UploadRequest BuildUploadQuery(String Url, String RequestTag) {
        uploadRequest = new UploadRequest(AndroidNetworking.upload(Url).setTag(RequestTag).setPriority(Priority.MEDIUM), ba,EventName);

        return uploadRequest;
    }
    public void ClearCache(){
        // Only evicts cached bitmaps; cookies and the client configuration stay.
        AndroidNetworking.evictAllBitmap();
    }
    public void shutDown(){
        AndroidNetworking.shutDown();
    }
}

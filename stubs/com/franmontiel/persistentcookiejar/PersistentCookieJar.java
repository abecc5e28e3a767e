// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), written from its callers.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Keeps every cookie a response sets in the cache, the persistent ones also in the persistor; sends the matching, unexpired ones. */
public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> keep = new ArrayList<>(), drop = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Session cookies and already expired cookies are removed from the persistor here. The
        // library's jar only saves the persistent ones and removes nothing on save.
        for (Cookie c : cookies) (c.persistent() && c.expiresAt() > now ? keep : drop).add(c);
        persistor.saveAll(keep);
        persistor.removeAll(drop);
    }

    @Override public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>(), expired = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < now) { it.remove(); expired.add(c); }
            else if (c.matches(url)) out.add(c);
        }
        persistor.removeAll(expired);
        return out;
    }
}

// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (com.franmontiel.persistentcookiejar), written from its callers.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import okhttp3.Cookie;

/**
 * Persistent cookies in the SharedPreferences "CookiePersistence", one entry each, keyed by name, domain and path.
 * Value: name, value, expiresAt, domain, path and flags (s = secure, h = httpOnly, o = hostOnly), one per line
 * (header values hold no line breaks).
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> out = new ArrayList<>();
        for (Object v : prefs.getAll().values()) {
            // An entry not in this layout throws here, unlike the library, which skips any stored
            // cookie it cannot decode.
            String[] f = ((String) v).split("\n", -1);
            Cookie.Builder b = new Cookie.Builder().name(f[0]).value(f[1]).expiresAt(Long.parseLong(f[2])).path(f[4]);
            if (f[5].contains("o")) b.hostOnlyDomain(f[3]); else b.domain(f[3]);
            if (f[5].contains("s")) b.secure();
            if (f[5].contains("h")) b.httpOnly();
            out.add(b.build());
        }
        return out;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor e = prefs.edit();
        for (Cookie c : cookies) e.putString(key(c), c.name() + "\n" + c.value() + "\n" + c.expiresAt() + "\n" + c.domain() + "\n"
                + c.path() + "\n" + (c.secure() ? "s" : "") + (c.httpOnly() ? "h" : "") + (c.hostOnly() ? "o" : ""));
        e.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor e = prefs.edit();
        for (Cookie c : cookies) e.remove(key(c));
        e.apply();
    }

    private static String key(Cookie c) { return c.name() + "\n" + c.domain() + "\n" + c.path(); }
}

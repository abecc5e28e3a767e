// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar), written from its callers.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Cookie;

/** The cookies in memory, at most one per name, domain and path: a newer one replaces the older. */
public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> add) {
        for (Cookie c : add) cookies.put(c.name() + "\n" + c.domain() + "\n" + c.path(), c);
    }

    @Override public Iterator<Cookie> iterator() { return cookies.values().iterator(); }
}

/*
 * Holds one cookie's domain, path, name, value, expiry and persistence flag in plain fields, each
 * with a getter and a setter. Nothing is checked or converted, so any field stays null, zero or
 * false until its setter runs.
 */
package com.telrozo.sh.fastnet;

import anywheresoftware.b4a.BA;

/**
 * Plain holder for one stored cookie, filled by Fastnet.getAllCoocies.
 */
@BA.ShortName("Cookie")
public class Cooke {
    private String Domain;
    /**
     * Kept exactly as passed to setExpiresAt. This class does no unit conversion and no check
     * against the clock.
     */
    private long ExpiresAt;
    private String Value;
    private String Name;
    private boolean Persistent;
    private String Path;

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public long getExpiresAt() {
        return ExpiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        ExpiresAt = expiresAt;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean getPersistent() {
        return Persistent;
    }

    public void setPersistent(boolean persistent) {
        Persistent = persistent;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}

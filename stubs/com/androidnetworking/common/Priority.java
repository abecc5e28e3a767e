// Stand-in for Fast Android Networking's Priority (com.androidnetworking), written from its callers.
package com.androidnetworking.common;

public enum Priority { MEDIUM }

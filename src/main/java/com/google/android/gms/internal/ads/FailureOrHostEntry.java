package com.google.android.gms.internal.ads;

/**
 * App classes merged into one: an unchecked error that the callers throw, and a host entry of the messaging topic
 * registry (TypedPayload.storeMessages).
 * FailureOrHostEntry(message, kind, false): a failed check with its message.
 * FailureOrHostEntry(cause): a failure of a platform call, handed on. FailureOrHostEntry(host, routes): one host
 * and its routes; entries are kept sorted by host, so an entry compares with a host name.
 */
public final class FailureOrHostEntry extends RuntimeException implements Comparable<Object> {
    public final String host;
    public Object routes;

    public FailureOrHostEntry(String message, int kind, boolean unused) {
        super(message);
        host = null;
    }

    public FailureOrHostEntry(Throwable cause) {
        super(cause);
        host = null;
    }

    public FailureOrHostEntry(String host, Object routes) {
        this.host = host;
        this.routes = routes;
    }

    /** Replaces the routes of this host. */
    public final void setRoutes(Object routes) {
        this.routes = routes;
    }

    @Override
    public int compareTo(Object other) {
        return host.compareTo(other instanceof FailureOrHostEntry ? ((FailureOrHostEntry) other).host : (String) other);
    }
}

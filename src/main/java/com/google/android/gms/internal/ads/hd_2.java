package com.google.android.gms.internal.ads;

/**
 * App classes merged into one: an unchecked error that the callers throw, and a host entry of the messaging topic
 * registry (TypedPayload.storeMessages).
 * hd_2(false): a when or switch that no branch matched. hd_2(message, kind, false): a failed check with its message.
 * hd_2(cause): a failure of a platform call, handed on. hd_2(host, routes): one host and its routes; entries are
 * kept sorted by host, so an entry compares with a host name.
 */
public final class hd_2 extends RuntimeException implements Comparable<Object> {
    public final String b;
    public Object c;

    public hd_2(boolean unused) {
        b = null;
    }

    public hd_2(String message, int kind, boolean unused) {
        super(message);
        b = null;
    }

    public hd_2(Throwable cause) {
        super(cause);
        b = null;
    }

    public hd_2(String host, Object routes) {
        b = host;
        c = routes;
    }

    /** Replaces the routes of this host. */
    public final void a(Object routes) {
        c = routes;
    }

    @Override
    public int compareTo(Object other) {
        return b.compareTo(other instanceof hd_2 ? ((hd_2) other).b : (String) other);
    }
}

/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** Switches for initializing in the background (a) or deferred (b): both off, so init runs on the calling thread. */
public final class rq {
    public static final rq a = new rq(Boolean.FALSE);
    public static final rq b = new rq(Boolean.FALSE);

    private final Object value;

    private rq(Object value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}

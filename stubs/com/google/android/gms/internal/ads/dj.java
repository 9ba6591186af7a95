/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** Callback selected by kind. */
public final class dj {
    public final int kind;

    public dj(int kind) {
        this.kind = kind;
    }
}

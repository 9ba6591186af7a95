/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** Mapper selected by kind. */
public final class rf0 {
    public final int kind;

    public rf0(int kind) {
        this.kind = kind;
    }
}

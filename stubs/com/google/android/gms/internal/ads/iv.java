/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** Listener selected by kind. */
public final class iv {
    public final int kind;

    public iv(int kind) {
        this.kind = kind;
    }
}

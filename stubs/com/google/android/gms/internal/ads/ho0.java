/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** Tracker. */
public final class ho0 {
    public ho0() {
    }
}

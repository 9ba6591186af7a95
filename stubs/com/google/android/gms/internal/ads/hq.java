/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** A flag: its source kind, default value and key. */
public final class hq {
    public final int kind;
    public final Object defaultValue;
    public final String key;

    public hq(int kind, Object defaultValue, String key) {
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.key = key;
    }
}

/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** Holds the platform SDK level. */
public final class c_2 {
    public static final int a = android.os.Build.VERSION.SDK_INT;
}

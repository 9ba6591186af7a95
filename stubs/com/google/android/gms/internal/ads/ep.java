/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Flag definitions; a(context) loads them (nothing to load here). */
public final class ep {
    public static final hq ya = new hq(1, Boolean.FALSE, "init_on_bg_thread");

    public static void a(Context context) {
    }
}

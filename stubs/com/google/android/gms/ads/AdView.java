/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.ads;

import android.content.Context;

/** The banner view the screens add to their layouts. */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}

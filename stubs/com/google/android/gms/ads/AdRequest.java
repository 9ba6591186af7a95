/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.ads;

import android.os.Bundle;

/** Banner ad request. */
public final class AdRequest {
    public final Bundle extras;

    public AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public static class Builder {
        public final Bundle extras = new Bundle();

        public Builder addExtras(Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }
    }
}

/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package ads;

import core.AdRequest;

/** Interstitial ad request built by the splash screen. */
public final class AdParams extends AdRequest {
    public AdParams(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdRequest.AdRequestBuilder {
    }
}

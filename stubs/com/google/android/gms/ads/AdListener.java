/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.ads;

/** Banner listener. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}

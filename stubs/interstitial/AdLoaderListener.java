/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package interstitial;

import core.AdError;

/** Result of AdLoaderBuilder.load: onAdLoaded gets the AdLoaderBuilder ad. */
public abstract class AdLoaderListener {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}

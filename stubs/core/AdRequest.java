/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package core;

/** Interstitial ad request. */
public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static class AdRequestBuilder {
    }
}

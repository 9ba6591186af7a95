/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package callback;

/** Full-screen content callback of an interstitial. */
public abstract class ViewCallback {
    public final int kind;

    public ViewCallback(int kind) {
        this.kind = kind;
    }

    public void onAdShown() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdDismissed() {
    }
}

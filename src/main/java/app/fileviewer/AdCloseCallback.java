package app.fileviewer;

/**
 * The screen change AdHelper keeps while its interstitial is up: onAdClosed() runs when the ad
 * closes or cannot be shown.
 */
public abstract class AdCloseCallback {

    public abstract void onAdClosed();
}

/*
 * Content callback tied to a SplashInterstitialListener: when the ad fails to show or is
 * dismissed, it calls getLanguage and then routeToNextScreen on that listener's splash activity,
 * with no further ad request, unlike InterstitialCallback.
 */
package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SPLASH;

import callback.ViewCallback;

public final class InterstitialLoadListener extends ViewCallback {
    public final SplashInterstitialListener parent;

    public InterstitialLoadListener(SplashInterstitialListener splashInterstitialListener) {
        super(2);
        this.parent = splashInterstitialListener;
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdFailedToShow() {
        PCPE_ACT_SPLASH splash = this.parent.activity;
        splash.getLanguage();
        splash.routeToNextScreen();
    }

    @Override
    public final void onAdDismissed() {
        PCPE_ACT_SPLASH splash = this.parent.activity;
        splash.getLanguage();
        splash.routeToNextScreen();
    }
}

package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SPLASH;

import core.AdError;
import interstitial.AdLoaderBuilder;
import interstitial.AdLoaderListener;

/**
 * Listener of the retried splash interstitial: a loaded ad is shown with InterstitialLoadListener,
 * a failed load moves the splash screen on.
 */
public final class SplashInterstitialListener extends AdLoaderListener {
    public final PCPE_ACT_SPLASH activity;

    public SplashInterstitialListener(PCPE_ACT_SPLASH activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object adObj) {
        AdLoaderBuilder loadBuilder = (AdLoaderBuilder) adObj;
        loadBuilder.show(this.activity);
        loadBuilder.setContentCallback(new InterstitialLoadListener(this));
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        activity.getLanguage();
        activity.routeToNextScreen();
    }
}

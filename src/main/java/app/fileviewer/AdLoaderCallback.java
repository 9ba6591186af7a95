/*
 * Splash-screen interstitial load listener. When an ad loads, it is shown on the splash activity
 * and given an InterstitialCallback that reaches the activity through this object. When loading
 * fails, a fresh request for the interstitial_all unit is made with a SplashInterstitialListener.
 */
package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SPLASH;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

import core.AdError;
import core.AdRequest;
import interstitial.AdLoaderBuilder;
import interstitial.AdLoaderListener;

public final class AdLoaderCallback extends AdLoaderListener {
    public final PCPE_ACT_SPLASH activity;

    public AdLoaderCallback(PCPE_ACT_SPLASH activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object adObj) {
        AdLoaderBuilder loadBuilder = (AdLoaderBuilder) adObj;

        loadBuilder.show(activity);
        // The content callback is attached only after show() has been called on the loaded ad.
        loadBuilder.setContentCallback(new InterstitialCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        // On a load failure, retry with interstitial_all. SplashInterstitialListener handles the
        // retry, so this callback is not used again.
        AdLoaderBuilder.load(activity, activity.getString(R.string.interstitial_all), new AdRequest(new AdRequest.AdRequestBuilder()), new SplashInterstitialListener(activity));
    }
}

/*
 * Content callback for the splash interstitial shown by AdLoaderCallback. If the ad fails to show,
 * it loads the interstitial_all unit with a SplashInterstitialListener. When the ad is dismissed,
 * it calls getLanguage and then routeToNextScreen on the splash activity. Showing the ad does
 * nothing.
 */
package app.fileviewer;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_SPLASH;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

import callback.ViewCallback;
import core.AdRequest;
import interstitial.AdLoaderBuilder;

public final class InterstitialCallback extends ViewCallback {
    public final AdLoaderCallback parent;

    public InterstitialCallback(AdLoaderCallback adLoaderCallback) {
        super(2);
        this.parent = adLoaderCallback;
    }

    @Override
    public final void onAdFailedToShow() {
        PCPE_ACT_SPLASH splash = parent.activity;
        AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());
        AdLoaderBuilder.load(splash, splash.getString(R.string.interstitial_all), adRequest, new SplashInterstitialListener(splash));
    }

    @Override
    public final void onAdDismissed() {
        PCPE_ACT_SPLASH splash = parent.activity;
        splash.getLanguage();
        splash.routeToNextScreen();
    }

    @Override
    public final void onAdShown() {
    }
}

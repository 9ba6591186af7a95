package app.fileviewer;

import android.app.Activity;


import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_GLOBAL;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

import callback.ViewCallback;
import core.AdError;
import core.AdRequest;
import interstitial.AdLoaderBuilder;
import interstitial.AdLoaderListener;

/**
 * Shows the in-app interstitial before a screen change. closeCallback holds that change: it runs
 * when the ad closes, or when no ad can be shown (no network, no fill, failed show).
 */
public final class AdHelper {

    public static AdCloseCallback closeCallback;

    /** Told when the splash screen's consent gathering has ended. */
    public interface AdEventListener {
        void onConsentGathered();
    }

    public static void showInterstitial(final Activity activity) {
        if (!PCPE_GLOBAL.canLoadAds(activity)) {
            runCloseCallback();
            return;
        }
        AdLoaderBuilder.load(activity, activity.getString(R.string.interstitial_all),
                new AdRequest(new AdRequest.AdRequestBuilder()), new AdLoaderListener() {
                    @Override
                    public void onAdLoaded(Object adObj) {
                        AdLoaderBuilder ad = (AdLoaderBuilder) adObj;
                        ad.setContentCallback(new ViewCallback(0) {
                            @Override
                            public void onAdFailedToShow() {
                                runCloseCallback();
                            }

                            @Override
                            public void onAdDismissed() {
                                runCloseCallback();
                            }
                        });
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(AdError error) {
                        runCloseCallback();
                    }
                });
    }

    /** Runs the stored callback once and forgets it. */
    static void runCloseCallback() {
        AdCloseCallback callback = closeCallback;
        closeCallback = null;
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}

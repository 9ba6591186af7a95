/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package app.media;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import consent.ConsentInfoUpdateFailureListener;
import consent.ConsentInfoUpdateListener;
import consent.RequestParameters;

/** Runs consent updates; its executor posts to the main looper. */
public final class ConsentLoader {
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };
    public final ConsentState state;

    ConsentLoader(ConsentState state) {
        this.state = state;
    }

    /** No consent is required here, so the update always succeeds. */
    public void requestUpdate(Activity activity, RequestParameters parameters,
                              ConsentInfoUpdateListener onSuccess, ConsentInfoUpdateFailureListener onFailure) {
        synchronized (state.lock) {
            state.updated = true;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }
}

/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.media.ConsentLoader;
import consent.ConsentInfoUpdateFailureListener;
import consent.ConsentInfoUpdateListener;
import consent.RequestParameters;

/** Consent update task run on the loader's executor. */
public final class dy0 implements Runnable {
    public final ConsentLoader loader;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ConsentInfoUpdateListener onSuccess;
    public final ConsentInfoUpdateFailureListener onFailure;
    public final int kind;

    public dy0(ConsentLoader loader, Activity activity, RequestParameters parameters,
               ConsentInfoUpdateListener onSuccess, ConsentInfoUpdateFailureListener onFailure, int kind) {
        this.loader = loader;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.requestUpdate(activity, parameters, onSuccess, onFailure);
    }
}

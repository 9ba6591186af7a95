/*
 * Launch screen that seeds default preferences, starts a consent information update and sends the
 * user on. onCreate stores "Layout", "FolderName" and "postionX" defaults when they read as empty,
 * installs a fresh AdsHelper, and queues a consent request whose two listeners share one
 * AdLoadCallback. initializeAds runs the ads SDK setup through AdsSettingsManager. When that setup
 * completes, it either loads the splash interstitial or calls routeToNextScreen, which opens the
 * permission screen or the first screen and finishes this one. onResume and onPause register and
 * unregister updateReceiver for "ACTION_UPDATE_DATA" by editing the LocalBroadcasts maps directly.
 */
package com.velsavel.ultra.zoom.camera.mega.zoom.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.ConsentLoader;
import app.media.ConsentState;

import com.google.android.gms.internal.ads.dy0;
import com.google.android.gms.internal.ads.ep;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.wy;

import java.util.ArrayList;

import ads.AdParams;

import broadcast.LocalBroadcasts;

import callbacks.ConsentUpdateListener;

import consent.DebugSettings;
import consent.RequestParameters;

import handlers.ConsentErrorListener;

import initlisteners.InitCompleteListener;

import androidx.core.content.ContextCompat;

import app.fileviewer.PreferenceHelper;
import app.fileviewer.AdLoadCallback;
import app.fileviewer.AdLoaderCallback;

import adsinit.AdsConfig;
import adsinit.BackgroundInitTask;
import adsinit.DeferredInitTask;
import adsinit.InitCallback;
import adsinit.AdsSettingsManager;

import adsutil.AdsExecutors;
import adsutil.AdsLog;

import interstitial.AdLoaderBuilder;

public class PCPE_ACT_SPLASH extends Activity {

    public static final int INITIAL_VALUE = 0;
    public PreferenceHelper prefs;
    public AdsHelper adManager;

    /**
     * The same instance is registered in onResume and removed in onPause, which finds its entries
     * by identity, so this field must keep one object for the activity's life.
     */
    public final UpdateReceiver updateReceiver = new UpdateReceiver();

    /**
     * Both outcomes start the next activity with "isClose" set to "1" and then finish the splash,
     * so back never returns here.
     */
    public void routeToNextScreen() {

            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            resources.updateConfiguration(config, dm);
            // Storage counts as granted only when both read and write are granted.
            boolean camera=ContextCompat.checkSelfPermission(PCPE_ACT_SPLASH.this,
                    "android.permission.CAMERA")==PackageManager.PERMISSION_GRANTED,storage=ContextCompat.checkSelfPermission(PCPE_ACT_SPLASH.this,
                    "android.permission.READ_EXTERNAL_STORAGE")==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(PCPE_ACT_SPLASH.this,
                    "android.permission.WRITE_EXTERNAL_STORAGE")==PackageManager.PERMISSION_GRANTED,audio=ContextCompat.checkSelfPermission(PCPE_ACT_SPLASH.this,
                    "android.permission.RECORD_AUDIO")==PackageManager.PERMISSION_GRANTED;
            // The permission screen opens only when camera, storage and audio are all missing.
            // With camera granted but storage and audio denied, for example, the user goes to
            // PCPE_ACT_FIRST.
            if (!camera && !storage && !audio ) {

                Intent intent = new Intent(PCPE_ACT_SPLASH.this, PCPE_ACT_PERMISSION.class);
                intent.putExtra("isClose","1");
                startActivity(intent);
                finish();
                return;
            }

        Intent intent = new Intent(PCPE_ACT_SPLASH.this, PCPE_ACT_FIRST.class);
        intent.putExtra("isClose","1");
        startActivity(intent);
        finish();

    }

    public void initializeAds() {
        // Runs once SDK setup is done. When PCPE_GLOBAL.canLoadAds allows it, the listener loads
        // the splash interstitial with an AdLoaderCallback for this activity and does not route
        // from here; otherwise it routes at once. Any exception is rethrown as a RuntimeException.
        InitCompleteListener listener = new InitCompleteListener() {
            @Override
            public void onComplete() {
                try {
                    if (PCPE_GLOBAL.canLoadAds(getApplicationContext())) {

                        AdParams.Builder adRequestBuilder = new AdParams.Builder();
                        AdParams adRequest = new AdParams(adRequestBuilder);
                    AdLoaderBuilder.load(PCPE_ACT_SPLASH.this,
                            PCPE_ACT_SPLASH.this.getString(R.string.interstitial_splash), adRequest,
                            new AdLoaderCallback(PCPE_ACT_SPLASH.this)
                    );
                    } else {
                        getLanguage();
                        routeToNextScreen();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Queue the listener, or call it at once if the ads SDK is already initialized
        AdsSettingsManager manager = AdsSettingsManager.getInstance();
        synchronized (manager.initLock) {
            // Another caller's setup is already under way, so this listener only waits in
            // pendingListeners.
            if (manager.initializing) {
                manager.pendingListeners.add(listener);
                return;
            }
            // Setup has already finished: getStatus is called, and the listener runs on this
            // thread before returning.
            if (manager.initialized) {
                manager.getStatus();
                listener.onComplete();
                return;
            }
            // Setting initializing under initLock makes this caller the only one that goes on to
            // the setup below. Callers arriving meanwhile take the first branch.
            manager.initializing = true;
            manager.pendingListeners.add(listener);
        }
        synchronized (manager.settingsLock) {
            // A RemoteException from ensureClient or the two setters is logged, and the rest of
            // the setup still runs.
            try {
                manager.ensureClient(this);
                manager.client.setListener(new InitCallback(manager));
                manager.client.setAdapterCreator(new wy());
            } catch (RemoteException e) {
                AdsLog.error("MobileAdsSettingManager initialization failed", e);
            }
            ep.a(this);
            // Picks where setup runs. When both checks in this condition hold, it uses
            // backgroundExecutor. When both in the next condition hold, it uses fallbackExecutor.
            // Otherwise manager.initialize runs synchronously on this thread.
            if ((Boolean) rq.a.c() && (Boolean) AdsConfig.instance.flags.a(ep.ya)) {
                AdsLog.debug("Initializing on bg thread");
                AdsExecutors.backgroundExecutor.execute(new BackgroundInitTask(manager, this));
            } else if ((Boolean) rq.b.c() && (Boolean) AdsConfig.instance.flags.a(ep.ya)) {
                AdsExecutors.fallbackExecutor.execute(new DeferredInitTask(manager, this));
            } else {
                AdsLog.debug("Initializing on calling thread");
                manager.initialize(this);
            }
        }
    }

    /**
     * Reads the "Lang" key from the private "Lang" preferences file, giving the default passed
     * here when nothing is stored.
     */
    public String getLanguage() {
        SharedPreferences preferences_language = getSharedPreferences("Lang", Context.MODE_PRIVATE);
        return preferences_language.getString("Lang", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.pcpe_file_act_splash);
        AppCompatImageView logo =findViewById(R.id.Pcpe_ID_J_img_logo_app);

        prefs = new PreferenceHelper(this);

        // Each default is written only when its key reads as empty, so a value already stored
        // there is left unchanged on later launches.
        if (getSharedPreferences("Layout", MODE_PRIVATE).getString("Layout", "").equals("")) {
            prefs.save("Layout", "Advance");
        }


        if (getSharedPreferences("FolderName", MODE_PRIVATE).getString("FolderName", "").equals("")) {
            prefs.save("FolderName", "Default");
        }
        if (prefs.context.getSharedPreferences("postionX", MODE_PRIVATE).getString("postionX", "").equals("")) {
            prefs.save("postionX", "1");
        }

        // Each splash gets its own AdsHelper, so the consent request never uses a finished one
        // from an earlier start in the same process.
        AdsHelper.instance = new AdsHelper(this);
        AdsHelper helper = AdsHelper.instance;
        adManager = helper;
        // The same callback instance goes to both the update listener and the error listener built
        // below.
        AdLoadCallback callback = new AdLoadCallback(PCPE_ACT_SPLASH.this);

        // Request a consent information update with a test device registered
        DebugSettings.Builder debugBuilder = new DebugSettings.Builder(helper.activity);
        debugBuilder.testDeviceIds.add("TEST-DEVICE-HASHED-ID");
        DebugSettings debugSettings = debugBuilder.build();
        RequestParameters.Builder paramsBuilder = new RequestParameters.Builder();
        paramsBuilder.debugSettings = debugSettings;
        RequestParameters requestParameters = new RequestParameters(paramsBuilder);
        ConsentState consentState = helper.consentState;
        Activity activity = helper.activity;
        ConsentUpdateListener onUpdated = new ConsentUpdateListener(helper, callback);
        ConsentErrorListener onError = new ConsentErrorListener(callback);
        // requested is set while holding consentState.lock and before the task is queued.
        synchronized (consentState.lock) {
            consentState.requested = true;
        }
        ConsentLoader loader = consentState.loader;
        // The request is handed to the loader's executor instead of being run inline in onCreate.
        dy0 task = new dy0(loader, activity, requestParameters, onUpdated, onError, 1);
        loader.executor.execute(task);

    }

    @Override
    public void onPause() {
        // Unregister the receiver from every action it was registered for
        LocalBroadcasts manager = LocalBroadcasts.getInstance(this);
        UpdateReceiver receiver = this.updateReceiver;
        // All edits happen while holding manager.receivers, the same lock onResume takes when
        // registering, so the receivers and actions maps change together.
        synchronized (manager.receivers) {
            // Removing the receiver's key returns every entry registered for it, so one call
            // undoes any number of onResume registrations. A null result means nothing was
            // registered.
            ArrayList<LocalBroadcasts.ReceiverEntry> entries = manager.receivers.remove(receiver);
            if (entries != null) {
                // Each entry and its per-action copies are flagged removed. The per-action lists
                // are scanned backwards so that remove(n) never skips the element shifting into
                // slot n.
                for (int i = entries.size() - 1; i >= 0; i--) {
                    LocalBroadcasts.ReceiverEntry entry = entries.get(i);
                    entry.removed = true;
                    for (int j = 0; j < entry.filter.countActions(); j++) {
                        String action = entry.filter.getAction(j);
                        ArrayList<LocalBroadcasts.ReceiverEntry> actionEntries = manager.actions.get(action);
                        if (actionEntries != null) {
                            for (int n = actionEntries.size() - 1; n >= 0; n--) {
                                LocalBroadcasts.ReceiverEntry actionEntry = actionEntries.get(n);
                                if (actionEntry.receiver == receiver) {
                                    actionEntry.removed = true;
                                    actionEntries.remove(n);
                                }
                            }
                            // An action with no receivers left loses its key, so the actions map
                            // never keeps an empty list.
                            if (actionEntries.size() <= 0) {
                                manager.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Register the receiver for ACTION_UPDATE_DATA broadcasts
        LocalBroadcasts manager = LocalBroadcasts.getInstance(this);
        UpdateReceiver receiver = this.updateReceiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        synchronized (manager.receivers) {
            // Each resume adds a new entry under the receiver and appends it to the list of every
            // action in the filter, creating either list when absent. onPause later removes all of
            // them.
            LocalBroadcasts.ReceiverEntry entry = new LocalBroadcasts.ReceiverEntry(receiver, filter);
            ArrayList<LocalBroadcasts.ReceiverEntry> entries = manager.receivers.get(receiver);
            if (entries == null) {
                entries = new ArrayList<>(1);
                manager.receivers.put(receiver, entries);
            }
            entries.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<LocalBroadcasts.ReceiverEntry> actionEntries = manager.actions.get(action);
                if (actionEntries == null) {
                    actionEntries = new ArrayList<>(1);
                    manager.actions.put(action, actionEntries);
                }
                actionEntries.add(entry);
            }
        }
        super.onResume();
    }

}

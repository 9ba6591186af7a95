/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package adsinit;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.wy;

/** The SDK's client: initialize() completes at once and tells its listener. */
public final class AdsClient {
    public final Context context;
    public InitCallback listener;
    public wy adapterCreator;

    AdsClient(Context context) {
        this.context = context;
    }

    public void setListener(InitCallback listener) throws RemoteException {
        this.listener = listener;
    }

    public void setAdapterCreator(wy adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public void initialize() {
        if (listener != null) {
            listener.onInitialized();
        }
    }
}

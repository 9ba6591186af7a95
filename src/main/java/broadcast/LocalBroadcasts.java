package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-process receiver registry: receivers maps each receiver to its entries, actions maps each
 * action to the entries listening for it. Callers change both only under the receivers lock.
 */
public final class LocalBroadcasts {
    private static final Object LOCK = new Object();
    private static LocalBroadcasts instance;

    public final Context appContext;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverEntry>> actions = new HashMap<>();

    private LocalBroadcasts(Context context) {
        this.appContext = context;
    }

    public static LocalBroadcasts getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LocalBroadcasts(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** One registration of a receiver with its filter; removed is set once it is unregistered. */
    public static final class ReceiverEntry {
        public final BroadcastReceiver receiver;
        public final IntentFilter filter;
        public boolean removed;

        public ReceiverEntry(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }
}

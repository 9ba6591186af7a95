/* Stand-in for the consent SDK (no registry serves it here): called members only; every consent update succeeds. */
package consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Consent debug settings. */
public final class DebugSettings {
    public final List<String> testDeviceIds;

    private DebugSettings(Builder builder) {
        this.testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }

    public static final class Builder {
        public final Context context;
        public final List<String> testDeviceIds = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public DebugSettings build() {
            return new DebugSettings(this);
        }
    }
}

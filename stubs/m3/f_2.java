/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package m3;

import android.os.Bundle;

/** Banner ad request. */
public final class f_2 {
    public final Bundle extras;

    public f_2(a_2 builder) {
        this.extras = builder.extras;
    }

    public static class a_2 {
        public final Bundle extras = new Bundle();

        public a_2 a(Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }
    }
}

/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package adsinit;

import com.google.android.gms.internal.ads.hq;

/** SDK configuration; flags.a(flag) gives a flag's value (its default here). */
public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object a(hq flag) {
            return flag.defaultValue;
        }
    }
}

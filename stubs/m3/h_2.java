/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package m3;

import android.content.Context;

/** The banner view the screens add to their layouts. */
public final class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}

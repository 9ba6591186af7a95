/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package m3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Banner view: b(request) loads, a() destroys, c() pauses, d() resumes. The load reports later on the main looper. */
public class j_2 extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;
    public d_2 adListener;
    public boolean destroyed;

    public j_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(d_2 adListener) {
        this.adListener = adListener;
    }

    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.b(new k_2(3, "No fill."));
                }
            }
        });
    }

    public void a() {
        destroyed = true;
    }

    public void c() {
    }

    public void d() {
    }
}

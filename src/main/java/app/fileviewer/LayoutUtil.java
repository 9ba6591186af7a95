/*
 * Holds a shared static mode flag and a helper that sizes a view in proportion to the screen.
 */
package app.fileviewer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class LayoutUtil {
    public static int mode;

    // Sizes are given relative to a 1080x1920 reference screen
    public static void setViewSize(Context context, View view, int width, int height) {
        // Example: a width of 540 on a 720 px wide screen gives 720*540/1080 = 360 px. The params
        // are LinearLayout ones, so this suits views whose parent is a LinearLayout.
        view.setLayoutParams(new LinearLayout.LayoutParams((context.getResources().getDisplayMetrics().widthPixels * width) / 1080, (context.getResources().getDisplayMetrics().heightPixels * height) / 1920));
    }
}

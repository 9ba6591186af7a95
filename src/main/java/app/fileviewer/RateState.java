package app.fileviewer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.PCPE_ACT_FIRST;
import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

/**
 * Rate dialog state: the stars picked (0 for none) and the stored ask time in "SP_RATE_LIBRARY".
 */
public final class RateState {
    public static int rating = 0;

    public static void saveTime(Context context, long time) {
        SharedPreferences.Editor edit = context.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        edit.putLong("SP_KEY_LAST_ASK_TIME", time);
        edit.apply();
    }

    /**
     * Five stars, submit (enabled by a star) and later; 1 to 3 stars show the low-rating part.
     */
    public static void showRateDialog(PCPE_ACT_FIRST activity, int color) {
        rating = 0;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.pcpe_file_act_rate);
        TextView title = dialog.findViewById(R.id.rate_title);
        title.setTextColor(color);
        ImageButton[] stars = new ImageButton[]{dialog.findViewById(R.id.rate_star_1),
                dialog.findViewById(R.id.rate_star_2), dialog.findViewById(R.id.rate_star_3),
                dialog.findViewById(R.id.rate_star_4), dialog.findViewById(R.id.rate_star_5)};
        LinearLayout lowLayout = dialog.findViewById(R.id.rate_low_layout);
        AppCompatButton submit = dialog.findViewById(R.id.rate_submit);
        AppCompatButton later = dialog.findViewById(R.id.rate_later);
        RatingButtonListener starListener = new RatingButtonListener(stars, submit, "Submit", lowLayout);
        for (ImageButton star : stars) {
            star.setOnClickListener(starListener);
        }
        submit.setOnClickListener(new RateAppListener(activity, "Thanks for your feedback", dialog));
        later.setOnClickListener(new RateLaterListener(activity, dialog));
        dialog.show();
    }
}

/*
 * Star click handler shared by a row of rating buttons. It finds the tapped star by id, fills the
 * stars up to it and empties the rest, then enables the submit button and sets its label. It
 * stores the rating in RateState and shows the extra layout only for 1 to 3 stars.
 */
package app.fileviewer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.velsavel.ultra.zoom.camera.mega.zoom.camera.R;

public final class RatingButtonListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final AppCompatButton button;
    public final String label;
    public final ImageButton[] buttons;

    public RatingButtonListener(ImageButton[] buttons, AppCompatButton button, String label, LinearLayout layout) {
        this.buttons = buttons;
        this.button = button;
        this.label = label;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        int selected = -1;
        int index = 0;
        // Linear search by view id where the first match wins, so each star needs a distinct id.
        while (true) {
            if (index < buttons.length) {
                if (buttons[index].getId() == view.getId()) {
                    selected = index;
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        if (selected != -1) {
            // Example: tapping the third of five stars fills indices 0 to 2 and empties indices 3
            // and 4.
            for (int k = 0; k <= selected; k++) {
                buttons[k].setImageResource(R.drawable.pcpe_draw_file_8);
            }
            for (int k = selected + 1; k < buttons.length; k++) {
                buttons[k].setImageResource(R.drawable.pcpe_draw_file_9);
            }
        }
        button.setEnabled(true);
        button.setText(this.label);
        // An id that matches no star leaves selected at -1, which gives rating 0 and hides the
        // layout.
        RateState.rating = selected + 1;
        if (RateState.rating == 1 || RateState.rating == 2 || RateState.rating == 3) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}

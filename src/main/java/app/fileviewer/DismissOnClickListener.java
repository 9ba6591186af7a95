/*
 * Dialog button listener that only dismisses the dialog that raised the click, whichever button it
 * was.
 */
package app.fileviewer;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

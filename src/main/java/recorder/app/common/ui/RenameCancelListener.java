/*
 * Dismisses the Dialog it was given and does nothing else, so as a cancel button it passes no
 * value on.
 */
package recorder.app.common.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog.
 */
public class RenameCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    public RenameCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Confirm button of OpenLocationDialog: it calls the dialog's onConfirm callback and then
 * dismisses the dialog.
 */
package recorder.app.common.ui;

import android.view.View;

import com.elnorio.luyinji.view.OpenLocationDialog;

public class LocationConfirmListener implements View.OnClickListener {
    private final OpenLocationDialog dialog;

    public LocationConfirmListener(OpenLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed only after the callback returns.
        dialog.callback.onConfirm();
        dialog.dismiss();
    }
}

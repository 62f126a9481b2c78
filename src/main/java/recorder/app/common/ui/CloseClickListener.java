/*
 * Click handler that only dismisses the BasePopupWindow it was given, so it can act as the close
 * button of any such popup.
 */
package recorder.app.common.ui;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * Closes the popup.
 */
public class CloseClickListener implements View.OnClickListener {
    private final BasePopupWindow popup;

    public CloseClickListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

/*
 * Dismisses the VIP popup it was built with when the view it is set on is clicked.
 */
package recorder.shared.core.listener;

import android.view.View;

import com.elnorio.luyinji.view.VipPopup;

public class VipCloseListener implements View.OnClickListener {
    private final VipPopup popup;

    public VipCloseListener(VipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

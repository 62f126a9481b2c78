package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the BasePopup 2.x popup window, over Android's PopupWindow: the constructor asks
 * the subclass for its content view (onCreateContentView), and the popup shows it in the middle of
 * the window of the activity it was made in, closing on a touch outside it.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(onCreateContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Below the view of that id in the activity; without one, as showPopupWindow().
     */
    public void showPopupWindow(int anchorViewResid) {
        View anchor = ((Activity) context).findViewById(anchorViewResid);
        if (anchor == null) {
            showPopupWindow();
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}

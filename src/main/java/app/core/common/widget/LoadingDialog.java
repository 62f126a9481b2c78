/*
 * Shows a plain progress spinner in a dialog that uses the app's shared dialog style.
 */
package app.core.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.elnorio.luyinji.R;

/**
 * A spinner over the screen while it waits.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(new ProgressBar(context));
        // Outside taps don't close it, but the back key still can, because cancelable is left at
        // the Dialog default.
        setCanceledOnTouchOutside(false);
    }
}

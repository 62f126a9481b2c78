/*
 * Click handler that finishes the Activity it was given, ending that screen.
 */
package recorder.app.core.ui.activity.audio;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen.
 */
public class FinishClickListener implements View.OnClickListener {
    private final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package recorder.app.core.ui.activity.audio;

import android.widget.SeekBar;

/**
 * A seek bar listener that acts on the user's own moves of the bar only.
 */
public abstract class UserSeekListener implements SeekBar.OnSeekBarChangeListener {

    protected abstract void onUserSeek(int progress);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            onUserSeek(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

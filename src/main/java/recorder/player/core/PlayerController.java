package recorder.player.core;

import android.content.Context;
import android.media.MediaPlayer;

import io.reactivex.disposables.Disposable;

/**
 * A MediaPlayer with the state its screen keeps on it: listeners, whether it is prepared or has
 * completed, and the ticker that reports its progress.
 */
public class PlayerController {
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Context context;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public AudioProgressListener progressListener;
    public boolean prepared;
    public boolean completed;
    public Disposable disposable;

    public PlayerController(Context context) {
        this.context = context;
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (prepared) {
            completed = false;
            mediaPlayer.start();
        }
    }
}

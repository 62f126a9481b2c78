/*
 * Wraps one MediaPlayer: prepare loads a Uri or a path synchronously, while start, pause and
 * release drive playback, and each step reports to playerListener and updates the static
 * PlayerState.playing flag. Calls must follow MediaPlayer's order: prepare before start, and
 * nothing after release.
 */
package recorder.app.core.utils.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import recorder.app.core.utils.PlayerState;

/**
 * The other version's player: a MediaPlayer prepared from a Uri or a path, which tells
 * playerListener what happens and keeps PlayerState.playing.
 */
public class AudioPlayer {
    /**
     * Created once and reused, because each prepare resets it first.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Holds only the interface defaults, so reports are dropped until a caller assigns its own
     * listener; assign it before preparing to receive the duration.
     */
    public PlayerListener playerListener = new PlayerListener() {
    };
    private final Context context;

    public AudioPlayer(Context context) {
        this.context = context;
        // On completion, onStop gets the full duration as the stop position, followed by the
        // completed state and the completion call.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                PlayerState.playing = false;
                playerListener.onStop(mp.getDuration());
                playerListener.onStateChanged(PlayerListener.STATE_COMPLETED);
                playerListener.onPlaybackCompleted();
            }
        });
    }

    public void prepare(Uri uri) {
        try {
            // reset puts the player back in the idle state, so setDataSource is allowed even after
            // an earlier source or a completion.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            prepared();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            // Any failure in setting the source or preparing is reported only as error code -1,
            // and nothing is rethrown.
            playerListener.onError(-1);
        }
    }

    public void prepare(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            prepared();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            playerListener.onError(-1);
        }
    }

    /**
     * prepare blocks the calling thread until the source is ready, then the duration and the
     * prepared state are reported.
     */
    private void prepared() throws IOException {
        mediaPlayer.prepare();
        playerListener.onDurationChanged(mediaPlayer.getDuration());
        playerListener.onStateChanged(PlayerListener.STATE_PREPARED);
    }

    public void play(Uri uri) {
        prepare(uri);
        start();
    }

    public void play(String path) {
        prepare(path);
        start();
    }

    public void start() {
        mediaPlayer.start();
        PlayerState.playing = true;
        playerListener.onStart();
        playerListener.onStateChanged(PlayerListener.STATE_PLAYING);
    }

    public void pause() {
        mediaPlayer.pause();
        PlayerState.playing = false;
        // The position is read after pausing, so onStop, onProgress and onPositionChanged all get
        // the same value in ms.
        int position = mediaPlayer.getCurrentPosition();
        playerListener.onStop(position);
        playerListener.onProgress(position);
        playerListener.onPositionChanged(position);
        playerListener.onStateChanged(PlayerListener.STATE_PAUSED);
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void release() {
        mediaPlayer.release();
        PlayerState.playing = false;
    }
}

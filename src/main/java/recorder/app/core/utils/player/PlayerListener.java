package recorder.app.core.utils.player;

/**
 * What an AudioPlayer reports; a listener overrides the calls it wants. Positions and durations
 * are in ms.
 */
public interface PlayerListener {
    int STATE_PREPARED = 1;
    int STATE_PLAYING = 2;
    int STATE_PAUSED = 3;
    int STATE_COMPLETED = 4;

    default void onStart() {
    }

    default void onProgress(int progress) {
    }

    default void onStop(int progress) {
    }

    default void onError(int errorCode) {
    }

    default void onDurationChanged(int duration) {
    }

    default void onPositionChanged(int position) {
    }

    default void onStateChanged(int state) {
    }

    default void onPlaybackCompleted() {
    }
}

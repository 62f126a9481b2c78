package recorder.app.core.utils;

/**
 * Whether an AudioPlayer is playing now.
 */
public class PlayerState {
    public static boolean playing;
}

package recorder.player.core;

public interface AudioProgressListener {
    /**
     * The play is at progress ms.
     */
    void updateProgress(int progress);
}

package recorder.player.core;

import io.reactivex.functions.Consumer;

/**
 * On each tick, hands the playing controller's position to its progress listener.
 */
public class ProgressTicker implements Consumer<Long> {
    private final PlayerController player;

    public ProgressTicker(PlayerController player) {
        this.player = player;
    }

    @Override
    public void accept(Long tick) {
        if (player.prepared && player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            player.progressListener.updateProgress(player.mediaPlayer.getCurrentPosition());
        }
    }
}

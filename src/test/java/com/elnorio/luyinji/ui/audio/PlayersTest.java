/*
 * Drives each playback screen through Robolectric with a recording from the AudioTest helpers,
 * handed over in the intent extras that with() builds. Each test builds its activity with setup(),
 * clicks its play or start/stop control, then checks the screen's playing flag or the static
 * PlayerState, the seek bar, and whether the progress handler still holds queued work. Between
 * steps the helpers idle and waitFor let queued and asynchronous work run. The failing-player test
 * swaps ShadowMediaPlayer's media info provider before it builds its screen.
 */
package com.elnorio.luyinji.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.ui.activity.audio.CeshiActivity;
import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity;
import com.elnorio.luyinji.ui.activity.audio.TranslationResultActivity;
import com.elnorio.luyinji.ui.activity.audio.TranslationResultActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import recorder.app.core.utils.PlayerState;

/**
 * The other version's players of one recording.
 */
public class PlayersTest extends AudioTest {

    /**
     * Puts the recording under AUDIO_FILE and the text under TRANSLATION_STR. A null text still
     * adds the key, with a null value, and the wave-player tests pass it that way.
     */
    private static Intent with(AudioBean bean, String text) {
        return new Intent().putExtra("AUDIO_FILE", bean).putExtra("TRANSLATION_STR", text);
    }

    @Test
    public void theResultScreenPlaysItsRecordingStopsItsRefreshOnPauseAndCopiesTheText() throws Exception {
        TranslationResultActivity2 activity = Robolectric.buildActivity(TranslationResultActivity2.class,
                with(recording("口述", 3000), "今天开会")).setup().get();
        assertEquals("今天开会", activity.tvContent.getText().toString());
        activity.imgPlay.performClick();
        assertTrue(PlayerState.playing);
        // A second of looper time on the 3000 ms recording must carry the seek bar to at least 900
        // while it plays.
        idle(1000);
        assertTrue(activity.seekBar.getProgress() >= 900);

        // This second click is the pause. After it the flag is false and the handler holds no
        // messages or callbacks, so the bar is no longer refreshed while paused.
        activity.imgPlay.performClick();
        assertFalse(PlayerState.playing);
        assertFalse(activity.progressHandler.hasMessagesOrCallbacks());

        idle(100);
        // Copy puts the shown text on the system clipboard, as the first item of its primary clip,
        // and confirms with a toast.
        activity.imgCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今天开会", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOlderResultScreenPlaysTheSamplesFromTheBarsPositionToTheEnd() throws Exception {
        TranslationResultActivity activity = Robolectric.buildActivity(TranslationResultActivity.class,
                with(recording("旧稿", 1000), "")).setup().get();
        // With the bar set to 500 before play, playback starts from the bar's position, so the
        // player's position is at least 500 right after the click.
        assertFalse(activity.isPlaying);
        activity.seekBar.setProgress(500);
        activity.imgPlay.performClick();
        assertTrue(activity.isPlaying);
        assertTrue(activity.player.getCurrentPosition() >= 500);
        // At most 100 rounds, each a real 20 ms sleep for any background playback plus 100 ms of
        // looper time; the loop leaves as soon as isPlaying turns false.
        for (int i = 0; i < 100 && activity.isPlaying; i++) { // played to the end: paused, the refresh stopped
            Thread.sleep(20);
            idle(100);
        }
        assertFalse(activity.isPlaying);
        assertFalse(activity.progressHandler.hasMessagesOrCallbacks());
        activity.imgCopy.performClick();
        // Because the text passed in is empty, copy shows the no-content toast.
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWavePlayerDrawsTheWholeFileAndPlaysIt() throws Exception {
        PlayRecorderActivity activity = Robolectric.buildActivity(PlayRecorderActivity.class,
                with(recording("长录音", 3000), null)).setup().get();
        // The samples fill in asynchronously, hence the wait. The screen starts playing by itself
        // after setup, so isPlaying holds without a click.
        waitFor(() -> !activity.waveView.samples.isEmpty());
        // a peak for each 150 samples, thinned to the 80 bars across the screen, the first rising to 49 * 300
        assertEquals(80, activity.waveView.samples.size());
        // The cast unboxes the stored value, so assertEquals compares it as a number against
        // 14700.
        assertEquals(14700, (short) activity.waveView.samples.get(0));
        assertTrue(activity.isPlaying);

        activity.imgStartStop.performClick();
        assertFalse(activity.isPlaying);
        assertFalse(activity.player.mediaPlayer.isPlaying());
    }

    @Test
    public void theWavePlayerClosesOnARecordingItCannotPlay() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // the player does not know the file
        ActivityController<PlayRecorderActivity> screen = Robolectric.buildActivity(PlayRecorderActivity.class,
                with(recording("坏盘", 3000), null)).setup();
        // as on a device, stop() before the player is ready is refused
        shadowOf(screen.get().player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // ASSERT makes any player call in an invalid state throw. Reaching isDestroyed therefore
        // shows that pause, stop and destroy made no such call on the unready player.
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void theTestPlayerPlaysOnItsButton() throws Exception {
        CeshiActivity activity = Robolectric.buildActivity(CeshiActivity.class,
                with(recording("试播", 500), null)).setup().get();
        // One click on the button is enough for the player to report playing the 500 ms recording.
        activity.button.performClick();
        assertTrue(activity.player.isPlaying());
    }
}

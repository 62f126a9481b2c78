/*
 * Tests the third playback screen on recordings made by AudioTest. It should play and seek by five
 * seconds, step to the next recording, stop at the last one, and refuse a rename to a name already
 * in use. It should stop its position and progress handlers when playback ends. A tag picked in
 * the popup should be saved for an untagged recording. open waits for the screen's loader thread
 * and then runs the main looper. rename goes through the save dialog.
 */
package com.elnorio.luyinji.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.ui.activity.audio.PlayRecorderActivity3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PlayRecorder3Test extends AudioTest {

    @Test
    public void playsSeeksFiveSecondsGoesToTheNextRecordingAndRenames() throws Exception {
        // Overrides AudioTest's 3000 ms, so both 8-second recordings play at full length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        AudioBean first = recording("first", 8000);
        recording("second", 8000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayRecorderActivity3.class)
                .putExtra("AUDIO_FILE", first).putExtra("AUDIO_INDEX", 0);
        PlayRecorderActivity3 screen = Robolectric.buildActivity(PlayRecorderActivity3.class, intent).setup().get();
        // Loading is asynchronous, and the controls are used only once the sound player exists.
        waitFor(() -> screen.soundPlayer != null);

        screen.imgStartStop.performClick();
        idle(1100);
        assertTrue(screen.player.isPlaying());
        // After 1.1 s of looper time, the elapsed label shows one whole second.
        assertEquals("00:01", screen.tvEndTime.getText().toString());
        screen.imgNextFive.performClick();
        assertEquals(screen.playPosition, screen.seekBar.getProgress());
        // 1000 ms plus the 5000 ms skip gives at least 6000.
        assertTrue(screen.playPosition >= 6000);
        screen.imgBackFive.performClick();
        // Going back five seconds returns to about where playback was, 1000 to 2200 ms.
        assertTrue(screen.playPosition >= 1000 && screen.playPosition < 2200);

        screen.imgNext.performClick();
        waitFor(() -> "second.wav".equals(screen.tvTitle.getText().toString()));
        // Tapping next on the last recording keeps index 1.
        screen.imgNext.performClick();
        assertEquals(1, screen.audioIndex);

        rename(screen, "first");
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        rename(screen, "talk");
        assertEquals("talk.wav", screen.tvTitle.getText().toString());
        assertTrue(new File(screen.audio.getPath()).getName().equals("talk.wav") && new File(screen.audio.getPath()).exists());
    }

    @Test
    public void stopsItsRefreshWhenThePlayEnds() throws Exception {
        PlayRecorderActivity3 screen = open(recording("晨会", 3000));
        screen.imgStartStop.performClick();
        // 3200 ms passes the 3000 ms recording's end, so playback stops and both handlers must be
        // empty.
        idle(3200);
        assertFalse(screen.player.isPlaying());
        assertFalse(screen.positionHandler.hasMessagesOrCallbacks() || screen.progressHandler.hasMessagesOrCallbacks());
    }

    @Test
    public void tagsChosenInThePickerStayWithARecordingThatHadNone() throws Exception {
        AudioBean bean = recording("访谈", 500);
        PlayRecorderActivity3 screen = open(bean);
        screen.imgTable.performClick();
        EditText search = screen.tablePopup.etSearch;
        search.setText("采访");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        screen.tablePopup.rvTables.measure(0, 0);
        // Without a measure and layout the RecyclerView has no children to tap.
        screen.tablePopup.rvTables.layout(0, 0, 1080, 600);
        screen.tablePopup.rvTables.getChildAt(0).performClick();
        assertEquals(1, screen.adapter.getItemCount());
        // Reloading from storage shows the tag was saved, not only held in memory.
        App.load();
        assertEquals("采访", App.tableMap.get(bean.getId()).get(0).getName());
    }

    private static PlayRecorderActivity3 open(AudioBean bean) throws Exception {
        PlayRecorderActivity3 screen = Robolectric.buildActivity(PlayRecorderActivity3.class,
                new Intent().putExtra("AUDIO_FILE", bean).putExtra("AUDIO_INDEX", 0)).setup().get();
        // Waits for the loader thread, then runs what it posted to the main looper.
        screen.loadThread.join();
        idle(10);
        return screen;
    }

    private static void rename(PlayRecorderActivity3 screen, String name) {
        screen.imgSave.performClick();
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.edt_name);
        // its hint reads dark on the white dialog
        assertEquals(Color.BLACK, field.getCurrentHintTextColor() | Color.BLACK);
        field.setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Runs the rename work queued on the main looper, so the title and toast are updated
        // before the caller checks them.
        idle(0);
    }
}

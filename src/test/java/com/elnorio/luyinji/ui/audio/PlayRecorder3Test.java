package com.elnorio.luyinji.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elnorio.luyinji.R;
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        AudioBean first = recording("first", 8000);
        recording("second", 8000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayRecorderActivity3.class)
                .putExtra("AUDIO_FILE", first).putExtra("AUDIO_INDEX", 0);
        PlayRecorderActivity3 screen = Robolectric.buildActivity(PlayRecorderActivity3.class, intent).setup().get();
        waitFor(() -> screen.soundPlayer != null);

        screen.imgStartStop.performClick();
        idle(1100);
        assertTrue(screen.player.isPlaying());
        assertEquals("00:01", screen.tvEndTime.getText().toString());
        screen.imgNextFive.performClick();
        assertEquals(screen.playPosition, screen.seekBar.getProgress());
        assertTrue(screen.playPosition >= 6000);
        screen.imgBackFive.performClick();
        assertTrue(screen.playPosition >= 1000 && screen.playPosition < 2200);

        screen.imgNext.performClick();
        waitFor(() -> "second.wav".equals(screen.tvTitle.getText().toString()));
        screen.imgNext.performClick();
        assertEquals(1, screen.audioIndex);

        rename(screen, "first");
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        rename(screen, "talk");
        assertEquals("talk.wav", screen.tvTitle.getText().toString());
        assertTrue(new File(screen.audio.getPath()).getName().equals("talk.wav") && new File(screen.audio.getPath()).exists());
    }

    private static void rename(PlayRecorderActivity3 screen, String name) {
        screen.imgSave.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle(0);
    }
}

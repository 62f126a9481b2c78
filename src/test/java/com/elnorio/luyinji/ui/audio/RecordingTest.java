package com.elnorio.luyinji.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.Arrays;

public class RecordingTest extends AudioTest {

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsWhatTheMicrophoneGivesAcrossAPauseIntoASavedWav() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 1200);
                return size;
            }
        });
        RecordingNewActivity activity = Robolectric.buildActivity(RecordingNewActivity.class).setup().get();
        Thread.sleep(400);
        activity.imgStartStop.performClick(); // hold: the .wav so far is written
        Thread.sleep(300);
        File wav = new File(activity.getFilesDir(), activity.fileName + ".wav");
        long held = wav.length();
        assertTrue(held > 44);
        Thread.sleep(200);
        assertEquals(held, wav.length());

        activity.imgStartStop.performClick(); // reading again, on to the same take
        Thread.sleep(400);
        activity.imgEnd.performClick();
        idle(500);

        assertTrue(activity.isFinishing());
        AudioBean bean = App.audioMap.values().iterator().next();
        assertEquals(wav.getPath(), bean.getPath());
        assertTrue(wav.length() > held);
        App.load();
        assertEquals(bean.getPath(), App.audioMap.get(bean.getId()).getPath());
    }
}

/*
 * Exercises the new-recording screen, first with a microphone source fed to ShadowAudioRecord,
 * then with naming by place while location is off. The first test pauses and resumes a take, sends
 * the screen to the background, ends the take, and checks the .wav on disk, the clock text and the
 * entry in App.audioMap, reloaded with App.load(). The second follows the location prompt to the
 * system settings and back. Because recording runs off the main thread, the tests mix real sleeps
 * with idle and waitFor. quiet() clears the shadow source after each test.
 */
package com.elnorio.luyinji.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.ui.activity.audio.RecordingNewActivity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import app.recorder.core.util.PreferenceHelper;

public class RecordingTest extends AudioTest {

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordsWhatTheMicrophoneGivesAcrossAPauseIntoASavedWav() throws Exception {
        // Every read fills the requested range with the constant 1200 and reports the full size,
        // so the recorder always gets full buffers of non-silent samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + size, (short) 1200);
                return size;
            }
        });
        ActivityController<RecordingNewActivity> screen = Robolectric.buildActivity(RecordingNewActivity.class).setup();
        RecordingNewActivity activity = screen.get();
        // The real 400 ms lets the recording thread read some buffers before the first hold.
        Thread.sleep(400);
        activity.imgStartStop.performClick(); // hold: the .wav so far is written
        File wav = new File(activity.getFilesDir(), activity.fileName + ".wav");
        // 44 bytes is the size of a bare WAV header, so a longer file holds samples. The wait
        // covers the write finishing off the main thread.
        waitFor(() -> wav.length() > 44);
        long held = wav.length();
        assertTrue(held > 44);
        // While held, another 200 ms must leave the length unchanged, which shows reading has
        // stopped.
        Thread.sleep(200);
        assertEquals(held, wav.length());

        activity.imgStartStop.performClick(); // reading again, on to the same take
        Thread.sleep(200);
        screen.pause().stop().restart().resume(); // another app for a moment
        Thread.sleep(200);
        // End saves the take and closes the screen once idle runs the queued work.
        activity.imgEnd.performClick();
        idle(500);

        assertTrue(activity.isFinishing());
        // After 1.1 s of real time and a looper run, the label must read 00:00 rather than having
        // counted on.
        Thread.sleep(1100); // the clock stopped with the take
        idle(0);
        assertEquals("00:00", activity.tvAudioTime.getText().toString());
        // The map holds this one entry, so its first value is the saved take. It points at the
        // same .wav, now longer than at the hold because the resumed reading was appended.
        AudioBean bean = App.audioMap.values().iterator().next();
        assertEquals(wav.getPath(), bean.getPath());
        assertTrue(wav.length() > held);
        // Reloading from storage gives back the same path under the same id, so the entry was
        // stored and not only kept in memory.
        App.load();
        assertEquals(bean.getPath(), App.audioMap.get(bean.getId()).getPath());
    }

    @Test
    public void namingByPlaceWithLocationOffAsksToTurnItOnBeforeRecording() throws Exception {
        // Choosing the place-based suffix while location mode is off makes the screen ask first,
        // so no recorder is created and a dialog is shown.
        PreferenceHelper.getInstance().putString("MOREN_SUFFIX", "位置");
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        RecordingNewActivity activity = Robolectric.buildActivity(RecordingNewActivity.class).setup().get();
        assertNull(activity.recorder);
        // The dialog's right button starts the system location settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // location turned on there: the settings screen returns no result, the fix is asked for
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotNull(activity.locationClient);
        // no fix yet: record does nothing, end closes the screen
        activity.imgStartStop.performClick();
        activity.imgEnd.performClick();
        // idle runs the finish that the end click queued.
        idle(500);
        assertTrue(activity.isFinishing());
    }
}

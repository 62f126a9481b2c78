/*
 * Tests of the recording screen with a scripted microphone. Mic is a ShadowAudioRecord source that
 * hands out queued 16-bit samples and then returns 0. open() connects it to the activity's own
 * mAudioRecord, and recordUntil moves the shadow clock until the .pcm reaches a byte count. The
 * tests cover the RECORD_AUDIO permission round trip, a paused and resumed take whose WAV holds
 * both parts in order and whose flag reaches the editor, and back discarding the take. Storage
 * permissions are granted before each test.
 */
package com.elnorio.luyinji.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.record.EditRecordActivity;
import com.elnorio.luyinji.activity.record.RecordActivity;
import com.elnorio.luyinji.util.PathUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;

public class RecordTest extends RecordAreaTest {
    /**
     * One microphone per test instance, so samples queued in one test never reach another.
     */
    private final Mic mic = new Mic();

    /** The microphone: gives the samples fed to it, then nothing. */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Both methods lock the Mic, so the test's feed and the recorder's reads never touch the
         * deque at the same time.
         */
        private final ArrayDeque<Short> samples = new ArrayDeque<>();

        synchronized void feed(int count, int value) {
            for (int i = 0; i < count; i++) {
                samples.add((short) value);
            }
        }

        @Override
        public synchronized int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            int n = 0;
            // Copies up to size samples and stops early when the queue runs out. An empty queue
            // returns 0 without waiting, whatever blocking says.
            for (; n < size && !samples.isEmpty(); n++) {
                buffer[offset + n] = samples.poll();
            }
            return n;
        }
    }

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void recordsOnceTheMicrophoneIsAllowed() throws Exception {
        RecordActivity activity = open();
        click(activity.findViewById(R.id.iv_record_play));
        // Without RECORD_AUDIO, the first press asks for it with request code 999 instead of
        // recording.
        assertEquals(999, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Result 0 is PackageManager.PERMISSION_GRANTED. Delivering it lets recording start
        // without another press.
        activity.onRequestPermissionsResult(999, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        String name = ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString();
        // 1600 samples at 2 bytes each make 3200 bytes of .pcm.
        mic.feed(1600, 5);
        recordUntil(new File(PathUtil.getNoteRecordPath(), name + ".pcm"), 3200);
        click(activity.findViewById(R.id.iv_record_play));
    }

    /** The screen, its recorder fed by the mic (other screens' recorders get silence). */
    private RecordActivity open() throws Exception {
        RecordActivity activity = open(RecordActivity.class, new Intent());
        Field record = RecordActivity.class.getDeclaredField("mAudioRecord");
        record.setAccessible(true);
        // The field is read each time a source is wanted, so a recorder the activity creates after
        // open() still matches by identity.
        ShadowAudioRecord.setSourceProvider(audioRecord -> {
            try {
                return audioRecord == record.get(activity) ? mic : new ShadowAudioRecord.AudioRecordSource() {
                };
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return activity;
    }

    /** Time passes until the recorder has written the given bytes of the take. */
    private static void recordUntil(File pcm, long bytes) throws InterruptedException {
        // At most 500 steps of 50 ms of clock time (25 s), each with a 5 ms real sleep so other
        // threads can write.
        for (int i = 0; i < 500 && pcm.length() < bytes; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // The length must be exact. The mic returns nothing after its queue empties, so no extra
        // bytes may follow.
        assertEquals(bytes, pcm.length());
    }

    @Test
    public void pausedAndResumedTakeKeepsAllSamplesAndItsFlagsReachTheEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = open();
        String name = ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString();
        File pcm = new File(PathUtil.getNoteRecordPath(), name + ".pcm");
        File wav = new File(PathUtil.getNoteRecordPath(), name + ".wav");

        // 8000 samples of 1000 make 16000 bytes. Five ticks (500 ms) later a flag is set.
        mic.feed(8000, 1000);
        click(activity.findViewById(R.id.iv_record_play));
        recordUntil(pcm, 16000);
        ticks(5);
        click(activity.findViewById(R.id.iv_record_flag));
        click(activity.findViewById(R.id.iv_save_record));
        // Saving while recording is refused with a toast.
        assertEquals(activity.getString(R.string.please_stop_record), ShadowToast.getTextOfLatestToast());

        // Pause, queue 4000 samples of -1000 (8000 bytes) and resume, for 24000 bytes in total.
        click(activity.findViewById(R.id.iv_record_play));
        mic.feed(4000, -1000);
        click(activity.findViewById(R.id.iv_record_play));
        recordUntil(pcm, 24000);
        click(activity.findViewById(R.id.iv_record_play));

        byte[] bytes = new byte[(int) wav.length()];
        try (FileInputStream in = new FileInputStream(wav)) {
            // 44 header bytes plus 24000 data bytes.
            assertEquals(24044, in.read(bytes));
        }
        // header: data size, then the first part's samples followed by the second's
        assertEquals(24000, bytes[40] & 0xff | (bytes[41] & 0xff) << 8);
        // 1000 is e8 03 in little-endian order and -1000 is 18 fc. The second part begins at 44 +
        // 16000.
        assertArrayEquals(new byte[]{(byte) 0xe8, 3, 0x18, (byte) 0xfc}, new byte[]{bytes[44], bytes[45], bytes[44 + 16000], bytes[45 + 16000]});

        click(activity.findViewById(R.id.iv_save_record));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditRecordActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(name, editor.getStringExtra("intent_record"));
        // The flag reaches the editor as its first mark time, 600.
        assertEquals(Integer.valueOf(600), editor.getIntegerArrayListExtra("intent_mark").get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDiscardsTheTake() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = open();
        String name = ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString();
        File pcm = new File(PathUtil.getNoteRecordPath(), name + ".pcm");
        mic.feed(1600, 5);
        click(activity.findViewById(R.id.iv_record_play));
        recordUntil(pcm, 3200);
        // Back removes both the .pcm and the .wav of the take.
        click(activity.findViewById(R.id.iv_back));
        assertFalse(pcm.exists());
        assertFalse(new File(PathUtil.getNoteRecordPath(), name + ".wav").exists());
    }
}

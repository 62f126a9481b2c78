/*
 * Tests file-based and live transcription against a microphone that plays a generated tone and an
 * ASR engine whose results are queued ahead. buyCard makes an account, pays for a card order
 * through the backend and waits for the card's seconds to reach preferences. The tests then check
 * that those seconds drop by the length that was transcribed or recorded. transcribe writes a
 * silent WAV of a given length and opens the file transcription screen on it. Other tests cover
 * leaving the screen and restarting it, rejecting a non-audio file, and leaving without a session.
 */
package com.elnorio.luyinji.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.speech.AsrEngine;
import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.translation.record.Record2WordActivity;
import com.elnorio.luyinji.activity.translation.record.RecordTranslateActivity;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.WebService;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.input.CreateOrderInput;
import com.elnorio.luyinji.util.PathUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

public class TranscriptionTest extends AppTest {

    @Before
    public void allowAndSpeak() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the microphone hears a 440 Hz tone
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across calls so the sine wave runs on without jumps between reads.
            int mSample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit little-endian samples, low byte first. If size is odd, the loop
                // stops before the last byte and leaves it unwritten.
                for (int i = offset; i + 1 < offset + size; i += 2, mSample++) {
                    // A 440 Hz tone sampled at 16 kHz with an amplitude of 8000. For example,
                    // sample 0 is 0 and sample 9 is about 8000·sin(1.555), which is roughly 7998.
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * mSample / 16000));
                    data[i] = (byte) value;
                    data[i + 1] = (byte) (value >> 8);
                }
                // Reports the full size as read, including any odd trailing byte.
                return size;
            }
        });
    }

    /** The account buys a transfer card, paid by the billing stand-in's own call. */
    private int buyCard() throws Exception {
        LYJPreference.Instance().putString("account_id",
                WebService.Instance().createRequest().getNewAccount(new BaseInput()).execute().body().result);
        CreateOrderInput input = new CreateOrderInput();
        input.productId = "card_1h";
        // A one-slot array, so the anonymous callback can store the order id in a final local.
        String[] order = new String[1];
        NetManager.getInstance().createOrder(input, new CommonCallBack<String>() {
            @Override
            public void onSuccess(String id) {
                order[0] = id;
            }

            @Override
            public void onError(String msg, String... codes) {
            }
        });
        waitFor(() -> order[0] != null);
        // The order is marked paid on the backend, and then the account is fetched again so the
        // new card time reaches preferences.
        backend.app.markPaid(order[0]);
        NetManager.getInstance().getAccountInfo(new BaseInput());
        waitFor(() -> LYJPreference.Instance().getInt("transfer_card_time", 0) > 0);
        return LYJPreference.Instance().getInt("transfer_card_time", 0);
    }

    /**
     * Sleeps in real time so background threads can progress, then runs whatever they posted to
     * the main looper.
     */
    private static void pass(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The transcription screen on a silent recording of that many seconds. */
    private static ActivityController<Record2WordActivity> transcribe(int seconds) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(PathUtil.getNoteRecordPath(), "take.wav"))) {
            // A 44-byte header of zeros followed by 32000 zero bytes per second, which is one
            // second of 16 kHz mono 16-bit audio. For example, 2 seconds gives 64044 bytes.
            out.write(new byte[44 + seconds * 32000]);
        }
        // Every source the player opens reports the requested length in milliseconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return Robolectric.buildActivity(Record2WordActivity.class, new Intent().putExtra("intent_record", "take.wav")).setup();
    }

    @Test
    public void fileTranscriptionShowsTheTextAndBooksTheRecordingsLength() throws Exception {
        int bought = buyCard();
        // The result is queued before the screen starts the engine, so the first recognition
        // returns it.
        AsrEngine.queueResult("会议记录");
        ActivityController<Record2WordActivity> controller = transcribe(2);
        Record2WordActivity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.rl_wait_trans_result).getVisibility() == View.GONE);

        String shown = ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
        // The default view prefixes each segment with a time range.
        assertTrue(shown, shown.startsWith("00:00-00:00") && shown.contains("会议记录"));
        // This tap switches to the plain-text view, which shows the recognised text alone.
        activity.findViewById(R.id.tv_text).performClick();
        assertEquals("会议记录", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        controller.pause().stop().destroy();
        // Closing the screen books the 2-second recording against the card.
        waitFor(() -> LYJPreference.Instance().getInt("transfer_card_time", 0) == bought - 2);
    }

    @Test
    public void fileTranscriptionGoesOnAcrossABriefStopAndLeavingReleasesThePlayer() throws Exception {
        buyCard();
        AsrEngine.queueResult("第一段");
        ActivityController<Record2WordActivity> controller = transcribe(3);
        Record2WordActivity activity = controller.get();
        TextView result = activity.findViewById(R.id.tv_result);
        waitFor(() -> result.getText().toString().contains("第一段"));
        // Stopping the screen after the first segment has arrived.
        controller.pause().stop();
        AsrEngine.queueResult("第二段");
        // After the restart, transcription continues and picks up the second queued result.
        controller.restart().resume();
        waitFor(() -> activity.findViewById(R.id.rl_wait_trans_result).getVisibility() == View.GONE);
        assertTrue(result.getText().toString().contains("第二段"));

        // The player is read before destroy, and its END state afterwards shows it was released.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mPlayer");
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void anOutsideFileThatIsNoAudioClosesTheScreen() throws Exception {
        // This extra makes the screen ask for a file from outside instead of using a recording.
        ActivityController<Record2WordActivity> controller = Robolectric.buildActivity(Record2WordActivity.class,
                new Intent().putExtra("intent_record", "out_side")).setup();
        Record2WordActivity activity = controller.get();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File text = new File(PathUtil.getNoteRecordPath(), "notes.txt");
        text.createNewFile();
        // A .txt file returned from the picker must be refused with a toast, and the screen must
        // finish.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertEquals(activity.getString(R.string.select_normal_audio_type), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        controller.pause().stop();
    }

    @Test
    public void leavingWithoutASessionShowsNoUsedUpDialog() throws Exception {
        LYJPreference.Instance().putString("account_id",
                WebService.Instance().createRequest().getNewAccount(new BaseInput()).execute().body().result);
        // Only pausing, without ever starting a recording.
        Robolectric.buildActivity(RecordTranslateActivity.class).setup().pause();
        // the closing notice's answer refreshes the account
        waitFor(() -> !LYJPreference.Instance().getString("registerTime", "").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void liveTranscriptionRecordsShowsTextAndBooksTime() throws Exception {
        int bought = buyCard();
        ActivityController<RecordTranslateActivity> controller = Robolectric.buildActivity(RecordTranslateActivity.class).setup();
        RecordTranslateActivity activity = controller.get();
        AsrEngine.queueResult("今天开会");
        activity.findViewById(R.id.iv_record_start).performClick();
        waitFor(() -> activity.findViewById(R.id.iv_record_start).isEnabled());
        // Lets about 2.6 s of tone reach the recorder before stopping.
        pass(2600);
        activity.findViewById(R.id.iv_record_start).performClick();
        waitFor(() -> activity.findViewById(R.id.iv_record_start).isEnabled());

        assertEquals("今天开会", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        // Four characters are counted for the four-character result.
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_word_sum)).getText().toString());
        File[] pcm = new File(PathUtil.getNoteRecordPath()).listFiles((dir, name) -> name.endsWith(".pcm"));
        assertEquals(1, pcm.length);
        // 32000 bytes per second, rounded down. For example, about 83200 bytes after 2.6 s gives
        // 2.
        int seconds = (int) (pcm[0].length() / 32000);
        assertTrue(seconds >= 2);
        // the screen counts down the card while it records, and the server books the seconds heard
        assertTrue(LYJPreference.Instance().getInt("transfer_card_time", 0) < bought);
        // Pausing the screen lets the server book exactly the seconds in the PCM file.
        controller.pause();
        waitFor(() -> LYJPreference.Instance().getInt("transfer_card_time", 0) == bought - seconds);
    }
}

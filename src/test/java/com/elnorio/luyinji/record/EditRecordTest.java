/*
 * Tests of the recording editor on a silent take built for each test. editor() writes a .pcm at 32
 * bytes per millisecond, turns it into a .wav with Pcm2Wav, sets the .wav length to the asked
 * duration and opens EditRecordActivity on the name "take" with the given mark times. The tests
 * cover playback, seeking, speed and the stop timer (driven with ticks), and keeping or deleting a
 * range, checked through the file sizes. They also cover adding, dragging and deleting marks,
 * position arithmetic on a three-hour take, releasing each media player, and labelling, renaming,
 * export, transcription and deletion. The private mPlayer field is read by reflection.
 */
package com.elnorio.luyinji.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cokus.wavelibrary.utils.Pcm2Wav;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.record.EditRecordActivity;
import com.elnorio.luyinji.activity.record.noteimport.NoteImportRecordActivity;
import com.elnorio.luyinji.util.PathUtil;
import com.elnorio.luyinji.util.ScreenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class EditRecordTest extends RecordAreaTest {
    /**
     * Both files sit in the note record directory under the base name "take", the name the editor
     * is given.
     */
    private final File pcm = new File(PathUtil.getNoteRecordPath(), "take.pcm");
    private final File wav = new File(PathUtil.getNoteRecordPath(), "take.wav");

    /**
     * Kept so that a test can drive the activity's lifecycle itself (pause, stop, destroy).
     */
    private ActivityController<EditRecordActivity> controller;

    /**
     * Opens the editor on a take of the given length, with its .pcm beside the .wav; past a
     * minute the .wav runs on as a hole, its length giving the duration.
     */
    private EditRecordActivity editor(long ms, Integer... marks) throws Exception {
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            // At most 60000 ms is written, so the array stays at or below 1,920,000 bytes (60000 ×
            // 32) however long the take is.
            out.write(new byte[(int) Math.min(ms, 60000) * 32]);
        }
        new Pcm2Wav().convertAudioFiles(pcm.getPath(), wav.getPath());
        try (RandomAccessFile file = new RandomAccessFile(wav, "rw")) {
            // The length is a 44-byte header plus 32 bytes per ms. A 3 h take is 44 + 10,800,000 ×
            // 32 = 345,600,044 bytes.
            file.setLength(44 + ms * 32);
        }
        controller = Robolectric.buildActivity(EditRecordActivity.class, new Intent().putExtra("intent_record", "take")
                .putIntegerArrayListExtra("intent_mark", new ArrayList<>(Arrays.asList(marks)))).setup();
        // Runs the work the activity posted during setup, so the returned screen is fully loaded.
        idle();
        return controller.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks the view up in the most recently shown dialog.
     */
    private static View dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    /**
     * Taps a row of the latest list dialog, then runs the looper so the choice takes effect.
     */
    private static void pick(int position) {
        ((ListView) dialog(R.id.lv_item)).performItemClick(null, position, 0);
        idle();
    }

    /**
     * Returns the player the activity holds at the time of the call, so a call after a rename can
     * return a different player.
     */
    private static MediaPlayer player(EditRecordActivity activity) throws Exception {
        Field field = EditRecordActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    @Test
    public void playsSeeksChangesSpeedAndStopsOnTheTimer() throws Exception {
        // A 12 s take with marks at 1 s and 4 s shows "00:12" and two mark views.
        EditRecordActivity activity = editor(12000, 1000, 4000);
        assertEquals("00:12", text(activity.getWindow().getDecorView(), R.id.tv_record_duration));
        assertEquals(2, ((RelativeLayout) activity.findViewById(R.id.rl_mark)).getChildCount());

        click(activity.findViewById(R.id.iv_record_play));
        assertTrue(player(activity).isPlaying());
        // Two seconds of looper time, then one timer tick so the screen reads the player's new
        // position. Row 3 of the speed list is 1.5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ticks(1);
        click(activity.findViewById(R.id.tv_speed_up));
        pick(3);
        assertEquals("1.5x", text(activity.getWindow().getDecorView(), R.id.tv_speed_up));
        assertEquals(1.5f, player(activity).getPlaybackParams().getSpeed(), 0);

        // 5 s on from where the play is, 2 s in
        click(activity.findViewById(R.id.iv_forward_5s));
        // The seek bar is in percent with integer truncation: 7000 × 100 / 12000 = 58.3, so 58.
        assertEquals("00:00:07", text(activity.getWindow().getDecorView(), R.id.tv_process_time));
        assertEquals(58, ((SeekBar) activity.findViewById(R.id.seek_bar)).getProgress());

        // stop after 5 minutes of playback: not after 30 s, but at 300 s
        click(activity.findViewById(R.id.iv_close_timer));
        // Each tick is 100 ms, so 2990 ticks reach 299 s with playback still on, and 20 more reach
        // 301 s, past the 300 s limit.
        pick(0);
        ticks(2990);
        assertTrue(player(activity).isPlaying());
        ticks(20);
        assertFalse(player(activity).isPlaying());
    }

    @Test
    public void keepsAndDeletesTheChosenRange() throws Exception {
        // A 6 s take with marks at 1 s and 4 s. The cut view's span in pixels maps linearly onto
        // the 6000 ms duration.
        EditRecordActivity activity = editor(6000, 1000, 4000);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        View cut = activity.findViewById(R.id.cut_view);

        // keep 750-3750 ms: the mark at 1000 moves to 250, the one at 4000 goes
        click(activity.findViewById(R.id.iv_cut_record));
        // The span from width/8 to 5·width/8 is 6000/8 = 750 ms to 3750 ms. The 3000 ms kept makes
        // 96,000 bytes of PCM, plus 44 for the WAV header.
        cut.layout(width / 8, 0, width * 5 / 8, 10);
        click(activity.findViewById(R.id.tv_retain_cut_record));
        assertEquals(3000 * 32, pcm.length());
        assertEquals(3000 * 32 + 44, wav.length());
        idle();
        assertEquals("00:03", text(activity.getWindow().getDecorView(), R.id.tv_record_duration));
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.rl_mark)).getChildCount());

        // delete 0-1500 ms of the 3 s left
        click(activity.findViewById(R.id.iv_cut_record));
        // With 3000 ms left, the left half of the width is 0 to 1500 ms. Deleting it leaves 1500 ×
        // 32 = 48,000 bytes.
        cut.layout(0, 0, width / 2, 10);
        click(activity.findViewById(R.id.tv_delete_cut_record));
        assertEquals(1500 * 32, pcm.length());
        assertEquals(1500 * 32 + 44, wav.length());
    }

    @Test
    public void marksAreAddedAtTheHandleAndKeptUnderTheTimeOfTheirPlace() throws Exception {
        EditRecordActivity activity = editor(6000, 1000);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout marks = activity.findViewById(R.id.rl_mark);

        // a tap on the top of the progress handle at 3 s adds mark 2 there
        click(activity.findViewById(R.id.iv_forward_5s));
        click(activity.findViewById(R.id.iv_back_5s));
        View handle = activity.findViewById(R.id.view_progress_mark);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1,1) with no move count as a tap on the handle's top, which adds a
        // mark numbered "2" as the second child.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(2, marks.getChildCount());
        assertEquals("2", text(marks.getChildAt(1), R.id.tv_num));

        // a dragged mark is kept under the time of its new place
        click(activity.findViewById(R.id.iv_mark_edit));
        View mark = marks.getChildAt(0);
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, width / 4}, {MotionEvent.ACTION_UP, width / 4}}) {
            mark.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], event[1], 1, 0));
        }
        // The mark starts at 1000 × width / 6000 px. Its new place is converted back with × 6000 /
        // width in integer arithmetic. With a width of 600, 100 + 150 = 250 px, which is 2500 ms.
        assertEquals((1000 * width / 6000 + width / 4) * 6000 / width, mark.getTag());
        // The mark's own delete button removes it, leaving one mark.
        click(mark.findViewById(R.id.iv_delete));
        assertEquals(1, marks.getChildCount());
    }

    @Test
    public void aThreeHourTakeHasItsMarksHandleAndDraggedTimeWhereTheyBelong() throws Exception {
        // A 3 h take is 10,800,000 ms, with one mark at 9,000,000 ms.
        EditRecordActivity activity = editor(3 * 3600000L, 9000000);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The long literal keeps 9000000 × width out of int range: as int, the product overflows
        // once the width passes 238.
        assertEquals(9000000L * width / 10800000, (long) ((RelativeLayout) activity.findViewById(R.id.rl_mark)).getChildAt(0).getX());

        // the handle dragged to three quarters of the width stands for 2 h 15 min
        View handle = activity.findViewById(R.id.view_progress_mark);
        long now = SystemClock.uptimeMillis();
        // The touch is on the handle's bottom row, not its top, where a tap adds a mark, so this
        // gesture drags the handle.
        int y = handle.getHeight() - 1;
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, width * 3 / 4}, {MotionEvent.ACTION_UP, width * 3 / 4}}) {
            handle.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], event[1], y, 0));
        }
        // Three quarters of 10,800,000 ms is 8,100,000 ms, which is 02:15:00.
        assertEquals("02:15:00", text(activity.getWindow().getDecorView(), R.id.tv_process_time));

        // played from there, the handle stays at three quarters
        click(activity.findViewById(R.id.iv_record_play));
        ticks(1);
        // After one tick of playback from 2 h 15 min, the handle is still at three quarters of the
        // width.
        assertEquals(width * 3 / 4, (int) handle.getX());
    }

    @Test
    public void theEditorReleasesEachPlayerItLeaves() throws Exception {
        EditRecordActivity activity = editor(2000);
        MediaPlayer first = player(activity);
        // Renaming replaces the player, and the old one must have been released (state END).
        click(activity.findViewById(R.id.tv_file_name));
        ((EditText) dialog(R.id.et_file_name)).setText("meeting");
        click(dialog(R.id.tv_confirm));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // left while paused
        MediaPlayer second = player(activity);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void labelsRenamesExportsTranscribesAndDeletesTheRecording() throws Exception {
        EditRecordActivity activity = editor(2000);
        click(activity.findViewById(R.id.tv_label));
        // The label dialog is 300 dp wide in pixels. The label typed with spaces around it is
        // saved trimmed.
        assertEquals(ScreenUtil.dip2px(activity, 300), dialog(R.id.et_label).getRootView().getWidth());
        ((EditText) dialog(R.id.et_label)).setText(" interview ");
        click(dialog(R.id.tv_confirm));
        assertEquals("interview", text(activity.getWindow().getDecorView(), R.id.tv_label));

        click(activity.findViewById(R.id.tv_file_name));
        ((EditText) dialog(R.id.et_file_name)).setText("meeting");
        click(dialog(R.id.tv_confirm));
        // A rename moves both the .wav and the .pcm, and the old "take" files are gone.
        File renamed = new File(PathUtil.getNoteRecordPath(), "meeting.wav");
        assertTrue(renamed.exists() && new File(PathUtil.getNoteRecordPath(), "meeting.pcm").exists());
        assertFalse(wav.exists() || pcm.exists());
        assertEquals("meeting", text(activity.getWindow().getDecorView(), R.id.tv_file_name));

        click(activity.findViewById(R.id.iv_more_function));
        click(dialog(R.id.tv_export_note));
        // Export opens the note import screen with the .wav's full path.
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteImportRecordActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(renamed.getPath(), export.getStringExtra("intent_record"));

        click(activity.findViewById(R.id.ll_2_word));
        // Transcription, by contrast, is handed only the file name "meeting.wav".
        assertEquals("meeting.wav", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_record"));

        click(activity.findViewById(R.id.iv_more_function));
        // Deleting from the more menu needs the confirm button. It removes the .wav and finishes
        // the editor.
        click(dialog(R.id.tv_delete));
        click(dialog(R.id.tv_confirm));
        assertFalse(renamed.exists());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Seeds an install time a little over three days back, a nickname and two notes of 902 characters
 * each, then opens the honor card. It checks the days, word count, book count and name shown.
 * Share is then expected to save an image file and start a chooser around a send intent whose
 * content Uri the receiving app may read.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.honor.HonorActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HonorActivityTest extends MineTest {

    private static String text(HonorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCardSavesAndSharesIt() {
        // Three days and one second back is expected to show 4, so a day that has begun counts as
        // a day.
        pref().putLong("user_app_install_time", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L - 1000);
        pref().putString("nickname", "Ann");
        for (int i = 0; i < 2; i++) {
            Note note = new Note();
            note.noteId = "n" + i;
            // Two notes of 902 characters give the 1804 words checked below; for that total the
            // book number is expected to read 2.0.
            note.content = new String(new char[902]).replace('\0', 'x');
            note.createTime = "2026-01-0" + (i + 1) + " 10:00:00";
            note.updateTime = note.createTime;
            NoteManager.Instance().insertOrReplce(note);
        }
        HonorActivity activity = Robolectric.buildActivity(HonorActivity.class).setup().get();
        assertEquals("4", text(activity, R.id.tv_use_note_days));
        assertEquals("1804", text(activity, R.id.tv_note_word));
        assertEquals("2.0", text(activity, R.id.tv_book_num));
        assertEquals("Ann", text(activity, R.id.tv_phone_label));

        activity.findViewById(R.id.iv_share).performClick();
        // The text after the prefix is the saved file's path, and that file must be non-empty.
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast.startsWith("已保存到："));
        String path = toast.substring("已保存到：".length());
        assertTrue(new File(path).length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT. Its stream is a content Uri, and
        // the read-permission flag must be set.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}

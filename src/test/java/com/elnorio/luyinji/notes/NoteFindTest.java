/*
 * Exercises the screens that find and open notes: the code lock, note search with its history, the
 * tag list, a tag's note list with swipeable rows, tag search and the calendar. Rows are set up
 * through the database managers, with link joining notes to tags, then each screen's adapter,
 * views, toasts and next started intent are checked. Screens that open a note are expected to
 * route through PwdActivity carrying the note id, which either asks for the code or passes
 * straight to the editor.
 */
package com.elnorio.luyinji.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.calendar.CalendarActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailActivity;
import com.elnorio.luyinji.activity.note.search.NoteSearchActivity;
import com.elnorio.luyinji.activity.pwd.PwdActivity;
import com.elnorio.luyinji.activity.tag.list.TagListActivity;
import com.elnorio.luyinji.activity.tag.notes.NoteListActivity;
import com.elnorio.luyinji.activity.tag.search.TagSearchActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteHisManager;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.db.manager.TagHisManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.SQLIdUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class NoteFindTest extends NoteAreaTest {

    /**
     * Joins a note to a tag by storing a NoteTag row with a fresh id from SQLIdUtil.
     */
    private static void link(Note note, Tag tag) {
        NoteTag link = new NoteTag();
        link.noteTagId = SQLIdUtil.getNoteTagId();
        link.noteId = note.noteId;
        link.tagId = tag.tagId;
        NoteTagManager.Instance().insertOrReplace(link);
    }

    /**
     * The keypad is driven by a raw down and up touch at (5, 5), 50 ms apart, instead of click.
     */
    private static void press(Activity activity, int id) {
        View key = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void lockedNoteOpensOnlyWithItsCode() {
        LYJPreference.Instance().putString("note_password", "1357");
        Note locked = note("", "locked", "2026-01-02 10:00:00");
        locked.pwdEnable = 1;
        // The lock flag is set on the stored note and written back, so the lock screen sees
        // pwdEnable 1.
        NoteManager.Instance().insertOrReplce(locked);
        PwdActivity pwd = open(PwdActivity.class, new Intent().putExtra("intent_note", locked.noteId));
        // Four presses of 1 give 1111, which differs from the stored 1357.
        for (int id : new int[]{R.id.iv_no_1, R.id.iv_no_1, R.id.iv_no_1, R.id.iv_no_1}) {
            press(pwd, id);
        }
        // A wrong code starts no screen.
        assertNull(started(pwd));
        // Four clears empty the four entered digits before the right code goes in.
        for (int i = 0; i < 4; i++) {
            press(pwd, R.id.iv_no_clear);
        }
        for (int id : new int[]{R.id.iv_no_1, R.id.iv_no_3, R.id.iv_no_5, R.id.iv_no_7}) {
            press(pwd, id);
        }
        Intent detail = started(pwd);
        assertEquals(NoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(locked.noteId, detail.getStringExtra("intent_note"));
        // The right code opens the editor on the same note id and closes the lock screen.
        assertTrue(pwd.isFinishing());

        // a note without the lock goes straight through
        PwdActivity open = open(PwdActivity.class, new Intent().putExtra("intent_note", note("", "open", "2026-01-03 10:00:00").noteId));
        // With pwdEnable left unset, the lock screen opens the editor without asking for a code.
        assertEquals(NoteDetailActivity.class.getName(), startedName(open));
    }

    @Test
    public void searchFindsBodiesKeepsHistoryAndOpensThroughTheLock() {
        Note apple = note("fruit", "apple pie", "2026-01-02 10:00:00");
        note("", "banana", "2026-01-03 10:00:00");
        NoteSearchActivity search = open(NoteSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search)).setText("zzz");
        click(search, R.id.tv_search);
        // A search with no match shows a toast and the empty view.
        assertEquals("没有找到相关笔记", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_empty).getVisibility());
        ((EditText) search.findViewById(R.id.et_search)).setText("apple");
        click(search, R.id.tv_search);
        // A search with results hides the history block.
        assertEquals(View.GONE, search.findViewById(R.id.ll_his).getVisibility());
        assertEquals(1, list(search, R.id.lv_note).getAdapter().getCount());
        list(search, R.id.lv_note).performItemClick(null, 0, 0);
        Intent lock = started(search);
        assertEquals(PwdActivity.class.getName(), lock.getComponent().getClassName());
        // Opening a result goes to the lock screen with the note's id, not straight to the editor.
        assertEquals(apple.noteId, lock.getStringExtra("intent_note"));

        // history: both keywords, tapping one searches again, clear empties it
        NoteSearchActivity again = open(NoteSearchActivity.class, new Intent());
        ListView his = list(again, R.id.lv_his);
        // The history holds both keywords searched above, zzz and apple.
        assertEquals(2, his.getAdapter().getCount());
        // the keyboard's Done searches as the button does, hiding the history
        ((EditText) again.findViewById(R.id.et_search)).setText("banana");
        ((EditText) again.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_his).getVisibility());
        ((EditText) again.findViewById(R.id.et_search)).setText("");
        // Tapping a history entry refills the cleared field and searches again.
        his.performItemClick(null, 0, 0);
        assertTrue(((TextView) again.findViewById(R.id.et_search)).getText().length() > 0);
        click(again, R.id.tv_clear);
        assertEquals(0, NoteHisManager.Instance().getNoteHis().size());
        // Clearing empties both the stored history and the list already shown.
        assertEquals(0, his.getAdapter().getCount());
    }

    @Test
    public void tagListCountsNotesOpensATagAndDeletesOne() {
        Tag work = tag("work");
        Tag home = tag("home");
        link(note("", "a", "2026-01-02 10:00:00"), work);
        link(note("", "b", "2026-01-03 10:00:00"), work);
        TagListActivity activity = open(TagListActivity.class, new Intent());
        ListView tags = list(activity, R.id.lv_tag);
        // Row 0 is built straight from the adapter, with work expected first and its count of 2
        // linked notes.
        View row = tags.getAdapter().getView(0, null, tags);
        assertEquals("work", text(row, R.id.tv_tag_content));
        assertEquals("2", text(row, R.id.tv_tag_cnt));
        tags.performItemClick(null, 0, 0);
        // The tag travels to the next screen as a Serializable under "intent_tag".
        assertEquals("work", ((Tag) started(activity).getSerializableExtra("intent_tag")).name);

        click(activity, R.id.tv_tag_edit);
        // Edit mode turns the button's text to "完成", and the rows then show their delete icons.
        assertEquals("完成", text(activity, R.id.tv_tag_edit));
        click(tags.getAdapter().getView(0, null, tags).findViewById(R.id.iv_tag_del));
        click(dialog(), R.id.tv_ok);
        assertEquals(1, TagManager.Instance().getAllTags().size());
        assertEquals(home.tagId, TagManager.Instance().getAllTags().get(0).tagId);
        // Deleting the tag also removes its note links.
        assertEquals(0, NoteTagManager.Instance().getNoteTagByTagId(work.tagId).size());
    }

    @Test
    public void notesOfATagSwipeOpenToUntagAndDelete() {
        Tag work = tag("work");
        Note a = note("", "a", "2026-01-02 10:00:00");
        Note b = note("", "b", "2026-01-03 10:00:00");
        link(a, work);
        link(b, work);
        NoteListActivity activity = open(NoteListActivity.class, new Intent().putExtra("intent_tag", work));
        assertEquals("work", text(activity, R.id.tv_tag_title));
        ListView notes = list(activity, R.id.lv_note);
        // Both notes of the tag are laid out as child rows.
        assertEquals(2, notes.getChildCount());

        // a slide to the left opens the row on its buttons; a tap elsewhere closes it
        View row = notes.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        int y = row.getTop() + row.getHeight() / 2;
        // The finger moves left from x 300 to 60, 240 pixels, at the row's vertical middle.
        notes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        notes.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
        notes.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 60, y, 0));
        notes.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 60, y, 0));
        // An opened row is scrolled exactly so that the delete button's right edge meets the row's
        // right edge.
        int buttons = row.findViewById(R.id.ll_func_del).getRight() - row.getWidth();
        assertTrue(buttons > 0);
        assertEquals(buttons, row.getScrollX());
        // The swipe opens no screen.
        assertNull(started(activity));

        click(row.findViewById(R.id.ll_func_tag));
        assertEquals("已移除标签", ShadowToast.getTextOfLatestToast());
        // Untagging closes the open row and drops it from the list, leaving 1 of 2.
        assertEquals(0, row.getScrollX());
        assertEquals(1, notes.getAdapter().getCount());
        click(notes.getAdapter().getView(0, null, notes).findViewById(R.id.ll_func_del));
        click(dialog(), R.id.tv_ok);
        // Of the 2 notes, the untagged one remains after the other is deleted, so 1 is left.
        assertEquals(1, NoteManager.Instance().getNotes(0).size());

        // without a tag the screen closes before it resumes
        assertTrue(Robolectric.buildActivity(NoteListActivity.class, new Intent()).create().get().isFinishing());
    }

    @Test
    public void tagSearchKeepsHistoryAndOpensTheTagsNotes() {
        tag("work");
        tag("home");
        TagSearchActivity activity = open(TagSearchActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_search)).setText("wo");
        click(activity, R.id.tv_search);
        ListView tags = list(activity, R.id.lv_tag);
        // "wo" matches work and not home.
        assertEquals(1, tags.getAdapter().getCount());
        // The history keeps the typed keyword, not the matched tag name.
        assertEquals("wo", TagHisManager.Instance().getTagHis().get(0).content);
        tags.performItemClick(null, 0, 0);
        assertEquals("work", ((Tag) started(activity).getSerializableExtra("intent_tag")).name);
    }

    @Test
    public void calendarMarksNoteDaysAndListsTheChosenDay() {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The note is dated the first of the current month at 08:00, so it falls on that month's
        // first day.
        first.set(Calendar.HOUR_OF_DAY, 8);
        Note early = note("", "first day", DateUtil.getDateStr(first.getTimeInMillis()));
        CalendarActivity activity = open(CalendarActivity.class, new Intent());

        GridView days = activity.findViewById(R.id.gv_calendar);
        // The test expects seven cells before the month's days, then a cell per weekday from
        // Sunday: a month starting on Wednesday, DAY_OF_WEEK 4, puts day 1 in cell 10.
        int firstCell = 7 + first.get(Calendar.DAY_OF_WEEK) - 1;
        TextView cell = (TextView) days.getAdapter().getView(firstCell, null, days);
        // A day with a note shows a second line with a mark under its number, while day 2 with no
        // note shows only its number.
        assertEquals("1\n记", cell.getText().toString());
        assertEquals("2", ((TextView) days.getAdapter().getView(firstCell + 1, null, days)).getText().toString());
        days.performItemClick(cell, firstCell, 0);
        ListView notes = list(activity, R.id.lv_note);
        assertEquals(1, notes.getAdapter().getCount());
        notes.performItemClick(null, 0, 0);
        Intent lock = started(activity);
        assertEquals(PwdActivity.class.getName(), lock.getComponent().getClassName());
        // Opening a note from the chosen day also goes through the lock screen with the note's id.
        assertEquals(early.noteId, lock.getStringExtra("intent_note"));
    }
}

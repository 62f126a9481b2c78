/*
 * Tests the note tab of MainActivity: the empty view, month groups under create-time and
 * update-time order, the date card, and row actions for pin, tag, delete and open. They also cover
 * the shortcut buttons and the members-only record shortcut. Before each test two preferences are
 * written, and each test then opens a fresh MainActivity through main(). Effects are checked
 * through the adapter, the started intents, the latest toast and the stored preferences.
 */
package com.elnorio.luyinji.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.calendar.CalendarActivity;
import com.elnorio.luyinji.activity.main.MainActivity;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailActivity;
import com.elnorio.luyinji.activity.note.manage.NoteManageActivity;
import com.elnorio.luyinji.activity.note.search.NoteSearchActivity;
import com.elnorio.luyinji.activity.pwd.PwdActivity;
import com.elnorio.luyinji.activity.record.RecordActivity;
import com.elnorio.luyinji.activity.tag.list.TagListActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoteTabTest extends NoteAreaTest {

    @Before
    public void consented() {
        // Both preferences are written before any screen is opened, so MainActivity reads them as
        // it is created.
        LYJPreference.Instance().putBoolean("app_first_tip", false);
        // the day's VIP tip is already behind
        LYJPreference.Instance().putLong("last_vip_dialog_time", System.currentTimeMillis());
    }

    private static MainActivity main() {
        return open(MainActivity.class, new Intent());
    }

    @Test
    public void listGroupsByMonthAndFollowsTheChosenOrder() {
        // No notes are stored yet, so the empty view is shown.
        MainActivity empty = main();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.cl_empty).getVisibility());

        // This note is created in December 2025 but stored again with an update time in April
        // 2026, so the two sort orders group it differently.
        Note old = note("", "old", "2025-12-01 10:00:00");
        old.updateTime = "2026-04-01 10:00:00";
        NoteManager.Instance().insertOrReplce(old);
        note("", "new", "2026-02-01 10:00:00");
        // A second screen is opened because the first one was built while there were no notes.
        MainActivity main = main();
        ExpandableListView list = main.findViewById(R.id.welv_note);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The default order uses creation time: February 2026 comes first, then December 2025.
        assertEquals("2026年 02月", adapter.getGroup(0));
        assertEquals("2025年 12月", adapter.getGroup(1));

        // The menu first marks create-time order as selected. Choosing update order closes the
        // menu and regroups the same adapter, moving "old" into an April 2026 group at the top.
        click(main, R.id.iv_main_more);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_create_select).getVisibility());
        click(main, R.id.tv_order_update);
        assertEquals(View.GONE, main.findViewById(R.id.cl_more_bg).getVisibility());
        assertEquals("2026年 04月", adapter.getGroup(0));
        assertEquals("old", text(adapter.getChildView(0, 0, false, null, list), R.id.tv_content));
        click(main, R.id.iv_main_more);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_update_select).getVisibility());
        click(main, R.id.tv_manage);
        assertEquals(NoteManageActivity.class.getName(), startedName(main));
    }

    @Test
    public void dateCardShowsTodayAndOpensTheCalendar() {
        MainActivity main = main();
        // The card shows today's day of the month followed by "日".
        assertEquals(DateUtil.getDay(DateUtil.getCurDate()) + "日", text(main, R.id.tv_calendar_day));
        click(main, R.id.cl_calender);
        assertEquals(CalendarActivity.class.getName(), startedName(main));
    }

    @Test
    public void rowsPinTagDeleteAndOpenThroughTheLock() {
        // Both notes are in February 2026. b is newer, so it is child 0 and a is child 1.
        Note a = note("Alpha", "a", "2026-02-01 10:00:00");
        Note b = note("", "b", "2026-02-02 10:00:00");
        Tag work = tag("work");
        MainActivity main = main();
        ExpandableListView list = main.findViewById(R.id.welv_note);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // pin: the card shows the note, a second pin takes it off
        click(adapter.getChildView(0, 1, false, null, list).findViewById(R.id.ll_func_top));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        View card = main.findViewById(R.id.fl_main_content).findViewById(R.id.cl_note);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Alpha", text(card, R.id.tv_content));
        assertEquals("取消置顶", text(adapter.getChildView(0, 1, false, null, list), R.id.tv_func_top));
        click(card);
        assertEquals(a.noteId, started(main).getStringExtra("intent_note"));
        // A second pin stores an empty top_note_id rather than removing the key, and hides the
        // card.
        click(adapter.getChildView(0, 1, false, null, list).findViewById(R.id.ll_func_top));
        assertEquals("", LYJPreference.Instance().getString("top_note_id", null));
        assertEquals(View.GONE, card.getVisibility());

        // Tags b, child 0, with the only stored tag, "work".
        click(adapter.getChildView(0, 0, false, null, list).findViewById(R.id.ll_func_tag));
        ((ListView) dialog().findViewById(R.id.lv_tag)).performItemClick(null, 0, 0);
        click(dialog(), R.id.tv_finish);
        assertEquals(work.tagId, NoteTagManager.Instance().getNoteTagByNoteId(b.noteId).get(0).tagId);

        // The group is expanded and the looper run so that flat position 1, the first child after
        // the group header, is b's row. Opening b goes to PwdActivity, which carries b's id.
        list.expandGroup(0);
        idle();
        list.performItemClick(adapter.getChildView(0, 0, false, null, list), 1, 0);
        Intent lock = started(main);
        assertEquals(PwdActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(b.noteId, lock.getStringExtra("intent_note"));

        // Deleting b removes it from the database and leaves a as the group's only child.
        click(adapter.getChildView(0, 0, false, null, list).findViewById(R.id.ll_func_del));
        assertEquals("笔记已删除", ShadowToast.getTextOfLatestToast());
        assertNull(NoteManager.Instance().getNoteById(b.noteId));
        assertEquals(1, adapter.getChildrenCount(0));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = main();
        click(main, R.id.iv_main_tag);
        assertEquals(TagListActivity.class.getName(), startedName(main));
        click(main, R.id.cl_main_search);
        assertEquals(NoteSearchActivity.class.getName(), startedName(main));
        click(main, R.id.cl_new_note);
        assertEquals(NoteDetailActivity.class.getName(), startedName(main));
        click(main, R.id.cl_new_record);
        // Without a membership, the record shortcut leads to MemberActivity. Once a far-future
        // vipExpireTime is stored, it opens RecordActivity.
        assertEquals(MemberActivity.class.getName(), startedName(main));
        LYJPreference.Instance().putString("vipExpireTime", "2099-01-01");
        click(main, R.id.cl_new_record);
        assertEquals(RecordActivity.class.getName(), startedName(main));
    }
}

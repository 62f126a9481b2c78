/*
 * Tests that notes are grouped by month, newest month first, on the screen that imports a
 * recording into notes and on the note manager. Both tests store one note in each of six months,
 * taken out of order, and compare the adapter's group labels with the sorted list. The manager
 * test then selects the newest note, tags it through the tag dialog and deletes it, checking the
 * database through NoteManager and NoteTagManager.
 */
package com.elnorio.luyinji.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.note.manage.NoteManageActivity;
import com.elnorio.luyinji.activity.record.noteimport.NoteImportRecordActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;

import org.junit.Test;

public class NoteManageTest extends NoteAreaTest {

    /**
     * The months are listed out of order on purpose. GROUPS holds the labels they must produce,
     * newest first, in the format "yyyy年 MM月".
     */
    private static final String[] MONTHS = {"2025-11", "2026-01", "2025-07", "2026-03", "2025-02", "2026-05"};
    private static final String[] GROUPS = {"2026年 05月", "2026年 03月", "2026年 01月", "2025年 11月", "2025年 07月", "2025年 02月"};

    private static void notesInSixMonths() {
        for (String month : MONTHS) {
            // One note per month, created on the 10th at 08:00.
            note("", month, month + "-10 08:00:00");
        }
    }

    private static void assertGroups(ExpandableListAdapter adapter) {
        assertEquals(GROUPS.length, adapter.getGroupCount());
        for (int i = 0; i < GROUPS.length; i++) {
            assertEquals(GROUPS[i], adapter.getGroup(i));
        }
    }

    @Test
    public void importScreenGroupsByMonthNewestFirst() {
        notesInSixMonths();
        NoteImportRecordActivity activity = open(NoteImportRecordActivity.class, new Intent().putExtra("intent_record", "/r.wav"));
        assertGroups(((ExpandableListView) activity.findViewById(R.id.elv_notes)).getExpandableListAdapter());
    }

    @Test
    public void groupsByMonthNewestFirstThenTagsAndDeletesTheSelection() {
        notesInSixMonths();
        // This note falls in the same May 2026 group as an existing one but is created later, so
        // it becomes child 0 of group 0 and the group count stays six.
        Note newest = note("", "newest", "2026-05-20 08:00:00");
        Tag work = tag("work");
        NoteManageActivity activity = open(NoteManageActivity.class, new Intent());

        ExpandableListView list = activity.findViewById(R.id.elv_notes);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertGroups(adapter);
        assertEquals(newest.noteId, ((Note) adapter.getChild(0, 0)).noteId);

        // select the newest note, tag it with "work", then delete it
        click(adapter.getChildView(0, 0, false, null, list).findViewById(R.id.iv_status));
        click(activity, R.id.tv_tag);
        ListView tags = dialog().findViewById(R.id.lv_tag);
        tags.performItemClick(null, 0, 0);
        click(dialog(), R.id.tv_finish);
        assertEquals(work.tagId, NoteTagManager.Instance().getNoteTagByNoteId(newest.noteId).get(0).tagId);

        click(activity, R.id.tv_del);
        // After the delete is confirmed, six notes remain and the May 2026 group keeps its one
        // older note.
        click(dialog(), R.id.tv_ok);
        assertNull(NoteManager.Instance().getNoteById(newest.noteId));
        assertEquals(6, NoteManager.Instance().getNotes(0).size());
        assertEquals(1, adapter.getChildrenCount(0));
    }
}

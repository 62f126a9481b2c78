/*
 * Tests attaching a recording to a note from the import screen. One note is stored and the screen
 * is opened with a recording path. Import with nothing ticked leaves the note's recordPath null.
 * Ticking the note and importing stores the path and shows the success toast. Cancel then sets
 * recordPath to an empty string, not back to null.
 */
package com.elnorio.luyinji.record;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.record.noteimport.NoteImportRecordActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoteImportTest extends RecordAreaTest {

    @Test
    public void attachesTheRecordingToTheTickedNoteAndDetachesIt() {
        Note note = new Note();
        note.noteId = "n1";
        note.content = "meeting";
        // The chained assignment gives the note the same create and update time.
        note.createTime = note.updateTime = "2025-03-04 10:00:00";
        NoteManager.Instance().insertOrReplce(note);
        NoteImportRecordActivity activity = open(NoteImportRecordActivity.class,
                new Intent().putExtra("intent_record", "/rec/a.wav"));
        ExpandableListView list = activity.findViewById(R.id.elv_notes);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // nothing ticked: importing changes nothing
        click(activity.findViewById(R.id.tv_import));
        assertEquals(null, NoteManager.Instance().getNoteById("n1").recordPath);

        // Child 0 of group 0 is the only stored note, and tapping its status icon ticks it.
        click(adapter.getChildView(0, 0, false, null, list).findViewById(R.id.iv_status));
        click(activity.findViewById(R.id.tv_import));
        assertEquals("/rec/a.wav", NoteManager.Instance().getNoteById("n1").recordPath);
        assertEquals(activity.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());

        // Cancel detaches the recording by storing an empty string.
        click(activity.findViewById(R.id.tv_cancel));
        assertEquals("", NoteManager.Instance().getNoteById("n1").recordPath);
    }
}

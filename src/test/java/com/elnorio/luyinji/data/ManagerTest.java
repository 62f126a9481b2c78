/*
 * Tests the database managers, each reached through its Instance() singleton, against the app
 * database. It covers note ordering, search and date ranges; tag creation with repeated names;
 * note–tag links; note images; and search history kept once per content string. The last test also
 * runs the open helper's upgrade from schema 1 to 2 and checks that rows written earlier survive
 * it. The note and tag helpers come from AppTest and store the rows the tests start from. ids and
 * names turn results into ordered lists that assertEquals can compare.
 */
package com.elnorio.luyinji.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteHis;
import com.elnorio.luyinji.data.model.NoteImg;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.model.TagHis;
import com.elnorio.luyinji.data.source.db.manager.NoteHisManager;
import com.elnorio.luyinji.data.source.db.manager.NoteImgManager;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.db.manager.TagHisManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.data.source.db.opt.LYJOpenHelper;
import com.elnorio.luyinji.util.SQLIdUtil;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ManagerTest extends AppTest {

    @Test
    public void notesSaveReadOrderAndSearch() {
        // b is stored with a null title. a is then given an update time later than anything else,
        // so creation order and update order disagree and the two getNotes modes can be told
        // apart.
        Note a = note("fruit", "apple pie", "2026-01-01 10:00:00");
        Note b = note(null, "banana", "2026-02-01 10:00:00");
        a.updateTime = "2026-03-01 10:00:00";
        // Saving a again under the same noteId replaces its row rather than adding one, as the
        // two-element lists below require.
        NoteManager.Instance().insertOrReplce(a);

        Note read = NoteManager.Instance().getNoteById(a.noteId);
        assertEquals("fruit", read.title);
        assertEquals(1, read.styleFont);
        // Mode 0 is expected to put b, the later-created note, first; mode 1 is expected to put a,
        // the later-updated note, first.
        assertEquals(Arrays.asList(b.noteId, a.noteId), ids(NoteManager.Instance().getNotes(0)));
        assertEquals(Arrays.asList(a.noteId, b.noteId), ids(NoteManager.Instance().getNotes(1)));
        // "nan" occurs only in "banana", so the search looks at content and returns b alone. An
        // empty query gives null rather than an empty list.
        assertEquals(Collections.singletonList(b.noteId), ids(NoteManager.Instance().searchNotes("nan")));
        assertNull(NoteManager.Instance().searchNotes(""));
        // The range runs from midnight to 23:59:59 of a single day, so only a, created at ten that
        // morning, falls inside it.
        assertEquals(Collections.singletonList(a.noteId),
                ids(NoteManager.Instance().getNotesByDate("2026-01-01 00:00:00", "2026-01-01 23:59:59")));
        // delNote takes a set of ids and removes both notes in one call.
        NoteManager.Instance().delNote(new HashSet<>(Arrays.asList(a.noteId, b.noteId)));
        assertTrue(NoteManager.Instance().getNotes(0).isEmpty());
    }

    @Test
    public void tagsLinksAndImagesOfNotes() {
        Note note = note(null, "n", "2026-01-01 10:00:00");
        Tag work = tag("work");
        // A second tag with an existing name is expected not to add a row, so the count below is 2
        // for three calls.
        tag("work");
        Tag home = tag("home");
        assertEquals(2, TagManager.Instance().getAllTags().size());
        // "om" matches inside "home" but not "work", so one name comes back.
        assertEquals(Collections.singletonList("home"), names(TagManager.Instance().searchTags("om")));

        // Each link gets its own id from SQLIdUtil, and the same note is linked to both tags.
        for (Tag tag : Arrays.asList(work, home)) {
            NoteTag link = new NoteTag();
            link.noteTagId = SQLIdUtil.getNoteTagId();
            link.noteId = note.noteId;
            link.tagId = tag.tagId;
            NoteTagManager.Instance().insertOrReplace(link);
        }
        assertEquals(1, NoteTagManager.Instance().getNoteCntByTagId(work.tagId));
        // delNoteTagById removes only the pair of this note and work. delNoteTagByNoteId then
        // removes every remaining link of the note, which takes home's count to 0.
        NoteTagManager.Instance().delNoteTagById(note.noteId, work.tagId);
        assertEquals(0, NoteTagManager.Instance().getNoteCntByTagId(work.tagId));
        NoteTagManager.Instance().delNoteTagByNoteId(note.noteId);
        assertEquals(0, NoteTagManager.Instance().getNoteCntByTagId(home.tagId));

        NoteImg img = new NoteImg();
        img.noteImgId = SQLIdUtil.getNoteImgId();
        img.noteId = note.noteId;
        img.imgUrl = "/a.png";
        NoteImgManager.Instance().insertOrReplace(img);
        // The lookup returns a list, and the one image is at index 0. After delNoteImgByNoteIds
        // the same lookup returns an empty list, not null.
        assertEquals("/a.png", NoteImgManager.Instance().getNoteImgByNoteId(note.noteId).get(0).imgUrl);
        NoteImgManager.Instance().delNoteImgByNoteIds(Collections.singleton(note.noteId));
        assertTrue(NoteImgManager.Instance().getNoteImgByNoteId(note.noteId).isEmpty());
    }

    @Test
    public void searchHistoryIsKeyedByContent() {
        // "a" is inserted twice into each history, but only one entry is kept per content, so
        // three inserts leave two entries.
        for (String keyword : Arrays.asList("a", "b", "a")) {
            NoteHis his = new NoteHis();
            his.content = keyword;
            NoteHisManager.Instance().insertNoteHis(his);
            TagHis tagHis = new TagHis();
            tagHis.content = keyword;
            TagHisManager.Instance().insertTagHis(tagHis);
        }
        assertEquals(2, NoteHisManager.Instance().getNoteHis().size());
        NoteHisManager.Instance().delNoteHis("a");
        // Deleting "a" by content leaves "b" as the only note history entry.
        assertEquals("b", NoteHisManager.Instance().getNoteHis().get(0).content);
        TagHisManager.Instance().clear();
        assertTrue(TagHisManager.Instance().getTagHis().isEmpty());
    }

    @Test
    public void upgradeKeepsTagsNotesLinksAndHistory() throws Exception {
        Tag tag = tag("kept");
        Note note = note("kept", "body", "2026-01-01 10:00:00");
        NoteTag link = new NoteTag();
        link.noteTagId = SQLIdUtil.getNoteTagId();
        link.noteId = note.noteId;
        link.tagId = tag.tagId;
        NoteTagManager.Instance().insertOrReplace(link);
        TagHis his = new TagHis();
        his.content = "kept";
        TagHisManager.Instance().insertTagHis(his);
        // The helper opens the database named luyinji.db and runs onUpgrade from version 1 to 2
        // directly on it. The checks after resetManagers expect the tag, note, link and tag
        // history written before the upgrade to be intact.
        LYJOpenHelper helper = new LYJOpenHelper(LYJApplication.Instance(), "luyinji.db");
        Database db = helper.getWritableDb();
        helper.onUpgrade(db, 1, 2);
        resetManagers();
        assertEquals(Collections.singletonList("kept"), names(TagManager.Instance().getAllTags()));
        assertEquals("body", NoteManager.Instance().getNoteById(note.noteId).content);
        assertEquals(1, NoteTagManager.Instance().getNoteCntByTagId(tag.tagId));
        assertEquals(1, TagHisManager.Instance().getTagHis().size());
    }

    /**
     * The ids are copied in list order, so comparing with Arrays.asList checks order as well as
     * content.
     */
    private static List<String> ids(List<Note> notes) {
        String[] ids = new String[notes.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = notes.get(i).noteId;
        return Arrays.asList(ids);
    }

    private static List<String> names(List<Tag> tags) {
        String[] names = new String[tags.size()];
        for (int i = 0; i < names.length; i++) names[i] = tags.get(i).name;
        return Arrays.asList(names);
    }
}

/*
 * Manages the note-to-tag link rows through a singleton around the greenDAO NoteTagDao. Links are
 * read by note id or by tag id, counted per tag, and saved singly or in bulk. They are deleted by
 * a note and tag pair, by tag id, by one note id or by a set of note ids. Each bulk delete lists
 * the matching rows first and removes them in one transaction.
 */
package com.elnorio.luyinji.data.source.db.manager;

import android.text.TextUtils;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.model.NoteTag;
import com.greendao.gen.NoteTagDao;

import java.util.List;
import java.util.Set;

public class NoteTagManager {
    private static final String TAG = "NoteTagManager";
    private static NoteTagManager mManager = new NoteTagManager();
    private NoteTagDao noteTagDao;

    private NoteTagManager() {
        noteTagDao = LYJApplication.Instance().getDaoSession().getNoteTagDao();
    }

    public static NoteTagManager Instance() {
        return mManager;
    }

    public List<NoteTag> getNoteTagByNoteId(String noteId) {
        if (TextUtils.isEmpty(noteId)) {
            // Returns null, not an empty list, for an empty or null id.
            return null;
        }
        return noteTagDao.queryBuilder().where(NoteTagDao.Properties.NoteId.eq(noteId)).list();
    }

    public List<NoteTag> getNoteTagByTagId(String tagId) {
        if (TextUtils.isEmpty(tagId)) {
            return null;
        }
        return noteTagDao.queryBuilder().where(NoteTagDao.Properties.TagId.eq(tagId)).list();
    }

    public long getNoteCntByTagId(String tagId) {
        if (TextUtils.isEmpty(tagId)) {
            return 0;
        }
        // Counts in SQL without loading the rows; an empty id gives 0 rather than null.
        return noteTagDao.queryBuilder().where(NoteTagDao.Properties.TagId.eq(tagId)).count();
    }

    public void insertOrReplace(NoteTag noteTag) {
        noteTagDao.insertOrReplaceInTx(noteTag);
    }

    public void insertOrReplace(List<NoteTag> noteTags) {
        // The whole list is written in one transaction.
        noteTagDao.insertOrReplaceInTx(noteTags);
    }

    public void delNoteTagById(String noteId, String tagId) {
        // Both ids must match; unique() gives null when the link is absent and throws if the pair
        // appears in more than one row.
        NoteTag noteTag = noteTagDao.queryBuilder().where(NoteTagDao.Properties.NoteId.eq(noteId),
                NoteTagDao.Properties.TagId.eq(tagId)).unique();
        if (noteTag == null) {
            return;
        }
        noteTagDao.deleteInTx(noteTag);
    }

    public void delNoteTagByTagId(String tagId) {
        // Drops the tag's links from every note.
        List<NoteTag> noteTagList = noteTagDao.queryBuilder().where(
                NoteTagDao.Properties.TagId.eq(tagId)).list();
        if (noteTagList != null && noteTagList.size() > 0)
            noteTagDao.deleteInTx(noteTagList);
    }

    public void delNoteTagByNoteId(String noteId) {
        List<NoteTag> noteTagList = noteTagDao.queryBuilder().where(
                NoteTagDao.Properties.NoteId.eq(noteId)).list();
        if (noteTagList != null && noteTagList.size() > 0)
            noteTagDao.deleteInTx(noteTagList);
    }

    public void delNoteTagByNoteIds(Set<String> ids) {
        List<NoteTag> noteTagList = noteTagDao.queryBuilder().where(
                NoteTagDao.Properties.NoteId.in(ids)).list();
        if (noteTagList != null && noteTagList.size() > 0)
            noteTagDao.deleteInTx(noteTagList);
    }

    public void clear() {
        noteTagDao.deleteAll();
    }
}

/*
 * Serves note rows through a singleton wrapping the greenDAO NoteDao: keyword search, lookup by
 * id, by id list or by creation-time range, full listings, saves and deletes. Most reads return
 * null, not an empty list, when their argument is empty.
 */
package com.elnorio.luyinji.data.source.db.manager;

import android.text.TextUtils;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.model.Note;
import com.greendao.gen.NoteDao;

import java.util.List;
import java.util.Set;

public class NoteManager {
    private static final String TAG = "NoteManager";
    private static NoteManager mManager = new NoteManager();
    private NoteDao noteDao;

    private NoteManager() {
        noteDao = LYJApplication.Instance().getDaoSession().getNoteDao();
    }

    public static NoteManager Instance() {
        return mManager;
    }

    public List<Note> searchNotes(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        // The keyword is wrapped in % on both sides, so "abc" becomes "%abc%" and matches any
        // content containing abc.
        return noteDao.queryBuilder().where(NoteDao.Properties.Content.like("%" + keyword + "%")).list();
    }

    public Note getNoteById(String noteId) {
        if (TextUtils.isEmpty(noteId)) {
            return null;
        }
        // Returns null both for an empty id and when no row matches; throws if several rows share
        // the id.
        return noteDao.queryBuilder().where(NoteDao.Properties.NoteId.eq(noteId)).unique();
    }

    public List<Note> getNotesByIds(List<String> ids) {
        if (ids == null || ids.size() <= 0) {
            return null;
        }
        return noteDao.queryBuilder().where(NoteDao.Properties.NoteId.in(ids)).list();
    }

    public List<Note> getNotesByDate(String dateBefore, String dateAfter) {
        if (TextUtils.isEmpty(dateBefore) || TextUtils.isEmpty(dateAfter)) {
            return null;
        }
        // SQL BETWEEN includes both bounds.
        return noteDao.queryBuilder().where(NoteDao.Properties.CreateTime.between(dateBefore, dateAfter)).list();
    }

    public List<Note> getNotes(int type) {
        // Type 0 lists newest-created first; any other value lists newest-updated first.
        if (type == 0) {
            return noteDao.queryBuilder().orderDesc(NoteDao.Properties.CreateTime).list();
        } else {
            return noteDao.queryBuilder().orderDesc(NoteDao.Properties.UpdateTime).list();
        }
    }

    public void insertOrReplce(Note note) {
        noteDao.insertOrReplaceInTx(note);
    }

    public void delNote(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Deletes the row with this primary key; an id with no row changes nothing.
        noteDao.deleteByKeyInTx(id);
    }

    public void delNote(Set<String> ids) {
        if (ids == null || ids.size() <= 0) {
            return;
        }
        // All the ids are deleted inside one transaction.
        noteDao.deleteByKeyInTx(ids);
    }

    public void clear() {
        noteDao.deleteAll();
    }
}

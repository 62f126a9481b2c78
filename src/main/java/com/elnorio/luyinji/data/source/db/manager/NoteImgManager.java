/*
 * Keeps the rows that link image URLs to notes, through a singleton around the greenDAO
 * NoteImgDao. Rows are read by note id and deleted by a note and URL pair, by URL, by one note id
 * or by a set of note ids. Each of these deletes first queries the matching rows and then removes
 * them in one transaction.
 */
package com.elnorio.luyinji.data.source.db.manager;

import android.text.TextUtils;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.model.NoteImg;
import com.greendao.gen.NoteImgDao;

import java.util.List;
import java.util.Set;

public class NoteImgManager {
    private static final String TAG = "NoteImgManager";
    private static NoteImgManager mManager = new NoteImgManager();
    private NoteImgDao noteImgDao;

    private NoteImgManager() {
        noteImgDao = LYJApplication.Instance().getDaoSession().getNoteImgDao();
    }

    public static NoteImgManager Instance() {
        return mManager;
    }

    public List<NoteImg> getNoteImgByNoteId(String noteId) {
        if (TextUtils.isEmpty(noteId)) {
            // An empty or null id yields null rather than an empty list, so callers must check for
            // null.
            return null;
        }
        return noteImgDao.queryBuilder().where(NoteImgDao.Properties.NoteId.eq(noteId)).list();
    }

    public void insertOrReplace(NoteImg noteImg) {
        noteImgDao.insertOrReplaceInTx(noteImg);
    }

    public void insertOrReplace(List<NoteImg> noteImgs) {
        noteImgDao.insertOrReplaceInTx(noteImgs);
    }

    public void delNoteImgById(String noteId, String imgUrl) {
        // Both the note id and the URL must match; unique() returns null when nothing matches and
        // throws if more than one row shares the pair.
        NoteImg img = noteImgDao.queryBuilder().where(NoteImgDao.Properties.NoteId.eq(noteId),
                NoteImgDao.Properties.ImgUrl.eq(imgUrl)).unique();
        if (img == null) {
            return;
        }
        noteImgDao.deleteInTx(img);
    }

    public void delNoteImgByImgUrl(String imgUrl) {
        // Removes the URL's rows across every note, not just one.
        List<NoteImg> noteImgList = noteImgDao.queryBuilder().where(
                NoteImgDao.Properties.ImgUrl.eq(imgUrl)).list();
        if (noteImgList != null && noteImgList.size() > 0)
            noteImgDao.deleteInTx(noteImgList);
    }

    public void delNoteImgByNoteId(String noteId) {
        List<NoteImg> noteImgList = noteImgDao.queryBuilder().where(
                NoteImgDao.Properties.NoteId.eq(noteId)).list();
        if (noteImgList != null && noteImgList.size() > 0)
            noteImgDao.deleteInTx(noteImgList);
    }

    public void delNoteImgByNoteIds(Set<String> ids) {
        List<NoteImg> noteImgList = noteImgDao.queryBuilder().where(
                NoteImgDao.Properties.NoteId.in(ids)).list();
        if (noteImgList != null && noteImgList.size() > 0)
            noteImgDao.deleteInTx(noteImgList);
    }

    public void clear() {
        noteImgDao.deleteAll();
    }
}

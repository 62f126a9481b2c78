/*
 * Wraps the greenDAO NoteHisDao in an eagerly created singleton that lists, saves, deletes and
 * clears note history rows, each keyed by its content string.
 */
package com.elnorio.luyinji.data.source.db.manager;

import android.text.TextUtils;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.model.NoteHis;
import com.greendao.gen.NoteHisDao;

import java.util.List;

public class NoteHisManager {
    private static final String TAG = "NoteHisManager";
    /**
     * Built during class initialization, so the application's DAO session must exist before
     * Instance() is first called.
     */
    private static NoteHisManager mManager = new NoteHisManager();
    private NoteHisDao noteHisDao;

    private NoteHisManager() {
        noteHisDao = LYJApplication.Instance().getDaoSession().getNoteHisDao();
    }

    public static NoteHisManager Instance() {
        return mManager;
    }

    public List<NoteHis> getNoteHis() {
        return noteHisDao.loadAll();
    }

    public void insertNoteHis(NoteHis noteHis) {
        noteHisDao.insertOrReplaceInTx(noteHis);
    }

    public void delNoteHis(String content) {
        // An empty or null content is ignored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        noteHisDao.deleteByKeyInTx(content);
    }

    public void clear() {
        noteHisDao.deleteAll();
    }
}

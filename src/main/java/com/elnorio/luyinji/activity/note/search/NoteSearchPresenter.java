/*
 * Carries out the search screen's actions against the note and history stores and reports each
 * outcome to the view before returning. A search with text first saves the keyword as a history
 * entry with the current date, then queries notes. An empty keyword skips both and reports null.
 * Deleting one entry and clearing all history both end with onDelHis so the view reloads.
 */
package com.elnorio.luyinji.activity.note.search;

import android.text.TextUtils;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteHis;
import com.elnorio.luyinji.data.source.db.manager.NoteHisManager;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.util.DateUtil;

import java.util.List;

class NoteSearchPresenter implements NoteSearchContract.IPresenter {

    private NoteSearchContract.IView mIView = null;

    public NoteSearchPresenter(NoteSearchContract.IView iView) {
        mIView = iView;
    }


    @Override
    public void searchNote(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mIView.onSearchNotes(null);
            return;
        }
        NoteHis noteHis = new NoteHis();
        noteHis.content = keyword;
        noteHis.createTime = DateUtil.getCurDate();

        // History is written before the query runs, so the keyword is saved even when no note
        // matches.
        NoteHisManager.Instance().insertNoteHis(noteHis);


        List<Note> notes = NoteManager.Instance().searchNotes(keyword);
        mIView.onSearchNotes(notes);
    }

    @Override
    public void getHis() {
        List<NoteHis> his = NoteHisManager.Instance().getNoteHis();
        mIView.onGetHis(his);
    }

    @Override
    public void delNoteHis(String content) {
        NoteHisManager.Instance().delNoteHis(content);
        mIView.onDelHis();
    }

    @Override
    public void clearNoteHis() {
        NoteHisManager.Instance().clear();
        mIView.onDelHis();
    }

    @Override
    public void destory() {
        if (mIView != null) {
            mIView = null;
        }
    }
}

/*
 * Pairs the search screen's presenter actions with the view callbacks that report their outcome:
 * searchNote answers with onSearchNotes, getHis with onGetHis, and both delNoteHis and
 * clearNoteHis with onDelHis.
 */
package com.elnorio.luyinji.activity.note.search;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteHis;

import java.util.List;

interface NoteSearchContract {
    interface IPresenter extends IBasePresenter {

        void searchNote(String keyword);

        void getHis();

        void delNoteHis(String content);

        void clearNoteHis();

    }

    interface IView extends IBaseView {
        void onSearchNotes(List<Note> notes);

        void onGetHis(List<NoteHis> his);

        void onDelHis();
    }
}

/*
 * Defines the note screen contract: the presenter loads notes by type, deletes a note and saves
 * tag sets, and the view receives loaded notes with their type plus a deletion notice.
 */
package com.elnorio.luyinji.activity.main.note;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Note;

import java.util.List;
import java.util.Set;

interface NoteContract {
    interface IPresenter extends IBasePresenter {
        void getNote(int type);
        void delNote(String noteId);
        void saveTags(String noteId,Set<String> tags);
    }

    interface IView extends IBaseView {
        void onGetNote(int type,List<Note> noteList);
        void onDelNote();
    }
}

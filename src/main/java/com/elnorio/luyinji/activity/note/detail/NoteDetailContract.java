/*
 * Pairs the note-detail view and presenter interfaces: each get, save or delete request on the
 * presenter answers through the matching IView callback, except saveTags, which has none. The view
 * receives null from onGetNote, onGetTags and onGetImgs when no id was given or nothing was found.
 */
package com.elnorio.luyinji.activity.note.detail;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteImg;
import com.elnorio.luyinji.data.model.Tag;

import java.util.List;
import java.util.Set;

interface NoteDetailContract {

    interface IView extends IBaseView {

        void onGetNote(Note note);

        void onSaveNote();

        void onDelNote();

        void onGetTags(List<Tag> list);

        /**
         * Image URLs arrive as a set, so duplicates collapse into one entry and order is not kept.
         */
        void onGetImgs(Set<String> imgPathSet);
    }

    interface IPresenter extends IBasePresenter {
        void getNote(String noteId);

        void saveNote(Note note, List<NoteImg> imglist);

        void delNote(String noteId);

        void getTags(String noteId);

        void getImgs(String noteId);

        void saveTags(String noteId, Set<String> ids);
    }
}

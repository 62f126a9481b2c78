/*
 * Pairs the note-list screen with its presenter: the presenter loads, untags and deletes notes by
 * id, and it reports each result back through the matching view callback.
 */
package com.elnorio.luyinji.activity.tag.notes;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Note;

import java.util.List;

interface NoteListContract {

  interface IView extends IBaseView {

    void onGetNotes(List<Note> notes);

    void onDelNote();

    void onDelTag();

  }


  interface IPresenter extends IBasePresenter {

    void getNotes(String tagId);

    void delTag(String noteId, String tagId);

    void delNote(String noteId);
  }

}

/*
 * Declares the calls between the import screen and its presenter. The presenter loads notes and
 * sets or clears the recording link on the selected ids, then reports back through the view's
 * three callbacks.
 */
package com.elnorio.luyinji.activity.record.noteimport;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Note;

import java.util.List;
import java.util.Set;

/**
 * <p>关联草稿</p>
 */
interface NoteImportRecordContract {
    interface IView extends IBaseView {
        void onNotes(List<Note> notes);

        void onImportSuccess();

        void onCancelImportSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void getNotes();

        void importNote(Set<String> ids,String recordFilePath);

        void cancelImport(Set<String> ids);
    }
}

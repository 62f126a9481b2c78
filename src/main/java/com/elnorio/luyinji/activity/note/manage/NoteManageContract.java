/*
 * Defines the contract between the note-manage screen and its presenter: the presenter loads
 * notes, deletes notes and tags notes, and reports loaded notes and finished deletes back through
 * the view.
 */
package com.elnorio.luyinji.activity.note.manage;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Note;

import java.util.List;
import java.util.Set;

/**
 * @Description 笔记管理constract
 */
interface NoteManageContract {
    interface IView extends IBaseView{
        void onNotes(List<Note> notes);
        void onDelNote();
    }

    interface IPresenter extends IBasePresenter {
        void getNotes();
        void delNote(Set<String> noteIds);
        void addTags(Set<String> ids, Set<String> tagIds);
    }
}

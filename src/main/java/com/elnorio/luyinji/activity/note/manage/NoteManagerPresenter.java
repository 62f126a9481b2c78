/*
 * Serves the manage screen by calling the note, tag-link and image managers and reporting results
 * to the view. Each call returns its result directly and runs on the caller's thread. Loading and
 * deleting call the view back, but tagging does not. destory clears the view reference, so methods
 * that report back need it still set.
 */
package com.elnorio.luyinji.activity.note.manage;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.source.db.manager.NoteImgManager;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.util.SQLIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @Description 笔记管理presenter
 */
class NoteManagerPresenter implements NoteManageContract.IPresenter {
    
    private NoteManageContract.IView mIView = null;

    public NoteManagerPresenter(NoteManageContract.IView mIView) {
        this.mIView = mIView;
    }

    @Override
    public void getNotes() {
        List<Note> results = NoteManager.Instance().getNotes(0);
        mIView.onNotes(results);
    }

    @Override
    public void delNote(Set<String> ids) {
        // A null or empty id set returns without touching storage or calling the view back.
        if(ids == null || ids.size() <= 0){
            return;
        }
        // Removes the notes, their tag links and their images for the same ids before the view is
        // told.
        NoteManager.Instance().delNote(ids);
        NoteTagManager.Instance().delNoteTagByNoteIds(ids);
        NoteImgManager.Instance().delNoteImgByNoteIds(ids);
        mIView.onDelNote();
    }

    @Override
    public void addTags(Set<String> ids, Set<String> tagIds) {
        if(ids == null || ids.size() <= 0){
            return;
        }
        if(tagIds == null || tagIds.size() <= 0){
            return;
        }
        // For each note and each chosen tag, delNoteTagById is called with that note and tag pair,
        // and then the note's new links, each with a fresh id, are inserted in one batch. Example:
        // 2 notes and 3 tags give 6 delete calls and 2 inserts of 3 links each.
        for(String id : ids){
            List<NoteTag> noteTags = new ArrayList<>();
            for(String tagId : tagIds){
                NoteTag noteTag = new NoteTag();
                noteTag.noteTagId = SQLIdUtil.getNoteTagId();
                noteTag.noteId = id;
                noteTag.tagId = tagId;
                noteTags.add(noteTag);
                NoteTagManager.Instance().delNoteTagById(id, tagId);
            }
            NoteTagManager.Instance().insertOrReplace(noteTags);
        }
    }

    @Override
    public void destory() {
        if(mIView != null){
            mIView = null;
        }
    }
}

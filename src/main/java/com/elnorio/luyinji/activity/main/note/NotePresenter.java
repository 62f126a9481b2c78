/*
 * Connects the note screen's view to the note, note-tag and note-image managers. Each request runs
 * the matching manager calls synchronously, then reports back through the view's callback. The
 * view reference is the only state. destory drops that reference, so view callbacks can only be
 * reached before it is called.
 */
package com.elnorio.luyinji.activity.main.note;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.source.db.manager.NoteImgManager;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.util.SQLIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class NotePresenter implements NoteContract.IPresenter {
    private NoteContract.IView mIView = null;

    public NotePresenter(NoteContract.IView iView) {
        mIView = iView;
    }

    @Override
    public void getNote(int type) {
        // The type goes back with the list so the view can tell which list this result fills.
        List<Note> notes = NoteManager.Instance().getNotes(type);
        mIView.onGetNote(type,notes);
    }

    @Override
    public void delNote(String noteId) {
        NoteManager.Instance().delNote(noteId);
        // The tag links and image rows that share the note id are deleted along with the note, and
        // the view is told only after all three deletes.
        NoteTagManager.Instance().delNoteTagByNoteId(noteId);
        NoteImgManager.Instance().delNoteImgByNoteId(noteId);
        mIView.onDelNote();
    }

    @Override
    public void saveTags(String noteId, Set<String> tags) {
        // 1.删除旧的noteTag
        NoteTagManager.Instance().delNoteTagByNoteId(noteId);
        // 2.保存新的tag
        if (tags != null && tags.size() > 0){
            // Each selected tag id becomes a new NoteTag row with a fresh id, and a Set cannot
            // repeat a tag id. A null or empty set leaves the note with no tags, because the old
            // rows were already deleted above.
            List<NoteTag> tempList = new ArrayList<>();
            for (String tagId : tags) {
                NoteTag noteTag = new NoteTag();
                noteTag.noteTagId = SQLIdUtil.getNoteTagId();
                noteTag.noteId = noteId;
                noteTag.tagId = tagId;
                tempList.add(noteTag);
            }
            // All new rows are written in a single batch after the loop.
            NoteTagManager.Instance().insertOrReplace(tempList);
        }


    }


    @Override
    public void destory() {
        if (mIView != null) {
            mIView = null;
        }
    }
}

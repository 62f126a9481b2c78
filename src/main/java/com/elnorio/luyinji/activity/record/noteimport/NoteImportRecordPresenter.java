/*
 * Reads notes from NoteManager and saves each selected note back with its recording path set or
 * emptied, then calls the view when done. All work runs directly on the calling thread.
 */
package com.elnorio.luyinji.activity.record.noteimport;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>关联草稿</p>
 */
class NoteImportRecordPresenter implements NoteImportRecordContract.IPresenter{
    private NoteImportRecordContract.IView mIView = null;

    public NoteImportRecordPresenter(NoteImportRecordContract.IView iView) {
    	mIView = iView;
    }

    @Override
    public void getNotes() {
        List<Note> notes = NoteManager.Instance().getNotes(0);
        mIView.onNotes(notes);
    }

    @Override
    public void importNote(Set<String> ids, String recordFilePath) {
        // A null or empty selection returns without any callback, so no toast is shown.
        if (ids == null || ids.size() <= 0) {
            return;
        }
        Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            Note note = NoteManager.Instance().getNoteById(iterator.next());
            // Each note is fetched by id, changed and saved through insertOrReplce, one at a time.
            note.recordPath = recordFilePath;
            NoteManager.Instance().insertOrReplce(note);
        }
        mIView.onImportSuccess();
    }

    @Override
    public void cancelImport(Set<String> ids) {
        if (ids == null || ids.size() <= 0) {
            return;
        }
        Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            Note note = NoteManager.Instance().getNoteById(iterator.next());
            // Stores an empty string, not null, as the path.
            note.recordPath = "";
            NoteManager.Instance().insertOrReplce(note);
        }
        mIView.onCancelImportSuccess();
    }

    @Override
    public void destory() {
        // Dropping the view reference lets the destroyed activity be garbage collected.
        if (mIView != null) {
        	mIView = null;
        }
    }
}

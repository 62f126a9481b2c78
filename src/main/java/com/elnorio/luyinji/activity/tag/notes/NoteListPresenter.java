/*
 * Loads and changes the notes attached to one tag for a NoteListContract view, using the note and
 * note-tag managers. getNotes turns the tag into note ids through the note-tag links and then
 * fetches those notes. Each operation calls back into the view within the same call. After destory
 * the view reference is null, so the presenter must not be used again.
 */
package com.elnorio.luyinji.activity.tag.notes;

import android.text.TextUtils;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;

import java.util.ArrayList;
import java.util.List;

public class NoteListPresenter implements NoteListContract.IPresenter {

  private NoteListContract.IView mIView = null;

  public NoteListPresenter(NoteListContract.IView iView) {
    mIView = iView;
  }

  @Override
  public void getNotes(String tagId) {
    // An empty tag id, like a tag with no linked notes below, is reported as null, which the view
    // shows as an empty list.
    if (TextUtils.isEmpty(tagId)) {
      mIView.onGetNotes(null);
      return;
    }
    List<NoteTag> noteTags = NoteTagManager.Instance().getNoteTagByTagId(tagId);
    List<String> noteIds = new ArrayList<>();
    for (NoteTag noteTag : noteTags) {
      noteIds.add(noteTag.noteId);
    }
    if (noteIds.size() <= 0) {
      mIView.onGetNotes(null);
      return;
    }
    List<Note> notes = NoteManager.Instance().getNotesByIds(noteIds);
    mIView.onGetNotes(notes);
  }

  @Override
  public void delTag(String noteId, String tagId) {
    NoteTagManager.Instance().delNoteTagById(noteId, tagId);
    mIView.onDelTag();
  }

  @Override
  public void delNote(String noteId) {
    if (TextUtils.isEmpty(noteId)) {
      mIView.onDelNote();
      return;
    }
    // The note is removed before its tag links. An empty id skips both steps and still reports
    // success.
    NoteManager.Instance().delNote(noteId);
    NoteTagManager.Instance().delNoteTagByNoteId(noteId);
    mIView.onDelNote();
  }

  @Override
  public void destory() {
    if (mIView != null) {
      mIView = null;
    }
  }
}

/*
 * Presenter that reads and writes a note, its tag links and its image rows through singleton
 * database managers and reports to the view within the same call. The getters answer null when the
 * id is empty or nothing is found. Saving replaces a note's images or tag links wholesale: it
 * deletes the old rows for the note id, then inserts the new list. After destory the view
 * reference is null, so no method that reports to the view may be called again.
 */
package com.elnorio.luyinji.activity.note.detail;

import android.text.TextUtils;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteImg;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteImgManager;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.SQLIdUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class NoteDetailPresenter implements NoteDetailContract.IPresenter {

    /**
     * Held until destory clears it; every callback goes through it without a null check.
     */
    private NoteDetailContract.IView mIView = null;

    public NoteDetailPresenter(NoteDetailContract.IView view) {
        this.mIView = view;
    }

    @Override
    public void getNote(String id) {
        if (TextUtils.isEmpty(id)) {
            mIView.onGetNote(null);
            return;
        }

        // The lookup result goes to the view unchecked.
        Note note = NoteManager.Instance().getNoteById(id);
        mIView.onGetNote(note);
    }

    @Override
    public void getTags(String noteId) {
        if (TextUtils.isEmpty(noteId)) {
            mIView.onGetTags(null);
            return;
        }

        // Two lookups: the link rows give tag ids, which are then turned into Tag entities by one
        // query on the id set.
        List<NoteTag> noteTags = NoteTagManager.Instance().getNoteTagByNoteId(noteId);
        if (noteTags != null && noteTags.size() > 0) {
            // A set drops repeated links, so links to t1, t1 and t2 query {t1, t2}.
            Set<String> tagids = new HashSet<>();
            for (NoteTag item : noteTags) {
                tagids.add(item.tagId);
            }

            List<Tag> list = TagManager.Instance().getTagsByIds(tagids);
            mIView.onGetTags(list);
        } else {
            // A note with no links is reported as null rather than an empty list, the same as an
            // empty id.
            mIView.onGetTags(null);
        }
    }

    @Override
    public void getImgs(String noteId) {
        if (TextUtils.isEmpty(noteId)) {
            mIView.onGetImgs(null);
            return;
        }

        List<NoteImg> noteImgs = NoteImgManager.Instance().getNoteImgByNoteId(noteId);
        if (noteImgs != null && noteImgs.size() > 0) {
            Set<String> imgset = new HashSet<>();
            for (NoteImg item : noteImgs) {
                // Only each image's URL is kept; repeated URLs collapse into one entry.
                imgset.add(item.imgUrl);
            }

            mIView.onGetImgs(imgset);
        } else {
            mIView.onGetImgs(null);
        }
    }

    @Override
    public void saveNote(Note note, List<NoteImg> imgs) {
        //note的时间戳仍保留 这里只修改更新的时间戳
        note.updateTime = DateUtil.getCurDate();
        // The note row is written first, and its update time is reset on every save, even when
        // nothing changed.
        NoteManager.Instance().insertOrReplce(note);

        //保存笔记图片：先删除旧的，再写入新的
        NoteImgManager.Instance().delNoteImgByNoteId(note.noteId);
        // A null or empty list leaves the note with no images, because the delete above has
        // already run.
        if (imgs != null && imgs.size() > 0) {
            NoteImgManager.Instance().insertOrReplace(imgs);
        }

        mIView.onSaveNote();
    }

    /**
     * Unlike the other methods, the id is not checked for empty, and no view callback follows.
     */
    @Override
    public void saveTags(String noteId, Set<String> ids) {
        //先删除关联的
        NoteTagManager.Instance().delNoteTagByNoteId(noteId);
        if (ids != null && ids.size() > 0) {

            //再保存
            List<NoteTag> list = new ArrayList<>();
            for (String id : ids) {
                NoteTag noteTag = new NoteTag();
                // Each link gets a fresh id, so saving the same tags again creates new rows after
                // the delete.
                noteTag.noteTagId = SQLIdUtil.getNoteTagId();
                noteTag.noteId = noteId;
                noteTag.tagId = id;

                list.add(noteTag);
            }
            NoteTagManager.Instance().insertOrReplace(list);
        }
    }

    @Override
    public void delNote(String noteId) {
        if (TextUtils.isEmpty(noteId)) {
            mIView.onDelNote();
            return;
        }

        // An empty id skips these deletes but still reports completion to the view.
        NoteManager.Instance().delNote(noteId);
        // The note's tag links and image rows are removed together with the note.
        NoteTagManager.Instance().delNoteTagByNoteId(noteId);
        NoteImgManager.Instance().delNoteImgByNoteId(noteId);

        mIView.onDelNote();
    }

    @Override
    public void destory() {
        // Clearing a view that is already null does nothing, so repeated calls have no effect.
        if (mIView != null) {
            mIView = null;
        }
    }
}

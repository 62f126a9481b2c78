/*
 * Shows the notes attached to one tag and lets the user open, untag or delete each one. The tag
 * arrives in the launching intent as a serialized Tag under "intent_tag". The activity is the view
 * for NoteListPresenter: it asks for the notes on every resume, and the presenter answers through
 * onGetNotes, onDelNote and onDelTag, and the last two request the list again. Swipe actions from
 * NoteListAdapter reach this class through INoteFunc. A delete goes through a ConfirmDialog first,
 * and the pending note id is kept in mDelNoteId between showing the dialog and its confirmation.
 */
package com.elnorio.luyinji.activity.tag.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.note.search.NoteSearchActivity;
import com.elnorio.luyinji.activity.pwd.PwdActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.view.ConfirmDialog;
import com.elnorio.luyinji.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseActivity implements NoteListContract.IView {

    @BindView(R.id.iv_tag_back)
    ImageView ivTagBack;
    @BindView(R.id.tv_tag_title)
    TextView tvTagTitle;
    @BindView(R.id.cl_note_search)
    ConstraintLayout clNoteSearch;
    @BindView(R.id.lv_note)
    SwipeListView lvNote;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    private static final String TAG = "NoteListActivity";
    /**
     * Id of the note awaiting delete confirmation, set by funcDel just before the dialog is shown
     * and read by the confirm callback. While it is still empty, the presenter skips the database
     * and only reports success.
     */
    private String mDelNoteId = "";

    private NoteListAdapter mAdapter;
    private Tag mTag;
    private NoteListPresenter mPresenter = null;
    /**
     * The same list instance is handed to the adapter, so item-click positions index into it
     * directly; onGetNotes refills it in place rather than replacing it.
     */
    private List<Note> mNotes = new ArrayList<>();
    private ConfirmDialog mConfirmDialog = null;
    /**
     * The dialog type argument is ignored: every confirmation deletes whichever note mDelNoteId
     * names.
     */
    private ConfirmDialog.IConfirm mConfirm = new ConfirmDialog.IConfirm() {
        @Override
        public void onConfirm(int type) {
            mPresenter.delNote(mDelNoteId);
        }
    };

    private NoteListAdapter.INoteFunc mNoteFunc = new NoteListAdapter.INoteFunc() {
        @Override
        public void funcTag(String noteId) {
            // Open swiped rows are closed before the action runs and the list is reloaded.
            lvNote.closeAllItems(null);
            // Removes only the link between this note and the current tag, so the note itself
            // remains.
            mPresenter.delTag(noteId, mTag.tagId);
        }

        @Override
        public void funcDel(String noteId) {
            lvNote.closeAllItems(null);
            mDelNoteId = noteId;
            mConfirmDialog.setContent(getString(R.string.note_del_title), getString(R.string.note_del_content));
            mConfirmDialog.show();
        }
    };

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            jump2NoteDetail(mNotes.get(position).noteId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        ButterKnife.bind(this);

        initData();
        // initData has already finished the activity when no tag was passed
        if (mTag == null) {
            return;
        }
        initViews();
    }

    private void initData() {
        if (getIntent() == null) {
            finish();
            return;
        }
        // Without a tag there is nothing to query, so the activity closes itself.
        mTag = (Tag) getIntent().getSerializableExtra("intent_tag");
        if (mTag == null) {
            finish();
            return;
        }
        // The presenter exists only when a tag was found, which is why onDestroy checks it for
        // null.
        mPresenter = new NoteListPresenter(this);
    }

    private void initViews() {

        tvTagTitle.setText(mTag.name);

        mAdapter = new NoteListAdapter(this);
        mAdapter.setNoteFunc(mNoteFunc);
        lvNote.setAdapter(mAdapter);
        lvNote.setOnItemClickListener(mItemClick);

        // One dialog is created and reused for every delete; funcDel sets its text before each
        // show.
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setIConfirm(mConfirm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so the list is re-read
        // from the managers whenever the screen returns to the front.
        mPresenter.getNotes(mTag.tagId);
    }

    @OnClick({R.id.iv_tag_back, R.id.cl_note_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tag_back:
                finish();
                break;
            case R.id.cl_note_search:
                jump2NoteSearch();
                break;
        }
    }

    /**
     * 跳转到笔记搜索页面
     */
    private void jump2NoteSearch() {
        startActivity(new Intent(this, NoteSearchActivity.class));
    }

    /**
     * 跳转到笔记详情页面
     *
     * @param noteId 笔记id
     */
    private void jump2NoteDetail(String noteId) {
        // Opening a note goes through PwdActivity, which receives the note id under "intent_note".
        Intent intent = new Intent(this, PwdActivity.class);
        intent.putExtra("intent_note", noteId);
        startActivity(intent);
    }

    @Override
    public void onGetNotes(List<Note> notes) {
        // Cleared first so that an empty result still gives the adapter an empty list instead of
        // the old rows.
        mNotes.clear();
        if (notes == null || notes.size() <= 0) {
            clEmpty.setVisibility(View.VISIBLE);
            lvNote.setVisibility(View.GONE);
            mAdapter.setData(mNotes);
            return;
        }
        clEmpty.setVisibility(View.GONE);
        lvNote.setVisibility(View.VISIBLE);
        mNotes.addAll(notes);
        mAdapter.setData(mNotes);
    }

    @Override
    public void onDelNote() {
        ToastUtil.showToast(R.string.note_del_success);
        // Re-queries the tag's notes so the deleted row disappears; onDelTag does the same after
        // untagging.
        mPresenter.getNotes(mTag.tagId);
    }

    @Override
    public void onDelTag() {
        ToastUtil.showToast(R.string.tag_remove_success);
        mPresenter.getNotes(mTag.tagId);
    }

    @Override
    protected void onDestroy() {
        // Null when initData finished early; destory drops the presenter's reference to this view.
        if (mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }
        if (mConfirmDialog != null) {
            // Dismissed so the dialog is not left showing over a destroyed activity.
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
        super.onDestroy();
    }
}

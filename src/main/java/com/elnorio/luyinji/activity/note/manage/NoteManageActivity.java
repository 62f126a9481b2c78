/*
 * Shows notes grouped by month in an expandable list and lets the user pick notes, either one at a
 * time through each row's select icon or all at once. The picked notes can then be deleted after a
 * confirm dialog, or given the tags chosen in a tag dialog. Loading runs from onResume to the
 * presenter's getNotes, which calls back onNotes; that method fills the list fields and hands them
 * to the adapter. The selected ids live in mSelectIds here and in a separate copy inside the
 * adapter, and both copies toggle on each tap. initViews must run before onResume, because every
 * presenter callback uses mAdapter.
 */
package com.elnorio.luyinji.activity.note.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailTagDialog;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description 笔记管理页面
 */
public class NoteManageActivity extends BaseActivity implements NoteManageContract.IView {

    private static final String TAG = "NoteManageActivity";

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.elv_notes)
    ExpandableListView elvNotes;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    private NoteManageAdapter mAdapter;
    private NoteManagerPresenter mPresenter;

    /**
     * mNotes is the flat list from the last load and is read only by select-all. mGroups and
     * mChilds are parallel lists that the adapter stores by reference, so clearing them here also
     * empties the adapter's data until setData runs again.
     */
    private List<Note> mNotes = new ArrayList<>();
    private List<String> mGroups = new ArrayList<>();
    private List<List<Note>> mChilds = new ArrayList<>();
    /**
     * Ids of the notes the user has picked; the delete and tag actions both read this set.
     */
    private Set<String> mSelectIds = new HashSet<>();
    private ConfirmDialog mConfirmDialog = null;
    private NoteDetailTagDialog mTagDialog = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_manage);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
        mPresenter = new NoteManagerPresenter(this);
    }

    private void initViews() {
        mAdapter = new NoteManageAdapter(this);
        elvNotes.setAdapter(mAdapter);
        elvNotes.setGroupIndicator(null);
        // Registers the row-tap callback that keeps mSelectIds in step with the adapter's own set.
        mAdapter.setSelect(mNoteSelect);
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setIConfirm(mConfirm);
        mTagDialog = new NoteDetailTagDialog(this);
        mTagDialog.setChooseTag(mChooseTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, not only on first creation.
        mPresenter.getNotes();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_all, R.id.tv_del, R.id.tv_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_all:
                // Select-all only adds ids and never clears any, so a second press changes
                // nothing; setSelect then replaces the adapter's copy wholesale.
                if(mNotes.size() <= 0){
                    break;
                }
                for(Note note : mNotes){
                    mSelectIds.add(note.noteId);
                }
                mAdapter.setSelect(mSelectIds);
                break;
            case R.id.tv_del:
                // Nothing is deleted here; deletion waits for the user to confirm, which reaches
                // mConfirm.
                mConfirmDialog.setContent(getString(R.string.note_del_title), getString(R.string.note_del_content));
                mConfirmDialog.show();
                break;
            case R.id.tv_tag:
                // The chosen tags are applied to mSelectIds in mChooseTag, not to the id passed
                // here.
                mTagDialog.setNoteId("");
                mTagDialog.show();       
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotes(List<Note> notes) {
        mNotes.clear();
        mGroups.clear();
        mChilds.clear();
        // A null or empty result still pushes the cleared lists, so the list shows no rows instead
        // of stale ones.
        if(notes == null || notes.size() <= 0){
            mAdapter.setData(mGroups, mChilds);
            return;
        }
        mNotes.addAll(notes);
        // Groups notes by DateUtil.getMonth. Groups and the notes in them keep the order they
        // arrived in.
        Map<String, List<Note>> map = new LinkedHashMap<>();
        for(Note note : notes){
            String key = DateUtil.getMonth(note.createTime);
            if(map.containsKey(key)){
                map.get(key).add(note);
            }else {
                List<Note> childs = new ArrayList<>();
                childs.add(note);
                map.put(key, childs);
            }
        }
        // Example: notes from months A, B, A in that order give groups [A, B] and children
        // [[first, third], [second]].
        for(Map.Entry<String, List<Note>> entry : map.entrySet()){
            mGroups.add(entry.getKey());
            mChilds.add(entry.getValue());
        }
        mAdapter.setData(mGroups, mChilds);
    }

    @Override
    public void onDelNote() {
        // After a delete the list reloads and the selection is cleared in both copies, so deleted
        // ids do not stay selected.
        mPresenter.getNotes();
        mSelectIds.clear();
        mAdapter.setSelect(mSelectIds);
    }
    
    private ConfirmDialog.IConfirm mConfirm = new ConfirmDialog.IConfirm() {
        @Override
        public void onConfirm(int type) {
            // The type argument is ignored; the whole current selection is deleted. With an
            // empty selection the presenter returns without calling back.
            mPresenter.delNote(mSelectIds);
        }
    };

    private NoteDetailTagDialog.IChooseTag mChooseTag = new NoteDetailTagDialog.IChooseTag() {
        @Override
        public void onChooseTag(Set<String> tagIds) {
            mTagDialog.dismiss();
            // The tags go to every selected note; the selection is kept and the list is not
            // reloaded afterwards.
            mPresenter.addTags(mSelectIds, tagIds);
        }
    };

    private NoteManageAdapter.INoteManage mNoteSelect = new NoteManageAdapter.INoteManage() {
        @Override
        public void onSelect(String noteId) {
            // This toggle matches the adapter's own toggle in its row listener, so both sets stay
            // equal, provided the adapter calls this method first.
            if(mSelectIds.contains(noteId)){
                mSelectIds.remove(noteId);
            }else {
                mSelectIds.add(noteId);
            }
        }
    };
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }
}

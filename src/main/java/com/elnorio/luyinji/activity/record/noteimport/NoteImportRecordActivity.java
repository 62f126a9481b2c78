/*
 * Lets the user tick notes, grouped by creation month in an expandable list, and link them to a
 * recording path passed in the launching intent, or clear that link. The presenter loads notes on
 * every resume and hands them back through onNotes, which rebuilds parallel group and child lists
 * for the adapter. Taps on a note's select icon reach mNoteSelect, which toggles the note id in
 * mSelectIds. The import and cancel buttons pass that set to the presenter. Its success callbacks
 * show a toast, and cancel also clears the selection in both the activity and the adapter.
 */
package com.elnorio.luyinji.activity.record.noteimport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>关联草稿</p>
 */
public class NoteImportRecordActivity extends BaseActivity implements NoteImportRecordContract.IView {

    private static final String TAG = "NoteManageActivity";

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.elv_notes)
    ExpandableListView elvNotes;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_import)
    TextView tvImport;

    private NoteImportRecordAdapter mAdapter;
    private NoteImportRecordPresenter mPresenter;
    /**
     * Path from the "intent_record" extra; it is copied onto each selected note on import.
     */
    private String mRecordFilePath;

    private List<Note> mNotes = new ArrayList<>();
    private List<String> mGroups = new ArrayList<>();
    private List<List<Note>> mChilds = new ArrayList<>();

    /**
     * Ids of the ticked notes. This set stays equal to the adapter's own set because each tap
     * toggles the same id in both.
     */
    private Set<String> mSelectIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_import);
        ButterKnife.bind(this);
        // initData runs first so that mPresenter exists before onResume calls it.
        initData();
        initViews();
    }

    private void initData() {
        mRecordFilePath = getIntent().getStringExtra("intent_record");
        // An empty or absent path makes the activity finish, since an import would have no
        // recording to link.
        if (TextUtils.isEmpty(mRecordFilePath)) {
            finish();
        }
        mPresenter = new NoteImportRecordPresenter(this);
    }

    private void initViews() {
        mAdapter = new NoteImportRecordAdapter(this);
        elvNotes.setAdapter(mAdapter);
        elvNotes.setGroupIndicator(null);
        // Registers the toggle callback; without it the adapter ignores every tap on a select
        // icon.
        mAdapter.setSelect(mNoteSelect);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from another screen.
        // mSelectIds is not touched here, so the selection survives reloads.
        mPresenter.getNotes();
    }


    @OnClick({R.id.tv_cancel, R.id.tv_import,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mPresenter.cancelImport(mSelectIds);
                break;
            case R.id.tv_import:
                mPresenter.importNote(mSelectIds, mRecordFilePath);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotes(List<Note> notes) {
        // The three lists are cleared first because the adapter holds these same list objects, so
        // a null or empty result shows an empty list instead of stale groups.
        mNotes.clear();
        mGroups.clear();
        mChilds.clear();
        if (notes == null || notes.size() <= 0) {
            mAdapter.setData(mGroups, mChilds);
            return;
        }
        mNotes.addAll(notes);
        // Groups notes by the month string from DateUtil.getMonth. For notes created in months A,
        // B, A in that order, the groups become [A, B] and the children [[first, third],
        // [second]].
        Map<String, List<Note>> listMap = new LinkedHashMap<>();
        for (Note note : notes) {
            String month = DateUtil.getMonth(note.createTime);
            if (listMap.containsKey(month)) {
                listMap.get(month).add(note);
            } else {
                List<Note> monthNotes = new ArrayList<>();
                monthNotes.add(note);
                listMap.put(month, monthNotes);
            }
        }
        // Each entry adds its key and its list together, so mGroups.get(i) and mChilds.get(i)
        // always refer to the same month. Groups keep the query order.
        Iterator<Map.Entry<String, List<Note>>> iterator = listMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<Note>> next = iterator.next();
            mGroups.add(next.getKey());
            mChilds.add(next.getValue());
        }
        mAdapter.setData(mGroups, mChilds);
    }

    @Override
    public void onImportSuccess() {
        // The selection is left as it is after an import, so the same ids can be cancelled next.
        ToastUtil.showToast(getString(R.string.import_success));
    }

    @Override
    public void onCancelImportSuccess() {
        // Cleared here and pushed to the adapter so that both selection sets become empty
        // together.
        mSelectIds.clear();
        mAdapter.setSelect(mSelectIds);
        ToastUtil.showToast(getString(R.string.cancel_import_success));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destory();
        }
        super.onDestroy();
    }

    /**
     * Toggles membership: a first tap adds the id and a second tap removes it.
     */
    private NoteImportRecordAdapter.INoteManage mNoteSelect = new NoteImportRecordAdapter.INoteManage() {
        @Override
        public void onSelect(String noteId) {
            if (mSelectIds.contains(noteId)) {
                mSelectIds.remove(noteId);
            } else {
                mSelectIds.add(noteId);
            }
        }
    };
}

/*
 * Screen for searching notes by keyword and for reusing or deleting past searches. Each user
 * action goes to NoteSearchPresenter, which answers synchronously through the IView callbacks
 * onSearchNotes, onGetHis and onDelHis. The history panel shows on start and is filled by getHis.
 * Starting a search hides the panel and shows either the result list or an empty view. Deleting
 * one entry or clearing all ends in onDelHis, which reloads history, and tapping a result starts
 * PwdActivity with the note's id.
 */
package com.elnorio.luyinji.activity.note.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.pwd.PwdActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteHis;
import com.elnorio.luyinji.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteSearchActivity extends BaseActivity implements NoteSearchContract.IView {

    private static final String TAG = "NoteSearchActivity";
    private NoteSearchPresenter mPresenter = null;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_note)
    ListView lvNote;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.lv_his)
    ListView lvHis;
    @BindView(R.id.ll_his)
    ConstraintLayout llHis;

    /**
     * Shared with mHisAdapter after the first onGetHis: the adapter holds this same list, so a
     * history tap's position indexes the entries on screen.
     */
    private List<NoteHis> mNoteHis = new ArrayList<>();
    private NoteHisAdapter mHisAdapter;


    private NoteSearchAdapter mAdapter = null;
    /**
     * Backs the result list; mAdapter is given this list, and result taps read the note id from it
     * by position.
     */
    List<Note> mNotes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_search);
        ButterKnife.bind(this);
        // The presenter must exist before initViews, which already calls getHis on it.
        initData();
        initViews();
    }

    private void initData() {
        mPresenter = new NoteSearchPresenter(this);
    }

    private void initViews() {
        mHisAdapter = new NoteHisAdapter(this);
        mHisAdapter.setFunc(mHisFunc);
        lvHis.setAdapter(mHisAdapter);
        lvHis.setOnItemClickListener(mHisClick);
        llHis.setVisibility(View.VISIBLE);
        // onGetHis is called within this call, because the presenter reads history and reports it
        // directly.
        mPresenter.getHis();


        etSearch.setOnEditorActionListener(mEditAction);

        mAdapter = new NoteSearchAdapter(this);
        lvNote.setAdapter(mAdapter);
        lvNote.setOnItemClickListener(mItemClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.tv_search, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                beginSearch();
                break;
            case R.id.tv_clear:
                mPresenter.clearNoteHis();
                break;
        }
    }

    private void beginSearch() {
        // The history panel is hidden on this path, which runs for the search button, history
        // taps and the keyboard action.
        llHis.setVisibility(View.GONE);
        // The text is passed as typed; the presenter treats an empty string as no result and
        // records no history for it.
        String keyword = etSearch.getText().toString();
        mPresenter.searchNote(keyword);
    }


    private NoteHisAdapter.IHisFunc mHisFunc = new NoteHisAdapter.IHisFunc() {
        @Override
        public void onDel(String content) {
            mPresenter.delNoteHis(content);
        }
    };

    AdapterView.OnItemClickListener mHisClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mNoteHis == null || mNoteHis.size() < position) {
                return;
            }
            // Puts the chosen entry back into the box so beginSearch reads it the same way it
            // reads typed text.
            etSearch.setText(mNoteHis.get(position).content);
            beginSearch();
        }
    };

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position matches mNotes because mAdapter shows this same list.
            jump2NoteDetail(mNotes.get(position).noteId);
        }
    };

    private TextView.OnEditorActionListener mEditAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Searches on the keyboard's Done action or on an Enter key event. Returning true
            // consumes the event, and false leaves other actions to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                beginSearch();
            } else {
                return false;
            }
            return true;
        }
    };


    private void jump2NoteDetail(String noteId) {
        // The target is PwdActivity, given the note id under the extra key intent_note.
        Intent intent = new Intent(this, PwdActivity.class);
        intent.putExtra("intent_note", noteId);
        startActivity(intent);
    }


    @Override
    public void onSearchNotes(List<Note> notes) {
        // Old results are cleared first so a new search never appends to the previous one.
        mNotes.clear();
        if (notes != null && notes.size() > 0) {
            clEmpty.setVisibility(View.GONE);
            lvNote.setVisibility(View.VISIBLE);
            mNotes.addAll(notes);
            mAdapter.setData(mNotes);
            return;
        }

        // Null or empty results, including the null sent for an empty keyword, show a toast and
        // the empty view in place of the list.
        ToastUtil.showToast(R.string.note_empty);
        clEmpty.setVisibility(View.VISIBLE);
        lvNote.setVisibility(View.GONE);

    }

    @Override
    public void onGetHis(List<NoteHis> his) {
        // Both branches hand the same cleared-then-refilled list to the adapter, so an empty
        // history also redraws as an empty list.
        mNoteHis.clear();
        if (his != null && his.size() > 0) {
            mNoteHis.addAll(his);
            mHisAdapter.setData(mNoteHis);
            return;
        }
        mHisAdapter.setData(mNoteHis);
    }

    @Override
    public void onDelHis() {
        // Reloads history after a single delete or a full clear, since both presenter calls end
        // here.
        mPresenter.getHis();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's reference to this screen before the activity goes away.
        if (mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }

        super.onDestroy();
    }
}

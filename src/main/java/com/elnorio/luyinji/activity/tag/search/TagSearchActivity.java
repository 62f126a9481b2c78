/*
 * Screen for searching tags by text, showing past search terms until a search runs and the
 * matching tags afterwards. All data work goes through TagSearchPresenter, which answers through
 * the IView callbacks; the activity copies each result into its own lists and hands those to the
 * adapters. A search starts from the search button or from tapping a history row, which first
 * fills the input; deleting or clearing history ends in onDelHis, which reloads the history.
 * Tapping a tag opens NoteListActivity with that tag in the Intent. The presenter must exist
 * before initViews runs, since that method already requests the history.
 */
package com.elnorio.luyinji.activity.tag.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.elnorio.luyinji.activity.tag.list.TagListAdapter;
import com.elnorio.luyinji.activity.tag.notes.NoteListActivity;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.model.TagHis;
import com.elnorio.luyinji.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TagSearchActivity extends BaseActivity implements TagSearchContract.IView {
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tv_search) TextView tvSearch;
    @BindView(R.id.lv_tag) ListView lvTag;
    @BindView(R.id.cl_empty) ConstraintLayout clEmpty;
    @BindView(R.id.tv_clear) TextView tvClear;
    @BindView(R.id.lv_his) ListView lvHis;
    @BindView(R.id.ll_his) ConstraintLayout llHis;

    private TagHisAdapter mHisAdapter;
    private TagListAdapter mTagAdapter;

    /**
     * Backing lists owned by the activity; the adapters receive these same instances, so the click
     * listeners index into exactly what is displayed.
     */
    private List<TagHis> mTagHis = new ArrayList<>();
    private List<Tag> mTags = new ArrayList<>();


    /**
     * Created in initData and released in onDestroy.
     */
    private TagSearchPresenter mPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_search);
        ButterKnife.bind(this);

        // initData must come first because initViews calls mPresenter.getHis().
        initData();
        initViews();
    }

    private void initData() {
        mPresenter = new TagSearchPresenter(this);
    }

    private void initViews() {
        mHisAdapter = new TagHisAdapter(this);
        mHisAdapter.setFunc(mHisFunc);
        lvHis.setAdapter(mHisAdapter);

        lvHis.setOnItemClickListener(mHisClick);
        // The history panel starts visible; beginSearch hides it and nothing on this screen shows
        // it again.
        llHis.setVisibility(View.VISIBLE);

        mPresenter.getHis();

        mTagAdapter = new TagListAdapter(this);
        lvTag.setAdapter(mTagAdapter);
        lvTag.setOnItemClickListener(onTagClick);
    }


    /**
     * Copies the tapped term into the search box and then searches exactly as if it had been
     * typed.
     */
    AdapterView.OnItemClickListener mHisClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mTagHis == null || mTagHis.size() < position) {
                return;
            }

            etSearch.setText(mTagHis.get(position).content);
            beginSearch();
        }
    };

    private TagHisAdapter.IHisFunc mHisFunc = new TagHisAdapter.IHisFunc() {
        @Override
        public void onDel(String content) {
            mPresenter.delTagHis(content);
        }

    };

    /**
     * Both text views route here; the clicked view's id picks the action.
     */
    @OnClick({R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                beginSearch();
                break;
            case R.id.tv_clear:
                mPresenter.clearTagHis();
                break;
        }
    }

    private void beginSearch() {
        // Hiding the history leaves only the results list or the empty layout on screen.
        llHis.setVisibility(View.GONE);
        String search = etSearch.getText().toString();
        // The presenter stores the term in history before searching; empty input comes back as no
        // results.
        mPresenter.searchTag(search);
    }

    AdapterView.OnItemClickListener onTagClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mTags == null || mTags.size() < position) {
                return;
            }
            jump2NoteList(mTags.get(position));
        }
    };

    private void jump2NoteList(Tag tag) {
        Intent intent = new Intent(this, NoteListActivity.class);
        // Passes the whole Tag object under the key intent_tag.
        intent.putExtra("intent_tag", tag);
        startActivity(intent);
    }


    @Override
    public void onSearchTags(List<Tag> tags) {
        // Cleared first so a search with no hits also drops earlier results from mTags; in that
        // case the list is hidden, the empty layout shown and a toast raised.
        mTags.clear();
        if (tags != null && tags.size() > 0) {
            clEmpty.setVisibility(View.GONE);
            lvTag.setVisibility(View.VISIBLE);
            mTags.addAll(tags);
            mTagAdapter.setData(mTags);
        } else {
            ToastUtil.showToast(R.string.tag_empty);
            clEmpty.setVisibility(View.VISIBLE);
            lvTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetHis(List<TagHis> tagHis) {
        // Both branches hand mTagHis to the adapter, so a null or empty result clears the visible
        // history instead of leaving old rows.
        mTagHis.clear();
        if (tagHis != null && tagHis.size() > 0) {
            mTagHis.addAll(tagHis);
            mHisAdapter.setData(mTagHis);
        } else {
            mHisAdapter.setData(mTagHis);
        }
    }

    @Override
    public void onDelHis() {
        // Single deletes and full clears both end here; refetching the whole history keeps the
        // list in step with storage.
        mPresenter.getHis();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view and drops it before the base class teardown.
        if (mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }

        super.onDestroy();
    }
}

/*
 * Lists every tag with its note count, and lets the user open a tag's note list, open tag search,
 * or switch into an edit mode where each row shows a delete icon. The presenter loads data and
 * answers through onGetTags or onDelTag. The adapter reports a delete tap through mTagFunc, which
 * stores the tag id and shows the confirm dialog; confirming calls the presenter's delTag. After a
 * deletion, edit mode is turned off and the list is reloaded. The list is also reloaded in every
 * onResume, so changes made on other screens show on return.
 */
package com.elnorio.luyinji.activity.tag.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.tag.notes.NoteListActivity;
import com.elnorio.luyinji.activity.tag.search.TagSearchActivity;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.view.ConfirmDialog;

import java.util.List;

public class TagListActivity extends BaseActivity implements TagListContract.IView {
	private static final String TAG = "TagListActivity.class";
	@BindView(R.id.iv_tag_back)
	ImageView ivTagBack;
	@BindView(R.id.tv_tag_edit)
	TextView tvTagEdit;
	@BindView(R.id.cl_tag_search)
	ConstraintLayout clTagSearch;
	@BindView(R.id.lv_tag)
	ListView lvTag;
	@BindView(R.id.cl_empty)
	ConstraintLayout clEmpty;

	private TagListAdapter mAdapter; // 列表适配器
	private List<Tag> mTags; // 标签
	/**
	 * Flipped by the edit button and copied into the adapter with setDel and into the button label
	 * by freshStatus.
	 */
	private boolean mDelTag = false; // 是否点击了编辑按钮，即是否进入了可删除Tag的模式
	/**
	 * Written just before the dialog is shown and read when the user confirms, so the dialog
	 * deletes the tag tapped last.
	 */
	private String mDelTagId = ""; // 准删除的tagId　　
	private TagListPresenter mPresenter = null; // 逻辑处理器
	private ConfirmDialog mConfirmDialog = null; // 删除dialog
	private ConfirmDialog.IConfirm mConfirm = new ConfirmDialog.IConfirm() {
		@Override
		public void onConfirm(int type) {
			// The type argument is ignored; any confirm deletes the stored id.
			mPresenter.delTag(mDelTagId);
		}
	}; // dialog响应
	private TagListAdapter.ITagFunc mTagFunc = new TagListAdapter.ITagFunc() {
		@Override
		public void funcDel(String tagId) {
			mDelTagId = tagId;
			// The dialog already exists here, because initViews creates it right after the adapter
			// that calls this.
			mConfirmDialog.setContent(getString(R.string.tag_del_title), getString(R.string.tag_del_content));
			mConfirmDialog.show();
		}
	}; // 列表响应

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag_list);
		ButterKnife.bind(this);
		initData();
		initViews();
	}

	private void initData() {
		mPresenter = new TagListPresenter(this);
	}

	private void initViews() {
		// 标签列表
		mAdapter = new TagListAdapter(this);
		mAdapter.setFuncDel(mTagFunc);
		lvTag.setAdapter(mAdapter);
		lvTag.setOnItemClickListener(onItemClick);

		// 删除标签Dialog
		mConfirmDialog = new ConfirmDialog(this);
		mConfirmDialog.setIConfirm(mConfirm);
	}

	/**
	 * 刷新界面状态
	 */

	private void freshStatus() {
		// 编辑状态
		if (mDelTag) {
			tvTagEdit.setText(R.string.finish);
		} else {
			tvTagEdit.setText(R.string.tag_edit);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取标签列表
		mPresenter.getTags();
	}

	@OnClick({R.id.iv_tag_back, R.id.tv_tag_edit, R.id.cl_tag_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_tag_back:
				finish();
				break;
			case R.id.cl_tag_search:
				// 跳转到tag搜索页面
				jump2SearchTag();
				break;
			case R.id.tv_tag_edit:
				// Each tap flips the mode; the label and the row icons are updated together so
				// they stay in step.
				mDelTag = !mDelTag;
				freshStatus();
				mAdapter.setDel(mDelTag);
				break;
		}
	}

	/**
	 * 跳转到tag搜索页面
	 */

	private void jump2SearchTag() {
		startActivity(new Intent(TagListActivity.this, TagSearchActivity.class));
	}

	/**
	 * 跳转到tag对应的笔记列表页面
	 *
	 * @param tag 点击的tag对象
	 */

	private void jump2NoteList(Tag tag) {
		Intent intent = new Intent(TagListActivity.this, NoteListActivity.class);
		// The whole Tag goes in as an extra under "intent_tag", which putExtra accepts only for
		// Serializable or Parcelable types.
		intent.putExtra("intent_tag", tag);
		startActivity(intent);
	}

	@Override
	public void onGetTags(List<Tag> tags) {
		// A null list and an empty list are treated alike: the empty panel replaces the list and a
		// toast is shown.
		if (tags != null && tags.size() > 0) {
			clEmpty.setVisibility(View.GONE);
			lvTag.setVisibility(View.VISIBLE);
			// Kept so an item click can map its position back to a tag.
			mTags = tags;
			mAdapter.setData(mTags);
		} else {
			clEmpty.setVisibility(View.VISIBLE);
			lvTag.setVisibility(View.GONE);
			ToastUtil.showToast(R.string.tag_empty);
		}
	}

	@Override
	public void onDelTag() {
		// 结束tag删除状态
		mDelTag = false;
		// 刷新列表
		mAdapter.setDel(mDelTag);
		freshStatus();
		// 重新获取列表
		mPresenter.getTags();
	}

	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (mTags != null && mTags.size() >= position) {
				// 获取tag，跳转到笔记列表页面
				final Tag tag = mTags.get(position);
				jump2NoteList(tag);
			}
		}
	};

	@Override
	protected void onDestroy() {
		if (mPresenter != null) {
			// The presenter drops its view reference, so no callback reaches this activity
			// afterwards.
			mPresenter.destory();
			mPresenter = null;
		}
		super.onDestroy();
	}
}

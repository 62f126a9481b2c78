/*
 * Reads all tags from TagManager, fills each tag's noteCnt from NoteTagManager and hands the list
 * to the view. Deleting removes the tag row and then its note links before telling the view. All
 * work runs inline in each call, before the view callback.
 */
package com.elnorio.luyinji.activity.tag.list;

import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;

import java.util.List;

class TagListPresenter implements TagListContract.IPresenter {
	private TagListContract.IView mIView = null;

	public TagListPresenter(TagListContract.IView iView) {
		this.mIView = iView;
	}

	@Override
	public void destory() {
		if (mIView != null) {
			mIView = null;
		}
	}

	@Override
	public void getTags() {
		List<Tag> tags = TagManager.Instance().getAllTags();
		if (tags != null && tags.size() > 0) {
			for (Tag tag : tags) {
				long noteCnt = NoteTagManager.Instance().getNoteCntByTagId(tag.tagId);
				// The long count is cast to int, so values above Integer.MAX_VALUE would wrap.
				tag.noteCnt = (int) noteCnt;
			}
			mIView.onGetTags(tags);
		} else {
			// An empty result is passed on as null, so the view has a single empty case to handle.
			mIView.onGetTags(null);
		}
	}

	@Override
	public void delTag(String tagId) {
		// 标签表移除tag
		TagManager.Instance().delTag(tagId);
		// 关联表移除相关数据
		NoteTagManager.Instance().delNoteTagByTagId(tagId);
		mIView.onDelTag();
	}
}

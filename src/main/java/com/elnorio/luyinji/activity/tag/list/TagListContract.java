package com.elnorio.luyinji.activity.tag.list;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Tag;

import java.util.List;

/**
 * Presenter and view for the tag list. getTags answers with onGetTags (null when there are no
 * tags); delTag answers with onDelTag.
 */
interface TagListContract {
	interface IPresenter extends IBasePresenter {

		/**
		 * 获取tag列表
		 */

		void getTags();

		/**
		 * 删除tag
		 *
		 * @param tagId 准删除的tagId
		 */

		void delTag(String tagId);
	}

	interface IView extends IBaseView {

		/**
		 * 回调　获取tag列表
		 *
		 * @param tags tag列表
		 */

		void onGetTags(List<Tag> tags);

		/**
		 * 回调　删除指定的tag
		 */

		void onDelTag();
	}
}

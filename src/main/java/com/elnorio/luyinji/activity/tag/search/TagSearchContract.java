/*
 * Pairs the tag-search view callbacks with the presenter actions that trigger them: searchTag
 * answers with onSearchTags, getHis with onGetHis, and both delTagHis and clearTagHis with
 * onDelHis.
 */
package com.elnorio.luyinji.activity.tag.search;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.model.TagHis;

import java.util.List;

interface TagSearchContract {
    interface IView extends IBaseView {
        void onSearchTags(List<Tag> tags);

        void onGetHis(List<TagHis> tagHis);

        void onDelHis();
    }

    interface IPresenter extends IBasePresenter {
        void searchTag(String search);

        void getHis();

        void delTagHis(String content);

        void clearTagHis();
    }
}

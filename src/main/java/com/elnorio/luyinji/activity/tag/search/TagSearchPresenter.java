/*
 * Carries out the tag search screen's actions against the TagHisManager, TagManager and
 * NoteTagManager singletons and passes each outcome to the view within the same call. A search
 * first saves the term to history with the current date, then looks up matching tags and fills in
 * each tag's note count. History deletions return no data; they call onDelHis so the view reloads
 * through getHis. The view reference is set at construction and cleared in destory.
 */
package com.elnorio.luyinji.activity.tag.search;

import android.text.TextUtils;

import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.model.TagHis;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.db.manager.TagHisManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.util.DateUtil;

import java.util.List;

class TagSearchPresenter implements TagSearchContract.IPresenter {

    // view
    private TagSearchContract.IView mIView = null;

    public TagSearchPresenter(TagSearchContract.IView iView) {
        mIView = iView;
    }


    @Override
    public void searchTag(String search) {
        // Null or empty input reports no results and writes nothing to history.
        if (TextUtils.isEmpty(search)) {
            mIView.onSearchTags(null);
            return;
        }

        // Every non-empty term is stored, including one that matches nothing.
        TagHis tagHis = new TagHis();
        tagHis.content = search;
        tagHis.createTime = DateUtil.getCurDate();
        TagHisManager.Instance().insertTagHis(tagHis);

        List<Tag> tags = TagManager.Instance().searchTags(search);
        if (tags != null && tags.size() > 0) {
            for (Tag tag : tags) {
                // Each matched tag gets its own count query, and the long result is narrowed to
                // int.
                tag.noteCnt = (int)NoteTagManager.Instance().getNoteCntByTagId(tag.tagId);
            }
            mIView.onSearchTags(tags);
        } else {
            // No match is sent as null, the same as empty input, so the view handles a single
            // empty case.
            mIView.onSearchTags(null);
        }
    }

    @Override
    public void getHis() {
        List<TagHis> tagHis = TagHisManager.Instance().getTagHis();
        mIView.onGetHis(tagHis);
    }

    @Override
    public void delTagHis(String content) {
        TagHisManager.Instance().delTagHis(content);
        mIView.onDelHis();
    }

    @Override
    public void clearTagHis() {
        TagHisManager.Instance().clear();
        mIView.onDelHis();
    }

    @Override
    public void destory() {
        if (mIView == null) {
            return;
        }
        mIView = null;
    }
}

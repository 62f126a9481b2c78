/*
 * Holds tags through a singleton around the greenDAO TagDao, offering name search, lookup by id or
 * id set, a full listing, a name-guarded save and deletion.
 */
package com.elnorio.luyinji.data.source.db.manager;

import android.text.TextUtils;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.model.Tag;
import com.greendao.gen.TagDao;

import java.util.List;
import java.util.Set;

public class TagManager {
    private static final String TAG = "TagManager";
    private static TagManager mManager = new TagManager();
    private TagDao tagDao;

    private TagManager() {
        tagDao = LYJApplication.Instance().getDaoSession().getTagDao();
    }

    public static TagManager Instance() {
        return mManager;
    }


    public List<Tag> searchTags(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        // Matches any tag whose name contains the keyword, so "wo" finds "work".
        return tagDao.queryBuilder().where(TagDao.Properties.Name.like("%" + keyword + "%")).list();
    }

    public Tag getTagById(String tagId) {
        if (TextUtils.isEmpty(tagId)) {
            return null;
        }
        return tagDao.queryBuilder().where(TagDao.Properties.TagId.eq(tagId)).unique();
    }

    public List<Tag> getTagsByIds(Set<String> ids) {
        if (ids == null || ids.size() <= 0) {
            return null;
        }
        return tagDao.queryBuilder().where(TagDao.Properties.TagId.in(ids)).list();
    }

    public List<Tag> getAllTags() {
        return tagDao.queryBuilder().list();
    }

    public void insertOrReplace(Tag tag) {
        // tag must be non-null. The save is skipped when any tag already has the exact name:
        // adding a second "work" does nothing, while resaving an existing id under an unused name
        // replaces its row.
        List<Tag> tagList = tagDao.queryBuilder().where(TagDao.Properties.Name.eq(tag.name)).list();
        if (tagList == null || tagList.size() <= 0) {
            tagDao.insertOrReplaceInTx(tag);
        }
    }

    public void delTag(String tagId) {
        // Only the tag row is removed; its NoteTag links stay until
        // NoteTagManager.delNoteTagByTagId removes them.
        tagDao.deleteByKeyInTx(tagId);
    }

    public void clear() {
        tagDao.deleteAll();
    }
}

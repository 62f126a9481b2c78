/*
 * Keeps tag history rows, keyed by content string, in an eagerly built singleton around the
 * greenDAO TagHisDao.
 */
package com.elnorio.luyinji.data.source.db.manager;

import android.text.TextUtils;

import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.model.TagHis;
import com.greendao.gen.TagHisDao;

import java.util.List;

public class TagHisManager {
    private static final String TAG = "TagHisManager";
    private static TagHisManager mManager = new TagHisManager();
    private TagHisDao tagHisDao;

    private TagHisManager() {
        tagHisDao = LYJApplication.Instance().getDaoSession().getTagHisDao();
    }

    public static TagHisManager Instance() {
        return mManager;
    }

    public List<TagHis> getTagHis() {
        return tagHisDao.loadAll();
    }

    public void insertTagHis(TagHis tagHis) {
        // Saving an entry whose key already exists replaces that row; unlike the other managers'
        // saves, this one is not wrapped in a transaction.
        tagHisDao.insertOrReplace(tagHis);
    }

    public void delTagHis(String content) {
        // Empty or null content is ignored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tagHisDao.deleteByKeyInTx(content);
    }

    public void clear() {
        tagHisDao.deleteAll();
    }
}

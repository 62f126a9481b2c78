/*
 * Builds one DAO for each of the six entities from the master's config map. Each DAO gets its own
 * copy of its config with an identity scope of the chosen type, so sessions do not share cached
 * entities. Each DAO is also registered against its entity class, which lets generic session calls
 * find the right DAO. The getters return these same instances for the life of the session.
 */
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.NoteHis;
import com.elnorio.luyinji.data.model.NoteImg;
import com.elnorio.luyinji.data.model.NoteTag;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.model.TagHis;

/**
 * Holds one DAO per entity of this schema, in the shape greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Final and created once in the constructor; the getters below return them.
     */
    private final NoteDao noteDao;
    private final NoteHisDao noteHisDao;
    private final NoteImgDao noteImgDao;
    private final NoteTagDao noteTagDao;
    private final TagDao tagDao;
    private final TagHisDao tagHisDao;

    /**
     * daoConfigMap comes from DaoMaster and must contain every DAO class used here.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        noteDao = new NoteDao(config(daoConfigMap, NoteDao.class, type), this);
        noteHisDao = new NoteHisDao(config(daoConfigMap, NoteHisDao.class, type), this);
        noteImgDao = new NoteImgDao(config(daoConfigMap, NoteImgDao.class, type), this);
        noteTagDao = new NoteTagDao(config(daoConfigMap, NoteTagDao.class, type), this);
        tagDao = new TagDao(config(daoConfigMap, TagDao.class, type), this);
        tagHisDao = new TagHisDao(config(daoConfigMap, TagHisDao.class, type), this);

        // Maps each entity class to its DAO, so session-level calls taking an entity object can
        // find where to store it.
        registerDao(Note.class, noteDao);
        registerDao(NoteHis.class, noteHisDao);
        registerDao(NoteImg.class, noteImgDao);
        registerDao(NoteTag.class, noteTagDao);
        registerDao(Tag.class, tagDao);
        registerDao(TagHis.class, tagHisDao);
    }

    /**
     * Cloning gives this session its own config and cache, leaving the master's template untouched
     * for later sessions.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // get returns null for a DAO class DaoMaster never registered, and the clone call then
        // throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Session creates an entity cache for this DAO; None creates none.
        config.initIdentityScope(type);
        return config;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public NoteHisDao getNoteHisDao() {
        return noteHisDao;
    }

    public NoteImgDao getNoteImgDao() {
        return noteImgDao;
    }

    public NoteTagDao getNoteTagDao() {
        return noteTagDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    public TagHisDao getTagHisDao() {
        return tagHisDao;
    }
}

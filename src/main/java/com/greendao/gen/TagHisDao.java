/*
 * Maps TagHis objects to rows of the TAG_HIS table for greenDAO's AbstractDao, which calls these
 * methods when it writes and reads rows. CONTENT is a text primary key, so each distinct string is
 * stored once, and CREATE_TIME is optional text. Column order is CONTENT then CREATE_TIME, shared
 * by the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.elnorio.luyinji.data.model.TagHis;

/**
 * DAO for table "TAG_HIS", in the shape greenDAO's generator gives.
 */
public class TagHisDao extends AbstractDao<TagHis, String> {

    public static final String TABLENAME = "TAG_HIS";

    /**
     * Properties of entity TagHis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bind index n+1 and cursor column offset+n; for example, CreateTime's 1
         * gives bind index 2 and column offset+1.
         */
        public final static Property Content = new Property(0, String.class, "content", true, "CONTENT");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
    }

    public TagHisDao(DaoConfig config) {
        super(config);
    }

    public TagHisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because CONTENT is the NOT NULL primary key, a plain insert of text that is already
        // stored, or of null text, fails in the database.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_HIS\" (" + //
                "\"CONTENT\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_HIS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagHis entity) {
        // The statement may still hold another row's values, so it is cleared before binding; a
        // null field is then left as SQL NULL.
        stmt.clearBindings();
        String content = entity.content;
        if (content != null) {
            stmt.bindString(1, content);
        }
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagHis entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TagHis readEntity(Cursor cursor, int offset) {
        TagHis entity = new TagHis();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TagHis entity, int offset) {
        entity.content = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.createTime = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(TagHis entity, long rowId) {
        // The content text is the key, so rowId is ignored.
        return entity.content;
    }

    @Override
    public String getKey(TagHis entity) {
        return entity != null ? entity.content : null;
    }

    @Override
    public boolean hasKey(TagHis entity) {
        // The entity must be non-null here, while getKey also accepts null.
        return entity.content != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

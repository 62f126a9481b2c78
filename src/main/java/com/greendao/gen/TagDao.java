/*
 * Maps Tag objects to rows of the TAG table for greenDAO's AbstractDao, which calls these methods
 * from its insert, update, load and query paths. TAG_ID is a caller-supplied text primary key, and
 * NAME, CREATE_TIME and UPDATE_TIME are optional text, so times are stored as whatever strings the
 * caller gives. The four columns keep one fixed order, and the Properties ordinals, the table SQL,
 * bindValues and readEntity all index by it.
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

import com.elnorio.luyinji.data.model.Tag;

/**
 * DAO for table "TAG", in the shape greenDAO's generator gives.
 */
public class TagDao extends AbstractDao<Tag, String> {

    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to bind index n+1 and cursor column offset+n; for example, UpdateTime's 3
         * is bind index 4 and column offset+3.
         */
        public final static Property TagId = new Property(0, String.class, "tagId", true, "TAG_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public TagDao(DaoConfig config) {
        super(config);
    }

    public TagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TAG_ID is NOT NULL and unique, so two tags may share a NAME.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" + //
                "\"TAG_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT ," +
                "\"CREATE_TIME\" TEXT ," +
                "\"UPDATE_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tag entity) {
        // Reused statements keep old parameters, so they are cleared before binding; each null
        // field is then skipped and stored as SQL NULL.
        stmt.clearBindings();
        String tagId = entity.tagId;
        if (tagId != null) {
            stmt.bindString(1, tagId);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
        String updateTime = entity.updateTime;
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tag entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Takes only the key column, at offset, which is the first of this entity's columns in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        Tag entity = new Tag();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Columns are read in table order, and a NULL column becomes a null field.
        entity.tagId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.createTime = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.updateTime = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final String updateKeyAfterInsert(Tag entity, long rowId) {
        // The key is already on the entity as text, so rowId is not used.
        return entity.tagId;
    }

    @Override
    public String getKey(Tag entity) {
        return entity != null ? entity.tagId : null;
    }

    @Override
    public boolean hasKey(Tag entity) {
        // Needs a non-null entity; getKey is the form that returns null for null.
        return entity.tagId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true makes AbstractDao allow update() on Tag rows by TAG_ID.
        return true;
    }
}

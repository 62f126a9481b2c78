/*
 * Maps NoteHis objects to rows of the NOTE_HIS table for greenDAO's AbstractDao, which calls these
 * methods from its insert, update, load and query paths. CONTENT is a text primary key, so a
 * NoteHis row is identified by its content string rather than by a generated number, and
 * CREATE_TIME is optional text. Column order is CONTENT then CREATE_TIME, and the Properties
 * ordinals, the CREATE TABLE statement, the bind indexes and the cursor offsets must all keep that
 * order.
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

import com.elnorio.luyinji.data.model.NoteHis;

/**
 * DAO for table "NOTE_HIS", in the shape greenDAO's generator gives.
 */
public class NoteHisDao extends AbstractDao<NoteHis, String> {

    public static final String TABLENAME = "NOTE_HIS";

    /**
     * Properties of entity NoteHis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bind index n+1 and cursor column offset+n. For example, CreateTime's
         * ordinal 1 becomes bind index 2 and column offset+1; the true flag marks Content as the
         * key.
         */
        public final static Property Content = new Property(0, String.class, "content", true, "CONTENT");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
    }

    public NoteHisDao(DaoConfig config) {
        super(config);
    }

    public NoteHisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONTENT is both NOT NULL and the primary key, so inserting a note with null text, or a
        // second row with the same text, fails in the database.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_HIS\" (" + //
                "\"CONTENT\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CREATE_TIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_HIS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteHis entity) {
        // Statements are reused from row to row, so the old bindings are cleared first; a null
        // field then stays unbound and is stored as SQL NULL.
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
    protected final void bindValues(SQLiteStatement stmt, NoteHis entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start: 0 for a plain query,
        // later when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NoteHis readEntity(Cursor cursor, int offset) {
        NoteHis entity = new NoteHis();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoteHis entity, int offset) {
        entity.content = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.createTime = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(NoteHis entity, long rowId) {
        // The key is the content text the caller already set, not SQLite's rowId, so rowId goes
        // unused.
        return entity.content;
    }

    @Override
    public String getKey(NoteHis entity) {
        return entity != null ? entity.content : null;
    }

    @Override
    public boolean hasKey(NoteHis entity) {
        // Unlike getKey, which returns null for a null entity, this reads the field directly and
        // so needs a non-null entity.
        return entity.content != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps NoteTag objects to rows of the NOTE_TAG table for greenDAO's AbstractDao, which calls these
 * methods when it writes, reads and looks up rows. NOTE_TAG_ID is a caller-supplied text primary
 * key, and NOTE_ID and TAG_ID are unconstrained text columns. Column order is NOTE_TAG_ID,
 * NOTE_ID, TAG_ID, and that order must match across the Properties ordinals, the CREATE TABLE
 * text, the bind indexes and the cursor offsets.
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

import com.elnorio.luyinji.data.model.NoteTag;

/**
 * DAO for table "NOTE_TAG", in the shape greenDAO's generator gives.
 */
public class NoteTagDao extends AbstractDao<NoteTag, String> {

    public static final String TABLENAME = "NOTE_TAG";

    /**
     * Properties of entity NoteTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bind index n+1 and cursor column offset+n; for example, TagId's 2 becomes
         * bind index 3 and column offset+2.
         */
        public final static Property NoteTagId = new Property(0, String.class, "noteTagId", true, "NOTE_TAG_ID");
        public final static Property NoteId = new Property(1, String.class, "noteId", false, "NOTE_ID");
        public final static Property TagId = new Property(2, String.class, "tagId", false, "TAG_ID");
    }

    public NoteTagDao(DaoConfig config) {
        super(config);
    }

    public NoteTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only NOTE_TAG_ID is required and unique, so the same NOTE_ID and TAG_ID pair can appear
        // in many rows under different ids.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_TAG\" (" + //
                "\"NOTE_TAG_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NOTE_ID\" TEXT ," +
                "\"TAG_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteTag entity) {
        // Clearing first keeps a reused statement from carrying another row's values into fields
        // that are null here, which stay unbound and are stored as NULL.
        stmt.clearBindings();
        String noteTagId = entity.noteTagId;
        if (noteTagId != null) {
            stmt.bindString(1, noteTagId);
        }
        String noteId = entity.noteId;
        if (noteId != null) {
            stmt.bindString(2, noteId);
        }
        String tagId = entity.tagId;
        if (tagId != null) {
            stmt.bindString(3, tagId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteTag entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets this entity be read from a cursor whose row holds other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NoteTag readEntity(Cursor cursor, int offset) {
        NoteTag entity = new NoteTag();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoteTag entity, int offset) {
        entity.noteTagId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.noteId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // A NULL column is read back as a null field.
        entity.tagId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final String updateKeyAfterInsert(NoteTag entity, long rowId) {
        // The key is the caller-set text id, not SQLite's rowId.
        return entity.noteTagId;
    }

    @Override
    public String getKey(NoteTag entity) {
        return entity != null ? entity.noteTagId : null;
    }

    @Override
    public boolean hasKey(NoteTag entity) {
        // Reads the field without a null check, so the entity must not be null, unlike with
        // getKey.
        return entity.noteTagId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

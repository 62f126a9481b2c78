/*
 * Maps Note objects to the NOTE table with greenDAO, keyed by the text column NOTE_ID. createTable
 * defines the columns in the same order as the Properties ordinals. bindValues writes an entity's
 * fields into statement parameters 1 to 15 in that order, and readEntity reads cursor columns
 * offset+0 to offset+14 back in that order. Adding or moving a column therefore means changing all
 * three places alike. The key is the caller's string, not SQLite's rowid, which is why the key
 * methods only ever return noteId.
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

import com.elnorio.luyinji.data.model.Note;

/**
 * DAO for table "NOTE", in the shape greenDAO's generator gives.
 */
public class NoteDao extends AbstractDao<Note, String> {

    /**
     * Table name used by the SQL below and by greenDAO when it builds statements.
     */
    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's position. The true flag marks NoteId as the primary
         * key, and the last string is the SQL column name used in query conditions.
         */
        public final static Property NoteId = new Property(0, String.class, "noteId", true, "NOTE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Int properties map to INTEGER NOT NULL columns, so they are always bound and never read
         * as null.
         */
        public final static Property PwdEnable = new Property(5, int.class, "pwdEnable", false, "PWD_ENABLE");
        public final static Property StyleFont = new Property(6, int.class, "styleFont", false, "STYLE_FONT");
        public final static Property StyleBold = new Property(7, int.class, "styleBold", false, "STYLE_BOLD");
        public final static Property StyleItalic = new Property(8, int.class, "styleItalic", false, "STYLE_ITALIC");
        public final static Property StyleLine = new Property(9, int.class, "styleLine", false, "STYLE_LINE");
        public final static Property StyleColor = new Property(10, int.class, "styleColor", false, "STYLE_COLOR");
        public final static Property RecordPath = new Property(11, String.class, "recordPath", false, "RECORD_PATH");
        public final static Property FilePath = new Property(12, String.class, "filePath", false, "FILE_PATH");
        public final static Property LinkName = new Property(13, String.class, "linkName", false, "LINK_NAME");
        public final static Property LinkUrl = new Property(14, String.class, "linkUrl", false, "LINK_URL");
    }

    /**
     * Without a session, the DAO cannot take part in session-level lookups.
     */
    public NoteDao(DaoConfig config) {
        super(config);
    }

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the prefix changes; with false, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, the bind indexes and the
        // readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"NOTE_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"CONTENT\" TEXT ," +
                "\"CREATE_TIME\" TEXT ," +
                "\"UPDATE_TIME\" TEXT ," +
                "\"PWD_ENABLE\" INTEGER NOT NULL ," +
                "\"STYLE_FONT\" INTEGER NOT NULL ," +
                "\"STYLE_BOLD\" INTEGER NOT NULL ," +
                "\"STYLE_ITALIC\" INTEGER NOT NULL ," +
                "\"STYLE_LINE\" INTEGER NOT NULL ," +
                "\"STYLE_COLOR\" INTEGER NOT NULL ," +
                "\"RECORD_PATH\" TEXT ," +
                "\"FILE_PATH\" TEXT ," +
                "\"LINK_NAME\" TEXT ," +
                "\"LINK_URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Clearing first matters because a null String field is simply not bound. It must read as
        // SQL NULL, not as a value left from the previous entity.
        stmt.clearBindings();
        // Bind index is the ordinal plus one because statement parameters start at 1: title has
        // ordinal 1 and binds at 2, createTime has ordinal 3 and binds at 4.
        String noteId = entity.noteId;
        if (noteId != null) {
            // noteId must be set before insert. Left unbound, it is NULL, and the NOT NULL primary
            // key rejects the row.
            stmt.bindString(1, noteId);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.content;
        if (content != null) {
            stmt.bindString(3, content);
        }
        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        String updateTime = entity.updateTime;
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
        // pwdEnable and the style fields are primitive ints, so they are bound on every call.
        stmt.bindLong(6, entity.pwdEnable);
        stmt.bindLong(7, entity.styleFont);
        stmt.bindLong(8, entity.styleBold);
        stmt.bindLong(9, entity.styleItalic);
        stmt.bindLong(10, entity.styleLine);
        stmt.bindLong(11, entity.styleColor);
        String recordPath = entity.recordPath;
        if (recordPath != null) {
            stmt.bindString(12, recordPath);
        }
        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(13, filePath);
        }
        String linkName = entity.linkName;
        if (linkName != null) {
            stmt.bindString(14, linkName);
        }
        String linkUrl = entity.linkUrl;
        if (linkUrl != null) {
            stmt.bindString(15, linkUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // Wraps the raw Android statement and reuses the binding above, so the column order is
        // kept in one place.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        Note entity = new Note();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // The offset lets an entity be read from a cursor whose Note columns start after other
        // columns, as in a joined query.
        entity.noteId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.content = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.createTime = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.updateTime = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.pwdEnable = cursor.getInt(offset + 5);
        entity.styleFont = cursor.getInt(offset + 6);
        entity.styleBold = cursor.getInt(offset + 7);
        entity.styleItalic = cursor.getInt(offset + 8);
        entity.styleLine = cursor.getInt(offset + 9);
        entity.styleColor = cursor.getInt(offset + 10);
        entity.recordPath = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.filePath = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.linkName = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.linkUrl = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
    }

    @Override
    protected final String updateKeyAfterInsert(Note entity, long rowId) {
        return entity.noteId;
    }

    @Override
    public String getKey(Note entity) {
        // Null-safe, unlike hasKey, which expects a non-null entity.
        return entity != null ? entity.noteId : null;
    }

    @Override
    public boolean hasKey(Note entity) {
        // greenDAO's save() updates when this is true and inserts otherwise, so a Note with a
        // noteId is treated as already stored.
        return entity.noteId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True makes greenDAO set the key back after an insert and attach the entity to the
        // session cache.
        return true;
    }
}

/*
 * Maps NoteImg objects to rows of the NOTE_IMG table for greenDAO's AbstractDao, which calls these
 * methods when it inserts, updates, loads and queries. NOTE_IMG_ID is a caller-supplied text
 * primary key, and NOTE_ID and IMG_URL are plain text columns with no constraint. Column order is
 * NOTE_IMG_ID, NOTE_ID, IMG_URL, and the Properties ordinals, the table SQL, bindValues and
 * readEntity all depend on that same order.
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

import com.elnorio.luyinji.data.model.NoteImg;

/**
 * DAO for table "NOTE_IMG", in the shape greenDAO's generator gives.
 */
public class NoteImgDao extends AbstractDao<NoteImg, String> {

    public static final String TABLENAME = "NOTE_IMG";

    /**
     * Properties of entity NoteImg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to statement parameter n+1 and to cursor column offset+n; for example,
         * ImgUrl's 2 is parameter 3 and column offset+2.
         */
        public final static Property NoteImgId = new Property(0, String.class, "noteImgId", true, "NOTE_IMG_ID");
        public final static Property NoteId = new Property(1, String.class, "noteId", false, "NOTE_ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
    }

    public NoteImgDao(DaoConfig config) {
        super(config);
    }

    public NoteImgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nothing ties NOTE_ID to another table here, and only NOTE_IMG_ID must be present and
        // unique.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_IMG\" (" + //
                "\"NOTE_IMG_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NOTE_ID\" TEXT ," +
                "\"IMG_URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_IMG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteImg entity) {
        // Cached statements keep their earlier parameters, so they are cleared first; a null field
        // is then skipped and stored as SQL NULL.
        stmt.clearBindings();
        String noteImgId = entity.noteImgId;
        if (noteImgId != null) {
            stmt.bindString(1, noteImgId);
        }
        String noteId = entity.noteId;
        if (noteId != null) {
            stmt.bindString(2, noteId);
        }
        String imgUrl = entity.imgUrl;
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteImg entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the first of this entity's columns, starting at offset, which is nonzero when
        // other columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NoteImg readEntity(Cursor cursor, int offset) {
        NoteImg entity = new NoteImg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoteImg entity, int offset) {
        // A NULL column comes back as a null field rather than an empty string.
        entity.noteImgId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.noteId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.imgUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final String updateKeyAfterInsert(NoteImg entity, long rowId) {
        // The text key is already on the entity, so the SQLite rowId is ignored.
        return entity.noteImgId;
    }

    @Override
    public String getKey(NoteImg entity) {
        return entity != null ? entity.noteImgId : null;
    }

    @Override
    public boolean hasKey(NoteImg entity) {
        // Needs a non-null entity; getKey above is the variant that accepts null.
        return entity.noteImgId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update() on these rows by their key.
        return true;
    }
}

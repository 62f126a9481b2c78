/*
 * Upgrade-time keeping of greenDAO rows. migrate maps each DAO class to its table name, copies
 * each existing table into a "_TEMP" table, and has the listener rebuild the schema. It then
 * restores only the columns that the old and new tables share and drops the copies. Tables that
 * are new in this schema start empty, columns removed from a table are lost, and added columns
 * take their default or NULL.
 */
package com.elnorio.luyinji.data.source.db.opt;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows of the given tables across a schema upgrade: copies each table aside, lets the
 * listener drop and re-create every table, then copies back the columns the new table still has.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // Only the tables of the DAO classes passed in are copied; any other table is left to
            // the listener.
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            // A table that does not exist yet has nothing to keep and gets no copy, so the restore
            // loop skips it.
            if (!tableExists(db, table)) {
                continue;
            }
            // Removes a copy left by an earlier run that stopped midway, because CREATE TABLE AS
            // fails when the name is already taken.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            db.execSQL("CREATE TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
        }
        // Creating without IF NOT EXISTS works here because every table was just dropped.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> kept = columns(db, temp);
            // Example: old columns (_id, TITLE, OLD_FLAG) and new columns (_id, TITLE, COLOR)
            // leave _id and TITLE, in the copy's order, and COLOR takes its default.
            kept.retainAll(columns(db, table));
            if (!kept.isEmpty()) {
                String cols = "\"" + TextUtils.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
            }
            // The copy is dropped even when no column matched, in which case its rows are gone.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}

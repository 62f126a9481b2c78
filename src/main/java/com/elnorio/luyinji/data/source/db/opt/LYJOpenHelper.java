package com.elnorio.luyinji.data.source.db.opt;

import android.content.Context;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.NoteDao;
import com.greendao.gen.NoteHisDao;
import com.greendao.gen.NoteImgDao;
import com.greendao.gen.NoteTagDao;
import com.greendao.gen.TagDao;
import com.greendao.gen.TagHisDao;

import org.greenrobot.greendao.database.Database;

public class LYJOpenHelper extends DaoMaster.DevOpenHelper {

    public LYJOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Replaces DevOpenHelper's default upgrade, which drops and recreates every table;
     * MigrationHelper gets the DaoMaster create and drop calls and every table, whose rows it keeps.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

        }, NoteDao.class, NoteImgDao.class, NoteTagDao.class, TagDao.class, NoteHisDao.class, TagHisDao.class);


    }
}

package com.elnorio.luyinji;

import com.elnorio.luyinji.base.App;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Base of the app's Robolectric tests. Each test gets a new LYJApplication and database, while the
 * DB managers keep their DAO in a static field from the first one: they are rebuilt here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String[] MANAGERS = {"NoteManager", "NoteImgManager", "NoteTagManager",
            "TagManager", "NoteHisManager", "TagHisManager"};

    @Before
    public void resetManagers() throws Exception {
        for (String name : MANAGERS) {
            Class<?> cls = Class.forName("com.elnorio.luyinji.data.source.db.manager." + name);
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field field = cls.getDeclaredField("mManager");
            field.setAccessible(true);
            field.set(null, constructor.newInstance());
        }
        // The other version's recordings and tags, read again from this test's preferences.
        App.load();
    }
}

package com.elnorio.luyinji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.util.PhotoUtil;
import com.elnorio.luyinji.util.SQLIdUtil;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;
import butterknife.internal.DebouncingOnClickListener;

import backend.Backend;

/**
 * Base of the app's Robolectric tests. Each test gets a new LYJApplication and database, while the
 * DB managers keep their DAO in a static field from the first one: they are rebuilt here. The
 * app's server setting points at the replacement backend (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String[] MANAGERS = {"NoteManager", "NoteImgManager", "NoteTagManager",
            "TagManager", "NoteHisManager", "TagHisManager"};

    protected Backend backend;

    @Before
    public void pointAtBackend() throws Exception {
        backend = Backend.get();
        LYJPreference.Instance().putString("server_url", backend.url("luyinji/"));
        LYJPreference.Instance().putString("trans_api_url", backend.url("fanyi/api/trans/vip/translate"));
        LYJPreference.Instance().putString("baidu_token_url", backend.url("baidu/oauth/2.0/token"));
        LYJPreference.Instance().putString("baidu_asr_url", backend.url("baidu/server_api"));
    }

    /**
     * Runs the main looper, where the server's answers arrive, until done holds (at most 10 s).
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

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
        // ButterKnife's click guard, left off by a test that ended before it re-armed, and
        // FileProvider's roots and the photo folder, the folders of the first test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PhotoUtil.DCIM_PATH = new File(LYJApplication.Instance().getExternalFilesDir(null), Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    /** A note in the database. */
    protected static Note note(String title, String content, String createTime) {
        Note note = new Note();
        note.noteId = SQLIdUtil.getNoteId();
        note.title = title;
        note.content = content;
        note.createTime = createTime;
        note.updateTime = createTime;
        note.styleFont = 1;
        NoteManager.Instance().insertOrReplce(note);
        return note;
    }

    protected static Tag tag(String name) {
        Tag tag = new Tag();
        tag.tagId = SQLIdUtil.getTagId();
        tag.name = name;
        TagManager.Instance().insertOrReplace(tag);
        return tag;
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks and lets the main looper run, as a tap would. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

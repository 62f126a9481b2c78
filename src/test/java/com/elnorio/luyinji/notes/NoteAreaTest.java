package com.elnorio.luyinji.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.util.SQLIdUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Helpers of the note area's screen tests: rows in the database, clicks, the dialog on top.
 */
public abstract class NoteAreaTest extends AppTest {

    /**
     * Static state that outlives a test: ButterKnife's click guard (left off by a test that ended
     * before it re-armed) and FileProvider's roots (the last test's folders).
     */
    @Before
    public void resetStatics() throws Exception {
        // the user allows what the app asks for
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Lets posted work (such as re-arming that click guard) run before the next test. */
    @After
    public void settle() {
        idle();
    }

    static Note note(String title, String content, String createTime) {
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

    static Tag tag(String name) {
        Tag tag = new Tag();
        tag.tagId = SQLIdUtil.getTagId();
        tag.name = name;
        TagManager.Instance().insertOrReplace(tag);
        return tag;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks and lets the main looper run, as a tap would. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class of the next screen the activity started. */
    static String startedName(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }
}

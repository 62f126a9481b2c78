/*
 * Checks the actions on one recording, opened through AudioSettingPopup hosted in a
 * DelAudioActivity: deleting it to the bin, restoring it or deleting it for good from the bin
 * list, and picking tags in the popup that the move action opens. After each action App.load()
 * reloads App's maps, so the asserts see what was stored, not only the in-memory state. binButton
 * lays out the bin's RecyclerView by hand so its first row exists to be clicked.
 */
package com.elnorio.luyinji.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.ui.activity.home.DelAudioActivity;
import com.elnorio.luyinji.view.AudioSettingPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A recording's actions: to the recycle bin and back or away for good, and its tags.
 */
public class RecordingsTest extends AudioTest {

    /**
     * A RecyclerView's rows exist only after a layout pass. So the list is measured and laid out
     * at 1080 by 1920 before the button with the given id in its first row is clicked.
     */
    private static void binButton(DelAudioActivity bin, int id) {
        RecyclerView list = bin.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(id).performClick();
    }

    @Test
    public void aDeletedRecordingWaitsInTheBinToBeRestoredOrDeletedForGood() throws Exception {
        AudioBean bean = recording("会议", 500);
        Activity host = Robolectric.buildActivity(DelAudioActivity.class).setup().get();
        // The popup's delete marks the recording with isdel rather than dropping it, as the reload
        // shows.
        new AudioSettingPopup(host, bean, null).tvDelete.performClick();
        App.load();
        assertTrue(App.audioMap.get(bean.getId()).isIsdel());

        // A fresh bin screen reads the deleted recordings when it is created, and lists just this
        // one.
        DelAudioActivity bin = Robolectric.buildActivity(DelAudioActivity.class).setup().get();
        assertEquals(1, bin.audioList.size());
        // Restore clears the stored flag and also removes the row from the screen's own list at
        // once.
        binButton(bin, R.id.tv_restore);
        App.load();
        assertFalse(App.audioMap.get(bean.getId()).isIsdel());
        assertEquals(0, bin.audioList.size());

        // The flag is set again in memory only, and the new bin screen below still lists the
        // recording.
        App.audioMap.get(bean.getId()).setIsdel(true);
        bin = Robolectric.buildActivity(DelAudioActivity.class).setup().get();
        // Delete for good removes the audio file and the stored entry, and sets RESULT_OK as the
        // bin's result.
        binButton(bin, R.id.tv_delete);
        assertFalse(new File(bean.getPath()).exists());
        App.load();
        assertNull(App.audioMap.get(bean.getId()));
        assertEquals(Activity.RESULT_OK, shadowOf(bin).getResultCode());
    }

    @Test
    public void theTagPickerAddsTagsFiltersThemAndKeepsTheRecordingsChoice() throws Exception {
        AudioBean bean = recording("访谈", 500);
        Activity host = Robolectric.buildActivity(DelAudioActivity.class).setup().get();
        // The move action shows the tag picker as a PopupWindow, read back as the latest one
        // Robolectric recorded.
        new AudioSettingPopup(host, bean, null).tvMove.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        EditText search = content.findViewById(R.id.et_search);
        RecyclerView tables = content.findViewById(R.id.rv_tables);
        // Each name is typed and submitted with IME_ACTION_DONE. The repeated first name adds no
        // second tag, so two tags exist, and while the search holds the last name only one row
        // matches.
        for (String name : new String[]{"工作", "会议", "工作"}) {
            search.setText(name);
            search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        assertEquals(2, App.tableList.size());
        assertEquals(1, tables.getAdapter().getItemCount());

        // An empty search submitted shows every tag again, so after layout the list has two rows.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tables.measure(0, 0);
        tables.layout(0, 0, 1080, 600);
        assertEquals(2, tables.getChildCount());
        // Clicking the second row selects it. The list is laid out again before the row's selected
        // state is read.
        tables.getChildAt(1).performClick();
        tables.measure(0, 0);
        tables.layout(0, 0, 1080, 600);
        assertTrue(((TextView) tables.getChildAt(1)).isSelected());

        // After a reload both tags are still stored, and the recording's first tag is the second
        // name, the row that was clicked.
        App.load();
        assertEquals(2, App.tableList.size());
        assertEquals("会议", App.tableMap.get(bean.getId()).get(0).getName());
    }
}

/*
 * Opens the tag picker on the popup's recording, using that recording's tag list from
 * App.tableMap, and saves all of App.tableMap as JSON whenever the picker reports a change.
 */
package recorder.app.common.ui;

import android.view.View;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.TableBean;
import com.elnorio.luyinji.view.AudioSettingPopup;
import com.elnorio.luyinji.view.TablePopup;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.recorder.core.util.PreferenceHelper;
import recorder.app.core.callback.TableChangeListener;

/**
 * Moves the recording among the tags: the tag picker for its tags, each change kept.
 */
public class AudioMoveListener implements View.OnClickListener {
    private final AudioSettingPopup popup;

    public AudioMoveListener(AudioSettingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // A recording with no entry gets an empty list put into the map first, so the picker edits
        // the same list the map holds and later saves include it.
        ArrayList<TableBean> tables = App.tableMap.get(popup.audioBean.getId());
        if (tables == null) {
            tables = new ArrayList<>();
            App.tableMap.put(popup.audioBean.getId(), tables);
        }
        new TablePopup(popup.getContext(), new TableChangeListener() {
            @Override
            public void onTableChanged() {
                PreferenceHelper.getInstance().putString(App.TABLE_MAP_KEY, new Gson().toJson(App.tableMap));
            }
        }, "", tables).showPopupWindow();
    }
}

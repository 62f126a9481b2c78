package recorder.app.common.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.TableBean;
import com.elnorio.luyinji.view.TablePopup;

import app.recorder.core.util.PreferenceHelper;

/**
 * The typed word, when sent: a new tag of that name if there is none yet, and the picker shows
 * only the tags whose name holds the word (all of them for an empty one).
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final TablePopup popup;

    public SearchEditorActionListener(TablePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = v.getText().toString().trim();
        long id = 0;
        boolean known = keyword.isEmpty();
        for (TableBean table : popup.tableList) {
            known |= keyword.equals(table.getName());
            id = Math.max(id, table.getId());
        }
        if (!known) {
            TableBean table = new TableBean(keyword, false);
            table.setId(id + 1);
            popup.tableList.add(table);
            PreferenceHelper.getInstance().putString(App.TABLE_LIST_KEY, popup.gson.toJson(popup.tableList));
        }
        popup.keyword = keyword;
        popup.adapter.keyword = keyword;
        popup.adapter.notifyDataSetChanged();
        popup.hideKeyboard(v);
        return true;
    }
}

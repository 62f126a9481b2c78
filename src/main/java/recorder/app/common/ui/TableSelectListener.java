package recorder.app.common.ui;

import com.elnorio.luyinji.bean.TableBean;
import com.elnorio.luyinji.view.TablePopup;

import java.util.Iterator;

import recorder.app.core.adapter.TableAdapter;

/**
 * A tap on a tag of the picker adds it to the recording's tags, or takes it off.
 */
public class TableSelectListener implements TableAdapter.OnTableClickListener {
    private final TablePopup popup;

    public TableSelectListener(TablePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTableClick(TableBean table) {
        table.setIsclick(!table.getIsclick());
        for (Iterator<TableBean> it = popup.selectedTables.iterator(); it.hasNext(); ) {
            if (it.next().getId() == table.getId()) {
                it.remove();
            }
        }
        if (table.getIsclick()) {
            popup.selectedTables.add(table);
        }
        popup.listener.onTableChanged();
        popup.adapter.notifyDataSetChanged();
    }
}

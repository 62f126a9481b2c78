/*
 * Popup for picking tables from the shared App.tableList. onCreateContentView builds the list,
 * search box and close icon and attaches listeners that receive this popup; the constructor then
 * marks as clicked each table whose id matches one in selectedTables.
 */
package com.elnorio.luyinji.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.bean.TableBean;
import com.google.gson.Gson;

import recorder.app.core.adapter.TableAdapter;
import recorder.app.core.callback.TableChangeListener;
import recorder.app.common.ui.SearchEditorActionListener;
import recorder.app.common.ui.CloseClickListener;
import recorder.app.common.ui.TableSelectListener;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class TablePopup extends BasePopupWindow {
   public Gson gson=new Gson();
    public ArrayList<TableBean> tableList;
    public ImageView ivClose;
    public EditText etSearch;
    public RecyclerView rvTables;
    public TableAdapter adapter;
    public TableChangeListener listener;
   public String keyword;
  public ArrayList<TableBean> selectedTables;


    public TablePopup(Context context, TableChangeListener listener, String keyword, ArrayList<TableBean> selectedTables) {
        super(context);
        this.listener = listener;
        this.keyword = keyword;
        this.selectedTables = selectedTables;

        // tableList is only assigned in onCreateContentView, so this loop needs that call to have
        // happened first; selectedTables must be non-null.
        for (int i = 0; i < tableList.size();i++) {
            TableBean tableBean = tableList.get(i);
            // Every flag is cleared before matching, so tables no longer in the selection end up
            // unmarked; a table repeated in selectedTables just sets the flag again.
            tableBean.setIsclick(false);
            for (int j = 0; j < selectedTables.size();j++) {
                TableBean tb = selectedTables.get(j);
                if (tableBean.getId() == tb.getId()){
                    tableBean.setIsclick(true);
                }
            }
        }
        // adapter stays null until onCreateContentView() runs, so the refresh is skipped before then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_table);
        // The popup holds App.tableList itself, not a copy, so the flags set in the constructor
        // change the shared beans.
        tableList = App.tableList;
        ivClose = contentView.findViewById(R.id.img_close);
        etSearch = contentView.findViewById(R.id.et_search);
        rvTables = contentView.findViewById(R.id.rv_tables);
        adapter = new TableAdapter(tableList);
        rvTables.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTables.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        ivClose.setOnClickListener(new CloseClickListener(this));
        // The adapter reports picks through this field, which routes them to a listener holding
        // this popup.
        adapter.listener = new TableSelectListener(this);
        return contentView;
    }

    /**
     * Hides the soft keyboard for the given view's window; does nothing if the input service is
     * unavailable.
     */
    public final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

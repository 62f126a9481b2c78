/*
 * Shows a bottom-anchored list dialog with a title, built from the given entities through
 * SelectAdapter. Tapping a row reports its position to IItemClickListener and closes the dialog.
 * Cancel just closes it. Call show once it is constructed; the constructor builds everything.
 */
package com.elnorio.luyinji.activity.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnorio.luyinji.R;

import java.util.List;

public class SelectDialog {
    private Context mContext;
    private Dialog mDialog;
    private List<ItemEntity> mItemEntities;
    private IItemClickListener mItemClick = null;
    private SelectAdapter mAdapter;
    private ListView lvItems;
    private TextView tvCancel, tvTitle;
    private String mTitle;

    public SelectDialog(Context context, String title, List<ItemEntity> entities, IItemClickListener listener) {
        this.mContext = context;
        this.mItemEntities = entities;
        this.mItemClick = listener;
        this.mTitle = title;
        // initData runs first because initView hands mAdapter to the list.
        initData();
        initView();
    }

    private void initData() {
        mAdapter = new SelectAdapter(mContext, mItemEntities);
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        @SuppressLint("InflateParams")
        View contentView = View.inflate(mContext, R.layout.dialog_select, null);
        mDialog.setContentView(contentView);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        lvItems = contentView.findViewById(R.id.lv_item);
        lvItems.setAdapter(mAdapter);
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener, a tap neither reports nor closes, leaving only cancel.
                if (mItemClick != null) {
                    mItemClick.onItemClick(position);
                    dismiss();
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window sits at the bottom at full width and uses the slide style for its open and
        // close animation.
        window.setWindowAnimations(R.style.pay_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * A row's data: label is shown text and value is an extra string the caller can read back from
     * its own list by the reported position.
     */
    public static class ItemEntity {
        public String label, value;

        public ItemEntity(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    public interface IItemClickListener {
        void onItemClick(int pos);
    }
}

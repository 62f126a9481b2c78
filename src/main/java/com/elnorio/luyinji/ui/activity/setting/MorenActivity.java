/*
 * Shows a one-choice list of three fixed names and saves the tapped one under the preference key
 * MOREN_SUFFIX. On create, the stored value marks the matching row. A tap clears every row's mark,
 * marks the tapped row, writes its name and redraws the list. The close icon and the close text
 * both leave the screen.
 */
package com.elnorio.luyinji.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.TableBean;

import app.recorder.core.util.PreferenceHelper;
import recorder.app.core.adapter.TableAdapter;

import java.util.ArrayList;

public class MorenActivity extends BaseActivity {
    public TableAdapter adapter;

    public ImageView imgFinish;

    public RecyclerView recyclerview;
    public ArrayList<TableBean> tableBeans = new ArrayList<>();

    public TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_moren;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getWindow().getDecorView());
        // With nothing stored, the first name is the default, so its row starts checked; a stored
        // value that matches none of the three leaves every row unchecked.
        String audioEnd = PreferenceHelper.getInstance().preferences.getString("MOREN_SUFFIX", "时间");
        this.tableBeans.add(new TableBean("时间", "时间".equals(audioEnd)));
        this.tableBeans.add(new TableBean("新录音", "新录音".equals(audioEnd)));
        this.tableBeans.add(new TableBean("位置", "位置".equals(audioEnd)));
        this.adapter = new TableAdapter(this.tableBeans);
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerview.setAdapter(this.adapter);
        this.adapter.listener = new TableAdapter.OnTableClickListener() {
            @Override
            public void onTableClick(TableBean item) {
                // Clearing all flags first keeps exactly one row checked.
                for (int i = 0; i < MorenActivity.this.tableBeans.size(); i++) {
                    MorenActivity.this.tableBeans.get(i).setIsclick(false);
                }
                item.setIsclick(true);
                PreferenceHelper.getInstance().preferences.edit().putString("MOREN_SUFFIX", item.getName()).apply();
                // A full redraw, since the row that lost its mark can be any of the three.
                adapter.notifyDataSetChanged();
            }
        };
        // Calls finish without setResult, so a caller that started this screen for a result gets
        // RESULT_CANCELED.
        this.imgFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorenActivity.this.finish();
            }
        });
        this.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorenActivity.this.finish();
            }
        });
    }
}

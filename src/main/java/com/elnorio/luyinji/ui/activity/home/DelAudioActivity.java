/*
 * Shows the recordings flagged as deleted in the app-wide audio map and lets each one be restored
 * or removed for good through the AudioAdapter callbacks. onCreate binds the views, copies the
 * flagged entries into audioList and attaches swipe handling. Each callback changes both the list
 * and the map, saves the whole map as JSON in preferences, posts a FileBean event and sets
 * RESULT_OK.
 */
package com.elnorio.luyinji.ui.activity.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import common.base.util.FileUtils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.EventBean;
import com.google.gson.Gson;

import lib.core.app.adapter.AudioAdapter;

import app.recorder.core.util.PreferenceHelper;
import cn.we.swipe.helper.WeSwipe;
import cn.we.swipe.helper.WeSwipeHelper;
import recorder.app.core.ui.activity.audio.FinishClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DelAudioActivity extends BaseActivity implements AudioAdapter.AudioAdapterCallback{
    public ImageView imgFinish;
    public TextView tvFinish;
    public RecyclerView recyclerView;

    /**
     * Same object as App.audioMap, so any restore or deletion made here is seen wherever that map
     * is read.
     */
    public Map<String, AudioBean> audioMap;
    /**
     * Holds only the flagged entries, in the map's iteration order; adapter positions index into
     * this list.
     */
    public ArrayList<AudioBean> audioList = new ArrayList<>();

    public AudioAdapter audioAdapter;
    public Gson gson = new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.activity_del_audio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imgFinish, tvFinish and recyclerView, which are used below, so this must run
        // before them.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        audioMap=App.audioMap;
        // For example, a map of three recordings with two flagged yields a two-item list.
        for (AudioBean audioBean : audioMap.values()) {
            if(audioBean.isIsdel()){
                audioList.add(audioBean);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new AudioAdapter(this, audioList);
        audioAdapter.audioAdapterCallback = this;
        recyclerView.setAdapter(audioAdapter);
        // Attach swipe handling to the list items
        WeSwipe weSwipe = WeSwipe.attach(recyclerView);

        // Init throws unless bit 2 of weSwipe.mPrivateFlag is set.
        if ((weSwipe.mPrivateFlag & 2) != 0) {
            if (weSwipe.mSwipeHelper != null) {
                weSwipe.mSwipeHelper.mSwipeItemType = WeSwipeHelper.SWIPE_ITEM_TYPE_FLOWING;
            }
        } else {
            throw new NullPointerException("WeSwipe : An unexpected error occurred in the init process !");
        }
        imgFinish.setOnClickListener(new FinishClickListener(this));
        tvFinish.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void restoreItem(int position) {
        // Clearing the flag and writing the same bean back under its id keeps the recording in the
        // map but drops it from this screen; the bean is read before remove(position) shifts the
        // later indices.
        audioList.get(position).setIsdel(false);
        audioMap.put(audioList.get(position).getId(),audioList.get(position));
        audioList.remove(position);
        audioAdapter.notifyDataSetChanged();
        // The whole map is written, replacing the previously stored JSON under the same key.
        String data = gson.toJson(audioMap);
        PreferenceHelper.getInstance().putString(FileUtils.getAudioMapKey(), data);
        EventBus.getDefault().post(new EventBean.FileBean("0"));
        setResult(RESULT_OK);
    }

    @Override
    public void deleteItem(int position) {
        // The file on disk goes first, then the bean leaves both the map and the list, so nothing
        // can restore it afterwards.
        File file = new File(audioList.get(position).getPath());
        if(file.exists()){
            file.delete();
        }
        audioMap.remove(audioList.get(position).getId());
        audioList.remove(position);
        audioAdapter.notifyDataSetChanged();
        String data = gson.toJson(audioMap);
        PreferenceHelper.getInstance().putString(FileUtils.getAudioMapKey(), data);

        EventBus.getDefault().post(new EventBean.FileBean("0"));
        setResult(RESULT_OK);
    }
}

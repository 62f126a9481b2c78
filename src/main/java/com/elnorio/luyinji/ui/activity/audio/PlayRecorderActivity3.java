/*
 * Plays back one saved recording with a waveform view, a seek bar, a time label and a row of tags.
 * onCreate reads the AudioBean and index that start put in the Intent, and closes the screen if
 * the file is gone. It then attaches this recording's tag list from App.tableMap to a horizontal
 * RecyclerView and decodes the waveform on a worker thread, which hands the result back to the UI
 * thread in finishOpeningSoundFile. The first togglePlay loads the source into the AudioPlayer,
 * and later calls pause it while it is playing. Each start posts two self-repeating handler loops
 * that share playPosition and maxProgress: message 100 moves the waveform cursor and message 200
 * updates the seek bar and mm:ss label. Renames and tag edits save the whole of App.audioMap or
 * App.tableMap as JSON.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import common.base.util.FileUtils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.EventBean;
import com.elnorio.luyinji.bean.TableBean;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.view.AduioRenameDialog;
import com.elnorio.luyinji.view.TablePopup;
import com.cokus.wavelibrary.utils.SamplePlayer;
import com.cokus.wavelibrary.utils.SoundFile;
import com.cokus.wavelibrary.view.WaveformView;
import com.google.gson.Gson;

import app.recorder.core.util.PreferenceHelper;

import recorder.app.core.adapter.TableAdapter;
import recorder.app.core.callback.TableChangeListener;
import recorder.app.core.ui.activity.audio.BackClickListener;
import recorder.app.core.ui.activity.audio.BackFiveClickListener;
import recorder.app.core.ui.activity.audio.FinishClickListener;
import recorder.app.core.ui.activity.audio.NextClickListener;
import recorder.app.core.ui.activity.audio.NextFiveClickListener;
import recorder.app.core.ui.activity.audio.SaveClickListener;
import recorder.app.core.ui.activity.audio.SeekBarListener;
import recorder.app.core.ui.activity.audio.StartStopClickListener;
import recorder.app.core.ui.activity.audio.TableClickListener;
import recorder.app.core.ui.activity.audio.TransferClickListener;
import recorder.app.core.utils.player.AudioPlayer;
import recorder.app.core.utils.player.PlayerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field is public, and each click and seek listener set in onCreate is built with this
 * activity instance.
 */
public class PlayRecorderActivity3 extends BaseActivity {

    public ImageView imgFinish;
    public TextView tvTitle;
    public TextView tvTime;
    public RecyclerView recyclerview;
    public ImageView imgAddTable;
    public WaveformView waveView;
    public ImageView imgStopTime;
    public ImageView imgPlayType;
    public TextView tvEndTime;
    public SeekBar seekBar;
    public ImageView imgBack;
    public ImageView imgBackFive;
    public ImageView imgStartStop;
    public ImageView imgNextFive;
    public ImageView imgNext;
    public RelativeLayout centerLayout;
    public ImageView imgSave;
    public ImageView imgTransfer;
    public RelativeLayout layoutTransfer;
    public ImageView imgTable;

    public TablePopup tablePopup;
    public int audioIndex;// 集合下标
    public AudioBean audio;
    public Gson gson = new Gson();
    public Map<String, AudioBean> audioMap;
    /**
     * Filled once in onCreate with the entries of App.audioMap whose deleted flag is false, in the
     * map's value iteration order.
     */
    public ArrayList<AudioBean> audioList = new ArrayList<>();
    /**
     * The same list object that App.tableMap holds for this recording's id, so changes made
     * through it change that map entry too.
     */
    public ArrayList<TableBean> tables;//数据
    public TableAdapter adapter;

    public Thread loadThread;
    public SoundFile soundFile;
    public AudioPlayer player;
    /**
     * Stays true until the first togglePlay reaches its start path, and picks the branch that
     * loads the source into the player.
     */
    public boolean isInitial = true;
    /**
     * Created on the load thread; if one already exists from an earlier load, it is stopped and
     * its track released before it is replaced.
     */
    public SamplePlayer soundPlayer;
    /**
     * Seek bar maximum and end-of-playback threshold: the recording's duration in ms, set in
     * togglePlay and compared with playPosition.
     */
    public int maxProgress; // 总进度
    public float density; // 根据不同的分辨率来设置密度，得到合适的缩放比例

    /**
     * 启动
     *
     * @param context
     */
    public static void start(final Context context, AudioBean audio, int audioIndex) {
        // The extra keys here must match the ones onCreate reads; the AudioBean is passed as a
        // Serializable and read back by cast.
        final Intent intent = new Intent(context, PlayRecorderActivity3.class);
        intent.putExtra("AUDIO_FILE", audio);
        intent.putExtra("AUDIO_INDEX", audioIndex);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_recorder3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any view field is used below; the generated binding fails at
        // once if a required id is missing from the layout.
        ButterKnife.bind(this,getWindow().getDecorView());

        // Precondition: the intent carries a non-null AUDIO_FILE extra, as start puts it.
        audio = (AudioBean) getIntent().getSerializableExtra("AUDIO_FILE");
        // 判断音频文件是否存在
        if (!new File(audio.getPath()).exists()){
            showToast("录音已损坏");
            finish();
            return;
        }

        // Falls back to 0 when the extra is absent.
        audioIndex = getIntent().getIntExtra("AUDIO_INDEX", 0);
        String id = audio.getId();
        // The list stored in App.tableMap for this id is handed to the adapter, so edits through
        // it change that map entry. A new empty list is put there when the id has none.
        tables = App.tableMap.get(id);
        if (null == tables) {
            tables = new ArrayList<>();
            App.tableMap.put(id, tables);
        }

        waveView.setLine_offset(42);// 设置整个画布的偏移量

        // 收集未删除的音频
        audioMap = App.audioMap;
        for (AudioBean audioBean : audioMap.values()) {
            if (!audioBean.isIsdel()) {
                audioList.add(audioBean);
            }
        }


        // The player must exist before loadWaveform, because loadWaveform assigns
        // player.playerListener.
        player = new AudioPlayer(activity);
        loadWaveform();
        adapter = new TableAdapter(tables);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        showAudioInfo();

        //===============监听====================
        imgBack.setOnClickListener(new BackClickListener(this));
        imgNext.setOnClickListener(new NextClickListener(this));
        imgTable.setOnClickListener(new TableClickListener(this));
        layoutTransfer.setOnClickListener(new TransferClickListener(this));
        imgStartStop.setOnClickListener(new StartStopClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        imgBackFive.setOnClickListener(new BackFiveClickListener(this));
        imgNextFive.setOnClickListener(new NextFiveClickListener(this));
        imgAddTable.setOnClickListener(new TableClickListener(this));
        imgFinish.setOnClickListener(new FinishClickListener(this));
        imgSave.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * [显示音频的信息]
     *
     */
    public final void showAudioInfo() {
        tvTitle.setText(audio.getName() + "");
        // The id must parse as a long, or this throws NumberFormatException; DateUtil turns that
        // number into the date label.
        tvTime.setText(DateUtil.getDateStr(Long.parseLong(audio.getId())));
    }

    /**
     * [加载波形]
     */
    public final void loadWaveform(){

        // Every exit of the load thread dismisses this dialog: a null SoundFile, an exception, or
        // success through finishOpeningSoundFile.
        showDialog();
        // 开启子线程
        loadThread = new Thread() {
            public void run() {
                try {
                    soundFile = SoundFile.create(audio.getPath(), null);
                    if (soundFile == null) {
                        dismissDialog();
                        return;
                    }

                    // On a reload, the old position, seek bar and SamplePlayer are reset and both
                    // handler loops are removed, so no stale update fires against the new file.
                    if (soundPlayer != null){
                        playPosition = 0;
                        seekBar.setProgress(playPosition);

                        soundPlayer.stop();
                        soundPlayer.track.release();

                        positionHandler.removeMessages(100);
                        progressHandler.removeMessages(200);
                    }
                    soundPlayer = new SamplePlayer(soundFile);

                } catch (final Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                    return;
                }
                Runnable runnable = new Runnable() {
                    public void run() {
                        finishOpeningSoundFile();
                    }
                };
                // The waveform view may only be touched on the UI thread, so the decoded file is
                // handed over through runOnUiThread.
                runOnUiThread(runnable);
            }
        };
        loadThread.start();

        /*播放监听*/
        player.playerListener = new PlayerListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onStop(int progress) {
            }

            @Override
            public void onError(int errorCode) {
            }
        };

    }


    /**
     * [加载完成后显示波形]
     *
     */
    private void finishOpeningSoundFile() {
        dismissDialog();
        waveView.setSoundFile(soundFile);
        //计算屏幕密度，为了适应不同的分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        // The display density scales the waveform heights so they look the same size across screen
        // resolutions.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        waveView.recomputeHeights(density); // 根据不同的分辨率来设置密度，得到合适的缩放比例


        Log.e(className, "finishOpeningSoundFile: " );

    }


    /**
     * 重命名回调
     */
    public AduioRenameDialog.RenameCallback renameListener= new AduioRenameDialog.RenameCallback() {

        @Override
        public void onRename(String string) {
            // A name that already exists is refused before any file operation takes place.
            if (FileUtils.nameExists(audio.getPath(), string)) {
                showToast("文件已存在");
            } else {
                // 获取不重复的文件名
                String uniqueName = FileUtils.getUniqueName(audio.getPath(), string, 0);
                String suffix = audio.getFormat();
                // 获取新的文件路径
                String path = audio.getPath();
                // The directory is the path up to its last slash, so "dir/a.mp3" renamed to "b"
                // with format "mp3" becomes "dir/" + unique name + ".mp3".
                path = path.substring(0, path.lastIndexOf("/"));
                path = path + File.separator + uniqueName + "." + suffix;
                // 修改文件名称
                File newFile = new File(path);
                File oldFile = new File(audio.getPath());
                // If the rename on disk fails, the bean, the map and the saved preferences all
                // stay unchanged.
                boolean rename = oldFile.renameTo(newFile);
                if (rename) {
                    // The shown name uses the typed string, while the path uses the unique name
                    // returned by FileUtils.
                    audio.setName(string + "." + audio.getFormat());
                    audio.setPath(path);
                    App.audioMap.put(audio.getId(), audio);
                    // The whole audio map is written back as JSON, so the stored copy matches
                    // App.audioMap.
                    PreferenceHelper.getInstance().putString(FileUtils.getAudioMapKey(), gson.toJson(App.audioMap));
                    showAudioInfo();
                    //更新Home
                    EventBus.getDefault().post(new EventBean.FileBean("0"));
                } else {
                    showToast("重命名失败");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPlayer != null) {
            soundPlayer.close();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Pending messages are removed so neither loop runs again once the players are released
        // and player is null.
        positionHandler.removeMessages(100);
        progressHandler.removeMessages(200);
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    public TableChangeListener tableChangeListener = new TableChangeListener() {
        @Override
        public void onTableChanged() {
            PreferenceHelper instance = PreferenceHelper.getInstance();
            // Saves all of App.tableMap, not only this recording, then refreshes the adapter,
            // which shows the same shared list.
            instance.preferences.edit().putString("TABLE_MAP_JSON", gson.toJson(App.tableMap)).apply();
            adapter.notifyDataSetChanged();//刷新adapter内容
        }
    };


    /**
     * [播放或暂停]
     */
    public void togglePlay(){

        if(isInitial){
            if (!FileUtils.isUrl(audio.getPath())) {// 不是打开在线文件
                // Paths inside the app's package directory are played through a content Uri, from
                // FileProvider on Android 7.0 and up; other local paths are passed as plain
                // strings.
                if (audio.getPath().contains("com.elnorio.luyinji")){
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //适配Android7.0文件权限
                        uri = FileProvider.getUriForFile(activity, "com.elnorio.luyinji.fileprovider",  new File(audio.getPath()));
                    } else {
                        uri = Uri.fromFile(new File(audio.getPath()));
                    }
                    player.play(uri);
                }else {
                    player.play(audio.getPath());
                }
            }
        }else {// 正在播放时暂停
            // This branch returns after pausing, so the start code below is not reached; if the
            // player is not playing, control falls through and playback resumes.
            if (null != player && player.isPlaying()) {
                player.pause();
                positionHandler.removeMessages(100);
                progressHandler.removeMessages(200);
                // After pause, isPlaying is false, so the play icon is shown.
                imgStartStop.setBackgroundResource(player.isPlaying() == true ? R.mipmap.icon_stop : R.mipmap.icon_play3);
                return;
            }

        }

        /* 刷新进度条 */
        isInitial = false;
        // The duration in ms is read again on each start and becomes both the seek bar maximum and
        // the end threshold used in updateProgress.
        maxProgress = player.mediaPlayer.getDuration();
        seekBar.setMax(maxProgress);
        player.start();
        // Both loops are started at once; each keeps reposting itself only while the player
        // reports that it is playing.
        Message positionMessage = new Message();
        positionMessage.what =100;
        positionHandler.sendMessage(positionMessage);
        Message progressMessage = new Message();
        progressMessage.what =200;
        progressHandler.sendMessage(progressMessage);


    }

    /* 当前进度进行更新和设置 */
    public int playPosition = 0;
    /**
     * Each message schedules the next one while the player plays; removeMessages(100) stops it at
     * once.
     */
    public Handler positionHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            updateProgress(PlayRecorderActivity3.this);
            if (player.isPlaying()) {
                Message message = new Message();
                message.what = 100;
                positionHandler.sendMessageDelayed(message, 10);
            }
        }
    };

    /* 刷新播放UI */
    public static void updateProgress(PlayRecorderActivity3 playRecorderActivity3){
        // A reading of 0 leaves the previous playPosition in place, so the cursor does not jump
        // back to the start.
        int currentPosition = playRecorderActivity3.player.mediaPlayer.getCurrentPosition();
        if (currentPosition != 0) playRecorderActivity3.playPosition = currentPosition;// 记录当前播放的位置
        // 根据目前的播放位置(毫秒)，转成像素位置
        int playOffset = playRecorderActivity3.waveView.millisecsToPixels(playRecorderActivity3.playPosition);
        // 注意：设置播放的位置
        playRecorderActivity3.waveView.setPlayback(playOffset);
        // End check: with maxProgress 60000 and playPosition 60000, the position and seek bar go
        // back to 0, the view is marked finished, and a still-playing player is paused and both
        // loops stopped.
        if (playRecorderActivity3.playPosition >= playRecorderActivity3.maxProgress) {
            playRecorderActivity3.playPosition = 0;
            playRecorderActivity3.seekBar.setProgress(0);
            playRecorderActivity3.waveView.setPlayFinish(1);
            if (null != playRecorderActivity3.player && playRecorderActivity3.player.isPlaying()) {
                playRecorderActivity3.player.pause();
                playRecorderActivity3.positionHandler.removeMessages(100);
                playRecorderActivity3.progressHandler.removeMessages(200);
            }
        } else {
            playRecorderActivity3.waveView.setPlayFinish(0);
        }
        // The button icon follows the player's current state on every tick.
        playRecorderActivity3.imgStartStop.setBackgroundResource(playRecorderActivity3.player.isPlaying() == true ? R.mipmap.icon_stop : R.mipmap.icon_play3);
        playRecorderActivity3.waveView.invalidate();
    }



    /**
     * Repeats every 100 ms while the player plays, or until removeMessages(200).
     */
    public Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            Log.e(PlayRecorderActivity3.this.className, "handleMessage: " + playPosition);
            //播放进度
            seekBar.setProgress(playPosition);
            // 将毫秒转换时分秒
            int MSEC = 1000;
            // 125500 ms gives 125 s, so minute 2 and second 5 show as "02:05"; 100 minutes or more
            // print three digits.
            int totalSeconds = playPosition / MSEC;
            int minute = totalSeconds / 60;//分钟
            int second = totalSeconds % 60;//秒
            tvEndTime.setText((minute >= 10 ? minute + "" : "0" + minute) + ":" + (second >= 10 ? second + "" : "0" + second));
            if (player.isPlaying()) {
                Message message = new Message();
                message.what = 200;
                progressHandler.sendMessageDelayed(message, 100);
            }
        }
    };


}

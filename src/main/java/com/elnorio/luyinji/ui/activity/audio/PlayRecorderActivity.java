/*
 * Playback screen for one recording: it draws a peak waveform of the file, plays audio through a
 * PlayerController, and keeps a seek bar, the waveform progress and an elapsed-time label in step.
 * onCreate binds views, then initData reads the AudioBean from the intent and finishes early if
 * the file is missing. Otherwise initData builds the list of non-deleted recordings from
 * App.audioMap, attaches listener objects that receive this activity, loads the waveform on io
 * threads, prepares the player asynchronously and starts a 10 ms progress ticker. Positions come
 * back through updateProgress, and onDestroy disposes the ticker and releases the MediaPlayer.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.TableBean;
import com.elnorio.luyinji.view.view.WaveAllView;
import com.google.gson.Gson;

import com.elnorio.luyinji.util.DateUtil;

import common.base.util.FileUtils;

import recorder.app.core.adapter.TableAdapter;
import recorder.app.core.ui.audio.listener.PlayRecorderCompletionListener;
import recorder.app.core.ui.audio.listener.PlayRecorderFlagListener;
import recorder.app.core.ui.audio.listener.PlayRecorderPreparedListener;
import recorder.app.core.ui.audio.listener.PlayRecorderSeekBarListener;
import recorder.app.core.ui.audio.listener.PlayRecorderSeekListener;
import recorder.app.core.ui.audio.listener.PlayRecorderStartStopListener;
import recorder.app.core.util.source.FileBytesSource;
import recorder.player.core.AudioProgressListener;
import recorder.player.core.PlayerController;
import recorder.player.core.ProgressTicker;
import recorder.wave.pcm.convert.WaveDecoder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements AudioProgressListener so the controller can push playback positions, in milliseconds,
 * to updateProgress.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PlayRecorderActivity extends BaseActivity implements AudioProgressListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_recorder;
    }

    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_save)
    public ImageView imgSave;
    @BindView(R.id.img_transfer)
    public ImageView imgTransfer;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.img_next)
    public ImageView imgNext;
    @BindView(R.id.img_stop_time)
    public ImageView imgStopTime;
    @BindView(R.id.img_add_table)
    public ImageView imgAddTable;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_next_five)
    public ImageView imgNextFive;
    @BindView(R.id.img_back_five)
    public ImageView imgBackFive;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.layout_transfer)
    public RelativeLayout layoutTransfer;

    @BindView(R.id.img_play_type)
    public ImageView imgPlayType;
    @BindView(R.id.tv_play_speed)
    public TextView tvPlaySpeed;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.img_start_stop)
    public ImageView imgStartStop;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.center_layout)
    public RelativeLayout centerLayout;
    @BindView(R.id.img_table)
    public ImageView imgTable;
    @BindView(R.id.recordPlayCut)
    public FrameLayout recordPlayCut;
    @BindView(R.id.img_finish)
    public ImageView imgFinish;
    @BindView(R.id.finish)
    public TextView finish;
    @BindView(R.id.reset)
    public TextView reset;
    @BindView(R.id.waveAllView)
    public WaveAllView waveView;
    /**
     * Starts as the intent's recording, then initData replaces it with the audioList entry at
     * audioIndex.
     */
    public AudioBean audioBean;
    public Map<String, AudioBean> audioMap;
    /**
     * Holds the recordings from App.audioMap that are not marked deleted, in the map's value
     * iteration order. audioIndex indexes into this list.
     */
    public ArrayList<AudioBean> audioList = new ArrayList<>();
    public ArrayList<TableBean> tableList;
    public TableAdapter adapter;
    Gson gson = new Gson();
    public PlayerController player;
    public boolean isPlaying = false;
    /**
     * Read from the intent extra "AUDIO_INDEX", defaulting to 0.
     */
    public int audioIndex;

    /**
     * The file is emitted as byte chunks and each chunk is decoded to 16-bit samples. Every chunk
     * is reduced to block peaks, and on completion the peaks are thinned to fit the screen width
     * and handed to waveView.
     */
    public void loadWave(String path) {
        ArrayList<Short> dataWaveList = new ArrayList<>();
        Observable.create(new FileBytesSource(path))
                .map(new Function<byte[], short[]>() {
                    @Override
                    public short[] apply(byte[] bytes) throws Exception {
                        // Creates the shared decoder on first use, so later chunks and later
                        // screens reuse the same instance.
                        if (WaveDecoder.instance == null) {
                            WaveDecoder.instance = new WaveDecoder();
                        }
                        return WaveDecoder.instance.decode(bytes);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<short[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(short[] datas) {
                        // Example: a chunk of 1000 samples gives scount 6, so 6 peaks are kept and
                        // the last 100 samples are dropped. start resets for every chunk, so
                        // leftovers are not carried into the next one.
                        int slen = 150;

                        // keep the peak of every block of slen samples
                        int scount = datas.length / slen;
                        int start = 0;
                        for (int i = 0; i < scount; i++) {
                            // The peak starts at 0, so only positive amplitudes count, and a block
                            // with no positive sample contributes 0.
                            short peak = 0;
                            for (int j = start; j < start + slen; j++) {
                                if (datas[j] > peak) {
                                    peak = datas[j];
                                }
                            }
                            dataWaveList.add(peak);
                            start = start + slen;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError, RxJava does not call onComplete, so no samples reach
                        // waveView.
                        showToast("音频读取错误");
                    }

                    @Override
                    public void onComplete() {
                        // Bars that fit = screen width / (gap + stroke). Example: 1080 px with gap
                        // 2 and stroke 4 gives 180 bars. With 900 peaks the scale is 5, so every
                        // fifth peak is drawn (180 bars). Fewer peaks than bars clamp the scale to
                        // 1.
                        float windowSpace = FileUtils.getScreenWidth(activity);
                        float space = waveView.getSpace();
                        float windowDataSize = (windowSpace / (space + waveView.getWaveStrokeWidth()));
                        int barCount = (int) windowDataSize;
                        int scale = Math.max(dataWaveList.size() / barCount, 1);
                        Log.d(className, "dataWaveList：" + dataWaveList.size() + "：："+scale);
                        for (int i = 0; i < dataWaveList.size(); i += scale) {
                            waveView.addSample(dataWaveList.get(i));
                            Log.d(className, "dataWaveList: " + dataWaveList.get(i));
                        }
                        // postInvalidate is used because this callback runs on an io thread, not
                        // the main thread.
                        waveView.postInvalidate();
                        dataWaveList.clear();
                    }
                });
    }

    /**
     * The id is parsed as a long for DateUtil, so an id that is not numeric throws
     * NumberFormatException.
     */
    public final void updateInfo() {
        tvTitle.setText(audioBean.getName() + "");
        tvTime.setText(DateUtil.getDateStr(Long.parseLong(audioBean.getId())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        initData();
    }

    public void initData() {
        audioBean = (AudioBean) getIntent().getSerializableExtra("AUDIO_FILE");
        File audioFile = new File(audioBean.getPath());
        // A missing file ends the screen before player is created, which is why onDestroy checks
        // player for null.
        if (!audioFile.exists()) {
            showToast("录音已损坏");
            finish();
            return;
        }
        audioIndex = getIntent().getIntExtra("AUDIO_INDEX", 0);
        String id = audioBean.getId();
        // Markers are looked up by recording id, and the empty fallback keeps the adapter's list
        // non-null.
        tableList = App.tableMap.get(id);
        if (tableList == null) {
            tableList = new ArrayList();
        }
        audioMap = App.audioMap;
        for (AudioBean bean : audioMap.values()) {
            if (!bean.isIsdel()) {
                audioList.add(bean);
            }
        }
        player = new PlayerController(activity);
        // Each listener is set on the existing MediaPlayer and also stored on the controller, so
        // the controller keeps a reference to it as well.
        PlayRecorderPreparedListener preparedListener = new PlayRecorderPreparedListener(this);
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setOnPreparedListener(preparedListener);
        }
        player.onPreparedListener = preparedListener;
        PlayRecorderCompletionListener completionListener = new PlayRecorderCompletionListener(this);
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setOnCompletionListener(completionListener);
        }
        player.onCompletionListener = completionListener;
        player.progressListener = this;
        waveView.setCutTemp(false);
        waveView.clear();
        // The waveform uses the intent's path, read before audioBean is replaced on the next line.
        loadWave(audioBean.getPath());
        // audioIndex must be below audioList's size, otherwise get throws
        // IndexOutOfBoundsException.
        audioBean = audioList.get(audioIndex);
        String audioPath = audioBean.getPath();
        // Both flags are cleared before preparing. onDestroy relies on prepared to decide whether
        // stop() may be called.
        player.prepared = false;
        player.completed = false;
        boolean sourceSet = true;
        try {
            // reset returns the MediaPlayer to the idle state, the only state in which
            // setDataSource is accepted.
            player.mediaPlayer.reset();
            Uri uri = FileProvider.getUriForFile(player.context.getApplicationContext(),
                    player.context.getApplicationContext().getPackageName() + ".fileprovider", new File(audioPath));
            player.mediaPlayer.setDataSource(player.context, uri);
            // Preparation finishes later on the prepared listener, so playback cannot begin within
            // this method.
            player.mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            // On any failure to set the source, the progress ticker is not started.
            sourceSet = false;
        }
        if (sourceSet) {
            // restart the progress ticker, every 10 ms on the main thread
            if (player.disposable != null && !player.disposable.isDisposed()) {
                // Disposes a previous ticker so only one subscription drives progress updates.
                player.disposable.dispose();
            }
            player.disposable = Observable.interval(0L, 10L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressTicker(player));
        }
        updateInfo();

        String filePath = audioBean.getPath();
        // A second, temporary MediaPlayer is created only to read the duration in milliseconds
        // synchronously and is released at once. If create returns null, the duration stays 0.
        MediaPlayer mediaPlayer = MediaPlayer.create(PlayRecorderActivity.this,
                FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", new File(filePath)));
        long duration = 0;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
            mediaPlayer.release();
        }
        Log.e(className, "initNoFile: " + audioBean.getPath() + ":" + duration);
        // The seek bar's range is the duration in milliseconds, so every progress value on it is a
        // millisecond position.
        seekBar.setMax((int) duration);
        waveView.setTotal((int) duration);

        // Sets the seek bar, waveform and label to the start position.
        updateProgress(0);


        waveView.setProgressInterface(new PlayRecorderSeekListener(this));
        waveView.setIFlagInterface(new PlayRecorderFlagListener(this));

        // Shows the recording's markers in a horizontal list.
        adapter = new TableAdapter(tableList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);

        updateInfo();
        // The click and seek listeners are attached last, after the player and views are set up.
        imgStartStop.setOnClickListener(new PlayRecorderStartStopListener(this));
        seekBar.setOnSeekBarChangeListener(new PlayRecorderSeekBarListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            if (player.disposable != null) {
                // Disposing the ticker stops further progress callbacks into a destroyed activity.
                player.disposable.dispose();
            }
            if (player.mediaPlayer != null) {
                // stop() is refused before the player is prepared (no source, or still preparing);
                // release() ends it in any state.
                if (player.prepared) {
                    player.mediaPlayer.stop();
                }
                player.mediaPlayer.release();
                // Nulling the field makes any later check skip the released player.
                player.mediaPlayer = null;
            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void updateProgress(int progress) {
        seekBar.setProgress(progress);
        // The waveform takes a fraction from 0 to 1 of the seek bar's maximum instead of
        // milliseconds.
        waveView.setProgress((float) progress / (float) seekBar.getMax());
        int second = progress / 1000;
        int minute = second / 60;
        second = second % 60;
        tvEndTime.setText((minute >= 10 ? minute + "" : "0" + minute) + ":" + (second >= 10 ? second + "" : "0" + second));


    }

    // switches the start/stop button background according to isPlaying
    public static void updatePlayState(PlayRecorderActivity activity) {
        activity.imgStartStop.setBackgroundResource(activity.isPlaying ? R.mipmap.icon_stop : R.mipmap.icon_play3);
    }
}

/*
 * Records microphone audio into a .pcm/.wav pair in getFilesDir(), draws it live on the wave view,
 * and saves the finished take as an AudioBean in the app's recording map. onCreate picks the file
 * name from the "MOREN_SUFFIX" preference. In location mode it waits for a location fix, possibly
 * after sending the user to system settings, before initAudio builds the AudioRecord and
 * WaveRecorder; in the other modes initAudio runs at once. The start/stop button switches between
 * pause and resume while a Timer counts seconds through timerHandler. The end button tears the
 * recorder down, and 500 ms later finishHandler registers the .wav, stores the map as JSON, posts
 * an event and closes the screen.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.App;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;
import com.elnorio.luyinji.bean.EventBean;
import com.cokus.wavelibrary.view.WaveSurfaceView;
import com.elnorio.luyinji.view.OpenLocationDialog;
import com.google.gson.Gson;

import common.base.util.FileUtils;
import app.recorder.core.ui.activity.audio.PauseRecordThread;
import app.recorder.core.ui.activity.audio.RecordCallback;
import app.recorder.core.ui.activity.audio.SeekBarListener;
import app.recorder.core.ui.activity.audio.StartRecordThread;
import app.recorder.core.ui.activity.audio.TimerHandler;
import app.recorder.core.util.AudioBeanUtils;
import app.recorder.core.util.PreferenceHelper;
import app.recorder.core.util.wave.WaveRecorder;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RecordingNewActivity extends BaseActivity {

    public View topView;
    public ImageView imgStartStop;
    public ImageView imgEnd;
    public TextView tvAudioDecibel;
    public SeekBar seekBar;
    public RelativeLayout bottomView;
    public WaveSurfaceView waveView;
    public TextView tvAudioTime;
    public ImageView imgFinish;
    public TextView tvFinish;
    public TextView tvTitle;
    /**
     * Set by initAudio from AudioRecord.getMinBufferSize for 16 kHz mono 16-bit, and used both as
     * the AudioRecord buffer size and for the RecordTask.
     */
    public int minBufferSize;
    public AudioRecord audioRecord;
    /**
     * Null until initAudio runs, and null again after the end button or onDestroy; the start/stop
     * click returns early while it is null.
     */
    public WaveRecorder recorder;
    public String titleType;
    /**
     * Base name without extension; the .pcm and .wav paths, the save step and deletePcmFile all
     * build their paths from it.
     */
    public String fileName =""; // 音频文件名称
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private Gson gson = new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recording_new;
    }

    /**
     * True while paused or ended; the start/stop button reads it to choose between resume and
     * pause, and initAudio sets it to false.
     */
    public boolean stopped = true;//是否录制结束
    /**
     * Incremented once per second on the Timer thread, then turned into the saved duration in
     * milliseconds; for example 75 ticks give 75000 ms. It is reset to 0 after saving.
     */
    public int elapsedSeconds = 0;
    public Timer timer;
    public TimerTask timerTask;
    public Handler timerHandler;
    /**
     * Cleared in location mode so that onCreate does not call initAudio; recording then starts
     * from locationListener.
     */
    public boolean autoStart = true;

    /**
     * Removes the raw .pcm for the current fileName; only onPause calls it, and only when the
     * screen is finishing.
     */
    public void deletePcmFile() {
        File pcmFile = new File(getFilesDir().getPath() + File.separator + fileName + ".pcm");
        if (pcmFile.exists()) {
            pcmFile.delete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Time mode is used when the preference was never set.
        titleType = PreferenceHelper.getInstance().preferences.getString("MOREN_SUFFIX", "时间");
        // This timestamp name stays for location mode and for any unknown mode value; in location
        // mode the .wav may be renamed at save time.
        fileName = "audio" + System.currentTimeMillis();
        switch (titleType) {
            case "时间": {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
                fileName = df.format(new Date(System.currentTimeMillis()));
            }
            break;
            case "位置": {
                //定位服务未开启时提示用户打开
                if (isLocationEnabled()) {
                    initLocation();
                } else {
                    // Confirming opens the system location settings with request code 105, which
                    // onActivityResult handles.
                    Dialog dialogOpenLocation = new OpenLocationDialog(activity, new OpenLocationDialog.OpenLocationCallback() {
                        @Override
                        public void onConfirm() {
                            //前往定位设置界面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 105);
                        }
                    });
                    // Touching outside does not close the dialog, so the user has to act on it.
                    dialogOpenLocation.setCanceledOnTouchOutside(false);
                    dialogOpenLocation.show();
                }
                // 录音在定位成功后开始
                autoStart = false;
            }
            break;
            case "新录音": {
                fileName = FileUtils.createFileName(activity, "新录音", 0);
            }
            break;
            default:

                break;
        }

        // Receives the what=1 message that the timer task sends each second.
        timerHandler = new TimerHandler(this);

        setClickListeners();//设置监听
        if (waveView != null) {

            waveView.setLine_off(42);
            // 解决surfaceView黑色闪动
            waveView.setZOrderOnTop(true);
            waveView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        // In time mode, new-recording mode and unknown modes, recording starts while the screen is
        // being created.
        if (autoStart) {
            initAudio();
        }
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    /**
     * 设置点击事件监听
     */
    public void setClickListeners() {
        //返回
        imgFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //开始录制
        imgStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a location fix there is no recorder yet, so there is nothing to switch.
                if (recorder == null) {
                    return;
                }
                // Resume starts the timer before StartRecordThread; pause stops the timer before
                // PauseRecordThread. In each case stopped is flipped after the thread starts.
                if (stopped) {
                    imgStartStop.setBackgroundResource(R.mipmap.icon_recording);
                    startTimer();//记时器开始
                    new StartRecordThread(RecordingNewActivity.this).start();   //录音
                    stopped = false;
                } else {
                    imgStartStop.setBackgroundResource(R.mipmap.icon_record_paused);
                    stopTimer();
                    new PauseRecordThread(RecordingNewActivity.this).start();   //停止录音
                    stopped = true;
                }
            }
        });
        //结束录音
        imgEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WaveRecorder is paused and cleared before the AudioRecord it reads from is
                // stopped and released; before a location fix neither exists yet.
                stopTimer();
                if (recorder != null) {
                    recorder.pause();
                    recorder.clear();
                    // Nulling recorder and audioRecord makes the teardown in onDestroy skip, so
                    // they are released only once.
                    recorder = null;
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
                tvAudioTime.setText("00:00");
                stopped = true;
                // The save itself runs 500 ms later in finishHandler, not here.
                finishHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }

    /**
     * On any message it registers the recording, stores the map and closes the screen. The Handler
     * is bound to the looper of the thread that builds the activity.
     */
    public Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //保存录音文件信息

            File file = new File(getFilesDir().getPath() + File.separator + fileName + ".wav");
            // In location mode with a place name, the .wav is renamed to locationName.wav. If the
            // rename fails, the bean keeps the original fileName path.
            if ("位置".equals(titleType) && !FileUtils.isEmpty(locationName)) {
                if (file.exists()) {
                    if (file.renameTo(new File(getFilesDir().getPath() + File.separator + locationName + ".wav"))) {
                        // Duration in milliseconds is elapsedSeconds * 1000, so 12 seconds become
                        // 12000.
                        AudioBean audioBean = AudioBeanUtils.createAudioBean(getFilesDir().getPath() + File.separator + locationName + ".wav", elapsedSeconds * 1000);
                        App.audioMap.put(audioBean.getId(), audioBean);
                    } else {
                        AudioBean audioBean = AudioBeanUtils.createAudioBean(getFilesDir().getPath() + File.separator + fileName + ".wav", elapsedSeconds * 1000);
                        App.audioMap.put(audioBean.getId(), audioBean);
                    }

                } else {
                    // With no .wav only a toast is shown, but the map is still stored and the
                    // screen still finishes.
                    showToast("录音失败");
                }

            } else {
                if (file.exists()) {
                    AudioBean audioBean = AudioBeanUtils.createAudioBean(getFilesDir().getPath() + File.separator + fileName + ".wav", elapsedSeconds * 1000);
                    App.audioMap.put(audioBean.getId(), audioBean);
                } else {
                    showToast("录音失败");
                }
            }

            // The whole App.audioMap is written as JSON under FileUtils.getAudioMapKey(), even
            // when no bean was added.
            PreferenceHelper.getInstance().putString(FileUtils.getAudioMapKey(), gson.toJson(App.audioMap));
            elapsedSeconds = 0;
            // Subscribers get a FileBean("1") event, and the caller gets RESULT_OK.
            EventBus.getDefault().post(new EventBean.FileBean("1"));
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Empty until a successful fix. While it is empty in location mode, the saved file keeps the
     * timestamp name.
     */
    public String locationName = "";

    /**
     * 定位
     */
    public final void initLocation() {
        //客户端
        locationClient = new AMapLocationClient(App.getContext());
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // Mock locations are turned off in the options.
        locationOption.setMockEnable(false);
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getAddress();
                    // Concatenating with "" turns a null POI name into the text "null".
                    locationName = FileUtils.createFileName(activity, "" + aMapLocation.getPoiName(), 0);
                    locationClient.stopLocation();
                    initAudio();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());

                    locationClient.stopLocation();

                }
            }

        }

    };

    /**
     * 判断当前系统是否开启了定位服务
     */
    public boolean isLocationEnabled() {
        try {
            return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AudioRecord初始化
     * 对各对象进行初始化
     */
    public final void initAudio() {
        Log.e(className, "initAudio: " + fileName);
        final int audioSource = MediaRecorder.AudioSource.MIC;
        final int sampleRateInHz = 16000; //设置采样率
        final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig,
                audioFormat);
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                AudioFormat.ENCODING_DEFAULT, minBufferSize);

        recorder = new WaveRecorder();//初始化生成对象
        // When called from onCreate the view has not been laid out yet, so getHeight() returns 0
        // there; from locationListener it runs later.
        recorder.baseLine = waveView.getHeight() / 2;//指定振幅为surfaceView的一半

        //开始录音
        String path = getFilesDir().getPath();
        RecordCallback callback = new RecordCallback(this);
        recorder.audioRecord = audioRecord;
        // All recorder fields are set before writeThread starts and before RecordTask executes.
        recorder.isRecording = true;
        recorder.isWriting = true;
        recorder.pcmPath = path + File.separator + fileName + ".pcm";
        recorder.wavPath = path + File.separator + fileName + ".wav";
        recorder.redPaint = new Paint();
        recorder.redPaint.setColor(Color.rgb(255, 96, 96));
        recorder.linePaint = new Paint();
        recorder.linePaint.setColor(Color.rgb(39, 199, 175));
        recorder.linePaint.setStrokeWidth(2.0F);
        recorder.linePaint.setAntiAlias(true);
        recorder.linePaint.setFilterBitmap(true);
        recorder.linePaint.setStyle(Paint.Style.FILL);
        recorder.grayPaint = new Paint();
        recorder.grayPaint.setColor(Color.rgb(169, 169, 169));
        recorder.wavePaint = new Paint();
        recorder.wavePaint.setColor(Color.rgb(39, 199, 175));
        recorder.wavePaint.setStrokeWidth(5.0F);
        recorder.wavePaint.setAntiAlias(true);
        recorder.wavePaint.setFilterBitmap(true);
        recorder.wavePaint.setStyle(Paint.Style.FILL);
        // WriteRunnable runs on its own thread, and RecordTask gets the AudioRecord, buffer size,
        // wave view, wave paint and callback.
        recorder.writeThread = new Thread(recorder.new WriteRunnable());
        recorder.writeThread.start();
        recorder.new RecordTask(audioRecord, minBufferSize, waveView, recorder.wavePaint, callback).execute();

        imgStartStop.setBackgroundResource(R.mipmap.icon_recording);

        startTimer();//记时器开始

        new StartRecordThread(this).start();   //录音
        stopped = false;
    }

    /**
     * Reuses an existing Timer or TimerTask and creates any that are missing. The first tick comes
     * after 1000 ms, then one every 1000 ms. It must not be called twice without stopTimer in
     * between, since scheduling an already scheduled TimerTask throws IllegalStateException.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    // Runs on the Timer thread; the UI update is passed to timerHandler as what=1.
                    elapsedSeconds++;
                    Message msg = Message.obtain();
                    msg.what = 1;
                    timerHandler.sendMessage(msg);
                }
            };
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancels and drops both objects, since a cancelled Timer or TimerTask cannot be scheduled
     * again; the next startTimer creates new ones. It does nothing when no timer exists.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location is retried on the return from the settings screen (request code 105), which
        // reports no result, and only if location is now enabled.
        if (requestCode == 105) {
            //返回的是系统位置页面
            if (isLocationEnabled()) {
                initLocation();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer, destroys the location client, and releases the recorder and AudioRecord
        // when the end button has not already done so.
        super.onDestroy();
        stopTimer();
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();

        }
        if (null != recorder && null != audioRecord) {
            recorder.pause();
            recorder.clear();
            recorder = null;
            audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The .pcm is deleted when the screen closes; a take goes on across a switch to another
        // app, and the .wav is written from the whole .pcm.
        if (isFinishing()) {
            deletePcmFile();
        }
    }

}

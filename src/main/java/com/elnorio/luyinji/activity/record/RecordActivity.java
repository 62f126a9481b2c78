/*
 * Records microphone audio while drawing its waveform, shows elapsed time, and lets the user drop
 * flags during a take. onCreate binds the views, builds the AudioRecord and the WaveCanvas, and
 * sets the file-name label. The play button toggles between two states: WaveCanvas recording with
 * the timer running, or both stopped. Each 100 ms timer tick advances mTenths, refreshes the
 * duration text and shifts the flag views. The flag button stores the elapsed milliseconds in
 * mFlagAddTime. Save passes the file name and those times to EditRecordActivity, and back deletes
 * the .pcm and .wav files.
 */
package com.elnorio.luyinji.activity.record;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.PathUtil;
import com.elnorio.luyinji.util.ScreenUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;
import com.elnorio.luyinji.view.FlagMarkView;
import com.cokus.wavelibrary.draw.WaveCanvas;
import com.cokus.wavelibrary.utils.U;
import com.cokus.wavelibrary.view.WaveSurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.wavesfv)
    WaveSurfaceView wavesfv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_record_duration)
    TextView tvRecordTime;
    @BindView(R.id.iv_record_flag)
    ImageView ivRecordFlag;
    @BindView(R.id.iv_save_record)
    ImageView ivSaveRecord;
    @BindView(R.id.iv_record_play)
    ImageView ivRecordPlay;

    @BindView(R.id.rl_add_mark)
    RelativeLayout rlAddMark;

    @BindView(R.id.tv_file_name)
    TextView tvFileName;

    private WaveCanvas mWaveCanvas;
    /**
     * Base name for the .pcm and .wav files and the shown title. It is taken once per activity
     * instance, so every take in this screen writes under the same name.
     */
    private String mFileName = DateUtil.getCurMillis();
    private AudioRecord mAudioRecord;
    /**
     * Filled by initAudio from AudioRecord.getMinBufferSize and passed to WaveCanvas.Start with
     * the recorder.
     */
    private int mRecBufSize = 0;
    /**
     * Null whenever no count is running; stopCounter drops it and startTimer rebuilds it.
     */
    private RxCountTimer mTimer = null;

    /**
     * Kept in step with mFlagAddTime: each addFlag call appends one view here and one time there.
     */
    private List<FlagMarkView> mFlagMarkViewList;
    private int mTenths;
    private ArrayList<Integer> mFlagAddTime;
    private int mScreenWidth;

    String[] strAudio = new String[]{Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window and the surface holder below are both made transparent so the wave surface
        // does not cover what lies under it.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        if (wavesfv != null) {
            wavesfv.setLine_off(42);
            //设置透明
            wavesfv.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }

        // initData runs before initView, and mScreenWidth is only set in initView; both finish
        // before any click can add or move a flag.
        initData();
        initView();
    }

    private void initView() {
        tvFileName.setText(mFileName);
        // Screen width in pixels, used to size each flag view and to turn the canvas's removed
        // samples into a pixel shift in updateMark.
        mScreenWidth = ScreenUtil.getScreenWith(this);
    }

    private void initData() {
        mFlagMarkViewList = new ArrayList<>();
        mFlagAddTime = new ArrayList<>();
        initRecord();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.iv_record_flag, R.id.iv_save_record, R.id.iv_record_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Any running recording is stopped and the canvas cleared before both output files
                // are deleted, so leaving discards the take.
                if (mWaveCanvas != null) {
                    if (mWaveCanvas.isRecording) {
                        mWaveCanvas.Stop();
                    }
                    mWaveCanvas.clear();
                    mWaveCanvas = null;
                }
                U.deleteFile(PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm");
                U.deleteFile(PathUtil.getNoteRecordPath() + "/" + mFileName + ".wav");
                finish();
                break;
            case R.id.iv_record_flag:
                addFlag();
                break;
            case R.id.iv_save_record:
                // The save goes ahead only when requestStorage returns true, and a take still in
                // progress blocks it with a toast.
                if (requestStorage()) {
                    if (mWaveCanvas.isRecording) {
                        ToastUtil.showToast(getString(R.string.please_stop_record));
                        return;
                    }
                    saveRecord();
                }

                break;
            case R.id.iv_record_play:
                // Without audio permission, it asks with request code 999, and
                // onRequestPermissionsResult repeats this same toggle once answered.
                if (!checkAudio()) {
                    ActivityCompat.requestPermissions(this, strAudio, 999);
                    return;
                }
                if (mWaveCanvas == null) {
                    return;
                }
                if (!mWaveCanvas.isRecording) {
                    startRecord();
                    startTimer();
                    ivRecordPlay.setImageResource(R.drawable.img_pause_record);
                } else if (mWaveCanvas.isRecording) {
                    // On pause the timer stops first, so no tick shifts the flags after the canvas
                    // has stopped.
                    stopCounter();
                    mWaveCanvas.Stop();
                    ivRecordPlay.setImageResource(R.drawable.img_start_record);
                }
                break;
            default:
                break;
        }
    }

    private void initRecord() {
        initAudio();
        mWaveCanvas = new WaveCanvas();
        // In onCreate the view is not laid out yet and getHeight can still be 0, which is why
        // startRecord sets the baseline again.
        mWaveCanvas.baseLine = wavesfv.getHeight() / 2;
    }

    private void saveRecord() {
        File file = new File(PathUtil.getNoteRecordPath() + "/" + mFileName + ".wav");
        // Without a finished .wav file nothing happens, so saving before any recording is a silent
        // no-op.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(this, EditRecordActivity.class);
        intent.putExtra("intent_record", mFileName);
        // Flag times go over as milliseconds from the start of the take, in the order the flags
        // were added.
        intent.putIntegerArrayListExtra("intent_mark", mFlagAddTime);
        startActivity(intent);
        // Finishing means back from the editor does not return to this recorder.
        finish();
    }


    private void addFlag() {
        // The timer runs with a 100 ms step, so mTenths counts tenths of a second. Multiplying by
        // 100 gives milliseconds: 25 ticks store 2500.
        mFlagAddTime.add(mTenths * 100);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The number is one-based: with two flags present, the new one gets 3.
        FlagMarkView view = new FlagMarkView(this, mFlagMarkViewList.size() + 1, mScreenWidth, null);
        view.setIsEditable(false);
        view.setLayoutParams(layoutParams);
        rlAddMark.addView(view);
        mFlagMarkViewList.add(view);
    }

    public void startRecord() {
        // Laid out by now: the wave's baseline is the middle of the view.
        mWaveCanvas.baseLine = wavesfv.getHeight() / 2;
        // Output goes to the note record folder under mFileName. The callback consumes every
        // message and does nothing else.
        mWaveCanvas.Start(mAudioRecord, mRecBufSize, wavesfv, mFileName, PathUtil.getNoteRecordPath() + "/",
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        return true;
                    }
                });
    }

    private void startTimer() {
        if (null == mTimer) {
            mTimer = new RxCountTimer(new ICountTimer() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // One tick is a tenth of a second: 25 ticks display as getDateFromSecond(2).
                    // It is never reset here, so it keeps growing across pause and resume.
                    mTenths++;
                    tvRecordTime.setText(DateUtil.getDateFromSecond(mTenths / 10));
                    updateMark();
                }

                @Override
                public void onFinish() {

                }
            });
        }
        // stopCounter drops the timer, so each resume builds a new one while mTenths carries on.
        mTimer.countDownMillis(Integer.MAX_VALUE, 100);
    }

    private void updateMark() {
        if (mWaveCanvas == null) {
            return;
        }
        // Turns the canvas's removed sample count into pixels. With width 1080 and getDivider 2,
        // divider is 540, and 10 removed samples give 10 * 1080 / 540 = 20 px, applied to every
        // flag.
        int divider = (int) (mScreenWidth / mWaveCanvas.getDivider());
        int removeW = mWaveCanvas.getRemoveCount() * mScreenWidth / divider;

        for (FlagMarkView markView : mFlagMarkViewList) {
            markView.offsetX(removeW);
        }
    }

    private void stopCounter() {
        // Calling this with no timer does nothing, so pause, onDestroy and a repeat call can all
        // use it.
        if (null != mTimer) {
            mTimer.stop();
            mTimer = null;
        }
    }

    public void initAudio() {
        // Rebuilt after the permission answer: the recorder made before it is released.
        if (mAudioRecord != null) {
            mAudioRecord.release();
        }
        mRecBufSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Sixteen kHz mono from the microphone, with the buffer size just computed.
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,// 声音来源
                16000, // 采样频率
                AudioFormat.CHANNEL_IN_MONO, // 设置声道
                AudioFormat.ENCODING_DEFAULT, // 采样精度
                mRecBufSize); // 缓存

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 999) {
            // The recorder and canvas are rebuilt whatever the answer was. The toggle below runs
            // only if audio permission is now held.
            initRecord();
            if (checkAudio()) {
                if (mWaveCanvas == null) {
                    return;
                }
                if (!mWaveCanvas.isRecording) {
                    startRecord();
                    startTimer();
                    ivRecordPlay.setImageResource(R.drawable.img_pause_record);
                } else if (mWaveCanvas.isRecording) {
                    stopCounter();
                    mWaveCanvas.Stop();
                    ivRecordPlay.setImageResource(R.drawable.img_start_record);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // This cleanup matches the back button but keeps the files, so a save that leads to
        // EditRecordActivity leaves the recording in place.
        if (mWaveCanvas != null) {
            if (mWaveCanvas.isRecording) {
                mWaveCanvas.Stop();
            }
            mWaveCanvas.clear();
            mWaveCanvas = null;
        }
        stopCounter();
        super.onDestroy();
    }

}

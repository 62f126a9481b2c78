/*
 * Plays an audio recording and transcribes it through BaiDuAsrClient, showing the result either as
 * time-stamped HTML segments or as plain joined text. The audio comes either from a named file in
 * the note-record folder or, when the intent extra is "out_side", from a file the user picks,
 * which is first decoded to a temporary PCM file. Once the MediaPlayer is prepared, consumeInit
 * opens a usage session with the server, and only its success starts the progress timer and
 * recognition. Each final result is added to both result strings and sends a progress notify.
 * onDestroy cancels recognition, releases the player, sends the closing notify and deletes the
 * temporary file. mByteSum, the bytes fed to the recognizer, drives both the segment timestamps
 * and the billed length, and mType picks which result string is shown.
 */
package com.elnorio.luyinji.activity.translation.record;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.inputstream.FileAudioInputStream;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.common.constant.ConstData;
import com.elnorio.luyinji.data.model.ConsumeNotifyBean;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.EnNetManager;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.sdk.baidu.BaiDuAsrClient;
import com.elnorio.luyinji.util.AESUtil;
import com.elnorio.luyinji.util.FileInfoUtils;
import com.elnorio.luyinji.util.FileUtil;
import com.elnorio.luyinji.util.PathUtil;
import com.elnorio.luyinji.util.PlatformUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.util.media.AudioEditUtil;
import com.elnorio.luyinji.util.media.decode.DecodeEngine;
import com.elnorio.luyinji.util.media.decode.DecodeOperateInterface;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;
import com.elnorio.luyinji.view.ConsumeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Record2WordActivity extends BaseActivity {

    /**
     * Suffixes accepted from the picker. The check is an exact, case-sensitive list lookup, so a
     * spelling such as "Mp3" is rejected.
     */
    private static final String[] mAudioTypes = new String[]{"mp3", "wav", "amr", "awb", "MP3", "AMR", "WAV", "AWB"};
    private static final String TAG = "Record2WordActivity";
    @BindView(R.id.tv_record_name)
    TextView tvRecordName;
    @BindView(R.id.tv_record_time)
    TextView tvCurrentProcess;
    @BindView(R.id.iv_record_start)
    ImageView ivPlay;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.rl_wait_trans_result)
    RelativeLayout rlWaitTransResult;
    @BindView(R.id.rl_trans_bg)
    RelativeLayout rlTransBg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_copy_word)
    ImageView ivCopyWord;
    private MediaPlayer mPlayer;
    /**
     * Resume position in ms. play() seeks here and the seek-complete listener then starts
     * playback. Completion resets it to 0, so the next play starts from the beginning.
     */
    private int mPlayPosition = 1;
    private RxCountTimer mTimer = null;
    private String mFileName;
    private File mFile;
    /**
     * Selects which result string the result view shows, TYPE_TIME_LINE or TYPE_TEXT.
     */
    private int mType = 1;
    /**
     * Set when the audio input stream reports its end. From then on consumeNotify bills the full
     * player duration instead of the byte-derived position.
     */
    private boolean mIsFinish = false;
    private int mOriginDuration;
    private String mTimeLineResult = "";
    private String mTextResult = "";
    final private static int TYPE_TIME_LINE = 1;
    final private static int TYPE_TEXT = 2;
    /**
     * One entry per final result, each stamped with the byte-derived time at which it arrived.
     * change2TimeLineType rebuilds the whole HTML string from this list every time.
     */
    private List<BaiDuAsrClient.AsrResult> mTimeLineResults;
    /**
     * Running total of bytes reported through onTranslateLength, turned into ms by
     * AudioEditUtil.getTimeByBytes.
     */
    private int mByteSum = 0;
    private BaiDuAsrClient.IEventListener mEventListener = null;
    private FileAudioInputStream.IListener mAudioListener = null;
    private Gson gson = new Gson();
    /**
     * Session id stored by consumeInit's success callback. It stays empty until then, and
     * consumeNotify sends it as it is.
     */
    private String consumeId = "";
    /**
     * Assigned only on the picker path, so it is null for named recordings.
     */
    private String mTempFilePath;

    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_text, R.id.iv_record_start, R.id.iv_copy_word})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_record_start:
                // mPlayer stays null on the picker path until decoding succeeds, so taps before
                // then are ignored.
                if (mPlayer == null) return;
                if (!mPlayer.isPlaying()) {
                    play();
                } else {
                    pause();
                }
                break;
            case R.id.tv_time:
                switch2TimeLine();
                break;
            case R.id.tv_text:
                switch2Text();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy_word:
                // Copies what the view currently shows. In timeline mode this is the text rendered
                // from the HTML, without its tags.
                PlatformUtil.copyToClipboard(tvResult.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record2_word);
        ButterKnife.bind(this);
        // initData must run first: it sets mFileName, which initView displays, and it creates
        // mEventListener, which the registration below would otherwise receive as null.
        initData();
        initView();
        // Registered for the screen's whole life, so results that arrive while it is stopped are kept.
        BaiDuAsrClient.getInstance().registerListener(mEventListener);
    }

    private void initData(){
        mTimeLineResults = new ArrayList<>();
        // The value "out_side" means no recording was named, and the user picks a file instead.
        mFileName = getIntent().getStringExtra("intent_record");
        mEventListener = new BaiDuAsrClient.IEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onFinalResult(String result) {
                Log.e(TAG, "onFinalResult: " + result);
                mTextResult += result;
                BaiDuAsrClient.AsrResult asrResult = new BaiDuAsrClient.AsrResult();
                asrResult.resultTime = AudioEditUtil.getTimeByBytes(mByteSum);
                asrResult.result = result;
                mTimeLineResults.add(asrResult);
                mTimeLineResult = change2TimeLineType();
                tvResult.setText(mType == TYPE_TIME_LINE ? Html.fromHtml(mTimeLineResult) : mTextResult);
                consumeNotify(false);
            }

            @Override
            public void onTranslateLength(int length) {
                // These byte counts are the only clock for both the segment timestamps and the
                // billed length.
                mByteSum += length;
            }

            @Override
            public void onExit() {
                Log.e(TAG, "onExit: ");
            }

            @Override
            public void onError(final String errorInfo) {
                Log.e(TAG, "onError: " + errorInfo);
                // Both result strings are replaced by the error message, so either tab shows it.
                // Any later final result is appended after that message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlWaitTransResult.setVisibility(View.GONE);
                        mTextResult = mTimeLineResult = errorInfo;
                        tvResult.setText(mTextResult);
                    }
                });
            }
        };
        mAudioListener = new FileAudioInputStream.IListener() {
            @Override
            public void onFinish() {
                // After input ends, the wait overlay is hidden and the view is redrawn. mIsFinish
                // also switches billing to the full duration.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsFinish = true;
                        rlWaitTransResult.setVisibility(View.GONE);
                        switch (mType) {
                            case TYPE_TIME_LINE:
                                tvResult.setText(Html.fromHtml(mTimeLineResult));
                                break;
                            case TYPE_TEXT:
                                tvResult.setText(mTextResult);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        // A named recording opens at once. The picker path defers player setup to
        // onActivityResult.
        if (!"out_side".equals(mFileName)) {
            mFile = new File(PathUtil.getNoteRecordPath() + "/" + mFileName);
            initPlayer(mFile.getPath());
        } else {
            selectAudioFile();
        }
    }
    private void selectAudioFile() {
        // The picker opens only when both permission calls return true. Otherwise nothing is
        // launched here.
        if (requestStorage()) {
            if (requestAudio()) {
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*"); //选择音频
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Request code 1008 is matched in onActivityResult.
                    startActivityForResult(intent, 1008);
                } catch (Exception e) {
                    ToastUtil.showToast(e.getMessage());
                }
            }
        }
    }

    /**
     * Each segment runs from the previous result's time to this result's time, and the first one
     * starts at 0. For example, results at 65000 and 130500 ms give "00:00-01:05" and
     * "01:05-02:10". Minutes are not wrapped, so 3725000 ms shows as "62:05".
     */
    private String change2TimeLineType() {
        String result = "";
        int preTime = 0;
        String preTimeShow;
        for (BaiDuAsrClient.AsrResult asrResult : mTimeLineResults) {
            preTimeShow = String.format("%02d", preTime / 1000 / 60) + ":" +
                    String.format("%02d", preTime / 1000 % 60);
            String timeShow = String.format("%02d", asrResult.resultTime / 1000 / 60) + ":" +
                    String.format("%02d", asrResult.resultTime / 1000 % 60);
            String item = "<font color='#71798F' size=14>" + preTimeShow + "-" + timeShow + "</font><br>" +
                    " <font color='#2B3354' size=14>" + asrResult.result + "</font><br>" +
                    " <br> ";
            preTime = asrResult.resultTime;
            result += item;
        }
        return result;
    }

    private void startTranslate(String filePath) {
        // The recognizer reads this file and calls mAudioListener.onFinish when input ends.
        // Results arrive through mEventListener, registered in onCreate.
        BaiDuAsrClient.getInstance().start(filePath, mAudioListener);
    }

    private void consumeInit(final String filePath) {
        // The header value is an empty BaseInput as JSON, AES-encrypted with HEADER_KEY. The body
        // is the JSON below, encrypted with BODY_KEY and wrapped as a single "vs" property.
        BaseInput input = new BaseInput();
        String s = gson.toJson(input);
        String sign = ConstData.Net.HEADER_KEY;
        String encrypt = AESUtil.encrypt(s, sign);
        JsonObject object = new JsonObject();
        object.addProperty("accountId", "" + LYJPreference.Instance().getString("account_id", ""));
        object.addProperty("consumeType", "TIME_LENGTH");
        object.addProperty("groupType", "TYPE_TWO");
        // The session opens with zero length. Later notifies report the real seconds.
        object.addProperty("timeLength", "0");
        object.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        String body = AESUtil.encrypt(object.toString(), ConstData.Net.BODY_KEY);
        JsonObject object1 = new JsonObject();
        object1.addProperty("vs", body);
        EnNetManager.getInstance().consumeInit(object1.toString(), encrypt, new CommonCallBack<String>() {
            @Override
            public void onSuccess(String consumeId) {
                Log.e(TAG, "onSuccess: " + consumeId);
                Record2WordActivity.this.consumeId = consumeId;
                // startTimer reuses a timer that onStart already created and calls countDownMillis
                // on it again.
                startTimer();
                startTranslate(filePath);
            }

            @Override
            public void onError(String msg, String... code) {
                Log.e(TAG, "onError: " + msg);
                // On failure there is only a toast, so no recognition starts for this file.
                ToastUtil.showToast(msg);
            }
        });
    }

    private void consumeNotify(final boolean end) {
        String timeLength;
        // The billed length is in whole seconds, truncated. For example, a 125900 ms duration is
        // sent as "125".
        if (mIsFinish) {
            timeLength = "" + mOriginDuration / 1000;
        } else {
            timeLength = "" + AudioEditUtil.getTimeByBytes(mByteSum) / 1000;
        }
        Log.e(TAG, "consumeNotify: " + end + ":" + timeLength);
        BaseInput input = new BaseInput();
        String s = gson.toJson(input);
        String sign = ConstData.Net.HEADER_KEY;
        String encrypt = AESUtil.encrypt(s, sign);
        JsonObject object = new JsonObject();
        object.addProperty("timeLength", timeLength);
        object.addProperty("accountId", "" + LYJPreference.Instance().getString("account_id", ""));
        object.addProperty("consumeId", consumeId);
        object.addProperty("consumeType", "TIME_LENGTH");
        object.addProperty("groupType", "TYPE_TWO");
        // USING comes from each final result; SUCCESS comes from the closing call in onDestroy.
        object.addProperty("status", end ? "SUCCESS" : "USING");
        object.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        String body = AESUtil.encrypt(object.toString(), ConstData.Net.BODY_KEY);
        JsonObject object1 = new JsonObject();
        object1.addProperty("vs", body);
        EnNetManager.getInstance().consumeNotify(object1.toString(), encrypt, new CommonCallBack<ConsumeNotifyBean>() {
            @Override
            public void onSuccess(ConsumeNotifyBean response) {
                // A FAIL reply stops recognition, resets the play icon, refreshes account info and
                // shows the server's message in a dialog.
                if ("FAIL".equals(response.getReturnCode())) {
                    BaiDuAsrClient.getInstance().stop();
                    ivPlay.setImageResource(R.drawable.img_play_translate);
                    BaseInput input = new BaseInput();
                    NetManager.getInstance().getAccountInfo(input);
                    ConsumeDialog dialog = new ConsumeDialog(Record2WordActivity.this);
                    dialog.setContent("提示", "" + response.getReturnMsg());
                    dialog.show();
                    return;
                }
                // Only the closing notify sent from onDestroy (status SUCCESS) refreshes the account
                // here.
                if (end) {
                    BaseInput input = new BaseInput();
                    NetManager.getInstance().getAccountInfo(input);
                }
            }

            @Override
            public void onError(String msg, String... code) {

            }
        });
    }

    private void initView() {
        // The play button is enabled once the player is prepared. Nothing here enables the seek
        // bar, so it only displays progress.
        ivPlay.setEnabled(false);
        seekBar.setEnabled(false);
        tvRecordName.setText(mFileName);
        // Lets a long transcript scroll inside the TextView.
        tvResult.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initPlayer(final String path) {
        try {
            mPlayer = new MediaPlayer();
            // The data source is always mFile, while path only goes to consumeInit for
            // recognition. On the picker path, the player plays the original file and the
            // recognizer reads the decoded PCM.
            mPlayer.setDataSource(mFile.getAbsolutePath());
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ivPlay.setEnabled(true);
                    // Kept for billing once input has finished.
                    mOriginDuration = mPlayer.getDuration();
                    // Every successful prepare opens a usage session, and on success starts
                    // recognition.
                    consumeInit(path);
                }
            });

            mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // Playback actually begins here, after the seek started by play() completes.
                    mp.start();
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayPosition = 0;
                    ivPlay.setImageResource(R.drawable.img_play_translate);
                    // Set to 100 directly, because the timer tick only updates progress while the
                    // player is playing.
                    seekBar.setProgress(100);
                }
            });

            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.showToast(getString(R.string.player_error) + ":" + what + "-" + extra);
                    // Returning false means MediaPlayer also calls the completion listener, which
                    // resets the position and icon.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getString(R.string.player_error) + ":" + e.getMessage());
        }
    }

    private void play() {
        ivPlay.setImageResource(R.drawable.img_stop_play_small);
        // SEEK_CLOSEST seeks to the exact position, and start is deferred to onSeekComplete. The
        // first play seeks to the initial 1 ms.
        mPlayer.seekTo(mPlayPosition, MediaPlayer.SEEK_CLOSEST);
    }

    private void pause() {
        ivPlay.setImageResource(R.drawable.img_play_translate);
        mPlayer.pause();
        // Read after pausing, so a later play resumes from here.
        mPlayPosition = mPlayer.getCurrentPosition();
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new RxCountTimer(new ICountTimer() {
                @Override
                public void onTick(long time) {
                    if (mPlayer == null || !mPlayer.isPlaying()) {
                        return;
                    }
                    int currentPosition = mPlayer.getCurrentPosition();
                    tvCurrentProcess.setText(String.format("%02d", currentPosition / 1000 / 60) + ":" +
                            String.format("%02d", currentPosition / 1000 % 60));
                    // The guard avoids dividing by a zero or unknown duration.
                    if (mPlayer.getDuration() > 0) {
                        int pos = mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration();
                        seekBar.setProgress(pos);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
        // Runs with a total of Integer.MAX_VALUE ms and a 100 ms step. stopCounter ends it.
        mTimer.countDownMillis(Integer.MAX_VALUE, 100);
    }

    private void stopCounter() {
        if (mTimer != null) {
            mTimer.stop();
            // Clearing the field lets the next onStart build a fresh timer.
            mTimer = null;
        }
    }

    private void switch2TimeLine() {
        mType = TYPE_TIME_LINE;
        rlTransBg.setBackground(getDrawable(R.drawable.bg_translate_time));
        tvTime.setTextColor(getColor(R.color.black_2B3354));
        tvText.setTextColor(getColor(R.color.gray_71798F));
        // The timeline string is HTML and must go through Html.fromHtml. Text mode shows the plain
        // string.
        tvResult.setText(Html.fromHtml(mTimeLineResult));
    }

    private void switch2Text() {
        mType = TYPE_TEXT;
        rlTransBg.setBackground(getDrawable(R.drawable.bg_translate_word));
        tvTime.setTextColor(getColor(R.color.gray_71798F));
        tvText.setTextColor(getColor(R.color.black_2B3354));
        tvResult.setText(mTextResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // An empty path only shows a toast and leaves the screen open with no audio. An
                // unsupported suffix instead closes the screen.
                String path = FileInfoUtils.getPath(this, data.getData());
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToast("暂无权限获取当前文件，请移动文件至download目录下");
                    return;
                } else {
                    String suffix = FileUtil.getFileSuffix(path);
                    if (!Arrays.asList(mAudioTypes).contains(suffix)) {
                        ToastUtil.showToast(R.string.select_normal_audio_type);
                        finish();
                        return;
                    }
                }
                String fileName = FileUtil.getFileNameWithSuffix(path);
                File file = new File(path);
                if (file.exists()) {
                    mFile = file;
                    mFileName = fileName;
                    tvRecordName.setText(mFileName);
                    // The decoded PCM always goes to the same temp.pcm in the record folder, and
                    // onDestroy deletes it.
                    mTempFilePath = PathUtil.getNoteRecordPath() + "/temp.pcm";
                    // Decoding runs off the UI thread, and on success the player is built back on
                    // the UI thread. decodeFail only logs, so no player exists and the play button
                    // stays disabled.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DecodeEngine.getInstance().convertMusicFileToPcmFile(mFile.getAbsolutePath(), mTempFilePath, new DecodeOperateInterface() {
                                @Override
                                public void updateDecodeProgress(int progress) {
                                    Log.e(TAG, "updateDecodeProgress: " + progress);
                                }

                                @Override
                                public void decodeSuccess() {
                                    Log.e(TAG, "decodeSuccess: ");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            initPlayer(mTempFilePath);
                                        }
                                    });
                                }

                                @Override
                                public void decodeFail() {
                                    Log.e(TAG, "decodeFail: ");
                                }
                            });
                        }
                    }).start();
                } else {
                    ToastUtil.showToast(R.string.file_not_exit);
                }
            } else {
                // A cancelled or empty pick closes the screen, since there is nothing to
                // transcribe.
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ticks resume each time the screen becomes visible. onStop stops them.
        startTimer();
    }

    @Override
    protected void onStop() {
        stopCounter();
        // A playing player is paused, so the play button resumes it when the screen comes back.
        if (mPlayer != null && mPlayer.isPlaying()) {
            pause();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Recognition is cancelled before the closing notify, so no further results add bytes or
        // send USING notifies after it.
        BaiDuAsrClient.getInstance().cancel();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Sends SUCCESS with the current billed length and whatever consumeId holds. consumeId is
        // empty if consumeInit never succeeded.
        consumeNotify(true);
        BaiDuAsrClient.getInstance().unregisterListener(mEventListener);
        try {
            // On the named-recording path mTempFilePath is null, and new File(null) throws a
            // NullPointerException that the catch below absorbs.
            File file = new File(mTempFilePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}

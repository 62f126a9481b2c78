/*
 * Records speech through BaiDuAsrClient into a PCM file, shows the recognized text as it arrives,
 * and bills recording time against a prepaid balance kept in LYJPreference. Pressing play first
 * asks the server to open a consumption through consumeInit; only a successful reply starts
 * recognition, and the returned id goes out with every later consumeNotify. While the activity is
 * resumed, a repeating timer turns the byte count reported by the recognizer into elapsed time,
 * reports usage every 10 seconds and lowers the balance. onPause stops recognition, sends a final
 * report and stops the timer; onResume restarts the timer and the listener.
 */
package com.elnorio.luyinji.activity.translation.record;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.PathUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.util.media.AudioEditUtil;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;
import com.elnorio.luyinji.view.ConsumeDialog;
import com.cokus.wavelibrary.utils.Pcm2Wav;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordTranslateActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_record_name)
  TextView tvRecordName;
  @BindView(R.id.iv_record_start)
  ImageView ivPlay;
  @BindView(R.id.tv_record_time)
  TextView tvCurrentProcess;
  @BindView(R.id.seek_bar)
  SeekBar seekBar;
  @BindView(R.id.tv_left_time)
  TextView tvLeftTime;
  @BindView(R.id.rl_trans_bg)
  RelativeLayout rlTransBg;
  @BindView(R.id.tv_result)
  TextView tvResult;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.tv_word_sum)
  TextView tvWordSum;

  /**
   * Sum of the audio chunk lengths reported through onTranslateLength; AudioEditUtil converts it
   * to milliseconds for both the time display and the billed timeLength.
   */
  private int mByteSum = 0;
  private RxCountTimer mTimer = null;
  private String mTextResult = "";
  private BaiDuAsrClient.IEventListener mEventListener = null;
  private boolean mIsRecording = false;
  /**
   * Base name used for the .pcm recording, the .wav written on save and the title in tvRecordName;
   * it is fixed for the life of the activity.
   */
  private String mFileName = DateUtil.getCurMillis();
  /**
   * Remaining balance, loaded from the "transfer_card_time" preference and lowered by one on each
   * timer tick while recording.
   */
  private int mLeftTime = 0;
  private int mOriginTime = 0;
  /**
   * Elapsed milliseconds at the last periodic consumeNotify, used to space those reports 10
   * seconds apart.
   */
  private int oldTime = 0;
  /**
   * Id returned by consumeInit and sent in every consumeNotify; it stays empty until the first
   * init succeeds.
   */
  private String consumeId="";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record_translate);
    ButterKnife.bind(this);
    // initData must run before initView, because initView displays mLeftTime, which initData
    // loads.
    initData();
    initView();
  }

  @OnClick({R.id.iv_back, R.id.iv_record_start, R.id.tv_record_time, R.id.tv_save})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back: {
        requestStorage();
        //没有保存的内存直接删除
        deleteFile();
        finish();
        break;
      }
      case R.id.iv_record_start: {
        // Without audio permission nothing happens; with a zero or negative balance a toast is
        // shown and the button stays enabled.
        if (requestAudio()) {
          if(mLeftTime <= 0){
            ToastUtil.showToast(getString(R.string.card_no_time));
            return;
          }
          // stop only asks the recognizer to end; mIsRecording is cleared later, in the listener's
          // onExit or onError.
          if (mIsRecording) {
            BaiDuAsrClient.getInstance().stop();
            ivPlay.setImageResource(R.drawable.img_play_translate);
          } else {
            consumeInit();
          }
          // The button stays disabled until onReady, onExit or onError enables it again, so
          // repeated taps cannot start or stop twice while the recognizer changes state.
          ivPlay.setEnabled(false);
        }
        break;
      }
      case R.id.tv_save: {
        if (requestStorage()){
          saveRecord();
        }
        break;
      }
      // A click on tv_record_time, which the binding also routes to this method, reaches this
      // branch and does nothing.
      default:
        break;
    }
  }

  private void consumeInit(){
    // The header is the JSON of a new BaseInput encrypted with HEADER_KEY; the body is a JSON
    // object encrypted with BODY_KEY and sent wrapped as a single "vs" property.
    BaseInput input = new BaseInput();
    Gson gson = new Gson();
    String jsonsHeader = gson.toJson(input);
    String vsHeader = AESUtil.encrypt(jsonsHeader, ConstData.Net.HEADER_KEY);
    JsonObject jsonObjectBody = new JsonObject();
    jsonObjectBody.addProperty("accountId", "" + LYJPreference.Instance().getString("account_id",""));
    jsonObjectBody.addProperty("consumeType", "TIME_LENGTH");
    jsonObjectBody.addProperty("groupType", "TYPE_TWO");
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String date = df.format(new Date(System.currentTimeMillis()));
    jsonObjectBody.addProperty("timestamp", date );
    String body = jsonObjectBody.toString();
    String vsBody = AESUtil.encrypt(body, ConstData.Net.BODY_KEY);
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("vs", vsBody);

    EnNetManager.getInstance().consumeInit(jsonObject.toString(), vsHeader, new CommonCallBack<String>() {
      @Override
      public void onError(String error, String... errorCode) {
        // On failure only a toast is shown and recognition is not started.
        ToastUtil.showToast(error);
      }
      @Override
      public void onSuccess(String data) {
        // Recognition starts only after the server returns a consume id, and it writes audio to
        // the PCM path built from mFileName.
        consumeId = data;
        String pcmPath = PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm";
        BaiDuAsrClient.getInstance().start(pcmPath);
        ivPlay.setImageResource(R.drawable.img_stop_play_small);
      }
    });
  }

  private void consumeNotify(boolean isfinish){
    BaseInput input = new BaseInput();
    Gson gson = new Gson();
    String jsonsHeader = gson.toJson(input);
    String vsHeader = AESUtil.encrypt(jsonsHeader, ConstData.Net.HEADER_KEY);
    JsonObject jsonObjectBody = new JsonObject();
    jsonObjectBody.addProperty("accountId", "" + LYJPreference.Instance().getString("account_id",""));
    jsonObjectBody.addProperty("consumeId", consumeId);
    jsonObjectBody.addProperty("consumeType", "TIME_LENGTH");
    // timeLength is in whole seconds through integer division; bytes worth 25700 ms are sent as
    // "25".
    jsonObjectBody.addProperty("timeLength", ""+AudioEditUtil.getTimeByBytes(mByteSum)/1000);
    jsonObjectBody.addProperty("groupType", "TYPE_TWO");
    jsonObjectBody.addProperty("status", isfinish?"SUCCESS":"USING");//两个状态，成功结束SUCCESS，使用中USING
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String date = df.format(new Date(System.currentTimeMillis()));
    jsonObjectBody.addProperty("timestamp", date );
    String body = jsonObjectBody.toString();
    String vsBody = AESUtil.encrypt(body, ConstData.Net.BODY_KEY);
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("vs", vsBody);

    EnNetManager.getInstance().consumeNotify(jsonObject.toString(), vsHeader, new CommonCallBack<ConsumeNotifyBean>() {
      @Override
      public void onError(String error, String... errorCode) {

      }
      @Override
      public void onSuccess(ConsumeNotifyBean data) {
        // A FAIL return code stops recognition, refreshes the account info and shows the server's
        // message in a dialog.
        if ("FAIL".equals(data.getReturnCode())){
          BaiDuAsrClient.getInstance().stop();
          ivPlay.setImageResource(R.drawable.img_play_translate);
          BaseInput input = new BaseInput();
          NetManager.getInstance().getAccountInfo(input);
          ConsumeDialog consumeDialog = new ConsumeDialog(RecordTranslateActivity.this);
          consumeDialog.setContent("提示", data.getReturnMsg()+"");
          consumeDialog.show();
        }else {
          // On any other return code, the account info is refreshed only for the final report sent
          // from onPause.
          if (isfinish) {
            BaseInput input2 = new BaseInput();
            NetManager.getInstance().getAccountInfo(input2);

          }
        }
      }
    });
  }

  /**
   * 保存当前录制文件
   */
  private void saveRecord(){
    try{
      if (mIsRecording) {
        BaiDuAsrClient.getInstance().stop();
        ivPlay.setImageResource(R.drawable.img_play_translate);
      }
      String pcmPath = PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm";
      File file = new File(pcmPath);
      // When there is no recording file the method returns without any toast.
      if (!file.exists()){
        return;
      }
      Pcm2Wav pcm2Wav = new Pcm2Wav();
      String wavPath = PathUtil.getNoteRecordPath() + "/" + mFileName + ".wav";
      // The WAV is written next to the PCM with the same base name, and the PCM file is left in
      // place.
      pcm2Wav.convertAudioFiles(pcmPath, wavPath);
      ToastUtil.showToast(getString(R.string.save_success)+ wavPath);
    }catch (Exception e){
      e.printStackTrace();
      ToastUtil.showToast(R.string.note_write_save_failed);
    }
  }

  //删除pcm文件
  private void deleteFile(){
    // Only the PCM file is removed; a WAV made earlier by saveRecord remains.
    String pcmPath = PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm";
    File file = new File(pcmPath);
    if (file.exists()){
      file.delete();
    }
  }

  private void initData() {
    int leftTime = LYJPreference.Instance().getInt("transfer_card_time", 0);
    // Both fields start from the stored balance, which is 0 when nothing has been stored.
    mOriginTime = mLeftTime = leftTime;

    // The listener is only created here; it gets events between registerListener in onResume and
    // unregisterListener in onPause.
    mEventListener = new BaiDuAsrClient.IEventListener() {
      @Override
      public void onExit() {
        mIsRecording = false;
        ivPlay.setEnabled(true);
        ivPlay.setImageResource(R.drawable.img_play_translate);
      }

      @Override
      public void onReady() {
        mIsRecording = true;
        ivPlay.setEnabled(true);
        ivPlay.setImageResource(R.drawable.img_stop_play_small);
      }

      @Override
      public void onFinalResult(String text) {
        // Final results are appended, so the text of successive sessions builds up in tvResult;
        // the TextWatcher set in initView then refreshes the character count.
        mTextResult += text;
        tvResult.setText(mTextResult);
      }

      @Override
      public void onTranslateLength(int length) {
        // Each reported chunk adds to mByteSum; nothing in this class resets it, so elapsed time
        // keeps counting across sessions.
        mByteSum += length;
      }

      @Override
      public void onError(String text) {
        // This callback posts its view changes to the UI thread before running them.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mIsRecording = false;
            ivPlay.setEnabled(true);
            ivPlay.setImageResource(R.drawable.img_play_translate);
            ToastUtil.showToast(text);
          }
        });
      }
    };
  }

  private void initView() {
    updateLeftTime();
    seekBar.setEnabled(false);
    tvRecordName.setText(mFileName);

    tvResult.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the character count of the result text; "hello" gives 5.
        tvWordSum.setText(""+s.length());
      }
    });
  }

  private void startTimer(){
    // The timer is created lazily and built again after each stopCounter, because stopCounter
    // drops the reference.
    if (mTimer == null) {
      mTimer = new RxCountTimer(new ICountTimer() {
        @Override
        public void onTick(long millisUntilFinished) {
          // Ticks while not recording change nothing, so the balance is spent only during
          // recording.
          if (!mIsRecording)
            return;
          int allTime = AudioEditUtil.getTimeByBytes(mByteSum);
          // For allTime 125000 ms, min is 2 and sec is 125 % 60 = 5, shown as 02:05.
          int min = allTime / 60000;
          int sec = allTime / 1000 % 60;
          String strMin = String.format("%02d", min);
          String strSec = String.format("%02d", sec);
          tvCurrentProcess.setText(strMin + ":" + strSec);
          //10秒提交一次消耗
          if (allTime - oldTime >= 10000){
            consumeNotify(false);
            oldTime = allTime ;
          }
          //余额扣除
          if (mLeftTime-- <= 0){
            ivPlay.setImageResource(R.drawable.img_stop_play_small);
            stopCounter();
            ConsumeDialog consumeDialog = new ConsumeDialog(RecordTranslateActivity.this);
            consumeDialog.setContent("提示", ""+getString(R.string.card_no_time));
            consumeDialog.show();
            BaiDuAsrClient.getInstance().stop();
            ivPlay.setImageResource(R.drawable.img_play_translate);
          }
          updateLeftTime();
        }

        @Override
        public void onFinish(){
        }
      });
    }
    // Counts down over Integer.MAX_VALUE milliseconds, about 24.8 days, with a 1000 step, so in
    // practice it runs until stopCounter.
    mTimer.countDownMillis(Integer.MAX_VALUE, 1000);
  }

  private void stopCounter(){
    if (mTimer != null) {
      mTimer.stop();
      mTimer = null;
    }
  }

  private void updateLeftTime() {
    // Negative balances are neither stored nor shown, and nothing is done while tvLeftTime is
    // null.
    if (mLeftTime < 0 || tvLeftTime == null)
      return;
    // Every update writes the balance back to preferences, so it outlasts this activity.
    LYJPreference.Instance().putInt("transfer_card_time", mLeftTime);
    tvLeftTime.setText(DateUtil.getDateFromSecond(mLeftTime));
  }

  @Override
  protected void onResume() {
    super.onResume();
    startTimer();
    BaiDuAsrClient.getInstance().registerListener(mEventListener);
  }

  @Override
  protected void onPause() {
    if (mIsRecording) {
      BaiDuAsrClient.getInstance().stop();
      ivPlay.setImageResource(R.drawable.img_play_translate);
    }
    // A final report with status SUCCESS is sent on every pause, even when nothing was recorded
    // since the last report.
    consumeNotify(true);
    BaiDuAsrClient.getInstance().unregisterListener(mEventListener);
    stopCounter();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    BaiDuAsrClient.getInstance().cancel();
    super.onDestroy();
  }

}

/*
 * Shows a translated text and plays the source recording through an AudioPlayer, with a seek bar
 * driven by a 100 ms handler loop. onCreate only creates the player and attaches its listeners.
 * The first play click prepares the file, guarded by needPrepare, and later clicks alternate
 * between pause and resume. The loop and the icons read player.isPlaying(), while the end-of-track
 * pause in syncProgress checks the static PlayerState.playing flag. Callers open the screen
 * through start, which passes the text and an AudioBean.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;

import recorder.app.core.ui.activity.audio.TranslationResult2PlayListener;
import recorder.app.core.ui.activity.audio.TranslationResult2SeekBarListener;
import recorder.app.core.utils.PlayerState;
import recorder.app.core.utils.player.AudioPlayer;

import common.base.util.FileUtils;

import java.io.File;

public class TranslationResultActivity2 extends BaseActivity {

    public ImageView imgFinish;
    public TextView tvTitle;
    public ImageView imgChangeSizi;
    public RelativeLayout rlTop;
    public TextView tvContent;
    public ImageView imgPlay;
    public SeekBar seekBar;
    public ImageView imgSend;
    public ImageView imgCopy;
    public String translationText;
    public AudioBean audioBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_translation_result2;
    }

    /**
     * Called only from progressHandler ticks. The bar's max and the end check both come from
     * mediaPlayer.getDuration(), so a position of 4000 out of 4000 rewinds the bar to 0 and
     * pauses; the icon is read after that pause.
     */
    private void syncProgress() {
        int position = player.mediaPlayer.getCurrentPosition();
        if (position != 0) {
            seekBar.setProgress(position);
        }

        // playback reached the end: rewind the bar and pause
        if (seekBar.getProgress() >= player.mediaPlayer.getDuration()) {
            seekBar.setProgress(0);
            // Pausing here depends on the shared PlayerState.playing flag, not on
            // player.isPlaying().
            if (player != null && PlayerState.playing) {
                player.pause();
                progressHandler.removeMessages(MSG_PROGRESS_SYNC);
            }
            imgPlay.setBackgroundResource(player.isPlaying() ? R.mipmap.icon_zanting_8 : R.mipmap.icon_play2_1);
        }
    }

    static final int MSG_PROGRESS_SYNC = 100;

    /**
     * Puts the text under TRANSLATION_STR and the bean under AUDIO_FILE, the keys onCreate reads;
     * the bean travels as a Serializable extra.
     */
    public static void start(Context context, String content, AudioBean audioBean) {
        Intent intent = new Intent(context, TranslationResultActivity2.class);
        intent.putExtra("TRANSLATION_STR", content);
        intent.putExtra("AUDIO_FILE", audioBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getWindow().getDecorView());
        translationText = getIntent().getStringExtra("TRANSLATION_STR");
        audioBean = (AudioBean) getIntent().getSerializableExtra("AUDIO_FILE");

        if (FileUtils.isEmpty(translationText)) {
            tvContent.setText("语音内容为空");
        } else {
            tvContent.setText(translationText + "");
        }
        tvTitle.setText(audioBean.getName() + "");

        // From here on the player exists, so togglePlay and onDestroy use it without null checks,
        // but nothing is loaded until the first togglePlay.
        player = new AudioPlayer(activity);
        player.playerListener = new TranslationResult2PlayListener(this);
        seekBar.setOnSeekBarChangeListener(new TranslationResult2SeekBarListener(this));

    }

    /**
     * Chooses the next text size: true makes the next change-size click set 24, false makes it set
     * 16.
     */
    public boolean largeText = true;

    /**
     * Stays true until togglePlay first reaches start. While it is true, a click prepares the file
     * instead of checking for pause.
     */
    public boolean needPrepare = true;

    // refreshes the seek bar every 100 ms while playing
    public Handler progressHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            syncProgress();
            // The loop continues only while the player reports that it is playing, so a pause
            // anywhere ends it after the current tick.
            if (player.isPlaying()) {
                TranslationResultActivity2.this.progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS_SYNC, 100l);
            }
        }
    };
    public AudioPlayer player;

    /**
     * Takes one of three paths: the first call prepares and falls through to start, a later call
     * while playing pauses and returns, and a later call while stopped resumes through start.
     * After each path the icon is read from player.isPlaying().
     */
    public void togglePlay() {
        if (needPrepare) {
            if (!FileUtils.isEmpty(audioBean.getPath())) {
                // files under the app's own package path are opened through the FileProvider
                if (audioBean.getPath().contains("com.elnorio.luyinji")) {
                    Uri uri = null;
                    // API 24 and up gets a content URI whose authority must match the app's
                    // FileProvider declaration; older versions get a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(activity, "com.elnorio.luyinji.fileprovider", new File(audioBean.getPath()));
                    } else {
                        uri = Uri.fromFile(new File(audioBean.getPath()));
                    }
                    player.prepare(uri);
                } else {
                    // Paths outside the package go to the String overload of prepare.
                    player.prepare(audioBean.getPath());
                }
                // Max is read right after prepare, so it matches the duration that syncProgress
                // later compares against.
                seekBar.setMax(player.mediaPlayer.getDuration());
            }
            imgPlay.setBackgroundResource(player.isPlaying() ? R.mipmap.icon_zanting_8 : R.mipmap.icon_play2_1);
        } else if (player != null && player.isPlaying()) {
            player.pause();
            progressHandler.removeMessages(MSG_PROGRESS_SYNC);
            imgPlay.setBackgroundResource(player.isPlaying() ? R.mipmap.icon_zanting_8 : R.mipmap.icon_play2_1);
            return;
        }

        // On the first call this runs even if the path was empty and nothing was prepared;
        // needPrepare is cleared either way.
        player.start();
        needPrepare = false;
        imgPlay.setBackgroundResource(player.isPlaying() ? R.mipmap.icon_zanting_8 : R.mipmap.icon_play2_1);
        // The first tick is delivered at once; handleMessage schedules the later ones.
        Message message = new Message();
        message.what = MSG_PROGRESS_SYNC;
        progressHandler.sendMessage(message);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before release so that none touches a released mediaPlayer.
        progressHandler.removeMessages(MSG_PROGRESS_SYNC);
        player.release();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
            case R.id.tv_finish:
                finish();
                break;
            case R.id.img_changeSizi:
                // First click: largeText is true, so the size becomes 24 and the flag turns false.
                // Second click: the size becomes 16 and the flag turns true again.
                tvContent.setTextSize(largeText ? 24 : 16);
                largeText = !largeText;
                break;
            case R.id.img_play:
                togglePlay();
                break;
            case R.id.img_copy:
                if (!FileUtils.isEmpty(translationText)) {
                    boolean success = FileUtils.copyText(activity, translationText);
                    showToast(success ? "复制成功" : "复制失败");
                } else {
                    showToast("暂无内容");
                }
                break;
            case R.id.img_send:

                break;
        }
    }
}

/*
 * Shows a translated text and plays the source recording, with a seek bar that tracks playback.
 * onCreate reads the text and an AudioBean from the intent, loads the file into a SoundFile
 * wrapped by a SamplePlayer, and then calls togglePlay once. Starting playback posts a message to
 * progressHandler, which calls syncProgress and reposts itself every 100 ms while isPlaying holds.
 * Pausing, reaching the end and onDestroy all remove pending messages, which stops that loop. The
 * bar's max is the bean's duration and its progress is the player's position, so both must use the
 * same unit.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import common.base.util.FileUtils;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;
import com.cokus.wavelibrary.utils.SamplePlayer;
import com.cokus.wavelibrary.utils.SoundFile;

import recorder.app.core.ui.activity.audio.TranslationResultSeekBarListener;

import java.io.IOException;

public class TranslationResultActivity extends BaseActivity {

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
        return R.layout.activity_translation_result;
    }

    /**
     * Copies the player position into the bar and rewinds at the end. Only progressHandler ticks
     * call it, and togglePlay starts those only after checking that player is non-null. A position
     * of 0 leaves the bar unchanged. Example: with a duration of 5000, a position of 5000 gives
     * progress 5000 >= 5000, so the bar goes to 0 and playback pauses, and the next togglePlay
     * seeks to 0.
     */
    private void syncProgress() {
        int position = player.getCurrentPosition();
        if (position != 0) {
            seekBar.setProgress(position);
        }

        // playback reached the end: rewind the bar and pause
        if (seekBar.getProgress() >= audioBean.getDuration()) {
            seekBar.setProgress(0);
            // The icon is chosen from isPlaying before the pause below clears it.
            imgPlay.setBackgroundResource(isPlaying ? R.mipmap.icon_play2_1 : R.mipmap.icon_zanting_8);
            if (player != null && isPlaying) {
                player.pause();
                progressHandler.removeMessages(MSG_PROGRESS_SYNC);
                isPlaying = false;
            }
        }
    }

    /**
     * Stays null when the file could not be loaded, and togglePlay then does nothing.
     */
    public SamplePlayer player;
    /**
     * Decoded audio that the player reads from, set in onCreate.
     */
    public SoundFile audioData;
    /**
     * The what value of each progress tick. removeMessages uses it to cancel pending ticks, but
     * handleMessage does not check it.
     */
    static final int MSG_PROGRESS_SYNC = 100;
    /**
     * Starts true. When a player was created, the togglePlay call at the end of onCreate takes the
     * pause branch and leaves isPlaying false.
     */
    public boolean isPlaying = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, getWindow().getDecorView());
        // These are the same extra keys that TranslationResultActivity2.start writes. The bean is
        // dereferenced below without a null check, so the intent must carry it.
        translationText = getIntent().getStringExtra("TRANSLATION_STR");
        audioBean = (AudioBean) getIntent().getSerializableExtra("AUDIO_FILE");

        if (FileUtils.isEmpty(translationText)) {
            tvContent.setText("语音内容为空");
        } else {
            tvContent.setText(translationText + "");
        }
        tvTitle.setText(audioBean.getName() + "");

        // Max comes from the bean's stored duration, not from the loaded audio, and the end check
        // in syncProgress compares against this same value.
        seekBar.setMax(audioBean.getDuration());
        try {
            audioData = SoundFile.create(audioBean.getPath(), null);
            // A null SoundFile (no file) or a load exception leaves player null: a toast says so,
            // and togglePlay then returns without doing anything.
            if (audioData != null) {
                if (player != null) {
                    seekBar.setProgress(0);
                    player.release();
                }
                player = new SamplePlayer(audioData);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SoundFile.LoadException e) {
            e.printStackTrace();
        }
        if (player == null) {
            showToast("音频读取错误");
        }
        togglePlay();
        seekBar.setOnSeekBarChangeListener(new TranslationResultSeekBarListener(this));
    }

    // refreshes the seek bar every 100 ms while playing
    public Handler progressHandler = new Handler() {
        // Each tick syncs the bar first. syncProgress may clear isPlaying at the end of the track,
        // and then no next tick is posted. Ticks are 100 ms apart, so the bar can trail the player
        // by up to that long.
        public void handleMessage(android.os.Message msg) {
            syncProgress();
            if (isPlaying) {
                TranslationResultActivity.this.progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS_SYNC, 100l);
            }
        }
    };

    /**
     * Switches between pause and play using the isPlaying field rather than asking the player.
     * Resuming seeks to the bar's current progress first, so a drag while paused, or the rewind to
     * 0 at the end, decides where playback restarts.
     */
    public void togglePlay() {
        if (player == null) {
            return;
        }
        if (player != null && isPlaying) {
            player.pause();
            isPlaying = false;
            progressHandler.removeMessages(MSG_PROGRESS_SYNC);
        } else {
            // Installs a listener that overrides nothing before each start.
            player.listener = new SamplePlayer.PlayListener() {};
            player.seekTo(seekBar.getProgress());
            player.start();
            isPlaying = true;
            // The first tick is sent at once; later ones are delayed by handleMessage.
            Message message = new Message();
            message.what = MSG_PROGRESS_SYNC;
            progressHandler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed first so that none runs syncProgress after the player is
        // released.
        progressHandler.removeMessages(MSG_PROGRESS_SYNC);
        if (player != null) {
            player.release();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
            case R.id.tv_finish:
                finish();
                break;
            case R.id.img_changeSizi:
                // Always sets 24, so clicks after the first leave the size as it is.
                tvContent.setTextSize(24);

                break;
            case R.id.img_play:
                // The icon is picked from isPlaying before togglePlay flips it: icon_play2_1 while
                // playing, icon_zanting_8 otherwise.
                imgPlay.setBackgroundResource(isPlaying ? R.mipmap.icon_play2_1 : R.mipmap.icon_zanting_8);
                togglePlay();
                break;
            case R.id.img_copy:
                if (!FileUtils.isEmpty(translationText)) {
                    // The boolean that copyText returns picks the success or failure toast.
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

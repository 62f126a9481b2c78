/*
 * Plays one recording, passed in the intent under "AUDIO_FILE", through an AudioPlayer when the
 * bound button is tapped, and logs every player callback. onCreate binds views, reads the
 * AudioBean, then calls initPlayer, which needs audioBean already set because it reads its path to
 * build the content URI. The button then plays that URI, and onDestroy releases the player.
 */
package com.elnorio.luyinji.ui.activity.audio;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.bean.AudioBean;

import recorder.app.core.utils.player.AudioPlayer;
import recorder.app.core.utils.player.PlayerListener;

import java.io.File;

public class CeshiActivity extends BaseActivity {
    @BindView(R.id.button)
    public Button button;
    public AudioBean audioBean;
    public AudioPlayer player;
    public Uri fileUri;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ceshi;
    }

    public void initPlayer() {
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        fileUri = FileProvider.getUriForFile(activity, "com.elnorio.luyinji.fileprovider", new File(audioBean.getPath()));
        player = new AudioPlayer(activity);
        // Each callback only writes a log line and does not change any state of this screen.
        player.playerListener = new PlayerListener() {
            @Override
            public void onDurationChanged(int progress) {
                Log.e(CeshiActivity.this.className, "onDurationChanged: " + progress);
            }

            @Override
            public void onPositionChanged(int position) {
                Log.e(CeshiActivity.this.className, "onPositionChanged: " + position);
            }

            @Override
            public void onStateChanged(int state) {
                Log.e(CeshiActivity.this.className, "onStateChanged: " + state);
            }

            @Override
            public void onPlaybackCompleted() {
                Log.e(CeshiActivity.this.className, "onPlaybackCompleted: wancheng");
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        audioBean = (AudioBean) getIntent().getSerializableExtra("AUDIO_FILE");
        initPlayer();
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.play(fileUri);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        // Dropping the reference after release keeps the released player from being reused through
        // this field.
        player = null;
    }
}

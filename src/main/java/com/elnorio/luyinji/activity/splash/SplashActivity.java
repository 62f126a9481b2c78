/*
 * Shows a splash screen that leaves for the main screen either when a countdown finishes or when
 * the skip text is tapped. onCreate binds views, creates the timer and shows the content panel
 * with the ad panel hidden. onResume starts the countdown and onPause stops it and drops the
 * timer, so each return to the foreground starts a fresh count. Both exits go through jump2Main,
 * which opens the main activity and finishes this one.
 */
package com.elnorio.luyinji.activity.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.main.MainActivity;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.cl_ad)
    ConstraintLayout clAd;

    /**
     * Set back to null by stopCounter, which tells startTimer to build a new one.
     */
    private RxCountTimer mTimer = null; // 计时器
    ICountTimer mCounter = new ICountTimer() {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Finishing the count takes the same exit as tapping the skip text.
            jump2Main();
        }
    }; // 计数实现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        // Binding has to follow setContentView, since the views it looks up come from that layout.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mTimer = new RxCountTimer(mCounter);
    }

    private void initView() {
        // 显示内容，隐藏广告栏
        clContent.setVisibility(View.VISIBLE);
        clAd.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @OnClick(R.id.tv_jump)
    public void onViewClicked() {
        jump2Main();
    }

    private void jump2Main() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not come back here.
        finish();
    }

    private void startTimer() {
        if (mTimer == null) {
            // Needed after onPause has cleared the timer, so a resumed screen rebuilds it.
            mTimer = new RxCountTimer(mCounter);
        }
        mTimer.countDown(2L);
    }

    private void stopCounter() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    @Override
    protected void onPause() {
        // Stopping here keeps the countdown from calling jump2Main while the screen is in the
        // background.
        stopCounter();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

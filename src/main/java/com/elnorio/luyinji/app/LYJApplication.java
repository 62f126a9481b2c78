package com.elnorio.luyinji.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.elnorio.luyinji.data.source.db.opt.LYJOpenHelper;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.sdk.baidu.BaiDuOCRClient;
import com.elnorio.luyinji.sdk.shanyan.OneKeyLoginClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The application: opens the note database, starts Fresco, keeps the open screens and, once the
 * user has accepted the consent dialog, starts the SDK clients in {@link #init()}.
 */
public class LYJApplication extends Application {
    private static final String DB_NAME = "luyinji.db";
    private static LYJApplication mInstance;

    private DaoSession mDaoSession;
    private final List<Activity> mActivities = new ArrayList<>();
    private Activity mCurrentActivity;

    public static LYJApplication Instance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The DB managers take their DAO when their class loads, so the session opens first.
        mDaoSession = new DaoMaster(new LYJOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        // Fresco on Java memory, without its native code: its library (imagepipeline) does not load on the host.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        initDeviceInfo();
        registerActivityLifecycleCallbacks(mLifecycle);
        if (!LYJPreference.Instance().getBoolean("app_first_tip", true)) {
            init();
        }
    }

    /**
     * Runs after the user accepts the consent dialog, and on each later start.
     */
    public void init() {
        BaiDuOCRClient.getInstance().BaiDuOCRInit();
        OneKeyLoginClient.getInstance().initOneKeyLogin();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Closes every open screen.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * The device values that every request carries, and the install time, written on first start.
     */
    private void initDeviceInfo() {
        LYJPreference pref = LYJPreference.Instance();
        if (pref.getString("device_id", "").isEmpty()) {
            pref.putString("device_id", UUID.randomUUID().toString());
            pref.putString("device_mode", Build.MODEL);
            pref.putString("device_brand", Build.BRAND);
            pref.putLong("user_app_install_time", System.currentTimeMillis());
        }
    }

    private final ActivityLifecycleCallbacks mLifecycle = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
            if (mCurrentActivity == activity) {
                mCurrentActivity = null;
            }
        }
    };
}

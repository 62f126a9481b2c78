/*
 * Collects a line for each missing recording or network permission and for an outfile whose folder
 * is absent, then posts itself to the handler as message 100, where obtainErrorMessage returns
 * those lines.
 */
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the speech demo's self-check (not served): it checks the permissions the
 * recogniser needs and the files its parameters name, then hands itself to the handler (what 100).
 */
public class AutoCheck {
    private final Context mContext;
    private final Handler mHandler;
    private final StringBuilder mErrors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        mContext = context;
        mHandler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        for (String permission : new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET}) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                mErrors.append("missing permission ").append(permission).append('\n');
            }
        }
        Object outfile = params.get("outfile");
        if (outfile != null && !new File(outfile.toString()).getAbsoluteFile().getParentFile().isDirectory()) {
            mErrors.append("no folder for outfile ").append(outfile).append('\n');
        }
        mHandler.sendMessage(mHandler.obtainMessage(100, this));
    }

    public String obtainErrorMessage() {
        return mErrors.toString();
    }
}

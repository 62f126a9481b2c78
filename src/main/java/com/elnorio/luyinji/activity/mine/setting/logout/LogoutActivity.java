/*
 * Reads the cancellation info passed in by the caller and shows it as one multi-line text of label
 * and value pairs. The screen closes at once when no info came.
 */
package com.elnorio.luyinji.activity.mine.setting.logout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;

/**
 * Shows the state of the account cancellation that the server reported (extra intent_logout).
 */
public class LogoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // A missing extra yields null, which ends the screen below; the extra must be a
        // CancelApplyInfoOutput for the cast to succeed.
        CancelApplyInfoOutput info = (CancelApplyInfoOutput) getIntent().getSerializableExtra("intent_logout");
        if (info == null) {
            finish();
            // The return skips the rest of setup, since the lines below would dereference the null
            // info.
            return;
        }
        // Labels come from resources, and values are appended as they are, so a null field prints
        // as "null".
        String text = getString(R.string.user_phone) + "：" + info.mobile
                + "\n" + getString(R.string.logout_status) + info.status
                + "\n" + getString(R.string.logout_apply_time) + info.applyTime
                + "\n" + getString(R.string.logout_cancel_time) + info.canncelTime
                + "\n" + getString(R.string.logout_consume_days) + info.consumeDays;
        ((TextView) findViewById(R.id.tv_logout_info)).setText(text);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Answers clicks on the help screen's rows by view id. Close ends the screen, the cancellation row
 * goes through a consent dialog and then a network request, the QQ row hands the shown number to
 * PlatformUtil, and every other row opens HelpActivity. A successful cancellation request passes
 * the server's reply on to LogoutActivity.
 */
package com.elnorio.luyinji.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.help.HelpActivity;
import com.elnorio.luyinji.activity.mine.setting.logout.LogoutActivity;
import com.elnorio.luyinji.base.BaseActivity;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.output.CancelApplyInfoOutput;
import com.elnorio.luyinji.util.PlatformUtil;
import com.elnorio.luyinji.view.CancellationDialog;

import recorder.app.common.callback.CancellationCallback;

/**
 * Help and feedback: each topic row opens the app's feedback screen; the cancellation row asks for
 * consent and applies for the account's cancellation; the QQ row opens a chat with the number shown.
 */
public class HelpAndFeedbackActivity extends BaseActivity {
    public ImageView imgFinish;
    public TextView tvTitle;
    public ImageView imgRight;
    public TextView tvQq;
    public RelativeLayout rlJm;
    public RelativeLayout rlGn;
    public RelativeLayout rlNr;
    public RelativeLayout rlQt;
    public RelativeLayout rlCpjy;
    public RelativeLayout rlZhuxiao;
    public RelativeLayout rlLianxiqq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.rl_zhuxiao:
                // applyCancel runs only from onAgree; nothing here reacts to the dialog being
                // declined.
                new CancellationDialog(this, new CancellationCallback() {
                    @Override
                    public void onAgree() {
                        applyCancel();
                    }
                }).show();
                break;
            case R.id.rl_lianxiqq:
                PlatformUtil.chatWithQQ(this, tvQq.getText().toString());
                break;
            // Every id without its own case ends here, so a new row that needs different behaviour
            // must get a case above.
            default:
                startActivity(new Intent(this, HelpActivity.class));
                break;
        }
    }

    private void applyCancel() {
        // The request carries a bare BaseInput with no fields set here. On success the returned
        // output travels along as the intent_logout extra.
        NetManager.getInstance().applyAccountCancel(new BaseInput(), new CommonCallBack<CancelApplyInfoOutput>() {
            @Override
            public void onSuccess(CancelApplyInfoOutput data) {
                startActivity(new Intent(activity, LogoutActivity.class).putExtra("intent_logout", data));
            }

            @Override
            public void onError(String message, String... codes) {
                // Only the message is shown; any error codes are ignored.
                showToast(message);
            }
        });
    }
}

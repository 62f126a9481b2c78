/*
 * Shows a menu of note actions, with its own enter and exit animations, and opens the screen the
 * user taps. Clicks from seven views, wired by the ButterKnife binding, all arrive at
 * onViewClicked, which dispatches on the view id. Live conversion and speech-to-text are gated by
 * stored preferences. When the gate refuses, the shared VIP dialog built in onCreate is shown
 * instead, and its first button opens the membership screen.
 */
package com.elnorio.luyinji.activity.note.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.mine.member.BecomeVipTipDialog;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailActivity;
import com.elnorio.luyinji.activity.record.RecordActivity;
import com.elnorio.luyinji.activity.translation.photo.PhotoTranslateActivity;
import com.elnorio.luyinji.activity.translation.record.Record2WordActivity;
import com.elnorio.luyinji.activity.translation.record.RecordTranslateActivity;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

public class AddTipActivity extends BaseActivity {

    private static final String TAG = "AddTipActivity.class";

    @BindView(R.id.tv_note_new)
    TextView tvNoteNew;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_vip_tip)
    LinearLayout llVipTip;
    @BindView(R.id.iv_vip_ontime)
    ImageView ivVipOntime;
    @BindView(R.id.iv_vip_capture)
    ImageView ivVipCapture;
    @BindView(R.id.iv_vip_record)
    ImageView ivVipRecord;
    @BindView(R.id.iv_vip_text)
    ImageView ivVipText;

    /**
     * Created once in onCreate and reused by every gated action; both of its buttons dismiss it.
     */
    private BecomeVipTipDialog mVipTipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the enter animation for this activity's arrival; finish() sets the matching exit
        // one.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_bottom_silent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tip);
        ButterKnife.bind(this);
        initVipDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any id added here also needs its own case below, or clicks on that view do nothing.
     */
    @OnClick({R.id.iv_close, R.id.iv_vip_capture, R.id.iv_vip_ontime, R.id.iv_vip_record, R.id.iv_vip_text, R.id.ll_vip_tip, R.id.tv_note_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_vip_capture:
                jump2Capture();
                break;
            case R.id.iv_vip_ontime:
                jump2OnTime();
                break;
            case R.id.iv_vip_record:
                jump2Record();
                break;
            case R.id.iv_vip_text:
                jump2Text();
                break;
            case R.id.ll_vip_tip:
                jump2Vip();
                break;
            case R.id.tv_note_new:
                jump2Note();
                break;
        }
    }

    private void jump2Vip(){
        startActivity(new Intent(this, MemberActivity.class));
    }

    //即时实时转化
    private void jump2OnTime(){
        // Live conversion opens for a VIP or for a stored count above zero; a non-VIP with a count
        // of 0, or with no stored value, gets the VIP dialog.
        int count = LYJPreference.Instance().getInt("transfer_card_time", 0);
        boolean isVip = checkVipState();
        if (isVip || count > 0) {
            startActivity(new Intent(this, RecordTranslateActivity.class));
        } else {
            mVipTipDialog.show();
        }
    }

    //拍照转化
    private void jump2Capture(){
        startActivity(new Intent(this, PhotoTranslateActivity.class));
    }

    //语音录制
    private void jump2Record(){
        startActivity(new Intent(this, RecordActivity.class));
    }

    //语音转文字
    private void jump2Text(){
        // Unlike live conversion, speech-to-text has no count fallback and needs VIP state.
        boolean isVip = checkVipState();
        if (isVip) {
            Intent intent1 = new Intent(this, Record2WordActivity.class);
            // The "intent_record" extra set to "out_side" marks this entry point for
            // Record2WordActivity.
            intent1.putExtra("intent_record","out_side");
            startActivity(intent1);
        } else {
            mVipTipDialog.show();
        }
    }

    //新建空白笔记
    private void jump2Note(){
        startActivity(new Intent(this, NoteDetailActivity.class));
        // Only this action closes the menu, so leaving the new note skips past it; the other
        // targets return here.
        finish();
    }

    private boolean checkVipState(){
        // Any non-empty stored expiry string counts as VIP; the value is not parsed or compared
        // with the current time.
        return !TextUtils.isEmpty(LYJPreference.Instance().getString("vipExpireTime", ""));
    }

    private void initVipDialog() {
        mVipTipDialog = new BecomeVipTipDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(AddTipActivity.this, MemberActivity.class));
                        // The membership screen starts before the dialog is dismissed, and both
                        // buttons close the dialog.
                        mVipTipDialog.dismiss();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVipTipDialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_bottom_silent, R.anim.anim_alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();    }
}

/*
 * Settings screen that shows the cache size, app version and an app encryption switch. It also
 * opens the agreement, privacy, user-info and system permission pages, and logs the user out.
 * onCreate binds views, creates the presenter and measures the cache once; onResume refreshes the
 * labels from that stored size and from preferences each time the screen returns. Logout goes
 * through SettingPresenter, which calls back onLogoutSuccess or onLogoutError. The encryption
 * switch changes only when the password screen, started with request code 1009, returns RESULT_OK.
 */
package com.elnorio.luyinji.activity.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.info.InfoActivity;
import com.elnorio.luyinji.activity.mine.setting.user.UserInfoActivity;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.util.FileUtil;
import com.elnorio.luyinji.util.ToastUtil;

public class SettingActivity extends BaseActivity implements SettingContract.ISettingView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_welcome_grade)
    RelativeLayout rlWelcomeGrade;
    @BindView(R.id.rl_encryption)
    RelativeLayout rlEncryption;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.sw_encryption)
    Switch swEncryption;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;

    /**
     * Text for the cache size label; it stays empty if measuring fails in initData, and every
     * onResume shows it again.
     */
    private String mCacheSize = "";
    /**
     * Created in initData during onCreate and detached in onDestroy; the null checks cover calls
     * outside that window.
     */
    private SettingPresenter mPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView because the binding searches the window's decor
        // view for each id.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs once per creation, so the cache is measured when the screen is created, not on each
     * resume.
     */
    private void initData() {
        mPresenter = new SettingPresenter(this);
        try {
            mCacheSize = FileUtil.getTotalCacheSize(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    private void initView() {
        tvVersion.setText("2.0.3");
        tvCacheSize.setText(mCacheSize);
        // Taps on the switch itself do nothing; its state changes only through the encryption row
        // and onActivityResult.
        swEncryption.setClickable(false);
        swEncryption.setChecked(LYJPreference.Instance().getBoolean("encryption_enable", false));
        // TextUtils.isEmpty counts both a null and an empty token as logged out, which matches
        // onLogoutSuccess writing null to token. The user-info row and quit button are then
        // hidden.
        if (TextUtils.isEmpty(LYJPreference.Instance().getString("token",""))) {
            rlUserInfo.setVisibility(View.GONE);
            tvQuit.setVisibility(View.GONE);

        }

    }

    /**
     * One handler for all eight clickable views; the binding class forwards each of their clicks
     * here by id.
     */
    @OnClick({R.id.rl_user_info,R.id.rl_user_agreement,R.id.rl_privacy_policy,R.id.rl_encryption,R.id.rl_clear_cache,R.id.iv_back,R.id.rl_permission,R.id.tv_quit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:{//返回
                finish();
                break;
            }
            case R.id.rl_encryption:{//加密
                switchEncryption();
                break;
            }

            case R.id.rl_clear_cache:{//清除缓存
                clearCache();
                break;
            }

            case R.id.rl_user_agreement:{//用户协议
                jump2H5(0);
                break;
            }
            case R.id.rl_privacy_policy:{//隐私政策
                jump2H5(1);
                break;
            }

            case R.id.rl_user_info:{//用户信息
                jumpUserInfo();
                break;
            }
            case R.id.rl_permission:{//权限
                jump2Permission();
                break;
            }
            case R.id.tv_quit:{
                quit();
                break;
            }
        }
    }

    private void quit() {
        if (mPresenter!=null){
            // The reply comes back later through onLogoutSuccess or onLogoutError, via the
            // presenter's callback.
            mPresenter.logout(new BaseInput());
        }
    }

    /**
     * The user agreement row passes 0 and the privacy policy row passes 1, under the extra key
     * intent_h5_type.
     */
    private void jump2H5(int type) {
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("intent_h5_type", type);
        startActivity(intent);
    }

    private void switchEncryption(){
        Intent intent = new Intent(this, PassWordActivity.class);
        intent.putExtra("intent_pw_type", "pw_type_app");
        // Request code 1009 is matched in onActivityResult, where only a RESULT_OK reply toggles
        // encryption.
        startActivityForResult(intent,1009);
    }

    private void jumpUserInfo() {
        Intent intent = new Intent(this, UserInfoActivity.class);
        startActivity(intent);
    }

    private void jump2Permission() {
        Intent intent = new Intent();
        // Opens the system app-details settings page for this package so the user can manage its
        // permissions there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void clearCache(){
        FileUtil.clearAllCache(this);
        Toast.makeText(this, getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
        // The size label is set directly instead of being re-measured after clearing, and kept
        // for onResume.
        mCacheSize = "0KB";
        tvCacheSize.setText(mCacheSize);
    }

    @Override
    public void onLogoutError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onLogoutSuccess() {
        // Hides the same two views that initView hides for a missing token, so the screen shows
        // the logged-out state without reopening.
        rlUserInfo.setVisibility(View.GONE);
        tvQuit.setVisibility(View.GONE);
        ToastUtil.showToast(getString(R.string.quit_success));
        LYJPreference.Instance().putString("auto_graph","");
        LYJPreference.Instance().putString("birthday","");
        LYJPreference.Instance().putString("email","");
        LYJPreference.Instance().putString("head_img","");
        LYJPreference.Instance().putString("inviteCode","");
        LYJPreference.Instance().putString("mobile","");
        LYJPreference.Instance().putString("nickname","");
        LYJPreference.Instance().putString("registerTime","");
        LYJPreference.Instance().putString("sexual","");
        // These three keys are written as null rather than empty; the token check in initView
        // accepts either.
        LYJPreference.Instance().putString("type",null);
        LYJPreference.Instance().putString("token",null);
        LYJPreference.Instance().putString("account_id",null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled or failed password checks, leave the switch and
        // preferences untouched.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            // The old state decides the new one. If checked was true, the switch and
            // encryption_enable become false and encryption_password is reset to empty. If it was
            // false, both become true and the stored password is left as is.
            boolean checked = swEncryption.isChecked();
            swEncryption.setChecked(!checked);
            LYJPreference.Instance().putBoolean("encryption_enable", !checked);
            if (checked){
                LYJPreference.Instance().putString("encryption_password", "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the view first makes a logout reply that arrives later return early in the
        // presenter instead of touching destroyed views.
        if (mPresenter!=null){
            mPresenter.destory();
        }
        super.onDestroy();
    }
}

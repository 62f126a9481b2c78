/*
 * Hosts two bottom tabs, a note fragment and a mine fragment, and three dialogs: a first-launch
 * consent notice, a once-per-day VIP prompt and an update prompt. onCreate builds the presenter
 * and the dialogs, may start the password screen, and fetches app and account info once the
 * consent flag app_first_tip is false. onResume checks the VIP prompt again and shows the consent
 * notice again while the flag is still true. Presenter results arrive through IMainView, and an
 * app base info reply opens the update dialog when the remote version is newer.
 */
package com.elnorio.luyinji.activity.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.info.InfoActivity;
import com.elnorio.luyinji.activity.main.note.NoteFragment;
import com.elnorio.luyinji.activity.mine.MineFragment;
import com.elnorio.luyinji.activity.mine.member.BecomeVipTipDialog;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.mine.setting.PassWordActivity;
import com.elnorio.luyinji.activity.note.add.AddTipActivity;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.output.AppBaseInfoOutput;
import com.elnorio.luyinji.util.PlatformUtil;

import java.util.TimeZone;

public class MainActivity extends BaseActivity implements MainContract.IMainView
{
    private static final String TAG = "MainActivity.class";
    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.cl_tips)
    ConstraintLayout clTips;
    @BindView(R.id.iv_note)
    ImageView ivNote;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.cl_note)
    ConstraintLayout clNote;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.cl_mine)
    ConstraintLayout clMine;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private MainPresenter mPresenter = null;
    private NoteFragment noteFragment;
    private MineFragment mineFragment;
    /**
     * type records the visible tab. It decides which fragment showNote or showMine must hide and
     * which icons freshBottom highlights.
     */
    private static final int FRAG_NOTE = 1;
    private static final int FRAG_MINE = 2;
    private int type = FRAG_NOTE;

    private BecomeVipTipDialog mVipTipDialog;
    /**
     * 86,400,000 ms, one day, which also serves as the modulus for finding the start of a day.
     */
    private static final long VIP_DIALOG_EXPIRE_TIME = 24 * 60 * 60 * 1000;

    /**
     * Set only after the password screen returns RESULT_OK.
     */
    private boolean isPassWordChecked = false;
    private AppTipDialog mTipDialog = null;
    private UpdateDialog mUpdateDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData()
    {
        mPresenter = new MainPresenter(this);
    }

    private void initViews()
    {
        // type starts as FRAG_NOTE, so this adds the note fragment without hiding anything, and
        // freshBottom then highlights the note tab.
        showNote();
        freshBottom();

        mVipTipDialog = new BecomeVipTipDialog(this, new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(MainActivity.this, MemberActivity.class));
                mVipTipDialog.dismiss();
            }
        }, new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                mVipTipDialog.dismiss();
            }
        });

        mTipDialog = new AppTipDialog(this);
        mTipDialog.setTipFunc(mTipFunc);

        mUpdateDialog = new UpdateDialog(this);

        // With encryption on, the password screen starts with request code 1009, and
        // onActivityResult starts it again until it succeeds.
        boolean isEncryptionEnable = LYJPreference.Instance().getBoolean("encryption_enable", false);
        if (isEncryptionEnable && !isPassWordChecked)
        {
            jumpPassword();
        }

        // Data is fetched only after consent; on first launch the consent callback sends the same
        // two requests instead.
        if (!LYJPreference.Instance().getBoolean("app_first_tip", true))
        {
            mPresenter.getAppBaseInfo();
            mPresenter.getAccountInfo();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        judgeVipDialogShow();
        // Shown again on every resume until OK is pressed, because only mTipFunc.onSuccess clears
        // the flag.
        boolean bFirst = LYJPreference.Instance().getBoolean("app_first_tip", true);
        if (bFirst)
        {
            showTip();
        }
    }

    private void jumpPassword()
    {
        Intent intent = new Intent(this, PassWordActivity.class);
        intent.putExtra("intent_pw_type", "pw_type_app");
        startActivityForResult(intent, 1009);
    }

    private void showTip()
    {
        mTipDialog.show();
    }

    private void showNote()
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each fragment is added the first time only and afterwards just hidden or shown, so its
        // state survives tab switches.
        if (noteFragment == null)
        {
            noteFragment = new NoteFragment();
            transaction.add(R.id.fl_main_content, noteFragment);
        }
        // The other fragment is hidden only when it is the current one; while type is still
        // FRAG_NOTE, mineFragment may be null.
        if (type == FRAG_MINE)
        {
            transaction.hide(mineFragment);
        }
        transaction.show(noteFragment);
        transaction.commit();
        type = FRAG_NOTE;
    }

    private void showMine()
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mineFragment == null)
        {
            mineFragment = new MineFragment();
            transaction.add(R.id.fl_main_content, mineFragment);
        }
        if (type == FRAG_NOTE)
        {
            transaction.hide(noteFragment);
        }
        transaction.show(mineFragment);
        transaction.commit();
        type = FRAG_MINE;
    }

    private void freshBottom()
    {
        // Reads type, so it must run after showNote or showMine has updated it.
        switch (type)
        {
            case FRAG_NOTE:
                ivNote.setImageResource(R.drawable.img_main_note_select);
                tvNote.setTextColor(getResources().getColor(R.color.blue_4B6DF8));

                ivMine.setImageResource(R.drawable.img_main_mine);
                tvMine.setTextColor(getResources().getColor(R.color.black_535974));
                break;
            case FRAG_MINE:
                ivNote.setImageResource(R.drawable.img_main_note);
                tvNote.setTextColor(getResources().getColor(R.color.black_535974));

                ivMine.setImageResource(R.drawable.img_main_mine_select);
                tvMine.setTextColor(getResources().getColor(R.color.blue_4B6DF8));
                break;
            default:
                break;
        }
    }

    private AppTipDialog.ITipFunc mTipFunc = new AppTipDialog.ITipFunc()
    {
        @Override
        public void onSuccess()
        {
            // Clearing the flag stops onResume from showing the notice again, and app-wide init
            // runs only after consent.
            LYJPreference.Instance().putBoolean("app_first_tip", false);
            LYJApplication.Instance().init();
            mPresenter.getAppBaseInfo();
            mPresenter.getAccountInfo();
        }

        @Override
        public void onDeny()
        {
            // Declining closes this activity.
            finish();
        }

        @Override
        public void onH5(int type)
        {
            jump2H5(type);
        }
    };

    private void jump2H5(int type)
    {
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("intent_h5_type", type);
        startActivity(intent);
    }

    private void jump2AddTip()
    {
        Intent intent = new Intent(this, AddTipActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.cl_note, R.id.cl_mine, R.id.cl_tips, R.id.iv_add})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.cl_note:
                showNote();
                freshBottom();
                break;
            case R.id.cl_mine:
                showMine();
                freshBottom();
                break;
            case R.id.cl_tips:
                clTips.setVisibility(View.GONE);
                break;
            case R.id.iv_add:
                jump2AddTip();
                break;
            default:
                break;
        }
    }

    private void judgeVipDialogShow()
    {
        long mCurTime = System.currentTimeMillis();
        long mLastTime = LYJPreference.Instance().getLong("last_vip_dialog_time", 0);
        long zone = TimeZone.getDefault().getRawOffset();
        // start of the local day in which the dialog was last shown
        long mLocalTime = mLastTime - (mLastTime + zone) % VIP_DIALOG_EXPIRE_TIME;
        // Example with zone 28,800,000 and a last show at 0: (0 + 28,800,000) % 86,400,000 =
        // 28,800,000, so mLocalTime = -28,800,000. The prompt then shows again once mCurTime
        // passes 57,600,000, the next local midnight. With no stored time the default 0 lets it
        // show at once. The raw offset ignores daylight saving.
        if (mCurTime > mLocalTime + VIP_DIALOG_EXPIRE_TIME)
        {
            // The stored value is the moment of showing, not midnight; the start of its day is
            // worked out again on the next check.
            LYJPreference.Instance().putLong("last_vip_dialog_time", mCurTime);
            mVipTipDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == RESULT_OK)
        {
            if (mineFragment.isVisible())
            {
                mineFragment.updateData();
            }
        }
        else if (requestCode == 1009)
        {
            // A failed or cancelled password check starts the password screen again, so the app
            // stays locked until RESULT_OK.
            if (resultCode != RESULT_OK)
            {
                jumpPassword();
            }
            else
            {
                isPassWordChecked = true;
                boolean bFirst = LYJPreference.Instance().getBoolean("app_first_tip", true);
                if (!bFirst)
                {
                    // Fetches after unlocking when consent was already given.
                    mPresenter.getAppBaseInfo();
                    mPresenter.getAccountInfo();
                }
            }
        }
    }

    @Override
    public void onGetAppBaseInfoSuccess(AppBaseInfoOutput data)
    {
        String remoteVersion = data.versionInfoVo.version;
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try
        {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String localVersion = packageInfo.versionName;
            // Version names are compared part by part as numbers. The dialog appears when the
            // remote version is newer, and touch cannot dismiss it.
            if (PlatformUtil.compareVersion(remoteVersion, localVersion))
            {
                mUpdateDialog.setVersionInfo(data.versionInfoVo);
                mUpdateDialog.setCanceledOnTouchOutside(false);
                mUpdateDialog.setCancelable(false);
                mUpdateDialog.show();
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the package lookup fails, no update check happens.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAppBaseInfoError(String info)
    {

    }

    @Override
    protected void onDestroy()
    {
        // The presenter and dialogs are released before super.onDestroy so no dialog window
        // outlives the activity.
        if (mPresenter != null)
        {
            mPresenter.destory();
            mPresenter = null;
        }

        if (mTipDialog != null)
        {
            mTipDialog.dismiss();
            mTipDialog = null;
        }

        if (mUpdateDialog != null)
        {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }

        if (mVipTipDialog != null)
        {
            mVipTipDialog.dismiss();
        }

        super.onDestroy();
    }
}

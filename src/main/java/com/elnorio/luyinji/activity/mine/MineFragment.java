/*
 * Builds the profile tab: a fixed grid of frequent functions, a server-supplied grid of extra
 * functions, and a header whose layout depends on login and VIP state. updateData reads login and
 * VIP state from preferences into fields and then redraws the header through updateView. onResume
 * and a successful one-key login both run updateData. initData runs once after the activity is
 * created; it wires the click handlers and login listener and requests the extra-function list
 * over the network. Clicks in the frequent grid are dispatched by icon resource id.
 */
package com.elnorio.luyinji.activity.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.activity.mine.help.HelpActivity;
import com.elnorio.luyinji.activity.mine.honor.HonorActivity;
import com.elnorio.luyinji.activity.mine.member.ContactServiceDialog;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.mine.setting.SettingActivity;
import com.elnorio.luyinji.activity.mine.webview.MoreFuncActivity;
import com.elnorio.luyinji.activity.translation.record.RecordTranslateActivity;
import com.elnorio.luyinji.common.constant.ConstData;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.PersonCenterBaseInput;
import com.elnorio.luyinji.net.output.PersonCenterBaseOutput;
import com.elnorio.luyinji.sdk.shanyan.OneKeyLoginClient;
import com.elnorio.luyinji.util.AESUtil;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.PlatformUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends Fragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_phone_label)
    TextView tvPhone;
    @BindView(R.id.iv_vip_state)
    ImageView ivVipState;
    @BindView(R.id.tv_state)
    TextView tvExpireDate;
    @BindView(R.id.rl_signed_in)
    RelativeLayout rlSignedIn;
    @BindView(R.id.gv_frequent_function)
    GridView gvFrequentFunction;
    @BindView(R.id.gv_more_function)
    GridView gvMoreFunction;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.iv_get_vip)
    ImageView ivGetVip;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_frequent_function)
    RelativeLayout rlFrequentFunction;
    @BindView(R.id.rl_more_function)
    RelativeLayout rlMoreFunction;
    private Unbinder mUnbinder;
    private List<Function> mFrequentFunctions;
    private FunctionAdapter mFrequentFuncAdapter;
    /**
     * Null until a server reply installs the more-functions adapter. The grid has no items before
     * that, so its click handler only runs once this is set.
     */
    private List<PersonCenterBaseOutput.PersonalService> mMoreFunctions;
    private OneKeyLoginClient.IAuthorityListener mLoginListener;
    /**
     * 1 when a non-empty token is stored, otherwise 0; set by updateData.
     */
    private int mSignState;
    private String mPhoneNum;
    /**
     * 1 when any VIP expiry time is stored, otherwise 0. Only the presence of that preference is
     * checked, not the date itself.
     */
    private int mVipState;
    private String mHeadImgUrl;
    private String mExpireTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding happens here because initData, run later from onActivityCreated, attaches
        // adapters and listeners to these fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are re-read on every resume, so login or VIP changes made in other screens
        // show up when the user returns.
        updateData();
        initView();
    }

    private void initData() {
        mFrequentFunctions = new ArrayList<>();
        // 常用功能的数据
        Function functionVoiceToText = new Function();
        functionVoiceToText.iconId = R.drawable.img_mine_voice_font;
        functionVoiceToText.functionName = getString(R.string.voice_to_font);

        Function functionHonor = new Function();
        functionHonor.iconId = R.drawable.img_mine_honor;
        functionHonor.functionName = getString(R.string.my_honor);

        Function functionVipCenter = new Function();
        functionVipCenter.iconId = R.drawable.img_mine_vip_center;
        functionVipCenter.functionName = getString(R.string.vip_center);

        Function functionSet = new Function();
        functionSet.iconId = R.drawable.img_mine_setting;
        functionSet.functionName = getString(R.string.setting);

        Function functionContactService = new Function();
        functionContactService.iconId = R.drawable.img_mine_customer_service;
        functionContactService.functionName = getString(R.string.contact_customer_service);

        Function functionHelpAndFea = new Function();
        functionHelpAndFea.iconId = R.drawable.img_mine_help_feedback;
        functionHelpAndFea.functionName = getString(R.string.help_feedback);

        // Grid order is fixed by these adds. The click handler keys on iconId rather than
        // position, so reordering them does not change which screen each cell opens.
        mFrequentFunctions.add(functionVoiceToText);
        mFrequentFunctions.add(functionHonor);
        mFrequentFunctions.add(functionVipCenter);
        mFrequentFunctions.add(functionSet);
        mFrequentFunctions.add(functionContactService);
        mFrequentFunctions.add(functionHelpAndFea);

        mFrequentFuncAdapter = new FunctionAdapter(getContext(), mFrequentFunctions);
        gvFrequentFunction.setAdapter(mFrequentFuncAdapter);

        // Shared by every entry point that starts one-key login. Success re-reads preferences and
        // redraws. Choosing another method opens the phone login screen through the host activity,
        // so its result is delivered to the activity rather than to this fragment.
        mLoginListener = new OneKeyLoginClient.IAuthorityListener() {
            @Override
            public void onOneKeyLoginSuccess() {
                updateData();
            }

            @Override
            public void onOtherLoginType() {
                Intent intent = new Intent(getActivity(), PhoneLoginActivity.class);
                // REORDER_TO_FRONT brings an existing phone login instance forward instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getActivity().startActivityForResult(intent, 1004);

            }
        };

        // 点击购买vip
        ivGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                startActivity(intent);
            }
        });

        // 点击登录/注册
        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneKeyLoginClient.getInstance().openLoginAuth(mLoginListener);
            }
        });


        // 常用功能的应用
        gvFrequentFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The icon id serves as the function key, so each Function needs a distinct iconId
                // for the switch to reach the right case.
                final int functionId = mFrequentFunctions.get(position).iconId;
                switch (functionId) {
                    // 声音转文字
                    case R.drawable.img_mine_voice_font: {
                        // Voice-to-text requires VIP; non-VIP users are sent to the membership
                        // screen instead.
                        if (mVipState == 1) {
                            startActivity(new Intent(getActivity(), RecordTranslateActivity.class));
                        } else {
                            Intent intent = new Intent(getActivity(), MemberActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    // 我的荣誉
                    case R.drawable.img_mine_honor: {
                        startActivity(new Intent(getActivity(), HonorActivity.class));
                        break;
                    }
                    // vip中心
                    case R.drawable.img_mine_vip_center: {
                        startActivity(new Intent(getActivity(), MemberActivity.class));
                        break;
                    }

                    // 设置
                    case R.drawable.img_mine_setting: {
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                    }

                    // 联系客服
                    case R.drawable.img_mine_customer_service: {
                        new ContactServiceDialog(getActivity()).show();
                        break;
                    }

                    // 帮助与反馈
                    case R.drawable.img_mine_help_feedback: {
                        // Help needs a signed-in user; a signed-out user is sent through the login
                        // flow first.
                        if (mSignState == 0) {
                            OneKeyLoginClient.getInstance().openLoginAuth(mLoginListener);
                        } else {
                            startActivity(new Intent(getActivity(), HelpActivity.class));
                        }
                        break;
                    }
                }
            }
        });

        // 更多功能: each item opens its link
        gvMoreFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list that backs the adapter, so the entry read here is
                // the one shown in the tapped cell.
                PersonCenterBaseOutput.PersonalService function = mMoreFunctions.get(position);
                Intent intent = new Intent(getActivity(), MoreFuncActivity.class);
                // The jump url and jump type reach the web-view screen under these two extra keys.
                intent.putExtra("intent_h5_type", function.jumpUrl);
                intent.putExtra("intent_url_type", function.jumpType);
                startActivity(intent);
            }
        });

        // The request is sent only from initData, so the extra-function list loads once per view
        // and is not refreshed on resume.
        getBaseInfo();
    }

    private void initView() {
        updateView();
    }

    private void updateView() {
        // The head image is cropped to a circle, with the signed-out head drawable as its
        // placeholder until loading finishes.
        RequestOptions errorOption = new RequestOptions()
                .placeholder(R.drawable.img_unlogin_head);

        Glide.with(this)
                .load(mHeadImgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(errorOption)
                .into(ivHead);

        // Four header layouts: VIP and signed in; VIP but not signed in, which offers phone
        // binding; signed in but not VIP; and neither, which shows only the sign-in prompt.
        if (mVipState == 1) {
            tvSignIn.setVisibility(View.GONE);
            rlSignedIn.setVisibility(View.VISIBLE);
            ivVipState.setImageResource(R.drawable.img_mine_vip);
            tvExpireDate.setVisibility(View.VISIBLE);
            tvExpireDate.setText(mExpireTime + getString(R.string.expire));
            if (mSignState == 1) {
                // Masks the middle of the number by keeping the first three characters and
                // everything from index 7. For example, 12345678901 becomes 123****8901. A number
                // shorter than seven characters would make substring throw, so a full-length
                // mobile value is required here.
                String preNum = mPhoneNum.substring(0, 3);
                String aftNum = mPhoneNum.substring(7, mPhoneNum.length());
                String hidePhone = preNum + "****" + aftNum;
                tvPhone.setText(hidePhone);
                // Clears the bind-phone click handler that the other branch may have set on an
                // earlier redraw.
                tvPhone.setOnClickListener(null);
            } else {
                tvPhone.setText(getString(R.string.bind_phone));
                // While VIP but signed out, the phone label itself becomes a login entry point.
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OneKeyLoginClient.getInstance().openLoginAuth(mLoginListener);
                    }
                });
            }
        } else {
            if (mSignState == 1) {
                tvSignIn.setVisibility(View.GONE);
                String preNum = mPhoneNum.substring(0, 3);
                String aftNum = mPhoneNum.substring(7, mPhoneNum.length());
                String hidePhone = preNum + "****" + aftNum;
                tvPhone.setText(hidePhone);
                rlSignedIn.setVisibility(View.VISIBLE);
                ivVipState.setImageResource(R.drawable.img_mine_not_vip);
                tvExpireDate.setVisibility(View.VISIBLE);
                tvExpireDate.setText(getString(R.string.not_vip));
            } else {
                // The signed-out non-VIP branch hides the expiry and signed-in rows and shows only
                // the sign-in prompt.
                tvExpireDate.setVisibility(View.GONE);
                rlSignedIn.setVisibility(View.GONE);
                tvSignIn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void getBaseInfo() {
        // 1.判断软件版本
        String remoteAppVs = LYJPreference.Instance().getString("app_server_version", "0.0.0");
        // When compareVersion returns false for the stored server version (which defaults to
        // 0.0.0) against 2.0.3, the more-functions section is hidden and no request is sent.
        if (!PlatformUtil.compareVersion(remoteAppVs, "2.0.3")) {
            rlMoreFunction.setVisibility(View.GONE);
            return;
        }
        // 2.获取信的基本信息
        // 3. 构造请求头参数
        Map<String, String> header = new HashMap<>();
        header.put("deviceType", "ANDROID");
        header.put("version", "2.0.3");
        header.put("deviceModel", Build.MODEL);
        header.put("brand", Build.BRAND);
        header.put("uuid", LYJPreference.Instance().getString("device_id", ""));
        header.put("channel", "mkbd");
        header.put("appName", "LUYINJI_ELNORIO");


        String encryHeader = AESUtil.encrypt(new Gson().toJson(header), ConstData.Net.HEADER_KEY);

        // 4.构造基本参数
        PersonCenterBaseInput baseInput = new PersonCenterBaseInput();
        baseInput.accountId = LYJPreference.Instance().getString("account_id", "");
        baseInput.timestamp = DateUtil.getDateStr(System.currentTimeMillis());

        // Only accountId and timestamp go into the body payload, which is encrypted with the body
        // key and carried in vs alongside the plain fields.
        Map<String, String> params = new HashMap<>();
        params.put("accountId", baseInput.accountId);
        params.put("timestamp", baseInput.timestamp);
        // 5.加密 请求头 请求参数
        String encryptReq = AESUtil.encrypt(new Gson().toJson(params), ConstData.Net.BODY_KEY);
        baseInput.vs = encryptReq;
        // 发送请求
        NetManager.getInstance().getPersonCenterBaseInfo(baseInput, encryHeader, new CommonCallBack<PersonCenterBaseOutput>() {
            @Override
            public void onError(String msg, String... ext) {
                // On error a toast is the only feedback; the more-functions grid keeps whatever it
                // had before.
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(PersonCenterBaseOutput data) {
                // An empty list hides the section and a non-empty list installs a new adapter. A
                // null reply or a null list leaves the view unchanged.
                if (data != null && data.personalServiceVos != null && data.personalServiceVos.size() == 0) {
                    rlMoreFunction.setVisibility(View.GONE);
                } else if (data != null && data.personalServiceVos != null) {
                    mMoreFunctions = data.personalServiceVos;
                    gvMoreFunction.setAdapter(new MoreFunctionAdapter(getContext(), mMoreFunctions));
                }
            }
        });

    }

    public void updateData() {
        // 判断是否登录
        mSignState = TextUtils.isEmpty(LYJPreference.Instance().getString("token", "")) ?
                0 : 1;
        // An empty string is stored when no mobile number is saved.
        mPhoneNum = LYJPreference.Instance().getString("mobile", "");
        // 判断是否是vip

        mVipState = TextUtils.isEmpty(LYJPreference.Instance().getString("vipExpireTime", "")) ?
                0 : 1;
        mHeadImgUrl = LYJPreference.Instance().getString("head_img", "");
        // Reads the same preference that set mVipState; updateView shows it with an expire suffix.
        mExpireTime = LYJPreference.Instance().getString("vipExpireTime", "");

        updateView();
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView never ran. unbind nulls every bound
        // view field of this fragment.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}

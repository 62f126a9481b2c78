/*
 * Drives the membership purchase screen. It loads pay channels and products through
 * MemberPresenter and splits the products into VIP and time-card lists, which two fragments in one
 * container show. The selected product is tracked in mProduct. Tapping pay sends visitors (no
 * stored token) through the login tip and confirm dialogs, and sends logged-in users straight to
 * PayDialog. Choosing a channel creates an order and then submits it, and the submit result starts
 * the WeChat or Alipay SDK. A success from either path, via onNewIntent or the Alipay handler,
 * triggers an order query that refreshes account info and shows the success dialog.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.output.AliPayResult;
import com.elnorio.luyinji.net.output.GetAccountInfoOutput;
import com.elnorio.luyinji.net.output.PayChannelOutput;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.elnorio.luyinji.net.output.QueryPayOrderOutput;
import com.elnorio.luyinji.net.output.SubmitOrderOutput;
import com.elnorio.luyinji.net.output.WXPayParameter;
import com.elnorio.luyinji.sdk.shanyan.OneKeyLoginClient;
import com.elnorio.luyinji.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员页面
 */
public class MemberActivity extends BaseActivity implements MemberContract.IMemberView {

    private static final String TAG = "MemberActivity";

    /**
     * ButterKnife fills these views in onCreate after setContentView, so none of them may be
     * touched before ButterKnife.bind runs.
     */
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.rl_transfer_page) RelativeLayout rlTransferPage;
    @BindView(R.id.rl_vip_page) RelativeLayout rlVipPage;
    @BindView(R.id.tv_transfer_card) TextView tvTransferCard;
    @BindView(R.id.tv_vip) TextView tvVip;
    @BindView(R.id.fl_member_center) FrameLayout flMemberCenter;
    @BindView(R.id.tv_pay) TextView tvPay;

    /** 会员类型 */
    private int mType = 1; // 1：VIP，2：传卡

    /** 产品类型 */
    private static final String CARD_TYPE = "LENGTH"; // 时长卡

    /** 存放所欲套餐卡类 */
    private List<ProductOutput> mProductList;

    /** 存放会员卡类 */
    private List<ProductOutput> mVipProducts;

    /** 存放时长卡产品 */
    private List<ProductOutput> mTransferProducts;

    /** 当前被选中的产品(订单需要信息) */
    private ProductOutput mProduct;

    /** 订单id */
    private String mOrderId;

    /** 支付渠道 */
    private String mPayChannel;

    private MemberPresenter mPresenter = null;

    /**
     * Both fragments are created once and share mProductListener, so a selection in either one
     * updates mProduct and mType.
     */
    private VipFragment mVipFragment;
    private TransferFragment mTransferFragment;

    private IProductListener mProductListener;

    /** 访客购买弹窗 */
    private ConfirmVisitorMemberDialog mConfirmVisitorDialog;

    /** 选择支付方式页面 */
    private PayDialog mPayDialog;

    /** 访客支付时提示登录弹窗 */
    private VisitorLoginTipDialog mVisitorLoginDialog;

    /** 支付成功弹窗 */
    private PaySuccessDialog mPaySuccessDialog;

    /** 一键登录SDK登录监听 */
    private OneKeyLoginClient.IAuthorityListener mLoginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);

        // initData must run before initView. initView's addFragment uses the fragments, and its
        // click handlers open dialogs, and all of these are created in initData.
        initData();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an existing instance of this activity receives an intent, the pay result arrives
        // here as extras rather than through onCreate.
        super.onNewIntent(intent);

        // 获取支付结果
        getPayResult(intent);
    }

    private void initData() {
        mProductList = new ArrayList<>();
        mVipProducts = new ArrayList<>();
        mTransferProducts = new ArrayList<>();

        // Keeps mType in step with the chosen product. A product whose type is LENGTH sets 2; any
        // other type, including null, sets 1. mType is later passed to the success dialog.
        mProductListener = new IProductListener() {
            @Override
            public void onProductSelect(ProductOutput output) {
                mProduct = output;
                if (CARD_TYPE.equals(output.type)) {
                    mType = 2;
                } else {
                    mType = 1;
                }
            }
        };

        mPresenter = new MemberPresenter(this);

        mVipFragment = new VipFragment(mProductListener);
        mTransferFragment = new TransferFragment(mProductListener);

        // The dialogs are chained here. The visitor login tip's skip button opens this confirm
        // dialog, and its continue button opens PayDialog. Both login buttons call login(). Each
        // handler dismisses its own dialog first.
        mConfirmVisitorDialog = new ConfirmVisitorMemberDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录购买
                mConfirmVisitorDialog.dismiss();
                login();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 继续购买
                mConfirmVisitorDialog.dismiss();
                // mProduct is non-null here, because the pay button only starts the visitor chain
                // after checking it.
                mPayDialog.setPrice(mProduct.discountPrice);
                mPayDialog.show();
            }
        });

        mVisitorLoginDialog = new VisitorLoginTipDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录
                mVisitorLoginDialog.dismiss();
                login();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳过
                mVisitorLoginDialog.dismiss();
                mConfirmVisitorDialog.show();
            }
        });

        // The channel is stored before createOrder because onCreateOrderSuccess reads it when
        // submitting and onSubmitOrderSuccess reads it to pick the SDK.
        mPayDialog = new PayDialog(this, new IPayListener() {
            @Override
            public void onPayTypeSelect(String payType) {
                mPayDialog.dismiss();
                mPayChannel = payType;
                if (mPresenter != null) {
                    mPresenter.createOrder(mProduct.productId);
                }
            }
        });

        mPaySuccessDialog = new PaySuccessDialog(this);
        // After a one-key login succeeds, the account is reloaded. Choosing another login type
        // opens PhoneLoginActivity with request code 1004, whose RESULT_OK is handled in
        // onActivityResult. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing PhoneLoginActivity
        // instance forward instead of stacking a new one.
        mLoginListener = new OneKeyLoginClient.IAuthorityListener() {
            @Override
            public void onOneKeyLoginSuccess() {
                getAccountInfo();
            }

            @Override
            public void onOtherLoginType() {
                Intent intent = new Intent(MemberActivity.this, PhoneLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 1004);
            }
        };

        // Both requests start together, and their callbacks may return in either order. The pay
        // dialog's channels and the product lists fill in independently.
        if (mPresenter != null) {
            // 获取支持的支付通道
            mPresenter.getPayChannel();
        }

        if (mPresenter != null) {
            // 获取套餐卡列表
            mPresenter.getProductList();
        }
    }

    private void initView() {
        // The screen starts with the VIP tab highlighted, matching mType's initial value of 1. No
        // products exist yet, so the first selection happens in onGetProductListSuccess.
        tvTransferCard.setTextColor(Color.parseColor("#DCAA6E"));
        tvTransferCard.setBackgroundResource(R.drawable.bg_member_page_unselected);
        tvVip.setTextColor(Color.parseColor("#FFFFFF"));
        tvVip.setBackgroundResource(R.drawable.bg_member_page_selected);
        addFragment();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberActivity.this.finish();
            }
        });
        // Each tab sets mType before switching fragments, so a product list that arrives
        // afterwards reopens the same tab.
        rlTransferPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 2;

                tvVip.setTextColor(Color.parseColor("#DCAA6E"));
                tvVip.setBackgroundResource(R.drawable.bg_member_page_unselected);
                tvTransferCard.setTextColor(Color.parseColor("#FFFFFF"));
                tvTransferCard.setBackgroundResource(R.drawable.bg_member_page_selected);
                showCardFragment();
            }
        });
        rlVipPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;

                tvTransferCard.setTextColor(Color.parseColor("#DCAA6E"));
                tvTransferCard.setBackgroundResource(R.drawable.bg_member_page_unselected);
                tvVip.setTextColor(Color.parseColor("#FFFFFF"));
                tvVip.setBackgroundResource(R.drawable.bg_member_page_selected);
                showVipFragment();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 支付
                if (mProduct == null || TextUtils.isEmpty(mProduct.productId)) {
                    ToastUtil.showToast(getString(R.string.no_product));
                    tvPay.setEnabled(true);
                    return;
                }

                // An empty stored token means visitor mode. The visitor path still ends in the
                // same PayDialog unless the user chooses to log in.
                String token = LYJPreference.Instance().getString("token", "");
                if (TextUtils.isEmpty(token)) {
                    // 访客模式下弹出提示登录弹窗
                    mVisitorLoginDialog.show();
                } else {

                    mPayDialog.setPrice(mProduct.discountPrice);
                    mPayDialog.show();
                }
            }
        });
    }

    private void getPayResult(Intent intent){
        if(intent != null){
            // If the extra is missing, the code defaults to 99. That matches no case in
            // handlePayResult, so the intent is ignored.
            int payResultCode = intent.getIntExtra("intent_pay_result_code", 99);
            String payResultMsg = intent.getStringExtra("intent_pay_result_msg");
            handlePayResult(payResultCode, payResultMsg);
        }
    }

    /**
     * Only -1, -2 and 0 are handled. -1 toasts with payResultMsg appended and closes the screen,
     * -2 only toasts, and 0 defers to the server through queryPayOrder. Any other code does
     * nothing.
     */
    private void handlePayResult(int payResultCode, String payResultMsg) {
        switch (payResultCode){
            case -1:
                // 支付失败
                ToastUtil.showToast(getString(R.string.pay_error) + payResultMsg);
                finish();
                break;

            case -2:
                // 取消支付
                ToastUtil.showToast(getString(R.string.cancel_pay));
                break;

            case 0:
                // 支付成功
                queryPayOrder();
                break;
        }
    }

    /**
     * 登录
     */
    public void login() {
        // 执行登录操作
        OneKeyLoginClient.getInstance().openLoginAuth(mLoginListener);
    }

    /**
     * 获取会员信息
     */
    public void getAccountInfo() {
        // account_id is read from preferences and is empty if absent. The presenter's answer
        // arrives in onGetAccountSuccess, which refreshes both fragments.
        BaseInput input = new BaseInput();
        input.accountId = LYJPreference.Instance().getString("account_id", "");
        if (mPresenter != null) {
            mPresenter.getAccountInfo(input);
        }
    }

    /**
     * 更新会员信息
     */
    public void updateAccountInfo() {
        // The fetched account output is not read here. The VIP fragment redraws its login view,
        // and the time-card fragment gets transfer_card_time from preferences, or 0 if absent.
        mVipFragment.updateLoginView();
        int time = LYJPreference.Instance().getInt("transfer_card_time", 0);
        mTransferFragment.setTvRestTime(time);
    }

    /**
     * 查询订单状态
     */
    private void queryPayOrder() {
        // Uses the mOrderId saved by onCreateOrderSuccess, so the query always refers to the last
        // order created in this activity.
        if (mPresenter != null) {
            mPresenter.queryPayOrder(mOrderId);
        }
    }

    /**
     * 微信支付
     * @param output
     */
    private void payByWX(SubmitOrderOutput output) {
        // payInfo is a JSON string parsed by Gson into WXPayParameter. A null parse result, as
        // Gson gives for null or empty input, ends the payment with no message.
        Gson gson = new Gson();
        WXPayParameter parameter = gson.fromJson(output.payInfo, WXPayParameter.class);
        if (parameter == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = parameter.appid;
        req.packageValue = parameter.packageValue;
        req.nonceStr = parameter.noncestr;
        req.sign = parameter.sign;
        req.timeStamp = parameter.timestamp;
        req.partnerId = parameter.partnerid;
        req.prepayId = parameter.prepayid;

        // sendReq only hands the request to the WeChat SDK. This method neither waits for nor
        // reads a payment result.
        IWXAPI api = WXAPIFactory.createWXAPI(LYJApplication.Instance(), "YOUR_WX_APP_ID");
        api.sendReq(req);
    }

    /**
     * 支付宝支付
     * @param output
     */
    private void payByAliPay(SubmitOrderOutput output) {
        // payV2 blocks, so it runs on a new thread. The result map is posted to mHandler, whose
        // handleMessage runs on the thread that created it. Because the Handler is a field
        // initialised with the activity, that is the main thread.
        final String orderInfo = output.payInfo;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(MemberActivity.this);
                final Map<String, String> result = aliPay.payV2(orderInfo, true);
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 添加fragment
     */
    private void addFragment() {
        // Both fragments go into the same container in one transaction, transfer first and VIP
        // second. Neither is hidden here, so the first showVipFragment or showCardFragment call
        // decides which one is visible.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_member_center, mTransferFragment);
        transaction.add(R.id.fl_member_center, mVipFragment);
        transaction.commit();
    }

    /**
     * 显示vip的fragment(默认显示)
     */
    private void showVipFragment() {
        // The first VIP product is selected only when the VIP list is non-empty. Otherwise
        // mProduct keeps its previous value, which may be a time-card product.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(mVipFragment);
        transaction.hide(mTransferFragment);
        transaction.commit();

        // 设置默认选中的产品类型
        if (mVipProducts != null && mVipProducts.size() != 0) {
            mVipFragment.setSelectPosition(0);
            mProduct = mVipFragment.getVipType(0);
        }
    }

    /**
     * 显示传卡的fragment
     */
    private void showCardFragment() {
        // Unlike the VIP path, position 0 is selected in the fragment even when the list is empty.
        // mProduct is replaced only when a first element exists.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(mVipFragment);
        transaction.show(mTransferFragment);
        transaction.commit();

        // 设置默认选中的产品类型
        mTransferFragment.setSelectPosition(0);
        if (mTransferProducts != null && mTransferProducts.size() != 0) {
            mProduct = mTransferProducts.get(0);
        }
    }

    @Override
    protected void onPause() {
        // The pay button is disabled while paused and re-enabled on resume, so taps that land
        // while another screen or an SDK is in front are ignored.
        tvPay.setEnabled(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        tvPay.setEnabled(true);
    }

    @Override
    public void onGetPayChannelSuccess(List<PayChannelOutput> outputs) {
        // Channels go straight to PayDialog. onGetPayChannelErrorInfo is empty, so on failure
        // PayDialog receives no channels from this activity.
        mPayDialog.setPayChannels(outputs);
    }

    @Override
    public void onGetPayChannelErrorInfo(String errorInfo) {

    }

    @Override
    public void onGetProductListSuccess(List<ProductOutput> outputs) {
        // Replaces mProductList with the server's list and rebuilds both sublists from it. Type
        // LENGTH goes to time cards, and every other type, including null, goes to VIP. Clearing
        // first keeps a repeated response from doubling the entries.
        mProductList = outputs;

        mVipProducts.clear();
        mTransferProducts.clear();

        for (ProductOutput output : mProductList) {
            if (CARD_TYPE.equals(output.type)) {
                mTransferProducts.add(output);
            } else {
                mVipProducts.add(output);
            }
        }

        mVipFragment.setVipTypes(mVipProducts);
        mTransferFragment.setTransferCards(mTransferProducts);

        // mType still holds the tab the user picked, or 1 by default, so the response reopens that
        // tab and reselects its first product.
        switch (mType) {
            case 1:
                // 默认显示VIP页面
                showVipFragment();
                break;

            case 2:
                // 显示时长卡页面
                showCardFragment();
                break;

            default:break;

        }
        tvPay.setEnabled(true);
    }

    @Override
    public void onGetProductListError(String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void onCreateOrderSuccess(String orderId) {
        // Order creation and submission are two separate calls. The id is kept for the later
        // payment query, then submitted with the channel chosen in PayDialog.
        mOrderId = orderId;
        if (mPresenter != null) {
            mPresenter.submitOrder(orderId, mPayChannel);
        }
    }

    @Override
    public void onCreateOrderErrorInfo(String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void onSubmitOrderSuccess(SubmitOrderOutput output) {
        // resultCode must equal SUCCESS exactly. A channel other than WECHAT_PAY or ALIPAY starts
        // no payment and shows nothing.
        if (output.resultCode.equals("SUCCESS")) {
            switch (mPayChannel) {
                case "WECHAT_PAY":
                    payByWX(output);
                    break;

                case "ALIPAY":
                    payByAliPay(output);
                    break;

                default:break;
            }
        } else {
            ToastUtil.showToast(output.resultMsg);
        }
    }

    @Override
    public void onSubmitOrderError(String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void onQueryPayOrderSuccess(QueryPayOrderOutput output) {
        // On SUCCESS, the account is fetched again and the success dialog is shown with mType,
        // which reflects the last selected product or tab.
        if (output.resultCode.equals("SUCCESS")) {

            // 刷新会员信息
            getAccountInfo();

            mPaySuccessDialog.show(mType);

        } else {
            ToastUtil.showToast(output.resultMsg);
        }
    }

    @Override
    public void onQueryPayOrderError(String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    @Override
    public void onGetAccountSuccess(GetAccountInfoOutput output) {
        updateAccountInfo();
    }

    @Override
    public void onGetAccountErrorInfo(String errorInfo) {
        ToastUtil.showToast(errorInfo);
    }

    /**
     * 支付宝支付SDK的Handler
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Only SDK_PAY_FLAG messages posted by payByAliPay are handled. A 9000 status leads to the
     * same queryPayOrder as the onNewIntent success path, so both SDKs end in the server query
     * before any success dialog appears.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        queryPayOrder();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast(resultInfo);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004 is the request code used by onOtherLoginType. Only an OK result refreshes the
        // views; a cancelled phone login leaves them unchanged.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            updateAccountInfo();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destory();
        }
        super.onDestroy();
    }

    /**
     * Implemented in initData and handed to both fragments through their constructors, so a
     * selection from either one reaches mProduct and mType.
     */
    public interface IProductListener {

        /**
         * 当产品被选中
         */
        void onProductSelect(ProductOutput output);

    }

    /**
     * Implemented in initData for PayDialog. payType is stored as mPayChannel and later matched
     * against WECHAT_PAY and ALIPAY.
     */
    public interface IPayListener {

        /**
         * 选择了支付方式
         */
        void onPayTypeSelect(String payType);

    }

}

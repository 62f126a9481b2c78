/*
 * Shows the membership page: a header that depends on sign-in and VIP state, a grid of member
 * benefits and a horizontal row of price cards. Sign-in and VIP state come from stored
 * preferences, read in onCreate and again in updateLoginView, which reruns the whole view setup.
 * The price list is one list object shared with the card adapter, so setVipTypes refills and sorts
 * it in place. A card click selects that card and passes the chosen product to the listener given
 * at construction. Every sign-in click casts the host activity to MemberActivity, so the fragment
 * must live in one.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Desc: vip信息管理
 */
public class VipFragment extends Fragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.tv_vip_expire)
    TextView tvVipExpire;
    @BindView(R.id.rl_signed_in)
    RelativeLayout rlSignedIn;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.tv_member_benefit)
    TextView tvMemberBenefit;
    @BindView(R.id.gv_member_benefit)
    GridView gvMemberBenefit;
    @BindView(R.id.rv_vip_price_discount)
    RecyclerView rvVipPriceDiscount;

    private static final String TAG = "VipFragment";
    private Unbinder mUnbinder;
    private VipPriceAdapter mVipPriceAdapter;
    /**
     * The price adapter reads this same list object, so it is refilled in place and never
     * reassigned.
     */
    private List<ProductOutput> mVipTypes = new ArrayList<>();
    private MemberBenefitAdapter mBenefitAdapter;
    private String mExpireTime;
    private String mHeadImgUrl;
    /**
     * 1 when a VIP expiry time is stored, else 0.
     */
    private int mVipState;
    /**
     * 1 when a login token is stored, else 0.
     */
    private int mSignState;
    /**
     * Position of the last clicked price card.
     */
    private int selectVipType;
    private int[] mIcons;
    private String[] mBenefits;
    private MemberActivity.IProductListener mProductListener;



    /**
     * The listener receives the product of each clicked card; it may be null, since the click
     * handler checks it before use.
     */
    public VipFragment(MemberActivity.IProductListener productListener) {
        mProductListener = productListener;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the price adapter exists by the time initView attaches it
        // to the RecyclerView.
        initData();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_vip, container, false);
        // Binding must come before initView, which uses the bound views; the unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 设置vip折扣数据
     *
     * @param vipTypes VIP折扣信息
     */
    public void setVipTypes(List<ProductOutput> vipTypes) {
        // Clearing and refilling, rather than assigning a new list, keeps the adapter's reference
        // valid; a null argument makes addAll throw.
        mVipTypes.clear();
        mVipTypes.addAll(vipTypes);
        // Sorts by ProductOutput's own ordering, so a card's position and getVipType(position)
        // refer to the same product.
        Collections.sort(mVipTypes);
    }

    /**
     * The product at a position of the sorted list, as the cards show it.
     */
    public ProductOutput getVipType(int position) {
        // Uses the sorted order; a position outside 0 to size-1 throws IndexOutOfBoundsException.
        return mVipTypes.get(position);
    }

    public void setSelectPosition(int position) {
        // Before onCreate there is no adapter yet, and the call is dropped.
        if (mVipPriceAdapter != null) {
            mVipPriceAdapter.setSelectPosition(position);
        }
    }


    private void initData() {
        mHeadImgUrl = LYJPreference.Instance().getString("head_img", "");
        mExpireTime = LYJPreference.Instance().getString("vipExpireTime", "");
        mSignState = TextUtils.isEmpty(LYJPreference.Instance().getString("token", "")) ? 0 : 1;
        // VIP state depends only on whether an expiry string is stored, not on its date: any
        // non-empty value gives 1.
        mVipState = TextUtils.isEmpty(LYJPreference.Instance().getString("vipExpireTime", "")) ? 0 : 1;
        // The adapter gets mVipTypes by reference and the activity as its context; onCreate runs
        // after the fragment is attached, so getActivity() returns the host here.
        mVipPriceAdapter = new VipPriceAdapter(
                mVipTypes, getActivity(), new VipPriceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Highlights the clicked card, then hands the product at that position to the
                // listener.
                selectVipType = position;
                mVipPriceAdapter.setSelectPosition(selectVipType);
                mVipPriceAdapter.notifyDataSetChanged();
                if (mProductListener != null) {
                    mProductListener.onProductSelect(mVipTypes.get(position));
                }
            }
        }
        );
    }


    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The row is horizontal, and each card is sized by the adapter to a third of the screen
        // width.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVipPriceDiscount.setLayoutManager(linearLayoutManager);
        rvVipPriceDiscount.setAdapter(mVipPriceAdapter);
        // Icons and texts are paired by index, so the two arrays must keep the same six entries in
        // the same order.
        mIcons = new int[]{
                R.drawable.img_member_unlock_load, R.drawable.img_member_voice_write, R.drawable.img_member_unlock_write,
                R.drawable.img_member_no_ad, R.drawable.img_member_photo_transfer, R.drawable.img_member_personal_server};
        mBenefits = new String[]{getString(R.string.unlock_load_file), getString(R.string.give_transfer_time), getString(R.string.unlock_write_edit), getString(R.string.member_no_ad), getString(R.string.no_limit_photo_transfer), getString(R.string.personal_server)};
        mBenefitAdapter = new MemberBenefitAdapter(getContext(), mBenefits, mIcons);
        gvMemberBenefit.setAdapter(mBenefitAdapter);
        // A transparent selector, so tapping a benefit shows no highlight.
        gvMemberBenefit.setSelector(new ColorDrawable(0));

        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MemberActivity) getActivity()).login();
            }
        });
        // Four states: VIP and signed in shows the expiry and the already-VIP text; VIP but not
        // signed in asks to bind a phone; signed in without VIP shows the not-VIP text; a visitor
        // gets the sign-in prompt and the visitor head.
        if (mVipState == 1) {
            tvVipExpire.setText(mExpireTime);
            rlSignedIn.setVisibility(View.VISIBLE);
            tvSignIn.setVisibility(View.GONE);
            if (mSignState == 1) {
                tvVipState.setText(getString(R.string.already_vip));
                // Clears any bind-phone listener left from an earlier pass, because
                // updateLoginView reruns this method on the same views.
                tvVipState.setOnClickListener(null);
            } else {
                tvVipState.setText(getString(R.string.bind_phone));
                tvVipState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((MemberActivity) getActivity()).login();
                    }
                });
            }
        } else {
            // Signed in without VIP: the expiry header is hidden and the sign-in text switches to
            // the not-VIP message.
            if (mSignState == 1) {
                rlSignedIn.setVisibility(View.GONE);
                tvSignIn.setText(getString(R.string.not_vip));
            } else {
                tvSignIn.setVisibility(View.VISIBLE);
                rlSignedIn.setVisibility(View.GONE);
                tvSignIn.setText(getString(R.string.click_and_sign_in));
                ivHead.setImageResource(R.drawable.img_head_visitor);
                // A visitor has no head URL: the visitor head stays.
                return;
            }
        }


        // The placeholder shows while the stored head image loads, and stays if it never arrives.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_unlogin_head);
        // This runs in every state but the visitor's, so this request sets what ivHead finally
        // shows.
        Glide.with(this).load(mHeadImgUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(options).into(ivHead);

    }


    /**
     * Rereads the same four preferences as initData, then rebuilds the header, adapters and
     * listeners. Call it only while the view is bound, between onCreateView and onDestroyView,
     * because initView touches the bound views.
     */
    public void updateLoginView() {
        mHeadImgUrl = LYJPreference.Instance().getString("head_img", "");
        mExpireTime = LYJPreference.Instance().getString("vipExpireTime", "");
        mSignState = TextUtils.isEmpty(LYJPreference.Instance().getString("token", "")) ? 0 : 1;
        mVipState = TextUtils.isEmpty(LYJPreference.Instance().getString("vipExpireTime", "")) ? 0 : 1;
        initView();
    }


    @Override
    public void onDestroyView() {
        // The unbinder is null if the view was never created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}

/*
 * Lists transfer card products and shows the remaining transfer time cached in preferences.
 * onCreate builds the adapter over an empty list before onCreateView binds the views, so initView
 * can attach it. The host then supplies products through setTransferCards and can move the
 * highlight with setSelectPosition. Tapping a card marks it and reports that product to the
 * IProductListener.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.elnorio.luyinji.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferFragment extends Fragment {
    /**
     * Holds the transfer_card_time preference that MemberPresenter writes from account info, or 0
     * when it is unset.
     */
    private int mRestTime = 0;
    private List<ProductOutput> transferCards;
    private TransferCardAdapter adapter;
    private MemberActivity.IProductListener mProductListener;
    private Unbinder unbinder;


    @BindView(R.id.lv_transfer_card)
    ListView lvTransferCard;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;


    public TransferFragment(MemberActivity.IProductListener productListener) {
        this.mProductListener = productListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_transfer, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setSelectPosition(int position) {
        // Before onCreate the adapter does not exist yet, so the call does nothing.
        if (adapter != null) {
            adapter.setSelectPosition(position);
        }
    }

    public void setTransferCards(List<ProductOutput> transferCards) {
        this.transferCards = transferCards;
        // The sort runs in place by ProductOutput's natural order, so the caller's list is
        // reordered too, and a null list throws here.
        Collections.sort(transferCards);
        if (adapter != null) {
            adapter.setTransferCards(transferCards);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        lvTransferCard.setAdapter(adapter);
        lvTransferCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectPosition(position);
                if (mProductListener != null) {
                    // The position indexes transferCards directly. This matches the tapped row
                    // because the fragment and the adapter share one list instance.
                    mProductListener.onProductSelect(transferCards.get(position));
                }
            }
        });
        setTvRestTime(mRestTime);
    }

    private void initData() {
        mRestTime = LYJPreference.Instance().getInt("transfer_card_time", 0);
        transferCards = new ArrayList<>();
        adapter = new TransferCardAdapter(transferCards, getContext());
    }

    public void setTvRestTime(int restTime) {
        // Negative values are ignored, as is any call made before the view is bound or after
        // ButterKnife's unbind has nulled tvRestTime.
        if (restTime >= 0 && tvRestTime != null) {
            tvRestTime.setText(DateUtil.getDateFromSecond(restTime));
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}

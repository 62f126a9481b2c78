/*
 * Renders each product as a price card in a RecyclerView, with three cards across the screen
 * width. The card at mSelectPosition gets the selected background. The adapter holds the owner's
 * list by reference, so changes the owner makes show after a notify. Each card's container carries
 * its position as a tag set at bind time; the holder's click handler reads that tag and reports it
 * to the ItemClickListener, which decides whether to change the selection.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.net.output.ProductOutput;
import com.elnorio.luyinji.util.DisplayUtils;

import java.util.List;

/**
 * @Desc:vip折扣适配器
 */
public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {
    private static final String TAG = "VipPriceAdapter";
    private List<ProductOutput> mVipTypes; //数据源
    private Context mContext;
    private ItemClickListener mItemClickListener;
    /**
     * The first card starts selected; a value outside the list highlights no card.
     */
    public int mSelectPosition = 0;

    /**
     * Redraws every card, since both the old and the new selected card change background.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * 点击事件接口
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 构造函数
     *
     * @param vipTypes      vip 数据源
     * @param context       上下文
     * @param itemClickListener 点击事件接口
     */
    public VipPriceAdapter(List<ProductOutput> vipTypes, Context context, ItemClickListener itemClickListener) {
        mVipTypes = vipTypes;
        mContext = context;
        mItemClickListener = itemClickListener;
    }

    /**
     * Swaps the list the adapter reads; a redraw needs a separate notify.
     */
    public void setVipTypes(List<ProductOutput> vipTypes) {
        mVipTypes = vipTypes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the view layout params from the
        // RecyclerView, so getLayoutParams below is not null.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_discount_item, parent, false);
        ViewHolder holder = new ViewHolder(view, mItemClickListener);
        // Screen width less 18dp, split three ways: if the width is 1080 px and dip2px(18) returns
        // 54, each card is (1080 - 54) / 3 = 342 px.
        int itemWidth = (DisplayUtils.getWidthPx() - DisplayUtils.dip2px(18)) / 3;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Changing the params object in place is enough before the first layout pass.
        lp.width = itemWidth;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvVipDuration.setText(mVipTypes.get(position).productName);
        holder.tvVipDiscount.setText(String.valueOf(mVipTypes.get(position).discountPrice));
        holder.tvVipPrice.setText(String.valueOf(mVipTypes.get(position).price));
        holder.tvVipDetail.setText(mVipTypes.get(position).remarks);
        // The tag is set again on each bind, because recycled holders move between positions and
        // the click handler reads it.
        holder.rlVipDiscountInfo.setTag(position);
        // A null or empty tag hides the label.
        if(TextUtils.isEmpty(mVipTypes.get(position).tag)){
            holder.tvTag.setVisibility(View.GONE);
        }else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mVipTypes.get(position).tag);
        }
        // The background is set on every bind, so a recycled card never keeps an old highlight.
        if (position == mSelectPosition) {
            holder.rlVipDiscountInfo.setBackgroundResource(R.drawable.bg_mine_selected);
        } else {
            holder.rlVipDiscountInfo.setBackgroundResource(R.drawable.bg_mine_unselected);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return mVipTypes == null ? 0 : mVipTypes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlVipDiscountInfo;
        private ItemClickListener itemClickListener;
        public TextView tvVipDuration;
        public TextView tvVipDiscount;
        public TextView tvVipPrice;
        public TextView tvVipDetail;
        public TextView tvTag;


        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            this.itemClickListener = itemClickListener;
            rlVipDiscountInfo = view.findViewById(R.id.rl_vip_info);
            tvVipDuration = view.findViewById(R.id.tv_duration);
            tvVipDiscount = view.findViewById(R.id.tv_vip_discount);
            tvVipPrice = view.findViewById(R.id.tv_vip_price);
            tvVipDetail = view.findViewById(R.id.tv_vip_detail);
            tvTag = view.findViewById(R.id.tv_tag);
            // ORs the strike-through flag into the paint, so the original price is drawn crossed
            // out; this runs once per holder.
            tvVipPrice.getPaint().setFlags(tvVipPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rlVipDiscountInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position stored at bind time rather than asking the adapter.
                    int position = (int) view.getTag();
                    itemClickListener.onItemClick(position);
                }
            });
        }

    }
}

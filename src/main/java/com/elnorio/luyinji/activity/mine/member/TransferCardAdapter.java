/*
 * Lists transfer card products, showing each product's name, its list price struck through and its
 * discounted price. It tracks one selected position, marked by background, which starts at 0 so
 * the first card is highlighted before any tap. The list can be replaced, after which the caller
 * must refresh the view itself.
 */
package com.elnorio.luyinji.activity.mine.member;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.net.output.ProductOutput;

import java.util.List;

public class TransferCardAdapter extends BaseAdapter {

    private List<ProductOutput> mTransferCards;
    private Context mContext;
    /**
     * The position is not clamped to the list size; a position past the end matches no row, so
     * nothing is highlighted.
     */
    private int mSelectPosition = 0;

    public TransferCardAdapter(List<ProductOutput> transferCards, Context context) {
        this.mContext = context;
        this.mTransferCards = transferCards;
    }

    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setTransferCards(List<ProductOutput> transferCards) {
        // This only swaps the reference and does not call notifyDataSetChanged, so
        // TransferFragment calls that right after.
        mTransferCards = transferCards;
    }


    @Override
    public int getCount() {
        return mTransferCards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold mHolder;
        if (convertView == null) {
            // Inflating with a null parent and attachToRoot false means the list does not apply
            // its own layout params to the new row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.member_tranfer_card_item, null, false);
            mHolder = new ViewHold();
            mHolder.rlTransferCard = convertView.findViewById(R.id.rl_transfer_page_card);
            mHolder.tvCardType = convertView.findViewById(R.id.tv_card_type);
            mHolder.tvPrice = convertView.findViewById(R.id.tv_card_price);
            mHolder.tvDiscount = convertView.findViewById(R.id.tv_card_discount);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHold) convertView.getTag();
        }
        ProductOutput productOutput = mTransferCards.get(position);
        mHolder.tvCardType.setText(productOutput.productName);
        mHolder.tvPrice.setText("¥" + productOutput.price);
        // Strike-through is added to the paint's flags, keeping anti-aliasing.
        mHolder.tvPrice.getPaint().setFlags(mHolder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mHolder.tvDiscount.setText("¥" + productOutput.discountPrice);
        // Both branches set the background because rows are recycled. Setting only the selected
        // case would leave a stale highlight on a reused view.
        if (position == mSelectPosition) {
            mHolder.rlTransferCard.setBackgroundResource(R.drawable.bg_member_card_selected);
        } else {
            mHolder.rlTransferCard.setBackgroundResource(R.drawable.bg_member_card_unselected);
        }
        return convertView;
    }


    static class ViewHold {
        public RelativeLayout rlTransferCard;
        public TextView tvCardType;
        public TextView tvPrice;
        public TextView tvDiscount;
    }
}

/*
 * Feeds a list of Function entries to a grid, inflating one item layout per cell and filling its
 * icon and label from the entry at that position. Views are recycled through a ViewHold stored in
 * each view's tag, so the two findViewById lookups run once per inflated view rather than once per
 * bind.
 */
package com.elnorio.luyinji.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;

import java.util.List;

public class FunctionAdapter extends BaseAdapter {
	private Context mContext;
	private List<Function> mFunctions;

	public FunctionAdapter(Context context, List<Function> datas) {
		mContext = context;
		mFunctions = datas;
	}

	@Override
	public int getCount() {
		return mFunctions.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers read entries from their own list by position, as MineFragment's click handler
		// does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_function_item, null, false);
			viewHold = new ViewHold();
			viewHold.ivFuncIcon = convertView.findViewById(R.id.iv_function_icon);
			viewHold.tvFuncName = convertView.findViewById(R.id.tv_function_name);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		Function function = mFunctions.get(position);
		// iconId must be a drawable resource id, because it is passed straight to
		// setImageResource.
		viewHold.ivFuncIcon.setImageResource(function.iconId);
		viewHold.tvFuncName.setText(function.functionName);
		return convertView;
	}

	/**
	 * Caches the two child views of one inflated cell.
	 */
	static class ViewHold {
		public ImageView ivFuncIcon;
		public TextView tvFuncName;
	}
}

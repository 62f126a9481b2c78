/*
 * Feeds a list of tags into a ListView, one row per tag with its name and note count, plus a
 * delete icon in delete mode that reports the row's tag id through ITagFunc. Rows are recycled
 * through a ViewHolder stored as the view's tag. setData and setDel both call
 * notifyDataSetChanged, so every visible row is drawn again.
 */
package com.elnorio.luyinji.activity.tag.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.data.model.Tag;

import java.util.List;

public class TagListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<Tag> mTags;
	private ITagFunc mTagFunc;
	private boolean mIsDel = false;

	/**
	 * Implemented by the screen to receive the id of the tag whose delete icon was tapped.
	 */
	public interface ITagFunc {
		void funcDel(String tagId);
	}

	public TagListAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setFuncDel(ITagFunc tagFunc) {
		this.mTagFunc = tagFunc;
	}

	public void setData(List<Tag> tags) {
		this.mTags = tags;
		notifyDataSetChanged();
	}

	public void setDel(boolean del) {
		mIsDel = del;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// No data yet counts as zero rows.
		return mTags == null ? 0 : mTags.size();
	}

	@Override
	public Tag getItem(int position) {
		// Out of range or no data gives null instead of throwing.
		return mTags != null && mTags.size() > position ? mTags.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Tag tag = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_tag, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses its holder and skips the findViewById lookups.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvTagContent.setText(tag.name);
		holder.tvTagCnt.setText(String.valueOf(tag.noteCnt));
		// 控制删除按钮状态
		if (mIsDel) {
			holder.ivTagDel.setVisibility(View.VISIBLE);
			// The listener captures this row's tag and is rebuilt on every bind, so a recycled row
			// never deletes the tag it showed before.
			holder.ivTagDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps do nothing until setFuncDel has been called.
					if (mTagFunc == null) {
						return;
					}
					mTagFunc.funcDel(tag.tagId);
				}
			});
		} else {
			holder.ivTagDel.setVisibility(View.GONE);
			// Cleared so a hidden icon on a recycled row keeps no old listener.
			holder.ivTagDel.setOnClickListener(null);
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView tvTagContent;
		private TextView tvTagCnt;
		private ImageView ivTagDel;

		public ViewHolder(View view) {
			tvTagContent = view.findViewById(R.id.tv_tag_content);
			tvTagCnt = view.findViewById(R.id.tv_tag_cnt);
			ivTagDel = view.findViewById(R.id.iv_tag_del);
		}
	}
}

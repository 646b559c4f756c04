package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Builds a fixed message list from parallel arrays of icons, titles, times and notes. getCount
 * returns icons.length, so the items passed to the constructor do not affect what is shown. Row 0
 * is a special entry with a right-hand image and no time.
 */
public class MessageAdapter extends BaseDataAdapter<String> {
	private int[] icons = {R.drawable.info_icon_quanzi,
			R.drawable.info_icon_news,
			R.drawable.info_pic_touxiang1,
			R.drawable.info_pic_touxiang2,
			R.drawable.info_pic_touxiang3,
			R.drawable.info_pic_touxiang4,
			R.drawable.info_pic_touxiang5,
			R.drawable.info_pic_touxiang6
	};
	private String[] titles = {"活动圈子", "消息提醒", "真心话大冒险", "同学会", "暮雪云", "龙傲天", "赵雨晴", "增值平台"};
	private String[] times = {"", "17:20", "14:50", "13:45", "16:45", "14:45", "18:27", "08:00"};
	private String[] notes = {"更多类型社交圈子等你加入", "增值平台群邀请您加入", "kobe：明天打球", "李华：她没时间", "不知道", "很忙啊", "搞IT", "王明：等会切图发给你"};

	@Override
	public int getCount() {
		// There are eight icons, so titles, times and notes need at least eight entries each for
		// bindView to stay within bounds.
		return icons.length;
	}

	public MessageAdapter(List<String> items, Context context, int layoutId, BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup parent) {
		TextView nameText = ViewFinder.findViewCached(convertView, R.id.message_item_name);
		TextView timeText = ViewFinder.findViewCached(convertView, R.id.message_item_time);
		TextView noteText = ViewFinder.findViewCached(convertView, R.id.message_item_note);
		ImageView iconImage = ViewFinder.findViewCached(convertView, R.id.message_item_image);
		ImageView messageImage = ViewFinder.findViewCached(convertView, R.id.message_item_right);
		iconImage.setImageResource(icons[position]);
		// Both branches set visibility and the time text because rows are recycled. Without the
		// GONE, a row reused from row 0 would keep showing the right-hand image.
		if (position == 0) {
			messageImage.setVisibility(View.VISIBLE);
			nameText.setText(titles[0]);
			noteText.setText(notes[0]);
			timeText.setText("");
		}else{
			messageImage.setVisibility(View.GONE);
			nameText.setText(titles[position]);
			noteText.setText(notes[position]);
			timeText.setText(times[position]);
		}
	}
}

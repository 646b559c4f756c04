/*
 * Fills meeting rows from fixed arrays inside this class rather than from the items list. getCount
 * is pinned to three, and bindView indexes the title, time and address arrays by position.
 */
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

public class MeetingAdapter extends BaseDataAdapter<String> {
	private String[] titles = {"2015中国跨境电商网络营销大会", "2015在线教育与未来学习峰会", "2015全国电子变压器行业高峰会议"};
	private String[] publishTimes = {"1小时前发布", "2天前发布", "昨天发布"};
	private String[] meetingTimes = {"2015年10月10日 星期六 09：00", "2015年10月1日 星期四 14：00", "2015年10月17日 星期六 08：00"};
	private String[] addresses = {"示例区示范路1号示例大厦101", "示范路示例酒店", "示例大道2号示例大厦202"};

	@Override
	public int getCount() {
		// This count must not exceed the length of titles, meetingTimes and addresses (three
		// each), since bindView indexes them directly.
		return 3;
	}

	public MeetingAdapter(List<String> items, Context context, int layoutId, BitmapUtils bitmapUtils) {
		super(items, context, layoutId, bitmapUtils);
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup parent) {
		TextView activity_metting_title = ViewFinder.findViewCached(convertView, R.id.activity_metting_title);
		TextView activity_metting_free = ViewFinder.findViewCached(convertView, R.id.activity_metting_free);
		TextView activity_metting_people = ViewFinder.findViewCached(convertView, R.id.activity_metting_people);
		TextView activity_metting_time = ViewFinder.findViewCached(convertView, R.id.activity_metting_time2);
		TextView activity_metting_address = ViewFinder.findViewCached(convertView, R.id.activity_metting_address);
		ImageView activity_metting_image = ViewFinder.findViewCached(convertView, R.id.activity_metting_image);
		
		activity_metting_title.setText(titles[position]);
		activity_metting_time.setText(meetingTimes[position]);
		activity_metting_address.setText(addresses[position]);
		
		// The fee label alternates by parity: positions 0 and 2 show 免费, and position 1 shows AA.
		// The label is set in both branches so a recycled row never keeps the old one.
		if (position%2 == 0) {
			activity_metting_free.setText("免费");
		} else {
			activity_metting_free.setText("AA");
		}
	}
}

/*
 * Shows a fixed menu of six activity types, each row taking an icon, a name and a description from
 * three parallel arrays at the row's position; the item list passed in plays no part in what is
 * shown.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

public class ActivityTypeAdapter extends BaseDataAdapter<String> {
	
	/**
	 * The three arrays are read at the same index, so they must stay in the same order and have
	 * the same length.
	 */
	private int[] activityIcons = {R.drawable.activity_icon_gettogether, R.drawable.activity_icon_motion,
			R.drawable.activity_icon_meeting, R.drawable.activity_icon_course, R.drawable.activity_icon_salon,
			R.drawable.activity_icon_other};
	private String[] activityNames = {"聚会","运动","会议","课程","沙龙","自定义"};
	private String[] activityDescriptions = {"吃饭 唱歌 游戏","跑步 羽毛球 篮球","论坛 会议 讨论",
			"创业 培训 讲座","读书 品茶 行业","可自定义活动主题"};

	public ActivityTypeAdapter(List<String> items, Context context, int layoutId) {
		super(items, context, layoutId );
	}

	/**
	 * The row count comes from the icon array, not from items, so an empty or longer list still
	 * gives six rows.
	 */
	@Override
	public int getCount() {
		return activityIcons.length;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup group) {
		ImageView activityIcon = ViewFinder.findViewCached(view, R.id.publish_activity_image);
		TextView activityName = ViewFinder.findViewCached(view, R.id.publish_activity_name);
		TextView activityDescription = ViewFinder.findViewCached(view, R.id.publish_activity_other);
		
		activityIcon.setImageResource(activityIcons[position]);
		activityName.setText(activityNames[position]);
		activityDescription.setText(activityDescriptions[position]);
	}

}

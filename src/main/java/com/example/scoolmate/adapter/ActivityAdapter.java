/*
 * Renders each QueryActivityResult as a list row. BaseDataAdapter inflates or reuses the row and
 * calls bindView. bindView fills in the title, count and creation time, then picks an icon and a
 * caption from the activity's type code.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.util.ViewFinder;

import java.util.List;

public class ActivityAdapter extends BaseDataAdapter<QueryActivityResult> {
	/**
	 * Icons are indexed by type code minus one, so type "1" uses index 0 and type "7" uses index
	 * 6. The order here must match the switch in bindView.
	 */
	private int[] typeIcons = {R.drawable.activity_icon_gettogether, R.drawable.activity_icon_motion, R.drawable.activity_icon_meeting, R.drawable.activity_icon_course, R.drawable.activity_icon_salon, R.drawable.activity_icon_vote, R.drawable.activity_icon_other};

	public ActivityAdapter(List<QueryActivityResult> items, Context context, int layoutId) {
		super(items, context, layoutId);
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup parent) {
		TextView titleText = ViewFinder.findViewCached(convertView, R.id.fabu_item_title);
		TextView peopleText = ViewFinder.findViewCached(convertView, R.id.fabu_item_people);
		TextView timeText = ViewFinder.findViewCached(convertView, R.id.fabu_item_time);
		TextView typeText = ViewFinder.findViewCached(convertView, R.id.fabu_item_type);
		ImageView iconImage = ViewFinder.findViewCached(convertView, R.id.fabu_item_image);
		
		QueryActivityResult activity = items.get(position);
		titleText.setText(activity.getName());
		peopleText.setText(activity.getNumber());
		timeText.setText("发布时间:" + activity.getCreatetime());
		// Type codes arrive as strings. Each code from "1" to "7" selects typeIcons at code minus
		// one. Only "6" gets the voting caption 人投票; every other code gets the sign-up caption
		// 人报名. For example, "3" shows typeIcons[2] with 人报名.
		switch (activity.getActivitytype()) {
			case "1":
				iconImage.setImageResource(typeIcons[0]);
				typeText.setText("人报名");
				break;
			case "2":
				iconImage.setImageResource(typeIcons[1]);
				typeText.setText("人报名");
				break;
			case "3":
				iconImage.setImageResource(typeIcons[2]);
				typeText.setText("人报名");
				break;
			case "4":
				iconImage.setImageResource(typeIcons[3]);
				typeText.setText("人报名");
				break;
			case "5":
				iconImage.setImageResource(typeIcons[4]);
				typeText.setText("人报名");
				break;
			case "6":
				iconImage.setImageResource(typeIcons[5]);
				typeText.setText("人投票");
				break;
			case "7":
				iconImage.setImageResource(typeIcons[6]);
				typeText.setText("人报名");
				break;
		}
	}
}

/*
 * Shows a screen with two buttons that together span the screen width, with click handling
 * delegated to listener objects built with this activity.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.util.DeviceInfo;

public class MyJoinActivityDeyailActivity extends TitleBarActivity{
	private TextView seeButton;
	private TextView exitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_join_activity_detail);
		initViews();
		initListeners();
		initData();
	}
	@Override
	protected void initViews() {
		super.initViews();
		seeButton = (TextView) findViewById(R.id.my_join_activity_see);
		exitButton = (TextView) findViewById(R.id.my_join_activity_exit);
	}
	@Override
	protected void initListeners() {
		titleText.setText("活动详情");
		// Element 0 of getScreenSize is read as the width.
		int screenWidth = DeviceInfo.getScreenSize(activity)[0];
		// Both buttons share the same layout params, each half of the screen width
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) seeButton.getLayoutParams();
		// For example, a 720-pixel width gives each button 360 pixels.
		params.width = screenWidth/2;
		seeButton.setLayoutParams(params);
		// Both views hold the same params object, so a later change to one button's width also
		// changes the other's.
		exitButton.setLayoutParams(params);
	}
	@Override
	protected void initData() {
		seeButton.setOnClickListener(new JoinDetailSeeClickListener(this));
		exitButton.setOnClickListener(new JoinDetailExitClickListener(this));
	}
	
}

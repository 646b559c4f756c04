/*
 * Static success screen that sets its layout and a 活动详情 title, and adds no listeners or data
 * loading of its own.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.os.Bundle;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;

/**
 * 发布--成功页面
 */
public class PublishSuccessActivity extends TitleBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_success);
		
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		
	}
	
	@Override
	protected void initListeners()
	{
		titleText.setText("活动详情");
	}
	
	@Override
	protected void initData()
	{
		
	}

}

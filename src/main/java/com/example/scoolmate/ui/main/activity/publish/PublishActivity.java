/*
 * Entry page for publishing, showing a grid of activity types plus a vote row. Grid taps go to
 * PublishItemClickListener, which opens the gathering form for the first two positions, and the
 * vote row opens VotePublishActivity.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ActivityTypeAdapter;
import com.example.scoolmate.base.TitleBarActivity;

import java.util.ArrayList;

/**
 * 发布页面
 */
public class PublishActivity extends TitleBarActivity
{
	private GridView gridView;
	private LinearLayout voteContainer;
	private ActivityTypeAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_activity);
		
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		gridView = (GridView) findViewById(R.id.publish_activity_grid);
		voteContainer = (LinearLayout) findViewById(R.id.publish_activity_vote);
		
		// The adapter is created over an empty list, and this class adds no items to it.
		adapter = new ActivityTypeAdapter(new ArrayList<>(), activity, R.layout.item_publish_activity);
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void initListeners()
	{
		titleText.setText("发布活动");
		backButton.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void initData()
	{
		// Listeners are attached in initData, after initViews has found the grid and the vote
		// container.
		gridView.setOnItemClickListener(new PublishItemClickListener(this));
		voteContainer.setOnClickListener(new PublishVoteClickListener(this));
	}
	
}

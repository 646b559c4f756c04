package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.PullListFragment;

/**
 * "Other" tab page. It uses the shared base list layout with the notice text visible; loadData is
 * empty, so no data is loaded here.
 */
public class OtherListFragment extends PullListFragment
{

	@Override
	protected View createView(LayoutInflater inflater)
	{
		// rootView is assigned before super.createView and before the notice lookup that reads it.
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		noticeText = (TextView) rootView.findViewById(R.id.notice);
		super.createView(inflater);
		return rootView;
	}
	
	private TextView noticeText;

	public static OtherListFragment newInstance(String params)
	{
		OtherListFragment f = new OtherListFragment();
		Bundle args = new Bundle();
		args.putString("we", params);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		noticeText.setVisibility(View.VISIBLE);

	}

	@Override
	protected void loadData()
	{

	}

	@Override
	protected void initListeners()
	{
		// Every row opens ActivityDetailActivity, and the refresh button's handler does nothing.
		listView.setOnItemClickListener(new OtherItemClickListener(this));
		tipsLayout.setOnRefreshButtonClickListener(new OtherRefreshListener(this));
	}
}

/*
 * Meeting tab page built on PullListFragment. It inflates the shared base list layout and makes
 * its notice text visible. loadData and initListeners are empty, so the page loads nothing and
 * registers no listeners.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.PullListFragment;

public class MeetingListFragment extends PullListFragment
{

	@Override
	protected View createView(LayoutInflater inflater)
	{
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		noticeText = (TextView) rootView.findViewById(R.id.notice);
		super.createView(inflater);
		return rootView;
	}
	
	private TextView noticeText;

	/**
	 * Builds the fragment with params stored in its arguments under the key "we".
	 */
	public static MeetingListFragment newInstance(String params)
	{
		MeetingListFragment f = new MeetingListFragment();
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
	}
}

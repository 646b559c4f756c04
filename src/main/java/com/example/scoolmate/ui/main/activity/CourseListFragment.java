/*
 * Course tab page built on PullListFragment. It inflates the shared base list layout and shows its
 * notice text. Row taps open the detail screen, and the retry button goes to
 * CourseRefreshListener.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.PullListFragment;

public class CourseListFragment extends PullListFragment
{

	@Override
	protected View createView(LayoutInflater inflater)
	{
		// rootView and noticeText are assigned before super.createView runs. listView and
		// tipsLayout, used in initListeners, are inherited from the base class.
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		noticeText = (TextView) rootView.findViewById(R.id.notice);
		super.createView(inflater);
		return rootView;
	}
	
	private TextView noticeText;

	/**
	 * Stores params in the arguments under the key "we".
	 */
	public static CourseListFragment newInstance(String params)
	{
		CourseListFragment f = new CourseListFragment();
		Bundle args = new Bundle();
		args.putString("we", params);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		// Only shows the notice; loadData is empty, so this page loads no data here.
		noticeText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadData()
	{

	}

	@Override
	protected void initListeners()
	{
		listView.setOnItemClickListener(new CourseItemClickListener(this));
		tipsLayout.setOnRefreshButtonClickListener(new CourseRefreshListener(this));
	}
}

/*
 * Shows the shared activity list layout with its notice text made visible. List row taps open the
 * activity detail screen, and the tips layout's refresh button is wired to a separate listener.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.PullListFragment;

public class NoticeFragment extends PullListFragment {
	private TextView noticeView;
	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		// The lookup must follow the inflate above, and it must happen here because initData
		// dereferences noticeView.
		noticeView=(TextView) rootView.findViewById(R.id.notice);
		super.createView(inflater);
		return rootView;
	}
	/**
	 * 获取NoticeFragment对象
	 */
	public static NoticeFragment newInstance(String variable){
		// Values set through setArguments live in the fragment's Bundle, which Android restores
		// when it re-creates the fragment.
		NoticeFragment noticefragment = new NoticeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("we", variable);
		noticefragment.setArguments(bundle);
		return noticefragment;
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		// This only makes the notice visible; loadData is empty, so no data is requested.
		noticeView.setVisibility(View.VISIBLE);
	}
	
	//活动列表点击事件
	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		tipsLayout.setOnRefreshButtonClickListener(new NoticeRefreshClickListener(this));
	}
	@Override
	protected void loadData() {
		
	}
	
}

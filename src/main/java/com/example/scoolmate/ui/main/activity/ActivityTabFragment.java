/*
 * Hosts the activity section: a title bar with a publish action, a horizontal row of seven tab
 * labels with an underline, and a pager holding one list fragment per tab. createView binds every
 * view field, so it must run before initData and initListeners, which use them. Tab clicks move
 * the pager, and page changes go through ActivityPageChangeListener, which scrolls the tab row and
 * the underline. The floating icon opens the filter screen and the right title text opens the
 * publish screen.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentStateListAdapter;
import com.example.scoolmate.base.TitleBarFragment;
import com.example.scoolmate.util.DensityUtils;
import com.example.scoolmate.widget.CustomViewPager;

import java.util.ArrayList;

public class ActivityTabFragment extends TitleBarFragment implements View.OnClickListener {
	@Override
	protected void loadData() {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleText.setText("易报名");
		backButton.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("发布");


		// ViewPager raises any limit below 1 to its default of 1, so the pages next to the current
		// one are still kept.
		viewPager.setOffscreenPageLimit(0);
		// List order fixes the page indexes: Together 0, Sport 1, Vote 2, Meeting 3, Course 4,
		// Notice 5, Other 6. The indexes in onClick must follow this order.
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(TogetherActivityListFragment.newInstance());
		fragmentList.add(SportActivityListFragment.newInstance());
		fragmentList.add(VoteListFragment.newInstance());
		fragmentList.add(MeetingListFragment.newInstance("a"));
		fragmentList.add(CourseListFragment.newInstance("a"));
		fragmentList.add(NoticeFragment.newInstance("a"));
		fragmentList.add(OtherListFragment.newInstance("a"));
		// The activity's fragment manager (support-v4 r7 has no child fragment manager); the
		// adapter is set once the outer pager's transaction has run.
		pagerAdapter = new FragmentStateListAdapter(getFragmentManager());
		pagerAdapter.setFragments(fragmentList);
		// post defers setAdapter until the current UI message finishes, so the adapter is attached
		// after the setCurrentItem and notifyDataSetChanged calls below have run.
		viewPager.post(() -> viewPager.setAdapter(pagerAdapter));
		initListeners();
		viewPager.setCurrentItem(0, true);
		pagerAdapter.notifyDataSetChanged();
		// Starts the underline at the 5dp inset, the same offset ActivityPageChangeListener
		// computes for position 0.
		View lineParent = (View) bottomLine.getParent();
		lineParent.scrollTo(-DensityUtils.dpToPx(activity, 5.0F),
				bottomLine.getScrollY());
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity, null);
		super.createView(inflater);
		tabScrollView = (HorizontalScrollView)rootView.findViewById(R.id.mScrollView);
		tabContainer = (LinearLayout)rootView.findViewById(R.id.activity_linear);
		bottomLine = rootView.findViewById(R.id.view_bottom_line);
		getTogetherTab = (TextView)rootView.findViewById(R.id.activity_gettogether);
		motionTab = (TextView)rootView.findViewById(R.id.activity_motion);
		meetingTab = (TextView)rootView.findViewById(R.id.activity_metting);
		courseTab = (TextView)rootView.findViewById(R.id.activity_course);
		salonTab = (TextView)rootView.findViewById(R.id.activity_salon);
		voteTab = (TextView)rootView.findViewById(R.id.activity_vote);
		otherTab = (TextView)rootView.findViewById(R.id.activity_other);
		viewPager = (CustomViewPager) rootView.findViewById(R.id.activity_viewpager);
		floatIcon = (ImageView) rootView.findViewById(R.id.activity_float_icon);
		return rootView;
	}

	/**
	 * Builds the fragment with params stored in its arguments under the key "we".
	 */
	public static ActivityTabFragment newInstance(String params) {
		ActivityTabFragment f = new ActivityTabFragment();
		Bundle args = new Bundle();
		args.putString("we", params);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initListeners() {
		getTogetherTab.setOnClickListener(this);
		motionTab.setOnClickListener(this);
		meetingTab.setOnClickListener(this);
		courseTab.setOnClickListener(this);
		salonTab.setOnClickListener(this);
		voteTab.setOnClickListener(this);
		otherTab.setOnClickListener(this);
		// The page-change listener reads tabScrollView, tabContainer and bottomLine, so this must
		// run after createView has bound them.
		viewPager.setOnPageChangeListener(new ActivityPageChangeListener(this));
		rightText.setOnClickListener(new PublishClickListener(this));
		floatIcon.setOnClickListener(new FilterClickListener(this));
	}

	/**
	 * These three fields are package-visible so ActivityPageChangeListener can scroll them.
	 */
	HorizontalScrollView tabScrollView;
	LinearLayout tabContainer;
	View bottomLine;
	private TextView getTogetherTab;
	private TextView motionTab;
	private TextView meetingTab;
	private TextView courseTab;
	private TextView salonTab;
	private TextView voteTab;
	private TextView otherTab;
	private CustomViewPager viewPager;
	private FragmentStateListAdapter pagerAdapter;
	private ImageView floatIcon;
	
	@Override
	public void onClick(View v) {
	
		// Maps each tab id to a page index in fragmentList. The vote tab goes to index 2 and the
		// salon tab to index 5, so the tab row order and the page order differ.
		switch (v.getId()) {
		case R.id.activity_gettogether:
			viewPager.setCurrentItem(0 , true);
			break;
		case R.id.activity_motion:
			viewPager.setCurrentItem(1 , true);
			break;
		case R.id.activity_vote:
			viewPager.setCurrentItem(2 , true);
			break;
		case R.id.activity_metting:
			viewPager.setCurrentItem(3 , true);
			break;
		case R.id.activity_course:
			viewPager.setCurrentItem(4 , true);
			break;
		case R.id.activity_salon:
			viewPager.setCurrentItem(5 , true);
			break;
		case R.id.activity_other:
			viewPager.setCurrentItem(6 , true);
			break;

		default:
			break;
		}
	}
}

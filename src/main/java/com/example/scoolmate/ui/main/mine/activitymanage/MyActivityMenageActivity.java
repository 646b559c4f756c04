/*
 * Shows two pager pages under two tabs, with an indicator line half the screen wide: the
 * MyFabuListFragment list first, then the MyJoinActivityListFragment list. onCreate runs
 * initViews, initListeners, then initData, and each later step uses the views found in initViews.
 * initData hands this activity to the page-change and tab-click listener objects. Those share the
 * package, so they can call the package-private setTabSelected to keep tab highlighting in step
 * with the page.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.util.DeviceInfo;
import com.example.scoolmate.widget.CustomViewPager;

import java.util.ArrayList;

public class MyActivityMenageActivity extends TitleBarActivity{
	private TextView fabuTab;
	private TextView canjiaTab;
	CustomViewPager viewPager;
	private FragmentListPagerAdapter tabAdapter;
	View bottomLine;
	int screenWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_activity_manage);
		initViews();
		initListeners();
		initData();
	}
	@Override
	protected void initViews() {
		super.initViews();
		bottomLine = findViewById(R.id.view_bottom_line);
		viewPager = (CustomViewPager) findViewById(R.id.activity_viewpager);
		fabuTab = (TextView) findViewById(R.id.fabu);
		canjiaTab = (TextView) findViewById(R.id.canjia);
	}
	@Override
	protected void initListeners() {
		titleText.setText("活动管理");
		// Page 0 is shown first, so its tab starts selected.
		fabuTab.setSelected(true);
		screenWidth = DeviceInfo.getScreenSize(activity)[0];
		// The tab indicator spans half of the screen width (two tabs)
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
		// Integer division: for example, a 1080-pixel width gives 540, and an odd width drops the
		// remainder.
		params.width = screenWidth/2;
		bottomLine.setLayoutParams(params);
		viewPager.setOffscreenPageLimit(0);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		// List order fixes the page positions, 0 here and 1 next, matching the cases in
		// setTabSelected.
		fragmentList.add(MyFabuListFragment.newInstance());
		fragmentList.add(MyJoinActivityListFragment.newInstance());
		tabAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
		tabAdapter.setFragments(fragmentList);
		viewPager.setAdapter(tabAdapter);
	}
	@Override
	protected void initData() {
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		fabuTab.setOnClickListener(new MyActivityManageFabuTabClickListener(this));
		canjiaTab.setOnClickListener(new MyActivityManageCanjiaTabClickListener(this));
	}
	/**
	 * Positions other than 0 and 1 leave both tabs as they are.
	 */
	void setTabSelected(int position) {
		switch (position) {
		case 0:
			fabuTab.setSelected(true);
			canjiaTab.setSelected(false);
			break;
		case 1:
			fabuTab.setSelected(false);
			canjiaTab.setSelected(true);
			break;
		default:
			break;
		}
	}
}

/*
 * Shows one activity, passed in as the Serializable extra "activityresult", across three pager
 * pages with three tabs and an indicator a third of the screen wide. The pages wait for the
 * server: initListeners reads the extra and calls loadActivityDetail, and the reply reaches
 * onMessage through the handler. On success, onMessage calls setupPages, which creates the
 * fragments and sets the adapter, so the pager has no adapter before then. initData hands this
 * activity to the page-change and tab-click listener objects, which can call the package-private
 * setTabSelected.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.DeviceInfo;
import com.example.scoolmate.widget.CustomViewPager;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyFabuDetailActivity extends TitleBarActivity{
	private TextView activityTab;
	private TextView signupTab;
	private TextView commentTab;
	CustomViewPager viewPager;
	private FragmentListPagerAdapter tabAdapter;
	int screenWidth;
	View bottomLine;
	private QueryActivityResult activityResult;
	
	public final int refreshType = 1;
	public final int loadMoreType = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_fabu_activity_detail);
		initViews();
		initListeners();
		initData();
	}
	@Override
	protected void initViews() {
		super.initViews();
		bottomLine = findViewById(R.id.view_bottom_line);
		viewPager = (CustomViewPager) findViewById(R.id.activity_viewpager);
		activityTab = (TextView) findViewById(R.id.fabu_activity);
		signupTab = (TextView) findViewById(R.id.fabu_baoming);
		commentTab = (TextView) findViewById(R.id.fabu_pinglun);
	}
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		// Every reply ends the loading indicator that the load methods start with showLoading.
		hideLoading();
		switch (msg.what) {
		case 1:
			// Only arg1 0 with a "0000" response code builds the pages. Another code toasts its
			// description, and a null result toasts a generic server error.
			switch (msg.arg1) {
			case 0:
				BaseActivityDetail detailResult = (BaseActivityDetail) msg.obj;
				if (detailResult != null && detailResult.getResponseCode().equals("0000")) {
					setupPages(detailResult);
				} else {
					showShortToast(detailResult==null?"服务器异常":detailResult.getResponseDesc());
				}
				break;
			default:
				break;
			}
			break;
		// A what of 2 toasts a server error and leaves the pager without pages.
		case 2:
			showShortToast("服务器异常");
			break;
		default:
			break;
		}
	}
	@Override
	protected void initListeners() {
		titleText.setText("发布详情");
		activityTab.setSelected(true);
		screenWidth = DeviceInfo.getScreenSize(activity)[0];
		// The tab indicator spans a third of the screen width (three tabs)
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
		// For example, a 720-pixel width gives 240 per tab.
		params.width = screenWidth/3;
		bottomLine.setLayoutParams(params);
		viewPager.setOffscreenPageLimit(0);
		// The extra is cast directly, so it must hold a QueryActivityResult under this key.
		activityResult = (QueryActivityResult) getIntent().getExtras().getSerializable("activityresult");
		if (activityResult==null) {
			// This is thrown from initListeners, so onCreate stops before initData attaches any
			// listeners.
			throw new IllegalArgumentException("result 不能为空");
		}
		// The id and activity type of the passed object select which detail is fetched.
		loadActivityDetail(activityResult.getId(), activityResult.getActivitytype());
	}
	
	@Override
	protected void initData() {
		viewPager.setOnPageChangeListener(new MyFabuDetailPageChangeListener(this));
		activityTab.setOnClickListener(new MyFabuDetailFirstTabClickListener(this));
		signupTab.setOnClickListener(new MyFabuDetailSecondTabClickListener(this));
		commentTab.setOnClickListener(new MyFabuDetailThirdTabClickListener(this));
		rightText.setOnClickListener(new MyFabuDetailNoopClickListener(this));
	}
	/**
	 * Exactly one tab is selected for positions 0 to 2; any other position changes nothing.
	 */
	void setTabSelected(int position) {
		switch (position) {
		case 0:
			activityTab.setSelected(true);
			signupTab.setSelected(false);
			commentTab.setSelected(false);
			break;
		case 1:
			activityTab.setSelected(false);
			signupTab.setSelected(true);
			commentTab.setSelected(false);
			break;
		case 2:
			activityTab.setSelected(false);
			signupTab.setSelected(false);
			commentTab.setSelected(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * List order sets pager positions 0 to 2 to match setTabSelected, and the detail page also
	 * receives the object from the intent. Each call builds new fragments and a new adapter.
	 */
	private void setupPages(BaseActivityDetail result) {
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(ActivityDetailFragment.newInstance(result, activityResult));
		fragmentList.add(ActivityJoinFragment.newInstance(result));
		fragmentList.add(CommentListFragment.newInstance(result));
		
		tabAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
		tabAdapter.setFragments(fragmentList);
		viewPager.setAdapter(tabAdapter);
	}
	private void loadActivityDetail(String taskid,String activitytype){
		showLoading();
		String data=HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(taskid, activitytype);
		// The null arguments sit where the list request passes page size and page number, so this
		// lookup is sent without paging.
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryActivityDetail.getNo(), data, null, null, null);
		Type type = new MyFabuDetailActivityTypeToken(this).getType();
		RequestController<BaseActivityDetail> controller = new RequestController<BaseActivityDetail>(activity, type, handler, 0);
		controller.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
	}
	/**
	 * Sends the same request as loadActivityDetail, but with the activity type fixed to "1" and
	 * its own type-token class. The reply also goes to onMessage, which builds the pages on
	 * success.
	 */
	private void loadActivityDetailById(String taskid){
		showLoading();
		String data=HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(taskid, "1");
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryActivityDetail.getNo(), data, null, null, null);
		Type type = new MyFabuDetailDetailTypeToken(this).getType();
		RequestController<BaseActivityDetail> controller = new RequestController<BaseActivityDetail>(activity, type, handler, 0);
		controller.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
	}
}

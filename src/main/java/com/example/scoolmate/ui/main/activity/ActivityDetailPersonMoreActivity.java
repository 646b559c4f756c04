/*
 * Lists the people who signed up for an activity, one page at a time, with pull to refresh and
 * load more. The BaseActivityDetail extra "activity_detail" supplies the id and type for each
 * QueryActivityJoinUserInfo request, and loadPage chooses the page number from the last page
 * stored in pageResult. Replies arrive in onMessage, which ends the refresh or load-more
 * animation. It then either replaces the list (pageIndex 1) or appends to it, and hands the list
 * to JoinAdapter.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.os.Message;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.JoinAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名详情页面
 * 
 */
public class ActivityDetailPersonMoreActivity extends TitleBarActivity
{

	private PullToRefreshLayout refreshLayout; 
	
	private PullableListView listView;

	public final int typeOne = 1;
	public final int typeTwo = 2;

	private JoinAdapter joinAdapter;

	/**
	 * 1 means the next reply replaces the list and closes the refresh animation; any other value
	 * means append and close load-more. It is not changed within this class.
	 */
	protected int pageIndex = 1;
	protected int pageSize = 10;

	/**
	 * The last page that came back with rows. An empty page is never stored, so after one it still
	 * describes the previous page.
	 */
	ResultList<Join> pageResult;
	private BaseActivityDetail activityDetail;

	/**
	 * Passed to JoinAdapter at construction, and reassigned to the first page's row list on a
	 * pageIndex 1 reply.
	 */
	List<Join> joins = new ArrayList<Join>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_person_more);
		initViews();
		initData();
		initListeners();
		// Runs after initData because the request reads activityDetail.
		loadPage();
	}

	@Override
	protected void onMessage(Message msg)
	{
		super.onMessage(msg);
		hideLoading(); 
		// The animation closes before the reply is checked, so it also ends on errors, reporting
		// SUCCEED each time.
		if(pageIndex == 1)
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);    
		else
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		switch (msg.what)
		{
		case 1:
			BaseResultList<String, Join> result = (BaseResultList<String, Join>) msg.obj;
			if (result != null
					&& result.getResponseCode().equals("0000"))
			{
				// An empty or missing row list leaves pageResult and the shown list unchanged.
				if (result.getResultList() != null
						&& result.getResultList().getRows() != null
						&& result.getResultList().getRows().size() > 0)
				{
					pageResult = result.getResultList();
					if (pageIndex == 1)
						joins = pageResult.getRows();
					else
						joins.addAll(pageResult.getRows());
					joinAdapter.replaceItems(joins);
				}

			} else
			{
				showShortToast(result==null?"服务器异常":result.getResponseDesc());

			}
			break;
		case 2:
			showShortToast("服务器异常");
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (PullableListView) findViewById(R.id.person_list);
	}

	@Override
	protected void initData()
	{
		titleText.setText("报名详情");
		activityDetail = (BaseActivityDetail) getIntent().getExtras().getSerializable("activity_detail");

		joinAdapter = new JoinAdapter(
				joins, 
				activity, R.layout.item_my_fabu_baoming, ImageLoader.getInstance().getBitmapUtils(activity), false); 
		listView.setAdapter(joinAdapter);
	}

	@Override
	protected void initListeners()
	{

		refreshLayout.setOnRefreshListener(new PersonMoreRefreshListener(this));
	}
	
	final void loadPage()
	{
		int page = 1;
		// Once the stored page reports no next page, no request is sent: a refresh just ends,
		// while a load-more shows a no-more-data toast.
		if(pageResult!=null && !pageResult.hasNaxt()){
			if(pageIndex == 1)
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);   
			else{
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
				
			return;
		}
		
		// The page comes from pageResult, not pageIndex: with no page stored it is 1, and after
		// page 2 it is 3, sent with size 10.
		if(pageResult != null)
			page = pageResult.getPageNumber()+1;
			
		String strMsg = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(
				activityDetail.getResult().getId(),
				activityDetail.getResult().getActivitytype());
		// Page size and page number go to the request builder as strings.
		RequestParams basicRequestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryActivityJoinUserInfo.getNo(), strMsg, pageSize+"", page+"",
				null);
		Type type = new PersonMoreJoinResultType(this).getType();
		RequestController<BaseResultList<String, Join>> requestController = new RequestController<BaseResultList<String, Join>>(
				activity, type, handler, 0);
		requestController.loadData(HttpMethod.POST, "", basicRequestData,
				simpleName);
	}

}

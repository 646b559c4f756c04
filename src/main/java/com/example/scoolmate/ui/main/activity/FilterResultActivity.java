/*
 * Lists filtered activities, starting from a page handed over in the intent. On pull-up it grows
 * the list one page at a time by resending the same query with the next page number. Each reply
 * replaces pageResult and appends its rows to results, the list the adapter was built with.
 * Pull-down does not reload anything.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.os.Message;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ActivityTogetherAdapter;
import com.example.scoolmate.adapter.BaseDataAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivity;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动过滤结果: shows the first page FilterActivity found ("activity_reult_list") and loads the
 * next pages of the same query ("activityresult") on pull-up. A row opens its detail.
 */
public class FilterResultActivity extends TitleBarActivity implements PullToRefreshLayout.OnRefreshListener {

	BaseDataAdapter adapter;
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private QueryActivity queryActivity;
	/**
	 * The last page received; its page number and hasNaxt decide what the next onLoadMore asks
	 * for.
	 */
	private ResultList<QueryActivityResult> pageResult;
	/**
	 * All rows shown so far, the first page followed by each loaded page in arrival order.
	 */
	private List<QueryActivityResult> results = new ArrayList<QueryActivityResult>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_filter_result);
		// Both extras must be present: initData reads pageResult's rows at once, and onLoadMore
		// resends queryActivity unchanged.
		pageResult = (ResultList<QueryActivityResult>) getIntent().getSerializableExtra("activity_reult_list");
		queryActivity = (QueryActivity) getIntent().getSerializableExtra("activityresult");
		// initViews has to run before initData, which sets the adapter on listView.
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		listView = (PullableListView) findViewById(R.id.person_list);
	}

	@Override
	protected void initData() {
		titleText.setText("过滤结果");
		results.addAll(pageResult.getRows());
		adapter = new ActivityTogetherAdapter(results, activity, R.layout.item_fragment_activity_gettogether,
				ImageLoader.getInstance().getBitmapUtils(activity));
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new FilterResultItemClickListener(this));
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshLayout layout) {
		// Pull-down only closes the refresh header; the rows stay as they are.
		layout.refreshFinish(PullToRefreshLayout.SUCCEED);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout layout) {
		// When the last page said there is no next page, no request is sent, and the footer is
		// closed with a toast.
		if (!pageResult.hasNaxt()) {
			showShortToast("没有更多数据");
			layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			return;
		}
		// Asks for 10 rows on the page after the last one; for example, after page 1 the request
		// carries pageNumber "2".
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryActivity2.getNo(),
				HttpRequestUtil.getQueryActivityDataMsg(queryActivity), "10", (pageResult.getPageNumber() + 1) + "", null);
		new RequestController<BaseResultList<String, QueryActivityResult>>(activity,
				new FilterResultListTypeToken(this).getType(), handler, 0).loadData(HttpMethod.POST, "", params, simpleName);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		// The footer is closed first, so it closes on every reply, whether success, server error
		// or failure code.
		refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		// A what other than 1 means the request itself failed; results and pageResult stay
		// untouched, so the next pull-up retries the same page.
		if (msg.what != 1) {
			showShortToast("服务器异常");
			return;
		}
		BaseResultList<String, QueryActivityResult> list = (BaseResultList<String, QueryActivityResult>) msg.obj;
		// A 0000 code without a result list is treated like a success with nothing to add, and no
		// toast is shown.
		if (list != null && "0000".equals(list.getResponseCode()) && list.getResultList() != null) {
			// Replacing pageResult moves the page number forward, so the next pull-up asks for the
			// page after this one.
			pageResult = list.getResultList();
			results.addAll(pageResult.getRows());
			adapter.notifyDataSetChanged();
		} else if (list != null) {
			showShortToast(list.getResponseDesc());
		}
	}
}

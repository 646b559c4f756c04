/*
 * Shows a paged list of activities of query type "2", fetched by POST and drawn through
 * ActivityTogetherAdapter. requestData derives the next page number from the last ResultList and
 * posts the query, and onMessage handles the reply: it replaces or appends rows, switches between
 * the list and the tips status, and ends the refresh or load-more animation. The listener classes
 * reset pageIndex, result and items before calling requestData. onResume refetches page 1 when the
 * shared "sport_need_update" flag is true.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ActivityTogetherAdapter;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.PullListFragment;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivity;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.TipsLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SportActivityListFragment extends PullListFragment{
	/**
	 * 分页用，起始页
	 */
	protected int pageIndex = 1;

	/**
	 * 分页用，每页数量
	 */
	protected int pageSize = 10;
	
	/**
	 * msg.what of a parsed reply; requests in this class also pass it as their tag.
	 */
	public final int MSG_LOAD_SUCCESS = 1;

	public final int MSG_LOAD_ERROR = 2;

	/**
	 * Holds the paging data of the last non-empty page. While it is null, requestData asks for
	 * page 1.
	 */
	ResultList<QueryActivityResult> result;

	/**
	 * Set on the first response so loadData does not request again.
	 */
	private boolean loaded;

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		super.createView(inflater);
		return rootView;
	}

	/**
	 * 获取SportActivityListFragment对象
	 */
	public static SportActivityListFragment newInstance() {
		SportActivityListFragment activeListFragment = new SportActivityListFragment();
		return activeListFragment;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter starts over the current items list. Page 1 later assigns a new list to
		// items, so rows reach the adapter through replaceItems.
		adapter = new ActivityTogetherAdapter(items, activity,
				R.layout.item_fragment_activity_gettogether,
				ImageLoader.getInstance().getBitmapUtils(activity));
		listView.setAdapter(adapter);
		// Must be set before loadData, which skips requesting until initData has run.
		initialized = true;
		// 加载数据
		loadData();
		refreshLayout.setVisibility(View.GONE);
		tipsLayout.showStatus(TipsLayout.STATUS_LOADING);

	}

	/**
	 * Stays false until initData has built the adapter, so loadData cannot request before the list
	 * is ready.
	 */
	private boolean initialized = false;

	// 活动列表点击事件
	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new SportItemClickListener(this));
		tipsLayout
				.setOnRefreshButtonClickListener(new SportRefreshButtonClickListener(
						this));
		refreshLayout
				.setOnRefreshListener(new SportPullToRefreshListener(
						this));
		tipsLayout.getmLoadEmptyView().setOnRefreshListener(
				new SportEmptyRefreshListener(this));
	}

	/**
	 * Holds the rows on screen. Page 1 swaps in the reply's list, and later pages append to it.
	 */
	List<QueryActivityResult> items = new ArrayList<QueryActivityResult>();

	@Override
	protected void loadData() {
		// A request starts only when the fragment is visible, initData has run and no
		// success-coded reply has come yet.
		if (visible && initialized && !loaded)
			requestData();
	}

	final void requestData() {
		// A page is requested only when nothing is loaded yet or the last page reports more.
		// Otherwise the pending gesture is simply finished.
		if (result == null || result.hasNaxt()) {
			// Example: with page 2 held, getPageNumber() is 2, so page 3 is asked for.
			int pageNumber = result != null ? result.getPageNumber() + 1 : 1;
			QueryActivity queryAdvertise = new QueryActivity();
			// Type "2" is what separates this list from the together list, which sends type "1"
			// with the same service number.
			queryAdvertise.setType("2");
			String json = HttpRequestUtil
					.getQueryActivityDataMsg(queryAdvertise);
			RequestParams params = HttpRequestUtil.getBasicRequestData(
					SerCodeAndNo.QueryActivity2.getNo(), json, pageSize + "",
					pageNumber + "", null);
			Type type = new SportResultTypeToken(this).getType();
			// The first page and later pages both report back with MSG_LOAD_SUCCESS.
			new RequestController<BaseResultList<String, QueryActivityResult>>(
					activity, type, handler, MSG_LOAD_SUCCESS).loadData(
					HttpMethod.POST, "", params, simpleName);
		} else {
			// pageIndex 1 means a pull-down refresh; load-more leaves it at 0.
			if (pageIndex == 1) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	@Override
	protected void onMessage(android.os.Message msg) {
		super.onMessage(msg);
		refreshLayout.setVisibility(View.VISIBLE);
		switch (msg.what) {
		case MSG_LOAD_SUCCESS:
			tipsLayout.hideStatus();
			// This flag is set for any success-coded message, even an empty or non-"0000" reply,
			// so loadData stops requesting.
			loaded=true;
			ActivityApplication.getInstance();
			ActivityApplication.putValue("sport_need_update", false);
			BaseResultList<String, QueryActivityResult> contentResult = (BaseResultList<String, QueryActivityResult>) msg.obj;
			// Only a non-null reply with code "0000" shows rows. Otherwise the toast shows the
			// reply's description, or fixed text when the reply is null.
			if (contentResult != null && contentResult.getResponseCode() != null && contentResult.getResponseCode().equals("0000")) {
				if (contentResult.getResultList() != null
						&& contentResult.getResultList().getRows() != null
						&& contentResult.getResultList().getRows().size() > 0) {
					result = contentResult.getResultList();
					// Example: page 1 gives 10 rows, and a load-more of 10 more leaves 20 items.
					if (pageIndex == 1) {
						items = result.getRows();
					} else {
						items.addAll(result.getRows());
					}
					adapter.replaceItems(items);
				} else {
					// An empty page hides the list even after earlier pages, and result keeps its
					// old value.
					refreshLayout.setVisibility(View.GONE);
					tipsLayout.showStatus(TipsLayout.STATUS_EMPTY);
				}
			} else {
				showShortToast(contentResult==null?"服务器异常":contentResult.getResponseDesc());
			}
			break;
		// A failed request comes back as MSG_LOAD_ERROR. This case hides the list and shows a server
		// error toast.
		case MSG_LOAD_ERROR:
			refreshLayout.setVisibility(View.GONE);
			tipsLayout.showStatus(TipsLayout.STATUS_LOAD_FAILED);
			showShortToast("服务器异常");
			break;
		}
		if (tipsLayout.getmLoadEmptyView().getVisibility() == View.VISIBLE) {
			tipsLayout.getmLoadEmptyView().refreshFinish(PullToRefreshLayout.SUCCEED);
		}
		if (pageIndex == 1) {
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		ActivityApplication.getInstance();
		// A refetch happens only when this key exists and is true; each success-coded reply stores
		// false.
		if (ActivityApplication.hasValue("sport_need_update")) {
			boolean contentvalue=(boolean)ActivityApplication.getValue("sport_need_update");
			if (contentvalue) {
				pageIndex = 1;
				result = null;
				refreshLayout.setVisibility(View.GONE);
				tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
				requestData();
			}
			}
	}

	
}

/*
 * Shows a paged list of activities of query type "1" through ActivityTogetherAdapter. initData
 * attaches the adapter and requests page 1 at once, and loadData does nothing, so no visibility
 * gate applies. The reply is handled in onMessage, which replaces or appends rows, switches
 * between the list and the tips status, and ends the refresh or load-more animation. The listener
 * classes reset paging before calling requestData, and onResume refetches page 1 when the shared
 * "togerther_need_update" flag is true.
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

public class TogetherActivityListFragment extends PullListFragment{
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
	 * Paging data of the last non-empty page. null makes requestData ask for page 1.
	 */
	ResultList<QueryActivityResult> result;

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		super.createView(inflater);
		return rootView;
	}

	/**
	 * 获取TogetherActivityListFragment对象
	 */
	public static TogetherActivityListFragment newInstance() {
		TogetherActivityListFragment activeListFragment = new TogetherActivityListFragment();
		return activeListFragment;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter starts over the current items list. Page 1 later assigns a new list to
		// items, so onMessage pushes rows through replaceItems.
		adapter = new ActivityTogetherAdapter(items, activity,
				R.layout.item_fragment_activity_gettogether,
				ImageLoader.getInstance().getBitmapUtils(activity));
		listView.setAdapter(adapter);
		// The request is sent before the list is hidden behind the loading status. onMessage makes
		// the list visible again.
		requestData();
		refreshLayout.setVisibility(View.GONE);
		tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
	}

	// 活动列表点击事件
	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new TogetherItemClickListener(this));
		tipsLayout
				.setOnRefreshButtonClickListener(new TogetherRefreshButtonClickListener(
						this));
		refreshLayout
				.setOnRefreshListener(new TogetherPullToRefreshListener(this));
		tipsLayout.getmLoadEmptyView().setOnRefreshListener(
				new TogetherEmptyRefreshListener(this));
	}

	/**
	 * Holds the rows on screen. Page 1 replaces this reference, and later pages add to it.
	 */
	List<QueryActivityResult> items = new ArrayList<QueryActivityResult>();

	@Override
	protected void loadData() {
	}

	final void requestData() {
		// The next page is fetched only when nothing is loaded or the last page reports more.
		// Otherwise the pending gesture is finished.
		if (result == null || result.hasNaxt()) {
			// Example: with page 3 held, page 4 is requested.
			int pageNumber = result != null ? result.getPageNumber() + 1 : 1;
			QueryActivity queryAdvertise = new QueryActivity();
			// Type "1" separates this list from the sport list, which sends type "2" with the same
			// service number.
			queryAdvertise.setType("1");
			String json = HttpRequestUtil.getQueryActivityDataMsg(queryAdvertise);
			RequestParams params = HttpRequestUtil.getBasicRequestData(
					SerCodeAndNo.QueryActivity2.getNo(), json, pageSize + "",
					pageNumber + "", null);
			Type type = new TogetherResultTypeToken(this).getType();
			new RequestController<BaseResultList<String, QueryActivityResult>>(
					activity, type, handler, MSG_LOAD_SUCCESS).loadData(
					HttpMethod.POST, "", params, simpleName);
		} else {
			// pageIndex 1 marks a pull-down refresh; load-more sets it to 0.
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
			// The list is shown for any message, and the empty and failure branches hide it again.
			refreshLayout.setVisibility(View.VISIBLE);
			switch (msg.what) {
			case MSG_LOAD_SUCCESS:
				tipsLayout.hideStatus();
				ActivityApplication.getInstance();
				// Stores false so onResume skips refetching until another screen sets the flag to
				// true.
				ActivityApplication.putValue("togerther_need_update", false);
				BaseResultList<String, QueryActivityResult> contentResult = (BaseResultList<String, QueryActivityResult>) msg.obj;
				// Rows are used only from a non-null reply whose code is "0000". Otherwise the
				// reply's description is shown, or fixed text when the reply is null.
				if (contentResult!=null&&contentResult.getResponseCode()!=null&&contentResult.getResponseCode().equals("0000")) {
					if (contentResult.getResultList() != null
							&& contentResult.getResultList().getRows() != null
							&& contentResult.getResultList().getRows().size() > 0) {
						result = contentResult.getResultList();
						// Example: 10 rows on page 1 plus a 10-row load-more gives 20 items.
						if (pageIndex == 1) {
							items = result.getRows();
						} else {
							items.addAll(result.getRows());
						}
						adapter.replaceItems(items);
					} else {
						// Any empty page, even after earlier ones, shows the empty status; result
						// is kept.
						refreshLayout.setVisibility(View.GONE);
						tipsLayout.showStatus(TipsLayout.STATUS_EMPTY);
					}
				} else {
					showShortToast(contentResult==null?"服务器异常":contentResult.getResponseDesc());
				}
				break;
			// A failed request comes back as MSG_LOAD_ERROR. This case hides the list and shows a
			// server error toast.
			case MSG_LOAD_ERROR:
				refreshLayout.setVisibility(View.GONE);
				tipsLayout.showStatus(TipsLayout.STATUS_LOAD_FAILED);
				showShortToast("服务器异常");
				break;
			}
			// The empty view has its own pull-to-refresh, which also has to be ended.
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
		if (ActivityApplication.hasValue("togerther_need_update")) {
			boolean contentvalue=(boolean)ActivityApplication.getValue("togerther_need_update");
			if (contentvalue) {
				// Paging is reset like a pull-down refresh, while items keeps its old list until
				// page 1 arrives.
				pageIndex = 1;
				result = null;
				refreshLayout.setVisibility(View.GONE);
				tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
				requestData();
			}
			}
	}
}

/*
 * Shows the activities the user published as a paged pull-to-refresh list. initData builds the
 * adapter, wires the four listeners and sends the first request. loadMyActivities posts a paged
 * query through a controller that holds the fragment's handler, and onMessage reads the reply,
 * replacing or extending activityList before handing it to the adapter. pageIndex, resultList and
 * activityList are shared with the listener classes, which reset them before a refresh or set
 * pageIndex to 0 before a load-more.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ActivityAdapter;
import com.example.scoolmate.base.PullListFragment;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.widget.TipsLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名: MyFabuListFragment
 * 功能: 展示用户所发布的活动Fragment类
 */
public class MyFabuListFragment extends PullListFragment {
	/**
	 * Last page received from the server. Null means nothing has been loaded, so the next request
	 * asks for page 1 and the no-next-page check is skipped.
	 */
	ResultList<QueryActivityResult> resultList; //存放从服务器返回的数据
	public final int MODE_REFRESH = 1; //刷新模式常量一
	public final int MODE_LOAD_MORE = 2; // 刷新模式常量二
	/**
	 * A value of 1 means the next reply replaces the list and closes the refresh header. Any other
	 * value means the reply is appended and the load-more footer is closed.
	 */
	protected int pageIndex = 1; // 页码
	protected int pageSize = 10; // 单页数据量
	/**
	 * Passed to the adapter at construction. Replaced by the server's row list on page 1 and
	 * extended on later pages.
	 */
	List<QueryActivityResult> activityList = new ArrayList<QueryActivityResult>(); // 展示用的数据集合

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new ActivityAdapter(activityList, activity, R.layout.item_fragment_my_fabu);
		listView.setAdapter(adapter);
		initListeners();
		// Loading starts here, since loadData is empty; the list stays hidden behind tips state 1
		// until a reply arrives.
		loadMyActivities();
		refreshLayout.setVisibility(View.GONE);
		tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
	}

	/**
	 * 给定本Fragment一个实例
	 * @return 本类对象实例
	 */
	public static MyFabuListFragment newInstance() {
		return new MyFabuListFragment();
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		super.createView(inflater);
		return rootView;
	}

	@Override
	protected void onMessage(Message msg) {
		// Every message, success or failure, makes the list layout visible again.
		super.onMessage(msg);
		refreshLayout.setVisibility(View.VISIBLE);
		switch (msg.what) {
		// A value of 1 here with arg1 0 carries the parsed reply. Other arg1 values only hide the
		// status view.
		case 1:
			tipsLayout.hideStatus();
			switch (msg.arg1) {
			case 0:
				BaseResultList<String, QueryActivityResult> result = (BaseResultList<String, QueryActivityResult>) msg.obj;
				// A null reply, or any code other than "0000", shows a toast with the server's
				// description and leaves the list alone.
				if (result != null && result.getResponseCode().equals("0000")) {
					// An empty or missing page shows the empty-state view and leaves resultList
					// and the adapter unchanged.
					if (result.getResultList() == null
							|| result.getResultList().getRows() == null
							|| result.getResultList().getRows().size() <= 0) {
						tipsLayout.showStatus(TipsLayout.STATUS_EMPTY);
						break;
					}
					resultList = result.getResultList();
					// On page 1 the server's row list itself becomes activityList, so later pages
					// are appended into that same list.
					if (pageIndex == 1) {
						activityList = resultList.getRows();
					} else {
						activityList.addAll(resultList.getRows());
					}
					adapter.replaceItems(activityList);
				} else {
					showShortToast(result==null?"服务器异常":result.getResponseDesc());
				}
				break;
			}
			break;
		// A value of 2 here is a failed request and shows the load-failed status.
		case 2:
			tipsLayout.showStatus(TipsLayout.STATUS_LOAD_FAILED);
			break;
		}
		// Closes the empty-state view's pull indicator when that view is showing, so a pull made
		// there ends.
		if (tipsLayout.getmLoadEmptyView().getVisibility() == View.VISIBLE) {
			tipsLayout.getmLoadEmptyView().refreshFinish(PullToRefreshLayout.SUCCEED);
		}
		// pageIndex picks which indicator to close: the refresh header for page 1, the load-more
		// footer otherwise.
		if (pageIndex == 1) {
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new MyFabuListItemClickListener(this)); // 设置列表子项点击事件监听器
		refreshLayout.setOnRefreshListener(new MyFabuListRefreshListener(this)); // 设置下拉刷新监听器
		tipsLayout.getmLoadEmptyView().setOnRefreshListener(new MyFabuListEmptyRefreshListener(this)); // 设置刷新空视图的监听器
		tipsLayout.setOnRefreshButtonClickListener(new ResetClickListener(this)); // 设置重新加载监听器
	}

	@Override
	protected void loadData() {
	}

	/**
	 * 加载用户发布的活动
	 */
	final void loadMyActivities() {
		// When the last page reported no next page, no request is sent. The open indicator is
		// closed, and a load-more also tells the user there is no more data.
		if (resultList != null && !resultList.hasNaxt()) {
			if (pageIndex == 1) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
			return;
		}
		// For example, after page 3 has arrived, page becomes 4, and the request asks for page 4
		// with a page size of 10.
		int page = 1; //分页请求中的请求页码
		if (resultList != null) {
			page = resultList.getPageNumber() + 1;
		}
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryMyActivity.getNo(),
				null, pageSize + "", page + "", null);
		Type type = new QueryActivityTypeToken(this).getType();
		RequestController<BaseResultList<String, QueryActivityResult>> requestController = 
				new RequestController<BaseResultList<String, QueryActivityResult>>(activity, type, handler, 0);
		// Sent as a POST with an empty path. The controller was built with the fragment's handler,
		// whose messages onMessage reads.
		requestController.loadData(HttpMethod.POST, "", params, simpleName);
	}
}

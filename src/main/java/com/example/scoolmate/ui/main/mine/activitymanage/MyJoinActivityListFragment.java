/*
 * Shows the activities the user has joined as a paged pull-to-refresh list in a lazily loaded
 * fragment, with a button that opens MyCanjiaHistoryActivity. The first request waits until
 * initData has marked the view ready and loadData finds the fragment visible with nothing loaded.
 * After the first reply, the listener classes reset pageIndex, resultList and activityList and
 * call loadJoinActivities directly. onMessage replaces the list on page 1 and appends on other
 * pages, then hands the list to the adapter.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.VoteAdapter;
import com.example.scoolmate.base.LazyFragment;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.MyLeftTextView;
import com.example.scoolmate.widget.TipsLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名: MyJoinActivityListFragment
 * 功能: 展示用户所参加活动Fragment类
 */
public class MyJoinActivityListFragment extends LazyFragment {
	private MyLeftTextView historyButton; //历史按钮
	private PullableListView activityListView; //该用户所参加的活动的显示列表

	/**
	 * Last page received from the server. Null means the next request asks for page 1 and skips
	 * the no-next-page check.
	 */
	ResultList<QueryActivityResult> resultList; //存放从服务器返回的数据
	PullToRefreshLayout refreshLayout; //下拉刷新页面
	VoteAdapter adapter; //数据适配器
	/**
	 * Passed to the adapter at construction. Replaced by the server's rows on page 1 and extended
	 * on later pages.
	 */
	List<QueryActivityResult> activityList = new ArrayList<QueryActivityResult>(); //所要显示的数据集合
	/**
	 * Set on the first reply, after which loadData never requests again.
	 */
	private boolean loaded; //用于标识是否已经进行过数据加载
	private boolean viewReady = false; //页面是否准备好标识
	public final int MODE_REFRESH = 1; //刷新模式常量一
	public final int MODE_LOAD_MORE = 2; //刷新模式常量二
	/**
	 * A value of 1 means replace the list and close the refresh header. Any other value means
	 * append and close the load-more footer.
	 */
	protected int pageIndex = 1; //页码
	protected int pageSize = 10; //单页数据量
	private TipsLayout tipsLayout; //提示布局框架

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new VoteAdapter(activityList, activity, R.layout.item_my_join_activity, 
				ImageLoader.getInstance().getBitmapUtils(activity)); // 填充数据
		activityListView.setAdapter(adapter);
		initListeners();
		// Must be set before loadData, which returns early while it is false.
		viewReady = true;
		loadData();
		refreshLayout.setVisibility(View.GONE);
		tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
	}

	/**
	 * 给定本Fragment一个实例
	 * @return 本类对象实例
	 */
	public static MyJoinActivityListFragment newInstance() {
		return new MyJoinActivityListFragment();
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		// arg1 0 carries the parsed reply; a failure (what 2) shows error state 2 with a server
		// error toast.
		switch (msg.what) {
		// Both outcomes first hide the loading view and show the list layout.
		case 2:
		case 1:
			tipsLayout.hideStatus();
			refreshLayout.setVisibility(View.VISIBLE);
			// A failure goes to case 2 whatever arg1 holds. For a success, only arg1 0 changes the
			// list.
			switch (msg.what == 2 ? 2 : msg.arg1) {
			case 0:
				// Set for any parsed reply, including an error code or an empty page, so the
				// fragment becoming visible again does not reload.
				loaded = true;
				BaseResultList<String, QueryActivityResult> result = (BaseResultList<String, QueryActivityResult>) msg.obj;
				// A null reply, or any code other than "0000", only shows the server's description
				// in a toast.
				if (result != null && result.getResponseCode().equals("0000")) {
					// An empty page shows the empty-state view and leaves resultList and the
					// adapter as they were.
					if (result.getResultList() == null
							|| result.getResultList().getRows() == null
							|| result.getResultList().getRows().size() <= 0) {
						tipsLayout.showStatus(TipsLayout.STATUS_EMPTY);
						break;
					}
					resultList = result.getResultList();
					// Page 1 adopts the server's row list as activityList, and later pages are
					// added into that list.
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
			case 2:
				tipsLayout.showStatus(TipsLayout.STATUS_LOAD_FAILED);
				showShortToast("服务器异常");
				break;
			}
			break;
		}
		// Ends the empty-state view's pull indicator when that view is the one showing.
		if (tipsLayout.getmLoadEmptyView().getVisibility() == View.VISIBLE) {
			tipsLayout.getmLoadEmptyView().refreshFinish(PullToRefreshLayout.SUCCEED);
		}
		// Closes the refresh header for page 1 and the load-more footer for any other page.
		if (pageIndex == 1) {
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_my_canjia, null); // 初始化视图
		// initData and initListeners use these views, so they must be found before those run.
		activityListView = (PullableListView) rootView.findViewById(R.id.my_fabu_canjia_list);
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		historyButton = (MyLeftTextView) rootView.findViewById(R.id.my_canjia_history);
		tipsLayout = (TipsLayout) rootView.findViewById(R.id.activity_tipsview);
		return rootView;
	}
	
	@Override
	protected void initListeners() {
		activityListView.setOnItemClickListener(new MyJoinItemClickListener(this)); // 设置列表子项点击事件监听器
		refreshLayout.setOnRefreshListener(new MyJoinRefreshListener(this)); // 设置下拉刷新监听器
		tipsLayout.getmLoadEmptyView().setOnRefreshListener(new MyJoinEmptyRefreshListener(this)); // 设置刷新空视图的监听器
		tipsLayout.setOnRefreshButtonClickListener(new MyJoinRetryClickListener(this)); // 设置重新加载的监听器
		historyButton.setOnClickListener(new MyJoinHistoryClickListener(this)); // 设置查看历史的点击事件监听器
	}

	@Override
	protected void loadData() {
		// Skips the request while the fragment is hidden, before initData has run, or once a reply
		// has been received. The listeners call loadJoinActivities directly and bypass this check.
		if (!visible || !viewReady || loaded) {
			return;
		}
		loadJoinActivities(); // 加载用户所参加的活动
	}

	/**
	 * 加载用户所参加的活动
	 */
	final void loadJoinActivities() {
		// With no next page, nothing is sent. The open indicator is closed, and a load-more also
		// shows a no-more-data toast.
		if (resultList != null) {
			if (!resultList.hasNaxt()) {
				if (pageIndex == 1) {
					refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					showShortToast("没有更多数据");
					refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				return;
			}
		}
		int page = 1; //分页请求中的请求页码
		if (resultList != null) {
			// For example, after page 2 has arrived, page becomes 3 and the request asks for 10
			// rows of page 3.
			page = resultList.getPageNumber() + 1;
		}
		// The data payload is built by HttpRequestUtil from the fixed argument "0" and sent
		// together with the page size and page number.
		String data = HttpRequestUtil.getMyJoinDataMsg("0");
		RequestParams requestParams = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryJoinActivity.getNo(), data, pageSize + "", page + "", null);
		// The controller is typed with the same generic reply type, and it holds the fragment's
		// handler, whose messages onMessage reads.
		Type type = new MyJoinListTypeToken(this).getType();
		RequestController<BaseResultList<String, QueryActivityResult>> controller =
			new RequestController<BaseResultList<String, QueryActivityResult>>(
				activity, type, handler, 0);
		controller.loadData(HttpMethod.POST, "", requestParams, simpleName);
	}
}

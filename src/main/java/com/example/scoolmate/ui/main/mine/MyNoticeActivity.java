/*
 * Shows the user's notices in a pull-to-refresh list, fetched page by page from QueryPromptInfo.
 * onCreate builds the views, requests the first page and broadcasts the notice action that
 * MineFragment listens for. Each successful page reply sends a mark-read request tagged 1, and its
 * success empties the stored message value in UserPrefs. After either reply, onMessage finishes
 * the refresh or load-more gesture according to pageIndex. pagedResult keeps the last page's
 * paging data, and loadNotices uses it to pick the next page.
 */
package com.example.scoolmate.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.NewsAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.News;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyNoticeActivity extends TitleBarActivity {

	private NewsAdapter adapter;

	private PullToRefreshLayout refreshLayout;
	private PullableListView noticeListView;
	private ArrayList<News> newsList;

	public final int REFRESH_MODE = 1, LOAD_MORE_MODE = 2;
	/**
	 * pageIndex decides whether a reply replaces or extends notices and which gesture gets
	 * finished; pageSize is sent with every page request.
	 */
	protected int pageIndex = 1, pageSize = 10;
	List<News> notices;

	ResultList<News> pagedResult;

	{
		// Gives notices a non-null list before initListeners hands it to NewsAdapter.
		notices = new ArrayList<>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_news);

		// initViews must run first because the other two methods use the list and refresh layout
		// it finds.
		initViews();
		initListeners();
		initData();
		loadNotices();
		
		// Sent before any request completes, so receivers see whatever message value is stored at
		// this moment.
		Intent i=new Intent();
		i.putExtra("message_count","0");
		i.setAction("com.example.scoolmate.message");
		sendBroadcast(i);
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		switch (msg.what) {
		case 1:

			switch (msg.arg1) {
			case 0:

				BaseResultList<String, News> noticeResult = (BaseResultList<String, News>) msg.obj;
				if (noticeResult != null
						&& noticeResult.getResponseCode().equals(
								"0000")) {
					// Sent after every successful page reply, later pages included.
					markAllRead();

					ResultList<News> resultList = noticeResult.getResultList();
					// Stored before the rows are checked, so an empty page still updates the
					// paging state.
					pagedResult = resultList;
					if (null != resultList.getRows()
							&& resultList.getRows().size() > 0) {
						if (pageIndex == 1) {
							// Page 1 replaces the list with the reply's rows, and later pages
							// append to that same list.
							notices = resultList.getRows();
						} else {
							notices.addAll(resultList.getRows());
						}
						adapter.replaceItems(notices);
					} else {
						showShortToast("消息为空");
					}
				} else {
					showShortToast(noticeResult==null?"服务器异常":noticeResult.getResponseDesc());
				}
				break;

			case 1:

				BaseResult<HashMap<String, String>> readResult = (BaseResult<HashMap<String, String>>) msg.obj;
				if (readResult != null
						&& readResult.getResponseCode().equals(
								"0000")) {
					// An empty value makes MineFragment's onResume and its receiver hide the
					// notice dot.
					UserPrefs.getPrefs().setMessage("");
				} else {
					showShortToast(readResult==null?"服务器异常":readResult.getResponseDesc());
				}

				break;

			}

			// Runs after both tag 0 and tag 1 replies.
			if (pageIndex == 1) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

			break;
		case 2:
			showShortToast("服务器异常");
			if (pageIndex == 1) refreshLayout.refreshFinish(PullToRefreshLayout.FAIL); else refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
			break;
		}
	}

	@Override
	protected void initViews() {
		super.initViews();

		this.noticeListView = (PullableListView) findViewById(R.id.my_news_listView);
		this.refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
	}

	@Override
	protected void initListeners() {
		titleText.setText("我的消息");

		adapter = new NewsAdapter(notices, activity, R.layout.item_my_news);
		noticeListView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		// Pull gestures go to NoticeRefreshListener.
		refreshLayout.setOnRefreshListener(new NoticeRefreshListener(this));
		// NoticeClickListener's onClick is empty, so tapping the right title text does nothing.
		rightText.setOnClickListener(new NoticeClickListener(this));
	}

	final void loadNotices() {

		// On the first call pagedResult is null, so page 1 is requested. After a reply reporting
		// page 2 with more pages, the next call asks for page 3.
		if (pagedResult == null || pagedResult.hasNaxt()) {
			showLoading();
			int nextPage = 1;
			if (pagedResult != null)
				nextPage = pagedResult.getPageNumber() + 1;
			RequestParams p = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryPromptInfo.getNo(),
					null, pageSize + "", nextPage + "", null);
			Type type = new NoticeListTypeToken(this).getType();
			new RequestController<BaseResultList<String, News>>(activity, type,
					handler, 0).loadData(HttpMethod.POST, "", p, simpleName);

		} else {

			// With no next page, no request is sent, and only the gesture is closed.
			if (pageIndex == 1) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
	
	private void markAllRead() {
		// Starts a second spinner; onMessage hides the loading state on each reply.
		showLoading();
		RequestParams p = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.UpdatePromptToRead.getNo(),
				null, null, null, null);
		Type type = new ReadPromptTypeToken(this).getType();
		new RequestController<BaseResult<HashMap<String, String>>>(activity, type,
				handler, 1).loadData(HttpMethod.POST, "", p, simpleName);
	}
}

/*
 * Lists votes from the server in pages of ten, with pull-to-refresh, load-more, a retry button and
 * an empty-state view. initData builds the adapter, marks it ready and calls loadData.
 * loadNextPage picks the page number from the last ResultList and sends a request whose reply
 * arrives in onMessage through the handler. onMessage replaces the list for pageIndex 1 and
 * appends otherwise, switches between the list and the tips layout, and ends whichever pull
 * animation is running. The listener classes reset pageIndex, resultList and voteList directly
 * before calling loadNextPage.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ActivityVoteAdapter;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.PullListFragment;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivity;
import com.example.scoolmate.bean.QueryVoteResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.TipsLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VoteListFragment extends PullListFragment {

	/**
	 * pageIndex is a mode flag, not the page fetched. A value of 1 means first load or refresh
	 * (replace the list and end the refresh), and any other value means load-more (append and end
	 * load-more).
	 */
	protected int pageIndex = 1;
	protected int pageSize = 10;

	public final int MSG_LOAD_SUCCESS = 1;
	public final int MSG_LOAD_ERROR = 2;

	/**
	 * Result of the last page loaded. Null makes loadNextPage request page 1, and otherwise its
	 * page number and hasNaxt decide the next request.
	 */
	ResultList<QueryVoteResult> resultList;
	/**
	 * On page 1 this becomes the server's row list itself, and later pages are appended to that
	 * same list.
	 */
	List<QueryVoteResult> voteList;

	private boolean loading;
	private boolean adapterReady = false;

	public static VoteListFragment newInstance() {
		VoteListFragment fragment = new VoteListFragment();
		return fragment;
	}

	/**
	 * Creating the list here gives the adapter in initData a non-null list before any data
	 * arrives.
	 */
	public VoteListFragment() {
		voteList = new ArrayList<>();
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		super.createView(inflater);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new ActivityVoteAdapter(voteList, activity, R.layout.item_fragment_activity_vote, ImageLoader
				.getInstance().getBitmapUtils(activity));
		listView.setAdapter(adapter);
		tipsLayout.hideStatus();
		adapterReady = true;
		loadData();
		// The list is hidden and the loading status shown right after the request starts.
		// onMessage later shows the list or switches to the empty or failed status.
		refreshLayout.setVisibility(View.GONE);
		tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg); 
		switch (msg.what) {
		case MSG_LOAD_SUCCESS:
			// msg.obj must be the BaseResultList parsed with VoteResultType by the controller
			// built in requestVotes.
			BaseResultList<String, QueryVoteResult> result = (BaseResultList<String, QueryVoteResult>) msg.obj;
			refreshLayout.setVisibility(View.VISIBLE);
			
			// Only response code "0000" counts as success. A null result or any other code leaves
			// the list unchanged and shows a toast with the server's description or a fixed
			// message.
			if (result != null && result.getResponseCode().equals("0000")) {
				// Empty is checked the same way for every page, so an empty reply to a load-more
				// also hides the list and shows the empty status.
				if (result.getResultList() == null || result.getResultList().getRows() == null
						|| result.getResultList().getRows().size() <= 0) {
					refreshLayout.setVisibility(View.GONE);
					tipsLayout.showStatus(TipsLayout.STATUS_EMPTY);
					break;
				}
				resultList = result.getResultList();
				// For example, a refresh with 10 rows replaces the list with those 10, and a
				// following load-more (pageIndex 0) with 10 more rows gives 20.
				if (pageIndex == 1) {
					voteList = resultList.getRows();
				} else {
					voteList.addAll(resultList.getRows());
				}
				adapter.replaceItems(voteList);
				tipsLayout.hideStatus();
			} else {
				showShortToast(result==null?"服务器异常":result.getResponseDesc());
			}

			break;
		case MSG_LOAD_ERROR:
			refreshLayout.setVisibility(View.GONE);
			tipsLayout.showStatus(TipsLayout.STATUS_LOAD_FAILED);
			showShortToast("服务器异常");
			break;
		}

		// The empty-state view has its own pull handler, so its refresh is ended too whenever it
		// is showing.
		if (tipsLayout.getmLoadEmptyView().getVisibility() == View.VISIBLE) {
			tipsLayout.getmLoadEmptyView().refreshFinish(PullToRefreshLayout.SUCCEED);
		}

		// pageIndex still holds the mode set before the request, which picks which pull animation
		// to end.
		if (pageIndex == 1) {
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}

	}
	
	/**
	 * Sends an empty QueryActivity with the QueryVote service number and the page size and page
	 * number as strings. Here pageIndex is the real page number from loadNextPage and shadows the
	 * mode field.
	 */
	private void requestVotes(int pageSize, int pageIndex) {
		QueryActivity queryActivity = new QueryActivity();
		String businessData = HttpRequestUtil.getQueryActivityDataMsg(queryActivity);
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryVote.getNo(), businessData,
				pageSize + "", pageIndex + "", null);
		Type type = new VoteResultType(this).getType();
		RequestController<BaseResultList<String, QueryVoteResult>> controller = new RequestController<BaseResultList<String, QueryVoteResult>>(
				activity, type, handler, 1);
		controller.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
	}
	
	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new VoteItemClickListener(this));
		refreshLayout.setOnRefreshListener(new VoteRefreshListener(this));
		tipsLayout.setOnRefreshButtonClickListener(new VoteRetryClickListener(this));
		tipsLayout.getmLoadEmptyView().setOnRefreshListener(new VoteEmptyRefreshListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ActivityApplication.getInstance();
		// When the shared flag vote_need_update is true, the list reloads from page 1 and the flag
		// goes back to false, so each true value causes one reload. voteList is not cleared
		// because a pageIndex of 1 makes onMessage replace it.
		if (ActivityApplication.hasValue("vote_need_update")) {
			if ((boolean) ActivityApplication.getValue("vote_need_update")) {
				resultList = null;
				pageIndex = 1;
				loadNextPage();
				ActivityApplication.putValue("vote_need_update", false);
			}
		}
	}

	// adapter创建后才执行加载
	@Override
	protected void loadData() {
		// A load starts only when the fragment is visible, the adapter is ready and the loading
		// flag is false.
		if (visible && adapterReady) {
			if (!loading) {
				loadNextPage();
			}
		}
	}

	/**
	 * Requests the next page or, when the last result has no next page, only ends the running pull
	 * animation. For a load-more that also shows a no-more-data toast.
	 */
	final void loadNextPage() {
		int page = 1;
		// With resultList null (after a reset) page 1 is requested. Otherwise the page number is
		// the last page number plus one, so after page 2 the request asks for page 3.
		if (resultList != null && !resultList.hasNaxt()) {
			if (pageIndex == 1) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		} else {
            if(resultList != null){
			    page = resultList.getPageNumber() + 1;
            }
            requestVotes(pageSize, page);
		}
	}

}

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
import com.example.scoolmate.util.ImageOptionsUtil;
import com.lidroid.xutils.d.b.c_2;
import com.lidroid.xutils.d.d;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VoteListFragment extends PullListFragment {

	protected int pageIndex = 1;
	protected int pageSize = 10;

	public final int MSG_LOAD_SUCCESS = 1;
	public final int MSG_LOAD_ERROR = 2;

	ResultList<QueryVoteResult> resultList;
	List<QueryVoteResult> voteList;

	private boolean loading;
	private boolean adapterReady = false;

	public static VoteListFragment newInstance() {
		VoteListFragment fragment = new VoteListFragment();
		return fragment;
	}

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
		adapter = new ActivityVoteAdapter(voteList, activity, R.layout.item_fragment_activity_vote, ImageOptionsUtil
				.getInstance().getOptions(activity));
		listView.setAdapter(adapter);
		tipsLayout.hideTips();
		adapterReady = true;
		loadData2();
		refreshLayout.setVisibility(View.GONE);
		tipsLayout.showTips(1);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg); 
		switch (msg.what) {
		case MSG_LOAD_SUCCESS:
			BaseResultList<String, QueryVoteResult> result = (BaseResultList<String, QueryVoteResult>) msg.obj;
			refreshLayout.setVisibility(View.VISIBLE);
			
			if (voteList != null && result.getResponseCode().equals("0000")) {
				if (result.getResultList() == null || result.getResultList().getRows() == null
						|| result.getResultList().getRows().size() <= 0) {
					refreshLayout.setVisibility(View.GONE);
					tipsLayout.showTips(3);
					break;
				}
				resultList = result.getResultList();
				if (pageIndex == 1) {
					voteList = resultList.getRows();
				} else {
					voteList.addAll(resultList.getRows());
				}
				adapter.replaceItems(resultList.getRows());
				tipsLayout.hideTips();
			} else {
				showShortToast(result.getResponseDesc());
			}

			break;
		case MSG_LOAD_ERROR:
			refreshLayout.setVisibility(View.GONE);
			tipsLayout.showTips(2);
			showShortToast("服务器异常");
			break;
		}

		if (tipsLayout.getmLoadEmptyView().getVisibility() == View.VISIBLE) {
			tipsLayout.getmLoadEmptyView().a(0);
		}

		if (pageIndex == 1) {
			refreshLayout.a(0);
		} else {
			refreshLayout.b(0);
		}

	}
	
	private void requestVotes(int pageSize, int pageIndex) {
		QueryActivity queryActivity = new QueryActivity();
		String businessData = HttpRequestUtil.getQueryActivityDataMsg(queryActivity);
		d params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryVote.getNo(), businessData,
				pageSize + "", pageIndex + "", null);
		Type type = new VoteResultType(this).b();
		RequestController<BaseResultList<String, QueryVoteResult>> controller = new RequestController<BaseResultList<String, QueryVoteResult>>(
				activity, type, handler, 1);
		controller.loadData(c_2.a_2.POST, "", params, simpleName);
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
		if (ActivityApplication.containsKey("vote_need_update")) {
			if ((boolean) ActivityApplication.getValue("vote_need_update")) {
				resultList = null;
				loadNextPage();
				ActivityApplication.putValue("vote_need_update", false);
			}
		}
	}

	// adapter创建后才执行加载
	@Override
	protected void loadData2() {
		if (visible && adapterReady) {
			if (!loading) {
				loadNextPage();
			}
		}
	}

	final void loadNextPage() {
		int page = 1;
		if (resultList != null && !resultList.hasNaxt()) {
			if (pageIndex == 1) {
				refreshLayout.a(0);
			} else {
				showShortToast("没有更多数据");
				refreshLayout.b(0);
			}
		} else {
            if(resultList != null){
			    page = resultList.getPageNumber() + 1;
            }
            requestVotes(pageSize, page);
		}
	}

}

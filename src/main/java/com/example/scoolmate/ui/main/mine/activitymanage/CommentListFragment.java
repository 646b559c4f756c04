/*
 * Shows the comments on one published activity under a header with the comment count, appending
 * further pages on load-more. initData builds the adapter over the comments list from the detail
 * argument and disables pull-down. CommentRefreshListener's load-more calls loadComments. The
 * reply reaches onMessage, which appends the rows to the same list and notifies the adapter.
 * Whatever the reply, onMessage ends the load-more animation exactly once.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.PublishCommentAdapter;
import com.example.scoolmate.base.BaseFragment;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Comment;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布-活动-评论
 * 
 */
public class CommentListFragment extends BaseFragment {

	private LinearLayout headerView;
	private PullableListView commentListView;
	private PublishCommentAdapter commentAdapter;
	private BaseActivityDetail activityDetail;
	private TextView countText, labelText;
	private PullToRefreshLayout refreshLayout;
	private ResultList<Comment> commentResult;

	public final int REFRESH_MODE = 1;

	public final int LOAD_MORE_MODE = 2;

	protected int pageSize = 10;

	/**
	 * Throws IllegalArgumentException without the detail argument and needs the views from
	 * createView. The header count is the server's comment number string, not the list size, and
	 * it is not updated as pages arrive.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		activityDetail = (BaseActivityDetail) getArguments().getSerializable(
				"activity_detail");
		if (activityDetail == null)
			throw new IllegalArgumentException("活动详情不能为空");
		// comments is the list handed to the adapter, so rows appended to it show after
		// notifyDataSetChanged; a detail with no comment list starts from an empty one.
		comments = activityDetail.getResult().getComment() == null ? new ArrayList<Comment>()
				: activityDetail.getResult().getComment();
		commentResult = new ResultList<Comment>();
		commentResult.setPageNumber(1);
		commentAdapter = new PublishCommentAdapter(comments, activity,
				R.layout.item_my_fabu_pinglun, ImageLoader.getInstance().getBitmapUtils(activity), false);
		commentListView.addHeaderView(headerView);
		commentListView.setAdapter(commentAdapter);
		countText.setText(activityDetail.getResult().getCommentnumber());
		labelText.setText("条评论");
		// With pull-down off, loading happens only through load-more.
		commentListView.setCanPullDown(false);
		initListeners();
	}

	/**
	 * Every branch that returns calls loadmoreFinish first, and the rest reach the call at the
	 * end, so each reply ends load-more once. arg1 0 is the value loadComments passes to
	 * RequestController.
	 */
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 0:
				BaseResultList list = (BaseResultList) msg.obj;
				if (list != null
						&& list.getResponseCode().equals("0000")) {
					if (list.getResultList() != null
							&& list.getResultList().getRows() != null
							&& list.getResultList().getRows().size() > 0) {
						commentResult = list.getResultList();
						comments.addAll(commentResult.getRows());
						commentAdapter.notifyDataSetChanged();
						refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					} else {
						// A success with no rows only shows 没有更多.
						showShortToast("没有更多");
						refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				} else {
					// A null reply shows 服务器异常; otherwise the server's description is shown.
					showShortToast(list==null?"服务器异常":list.getResponseDesc());
					refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
				return;
			default:
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				return;
			}
		case 2:
			showShortToast("服务器异常");
			break;

		}
		refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
	}

	public static CommentListFragment newInstance(BaseActivityDetail baseDetail) {

		CommentListFragment f = new CommentListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("activity_detail", baseDetail);
		f.setArguments(bundle);
		return f;
	}

	/**
	 * Reuses the sign-up header layout: its number text holds the comment count and its introduce
	 * text the label.
	 */
	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_my_fabu_pinglun, null);
		headerView = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.header_view_fabu_baoming, null);
		countText = (TextView) headerView.findViewById(R.id.my_fabu_baoming_num);
		labelText = (TextView) headerView.findViewById(R.id.my_fabu_baoming_introduce);
		commentListView = (PullableListView) rootView
				.findViewById(R.id.my_fabu_pinglun_list);
		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		return rootView;
	}

	@Override
	protected void initListeners() {
		refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
	}

	private List<Comment> comments = new ArrayList<Comment>();

	/**
	 * Requests the page after commentResult's page number, so the first load-more asks for page 2
	 * of 10 rows. The info payload is built with the same helper as the sign-up query, and the
	 * QueryCommentInfo service number is sent with it.
	 */
	final void loadComments() {
		int page = 1;
		if (commentResult != null) {
			int pageIndex = commentResult.getPageNumber();
			page = pageIndex + 1;
		}
		String info = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(
				activityDetail.getResult().getId(), activityDetail.getResult()
						.getActivitytype());
		com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryCommentInfo.getNo(), info, String
				.valueOf(pageSize), String.valueOf(page), null);

		// The anonymous TypeToken subclass keeps the generic type BaseResultList<String, Comment>
		// available at runtime for RequestController.
		Type adapterListType = new TypeToken<BaseResultList<String, Comment>>() {
		}.getType();
		RequestController<BaseResultList<String, Comment>> requestController = new RequestController<BaseResultList<String, Comment>>(
				activity, adapterListType, handler, 0);
		requestController.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);

	}

}

/*
 * Lists the comments on an activity page by page, with pull to refresh and load more, in the same
 * way as the sign-up list screen. The BaseActivityDetail extra "activity_detail" gives the id and
 * type sent to the QueryCommentInfo service, and loadPage picks the next page from the stored
 * pageResult. onMessage ends the pull animation, then replaces or extends the comment list and
 * passes it to PublishCommentAdapter.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.os.Message;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.PublishCommentAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Comment;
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
 * 活动评论详情页面
 * 
 */
public class ActivityDetailPinglunMoreActivity extends TitleBarActivity
{

	private PullToRefreshLayout refreshLayout;

	private PullableListView listView;

	public final int typeOne = 1;
	public final int typeTwo = 2;

	private PublishCommentAdapter commentAdapter;

	/**
	 * 1 makes a reply replace the list and finish the refresh animation; any other value appends
	 * and finishes load-more. It is not changed within this class.
	 */
	protected int pageIndex = 1;
	protected int pageSize = 10;

	/**
	 * The last non-empty page received; loadPage reads its page number and its next-page flag.
	 */
	ResultList<Comment> pageResult;
	private BaseActivityDetail activityDetail;

	/**
	 * Handed to the adapter in initData, then replaced by the first page's rows when pageIndex is
	 * 1.
	 */
	List<Comment> comments = new ArrayList<Comment>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_pinglun_more);
		initViews();
		initData();
		initListeners();
		// Must follow initData, which sets the activityDetail that loadPage reads.
		loadPage();
	}

	@Override
	protected void onMessage(Message msg)
	{
		super.onMessage(msg);
		// Unlike the sign-up list, hideLoading is not called here; the animation closes with
		// SUCCEED before the reply is inspected, failures included.
		if(pageIndex == 1)
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		else
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		switch (msg.what)
		{
		case 1:
			BaseResultList<String, Comment> result = (BaseResultList<String, Comment>) msg.obj;
			if (result != null
					&& result.getResponseCode().equals("0000"))
			{
				// A page with no rows changes neither pageResult nor the list.
				if (result.getResultList() != null
						&& result.getResultList().getRows() != null
						&& result.getResultList().getRows().size() > 0)
				{
					pageResult = result.getResultList();

					if (pageIndex == 1)
						comments = pageResult.getRows();
					else
						comments.addAll(pageResult.getRows());
					commentAdapter.replaceItems(comments);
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
		titleText.setText("评论详情");

		activityDetail = ((BaseActivityDetail) getIntent().getExtras()
				.getSerializable("activity_detail"));

		commentAdapter = new PublishCommentAdapter(
				comments, activity, R.layout.item_my_fabu_pinglun, ImageLoader.getInstance()
						.getBitmapUtils(activity), false);
		listView.setAdapter(commentAdapter);

	}

	@Override
	protected void initListeners()
	{

		refreshLayout.setOnRefreshListener(new PinglunMoreRefreshListener(this));
	}

	final void loadPage()
	{
		int page = 1;
		// When the stored page has no next page, no request is sent: a refresh simply ends, and a
		// load-more shows the no-more-data toast.
		if (pageResult != null && !pageResult.hasNaxt())
		{
			if (pageIndex == 1)
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			else
			{
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}

			return;
		}

		// Example: after page 3 is stored with a next page, this sends page 4 with size 10; before
		// any page is stored it sends 1.
		if (pageResult != null)
			page = pageResult.getPageNumber() + 1;

		// The message uses the same id and type builder as the sign-up query; only the
		// QueryCommentInfo service number makes it a comment request.
		String strMsg = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(
				activityDetail.getResult().getId(), activityDetail.getResult()
						.getActivitytype());
		RequestParams basicRequestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryCommentInfo.getNo(), strMsg, pageSize+"", page+"",
				null);

		Type type = new PinglunMoreJoinTypeToken(this).getType();
		RequestController<BaseResultList<String, Comment>> requestController = new RequestController<BaseResultList<String, Comment>>(
				activity, type, handler, 0);
		requestController.loadData(HttpMethod.POST, "", basicRequestData,
				simpleName);
	}

}

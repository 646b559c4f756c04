/*
 * Lists the sign-ups of one published activity in an expandable list under a header that shows
 * their count. The publisher can remove a sign-up or open ReplaceSignUpActivity from here.
 * initData fills the list from the detail argument. JoinRefreshListener's load-more triggers
 * loadJoinData for later pages, and onClick leads to deleteJoin for removal. Both requests reply
 * to onMessage, which uses loadMode to choose between replacing and appending joins and between
 * ending a refresh or a load-more.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ExpandableJoinAdapter;
import com.example.scoolmate.base.BaseFragment;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.MyLeftTextView;
import com.example.scoolmate.widget.TipsLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableExpandableListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布-活动-报名
 * 
 */
public class ActivityJoinFragment extends BaseFragment implements View.OnClickListener {

	protected TipsLayout tipsLayout;

	protected PullToRefreshLayout pullRefreshLayout;
	private LinearLayout headerView;
	private PullableExpandableListView joinListView;
	private ExpandableJoinAdapter joinAdapter;
	BaseActivityDetail activityDetail;
	private TextView joinCountText, introduceText;
	private MyLeftTextView joinEntryText;
	private ResultList<Join> joinResult;

	private ArrayList<Join> joinCache;

	/**
	 * Set from the clicked view's tag in onClick just before deleteJoin.
	 */
	private Join selectedJoin;

	public final int REFRESH_MODE = 1;

	public final int LOAD_MORE_MODE = 2;

	/**
	 * REFRESH_MODE makes onMessage replace joins with the reply rows; any other value, such as the
	 * 0 set by JoinRefreshListener, appends them.
	 */
	protected int loadMode = REFRESH_MODE;

	protected int pageSize = 10;

	/**
	 * Throws IllegalArgumentException without the detail argument and needs the views from
	 * createView. joinResult starts at page 1, so the first load-more asks for page 2.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		activityDetail = (BaseActivityDetail) getArguments().getSerializable(
				"activity_detail");
		if (activityDetail == null)
			throw new IllegalArgumentException("活动详情不能为空");
		// Removes the built-in expand arrow of the expandable list.
		joinListView.setGroupIndicator(null);
		// A detail with no join list starts from an empty one, so later pages can be appended.
		joins = activityDetail.getResult().getJoin() == null ? new ArrayList<Join>()
				: activityDetail.getResult().getJoin();
		joinResult = new ResultList<Join>();
		joinResult.setPageNumber(1);
		// The fragment is passed to the adapter as a View.OnClickListener; onClick expects the
		// clicked view's tag to be a Join.
		joinAdapter = new ExpandableJoinAdapter(activity, ImageLoader.getInstance()
				.getBitmapUtils(activity), joins, this);
		joinCountText.setText(activityDetail.getResult().getJoin() == null ? "0"
				: activityDetail.getResult().getJoin().size() + "");
		joinListView.addHeaderView(headerView);
		joinListView.setAdapter(joinAdapter);
		// Pulling down is switched off, so new data only comes through the listener's onLoadMore callback.
		joinListView.setCanPullDown(false);
		initListeners();
	}

	/**
	 * loadJoinData passes 0 and deleteJoin passes 1 to RequestController, the arg1 values tested
	 * here. what 2 is shown as a server error.
	 */
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);

		hideLoading();
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 0:
				BaseResultList joinsList = (BaseResultList) msg.obj;
				if (joinsList != null
						&& joinsList.getResponseCode().equals("0000")) {// 回调正确
					if (joinsList.getResultList() != null
							&& joinsList.getResultList().getRows() != null
							&& joinsList.getResultList().getRows().size() > 0) {
						joinResult = joinsList.getResultList();
						if (loadMode == REFRESH_MODE) { // 当加载模式是刷新时
							joins = joinResult.getRows();
						} else {
							joins.addAll(joinResult.getRows());// 不是刷新的话，在原有数据上追加新数据
						}
						joinAdapter.setJoins(joins);
						joinCountText.setText(joins.size() + "");
					} else {
						// A success with no rows only shows 没有更多 and leaves the list and count
						// unchanged.
						showShortToast("没有更多");
					}
				} else
					showShortToast(joinsList==null?"服务器异常":joinsList.getResponseDesc());
				break;
			case 1:
				BaseResultList deleteJoinList = (BaseResultList) msg.obj;
				if (deleteJoinList != null
						&& deleteJoinList.getResponseCode()
								.equals("0000")) {
					showShortToast("踢出成功");
					if (deleteJoinList.getResultList() != null
							&& deleteJoinList.getResultList().getRows() != null) {
						// After a kick-out, the rows in the reply replace the whole list and the
						// count.
						joins = deleteJoinList.getResultList().getRows();
						joinAdapter.setJoins(joins);
						joinCountText.setText(joins.size() + "");
						// Each group index from 0 to the new row count minus one is collapsed,
						// e.g. groups 0 to 4 for five rows.
						for (int i = 0; i < deleteJoinList.getResultList()
								.getRows().size(); i++) {
							joinListView.collapseGroup(i);
						}
					}
				} else
					showShortToast(deleteJoinList==null?"服务器异常":deleteJoinList.getResponseDesc());
				break;
			}
			break;
		case 2:
			showShortToast("服务器异常");
			break;

		}
		// Every reply, including failures and kick-out results, ends a pull animation. Which one
		// is ended follows loadMode, not the request that replied.
		if (loadMode == REFRESH_MODE) {
			pullRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			pullRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
	}

	public static ActivityJoinFragment newInstance(
			BaseActivityDetail baseDetail) {

		ActivityJoinFragment f = new ActivityJoinFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("activity_detail", baseDetail);
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected void initListeners() {
		pullRefreshLayout.setOnRefreshListener(new JoinRefreshListener(this));
		joinEntryText.setOnClickListener(new ReplaceSignUpClickListener(this));
	}

	private List<Join> joins = new ArrayList<Join>();

	/**
	 * Asks for the page after joinResult's page number, or for page 1 when onActivityResult has
	 * cleared joinResult. E.g. when the last reply's page number is 2, the next call requests page
	 * 3 with pageSize 10.
	 */
	final void loadJoinData() {
		int page = 1;
		if (joinResult != null) {
			int pageIndex = joinResult.getPageNumber();
			page = pageIndex + 1;
		}
		String info = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(
				activityDetail.getResult().getId(), activityDetail.getResult()
						.getActivitytype());
		com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryActivityJoinUserInfo.getNo(), info,
				String.valueOf(pageSize), String.valueOf(page), null);

		Type adapterListType = new JoinListTypeToken(this).getType();
		RequestController<BaseResultList<String, Join>> requestController = new RequestController<BaseResultList<String, Join>>(
				activity, adapterListType, handler, 0);
		requestController.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
	}

	/**
	 * Shows the loading indicator, which onMessage hides, and posts the removal of the given join
	 * for this activity; page size and page are sent as null.
	 */
	private void deleteJoin(String activityId, String activityType, Join join) {
		showLoading();
		String info = HttpRequestUtil.getdeleteActivityDataMsg(activityId,
				activityType, "1", join.getId());
		com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.DeleteActivity.getNo(), info, null, null, null);

		Type adapterListType = new DeleteJoinTypeToken(this).getType();

		RequestController<BaseResultList<String, Join>> requestController = new RequestController<BaseResultList<String, Join>>(
				activity, adapterListType, handler, 1);
		requestController.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);

	}

	@Override
	public void onClick(View view) {
		selectedJoin = (Join) view.getTag();
		deleteJoin(activityDetail.getResult().getId(),
				activityDetail.getResult().getActivitytype(), selectedJoin);

	}

	/**
	 * The count and introduce texts live in the separately inflated header. The list, the refresh
	 * layout and the entry button come from the root layout.
	 */
	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_my_fabu_baoming, null);
		// 要给我的头布局加入listView中
		joinListView = (PullableExpandableListView) rootView
				.findViewById(R.id.my_fabu_baoming_list);
		tipsLayout = (TipsLayout) rootView.findViewById(R.id.activity_tipsview);

		pullRefreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);

		headerView = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.header_view_fabu_baoming, null);
		joinCountText = (TextView) headerView
				.findViewById(R.id.my_fabu_baoming_num);
		introduceText = (TextView) headerView
				.findViewById(R.id.my_fabu_baoming_introduce);
		joinEntryText = (MyLeftTextView) rootView
				.findViewById(R.id.my_canjia_baoming);
		return rootView;
	}

	/**
	 * Request code 1 is the one ReplaceSignUpClickListener uses. On RESULT_OK, clearing joinResult
	 * makes loadJoinData request page 1, and REFRESH_MODE makes the reply replace the list.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			joinResult = null;
			loadMode = REFRESH_MODE;
			loadJoinData();
		}

	}

}

/*
 * Shows one of the user's published activities in a grid whose header holds the activity's text
 * fields and cover, with browse records as the grid items. newInstance stores the detail and the
 * query result as arguments. createView inflates and finds the views, then initData reads the
 * arguments, builds the adapter and fills the header through showDetail. loadShares fetches
 * further pages of browse records, and onMessage appends each reply to shares. A receiver
 * registered for ACTION_UPDATE between onCreate and onDestroy redraws the header from the detail
 * carried in the broadcast.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ShareAdapter;
import com.example.scoolmate.base.BaseFragment;
import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.bean.Share;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.HeaderGridView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布-流程-详情
 * 
 */
public class ActivityDetailFragment extends BaseFragment {

	/**
	 * 活动修改后,详情更新
	 */
	public static final String ACTION_UPDATE = "com.activity.mine.huodong.update";

	private HeaderGridView shareGridView;
	private TextView shareButton, modifyButton;
	BaseActivityDetail activityDetail;
	QueryActivityResult activityResult;

	private LinearLayout headerView;
	private ResultList<Share> shareResult;
	private ShareAdapter shareAdapter;
	private TextView titleText, // 标题
			timeText, // 日期
			addressText, // 地址
			detailText, // 详情
			browseCountText, // 浏览人数
			stopTimeText, // 停止报名
			peopleText, // 已有人报名
			numberText, // 人数限制
			moneyText, // 活动花费
			phoneText, // 报名电话
			moreText; //更多
	private ImageView coverImage;// 活动封面

	public final int REFRESH_MODE = 1;

	public final int LOAD_MORE_MODE = 2;

	protected int pageSize = 10;

	/**
	 * Requires the "activity_detail" argument and throws IllegalArgumentException without it,
	 * while activityResult may be absent. It uses the views assigned in createView, so it has to
	 * run after that method. shareResult starts at page number 1, which loadShares turns into a
	 * request for page 2.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		activityDetail = (BaseActivityDetail) getArguments().getSerializable(
				"activity_detail");
		activityResult = (QueryActivityResult) getArguments().getSerializable(
				"activityresult");
		if (activityDetail == null)
			throw new IllegalArgumentException("活动详情不能为空");
		// shares starts as the detail's browse list (an empty one when it has none); later pages
		// are added to it.
		shares = activityDetail.getResult().getBrowse() == null ? new ArrayList<Share>()
				: activityDetail.getResult().getBrowse();
		shareResult = new ResultList<Share>();
		shareResult.setPageNumber(1);
		// The adapter gets the detail's own browse list. When that list is non-null it is the same
		// object as shares, so rows appended later are already in it.
		shareAdapter = new ShareAdapter(
				activityDetail.getResult().getBrowse(), activity,
				R.layout.item_activity_detail_share, ImageLoader.getInstance()
						.getBitmapUtils(activity));
		shareGridView.addHeaderView(headerView);
		shareGridView.setAdapter(shareAdapter);
		initListeners();
		showDetail(activityDetail.getResult());
	}

	/**
	 * Handles every request reply and hides the loading indicator first. what 2 is shown as a
	 * server error. what 1 with arg1 0, the value loadShares passes to RequestController, carries
	 * a page of browse rows.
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
				// Only response code "0000" counts as success; a success with a missing or empty
				// row list changes nothing and shows no message.
				if (list != null
						&& list.getResponseCode().equals("0000")) {
					if (list.getResultList() != null
							&& list.getResultList().getRows() != null
							&& list.getResultList().getRows().size() > 0) {
						// Keeping the reply's ResultList lets its page number and hasNaxt drive
						// the next loadShares call.
						shareResult = list.getResultList();
						shares.addAll(shareResult.getRows());
						shareAdapter.replaceItems(shares);
					}
				} else {
					// A null reply is reported as 服务器异常; otherwise the server's description is
					// shown.
					showShortToast(list==null?"服务器异常":list.getResponseDesc());
				}
				break;
			}
			break;
		case 2:
			showShortToast("服务器异常");
			break;

		}

	}

	/**
	 * Packs both objects as Serializable arguments under the keys initData reads; the query result
	 * is only passed on by ShareClickListener.
	 */
	public static ActivityDetailFragment newInstance(
			BaseActivityDetail baseDetail, QueryActivityResult queryResult) {

		ActivityDetailFragment f = new ActivityDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("activity_detail", baseDetail);
		bundle.putSerializable("activityresult", queryResult);
		f.setArguments(bundle);
		return f;
	}

	/**
	 * Created and registered in onCreate and unregistered in onDestroy, so ACTION_UPDATE
	 * broadcasts reach it only between those two calls.
	 */
	private ActivityUpdateReceiver updateReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateReceiver = new ActivityUpdateReceiver();
		getActivity().registerReceiver(updateReceiver,
				new IntentFilter(ACTION_UPDATE));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(updateReceiver);
	}

	/**
	 * Each listener keeps a reference to this fragment and reads its fields at click time.
	 */
	@Override
	protected void initListeners() {
		shareButton.setOnClickListener(new ShareClickListener(this));
		modifyButton.setOnClickListener(new ModifyClickListener(this));
		moreText.setOnClickListener(new MoreSharesClickListener(this));
	}

	/**
	 * Does nothing for a null result, which covers a broadcast without the extra. The browse count
	 * and the grid items come from the activityDetail held since initData, not from result.
	 */
	private void showDetail(ActivityDetailResult result) {
		if (result != null) {
			titleText.setText(result.getName());
			timeText.setText(result.getStarttime());
			// Province code, city code and address are joined with no separator.
			addressText.setText(result.getProvincecode()
					+ result.getCitycode() + result.getAddress());
			detailText.setText(result.getDetail());
			browseCountText
					.setText(activityDetail.getResult().getBrowse() == null ? "0"
							: activityDetail.getResult().getBrowse().size()
									+ "");
			// With no image path the cover is hidden; otherwise BitmapUtils loads the path into
			// the cover ImageView.
			if (result.getImagepath() == null) {
				coverImage.setVisibility(View.GONE);
			} else
				ImageLoader
						.getInstance()
						.getBitmapUtils(activity)
						.display(coverImage,
								result.getImagepath());

			shareAdapter
					.replaceItems(activityDetail.getResult().getBrowse());

			stopTimeText.setText(result.getActivityendtime() + "停止报名");
			peopleText.setText("已有" + result.getJoinnumber() + "人报名");
			// An empty number string shows 不限; e.g. "20" shows 人数限制:20.
			numberText.setText(result.getNumber().equals("") ? "不限"
					: "人数限制:" + result.getNumber());
			// Paytype "-2" shows 免费 and "-1" shows A-A; any other value is shown as an amount,
			// e.g. "30" becomes 30元.
			String price = "";
			if (result.getPaytype().equals("-2")) {
				price = "免费";
			} else {
				if (result.getPaytype().equals("-1")) {
					price = "A-A";
				} else {
					price = result.getPaytype() + "元";
				}
			}
			moneyText.setText(price);
			phoneText.setText(result.getPhone());
		}
	}

	/**
	 * Header texts, the cover and the more text are looked up in the separately inflated header
	 * layout, while the share and modify buttons come from the root layout.
	 */
	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_my_fabu_huodong, null);
		// 要给我的头布局加入listView中
		shareGridView = (HeaderGridView) rootView
				.findViewById(R.id.my_fabu_detail_hodong_list);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.header_view_my_fabu_huodong, null);
		titleText = (TextView) headerView.findViewById(R.id.my_fabu_title);
		timeText = (TextView) headerView.findViewById(R.id.my_fabu_title_time);
		addressText = (TextView) headerView
				.findViewById(R.id.my_fabu_title_address);
		detailText = (TextView) headerView.findViewById(R.id.my_fabu_detail);
		coverImage = (ImageView) headerView.findViewById(R.id.my_fabu_image);
		browseCountText = (TextView) headerView
				.findViewById(R.id.my_fabu_liulan_num);
		moreText = (TextView) headerView.findViewById(R.id.my_fabu_detail_hodong_more);
		

		shareButton = (TextView) rootView.findViewById(R.id.my_fabu_share);
		modifyButton = (TextView) rootView.findViewById(R.id.my_fabu_modify);

		stopTimeText = (TextView) headerView
				.findViewById(R.id.my_fabu_title_stoptime);
		peopleText = (TextView) headerView
				.findViewById(R.id.my_fabu_title_people);
		numberText = (TextView) headerView.findViewById(R.id.my_fabu_title_num);
		moneyText = (TextView) headerView
				.findViewById(R.id.my_fabu_title_money);
		phoneText = (TextView) headerView
				.findViewById(R.id.my_fabu_title_phone);
		return rootView;
	}

	/**
	 * Reads the "activity_detail" extra as an ActivityDetailResult, not the BaseActivityDetail
	 * stored under the same argument key, and redraws the header with it.
	 */
	class ActivityUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ActivityDetailResult detail = (ActivityDetailResult) intent
					.getSerializableExtra("activity_detail");
			showDetail(detail);
		}

	}

	/**
	 * Holds every browse row shown so far; onMessage appends each new page to it and passes the
	 * whole list to the adapter.
	 */
	private List<Share> shares = new ArrayList<Share>();

	/**
	 * Once a reply has set rows and hasNaxt reports no next page, it only shows 没有更多数据. Otherwise
	 * it asks for the page after shareResult's page number: starting from 1, the first call
	 * requests page 2 with 10 rows. The reply's page number then sets the next request. The POST
	 * passes 0 to RequestController, the arg1 value onMessage treats as a page of rows.
	 */
	void loadShares() {
		if (shareResult.getRows() != null && !shareResult.hasNaxt()) {
			showShortToast("没有更多数据");
			return;
		}
		int page = 1;
		if (shareResult != null) {
			int pageIndex = shareResult.getPageNumber();
			page = pageIndex + 1;
		}
		String info = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(
				activityDetail.getResult().getId(), activityDetail.getResult()
						.getActivitytype());

		com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.Brows.getNo(), info, String.valueOf(pageSize),
				String.valueOf(page), null);

		// The TypeToken subclass gives RequestController the generic reply type
		// BaseResultList<String, Share>.
		Type type = new ShareListTypeToken(this).getType();

		RequestController<BaseResultList<String, Share>> requestController = new RequestController<BaseResultList<String, Share>>(
				activity, type, handler, 0);
		requestController.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
	}
}

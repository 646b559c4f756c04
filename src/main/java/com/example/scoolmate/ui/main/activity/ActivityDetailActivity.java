/*
 * Shows the detail screen for one activity and sends the server calls made from it. onCreate reads
 * the QueryActivityResult extra in initData, requests the detail, wires the click and page
 * listeners, then records a browse. Replies come back through onMessage, where msg.what 1 carries
 * a parsed reply and the arg1 cases line up with the tags passed to each RequestController (0
 * detail, 1 comment, 2 delete, 3 cancel, 4 browse). showDetail fills the header views, picks the
 * action button label from the join status and builds the three-page pager of sign-ups, comments
 * and shares. A successful comment, and lists returned from child screens, update the tab counts
 * and are broadcast as JSON.
 */
package com.example.scoolmate.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.JoinAdapter;
import com.example.scoolmate.adapter.PublishCommentAdapter;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Comment;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.DateUtil;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;
import com.example.scoolmate.widget.CancelActivityDialog;
import com.example.scoolmate.widget.CommentDialog;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情页面
 * 
 */
public class ActivityDetailActivity extends TitleBarActivity implements
		View.OnClickListener
{
	private TextView activityNameText;

	private TextView startTimeText;
	private TextView stopTimeText;
	private TextView addressText;
	private TextView joinCountText;
	private TextView limitText;
	private TextView phoneText;
	private TextView nameText;
	private TextView signupTimeText;
	private TextView detailText;
	private TextView moneyText;
	private ImageView avatarImage;
	private ImageView photoImage;

	private TextView commentButton;
	private TextView shareButton;
	private TextView applyButton;

	private TextView joinTab;
	private TextView commentTab;
	private TextView shareTab;

	ViewPager viewPager;

	/**
	 * Set from the detail reply in showDetail, and set to "2" by onActivityResult after a sign-up
	 * list comes back.
	 */
	String joinStatus;

	public final int typeOne = 1;
	public final int typeTwo = 2;

	/**
	 * Assigned in initData from the "activityresult" extra. Its id and type feed every request
	 * here and choose which list flag is raised on delete or cancel, so the extra must be present
	 * or onCreate fails with a null dereference.
	 */
	QueryActivityResult activityResult;

	/**
	 * Replaced with a new DetailPagerAdapter each time showDetail runs.
	 */
	private FragmentPagerAdapter pagerAdapter;

	private PublishCommentAdapter commentAdapter;

	private JoinAdapter joinAdapter;

	CommentDialog commentDialog;// 评论对话框
	CancelActivityDialog popupDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_detail);
		// Views must be bound before initData, which selects joinTab and whose detail reply later
		// fills these views.
		initViews();
		initData();
		initListeners();
		// Runs after initData because it reads activityResult, which initData assigns; unlike the
		// other requests it shows no loading indicator.
		browseActivity(activityResult.getId(), activityResult.getActivitytype());

	}

	@Override
	protected void initViews()
	{
		super.initViews();

		activityNameText = (TextView) findViewById(R.id.my_fabu_title);
		startTimeText = (TextView) findViewById(R.id.my_fabu_title_time);
		stopTimeText = (TextView) findViewById(R.id.my_fabu_title_stoptime);
		addressText = (TextView) findViewById(R.id.my_fabu_title_address);
		joinCountText = (TextView) findViewById(R.id.my_fabu_title_people);
		limitText = (TextView) findViewById(R.id.my_fabu_title_num);
		phoneText = (TextView) findViewById(R.id.my_fabu_title_phone);
		nameText = (TextView) findViewById(R.id.item_fabu_baoming_name);
		signupTimeText = (TextView) findViewById(R.id.item_fabu_baoming_time);
		detailText = (TextView) findViewById(R.id.my_fabu_detail);
		moneyText = (TextView) findViewById(R.id.my_fabu_title_money);
		avatarImage = (ImageView) findViewById(R.id.item_fabu_baoming_image);
		photoImage = (ImageView) findViewById(R.id.my_fabu_image);
		commentButton = (TextView) findViewById(R.id.activity_detail_pinglun);
		shareButton = (TextView) findViewById(R.id.activity_detail_share);
		applyButton = (TextView) findViewById(R.id.activity_detail_apply);

		joinTab = (TextView) findViewById(R.id.my_fabu_baoming_num);
		commentTab = (TextView) findViewById(R.id.my_fabu_pinglun_num);
		shareTab = (TextView) findViewById(R.id.my_fabu_share_num);
		viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
	}

	@Override
	protected void initData()
	{
		titleText.setText("活动详情");
		// The sign-up tab starts selected, matching the pager's first page.
		joinTab.setSelected(true);
		activityResult = (QueryActivityResult) getIntent().getExtras()
				.getSerializable("activityresult");
		// The reply is handled in onMessage's arg1 0 branch and passed to showDetail.
		loadDetail(activityResult.getId(), activityResult.getActivitytype());

	}

	@Override
	protected void onMessage(Message msg)
	{
		super.onMessage(msg);
		// Hides the loading indicator for every reply, including the browse reply, whose request
		// never showed it.
		hideLoading();
		// what 1 holds a parsed reply in msg.obj and arg1 says which request it answers; what 2
		// only shows a generic server error toast.
		switch (msg.what)
		{
		case 1:
			switch (msg.arg1)
			{

			case 0:
				BaseActivityDetail detailResult = (BaseActivityDetail) msg.obj;
				// Success requires the code "0000". A null reply shows the generic server error
				// text, and any other code shows the server's own description.
				if (detailResult != null
						&& detailResult.getResponseCode().equals("0000"))
				{
					showDetail(detailResult);
				} else
				{
					showShortToast(detailResult==null?"服务器异常":detailResult.getResponseDesc());
				}
				break;
			case 1:
				BaseResultList<String, Comment> result = (BaseResultList<String, Comment>) msg.obj;
				if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0000"))
				{
					showShortToast("评论成功");
					// The tab shows the size of the returned rows rather than adding one to the
					// old count, e.g. 5 rows gives "评论5".
					commentTab.setText("评论" + result.getResultList().getRows().size());
					Intent intent = new Intent();
					// 发送一个行为
					intent.setAction("com.activity.comment.update");
					// The rows travel as a JSON string under the key "activity_comment", the same
					// key the sign-up and share broadcasts in onActivityResult use.
					intent.putExtra("activity_comment",
							JsonUtil.getInstance().getJsonParser().toJson(result.getResultList().getRows()));
					sendBroadcast(intent);
					// The dialog closes only on success, so a failed post leaves it open.
					commentDialog.dismiss();
				} else
				{
					showShortToast(result==null?"服务器异常":result.getResponseDesc());

				}
				break;
			case 2:
				BaseResult deleteResult = (BaseResult) msg.obj;
				if (deleteResult != null
						&& deleteResult.getResponseCode().equals("0000"))
				{
					showShortToast("取消报名成功");
					// Type "1" raises togerther_need_update and type "2" raises sport_need_update
					// in the application store before the screen closes; for any other type the
					// screen stays open after the toast.
					switch (activityResult.getActivitytype())
					{
					case "1":
						// 更新一起活动列表
						ActivityApplication.getInstance().putValue("togerther_need_update", true);
						activity.finish();
						break;
					case "2":
						// 更新运动列表
						ActivityApplication.getInstance().putValue("sport_need_update", true);
						activity.finish();
						break;
					default:
						break;
					}

				} else
				{
					showShortToast(deleteResult==null?"服务器异常":deleteResult.getResponseDesc());
				}
				break;
			case 3:
				BaseResult cancelResult = (BaseResult) msg.obj;
				if (cancelResult != null
						&& cancelResult.getResponseCode().equals("0000"))
				{
					showShortToast("取消活动成功");
					// Same type-based flag and close as the sign-up cancel branch above.
					switch (activityResult.getActivitytype())
					{
					case "1":
						// 更新一起活动列表
						ActivityApplication.getInstance().putValue("togerther_need_update", true);
						activity.finish();
						break;
					case "2":
						// 更新运动列表
						ActivityApplication.getInstance().putValue("sport_need_update", true);
						activity.finish();
						break;
					default:
						break;
					}
				} else
				{
					showShortToast(cancelResult==null?"服务器异常":cancelResult.getResponseDesc());
				}
				break;
			case 4:
				BaseResult browseResult = (BaseResult) msg.obj;
				if (browseResult != null
						&& browseResult.getResponseCode().equals("0000"))
				{
					// 浏览记录成功时无需处理
				} else
				{
					showShortToast(browseResult==null?"服务器异常":browseResult.getResponseDesc());
				}
				break;
			default:
				break;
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
	protected void initListeners()
	{

		// The button, tab and page listeners are separate classes, each built with this activity;
		// selectTab, deleteActivity and joinStatus are package-visible rather than private.
		commentButton.setOnClickListener(new ActivityDetailDialogClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		applyButton.setOnClickListener(new ActionClickListener(this));

		joinTab.setOnClickListener(new DetailTabFirstClickListener(this));
		commentTab.setOnClickListener(new DetailTabSecondClickListener(this));
		shareTab.setOnClickListener(new DetailTabThirdClickListener(this));

		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));

	}

	/** page指示符切换到某一个位置 */
	void selectTab(int position)
	{
		// Positions 0 to 2 follow the pager order sign-ups, comments, shares, and exactly one tab
		// ends up selected; any other position leaves the current selection as it is.
		switch (position)
		{
		case 0:
			joinTab.setSelected(true);
			commentTab.setSelected(false);
			shareTab.setSelected(false);
			break;
		case 1:
			joinTab.setSelected(false);
			commentTab.setSelected(true);
			shareTab.setSelected(false);
			break;
		case 2:
			joinTab.setSelected(false);
			commentTab.setSelected(false);
			shareTab.setSelected(true);
			break;
		default:
			break;
		}
	}

	/** 取消活动对话框及评论对话框的按钮点击事件 */
	@Override
	public void onClick(View v)
	{
		// Buttons are told apart by view id: the cancel dialog's confirm button and the comment
		// dialog's send button.
		switch (v.getId())
		{
		case R.id.dialog_confirm_btn:
			cancelActivity(activityResult.getId(), activityResult.getActivitytype());
			break;
		case R.id.commend_send://评论对话框发送按钮
			String content = commentDialog.getCommentText();
			// TextUtils.isEmpty rejects both null and "" before any request is sent; text made
			// only of spaces still passes.
			if (TextUtils.isEmpty(content))
			{
				showShortToast("请输入评论内容");
				return;
			}
			commentActivity(content);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();

	}

	/**
	 * Wraps the id and type message under the QueryActivityDetail service number with no paging
	 * values, and tags the request 0 so its reply reaches showDetail.
	 */
	private void loadDetail(String id, String type)
	{
		showLoading();// 访问网络加载动画
		String strMsg = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(id,
				type);
		RequestParams basicRequestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryActivityDetail.getNo(), strMsg, null, null, null);
		// This Type is handed to RequestController for the reply and must agree with the
		// BaseActivityDetail cast in onMessage's arg1 0 branch.
		Type resultType = new ActivityDetailType(this).getType();
		RequestController<BaseActivityDetail> requestController = new RequestController<BaseActivityDetail>(
				activity, resultType, handler, 0);
		requestController.loadData(HttpMethod.POST, "", basicRequestData,
				simpleName);
	}

	/**
	 * Sends the same id and type message as loadDetail, but under the CancelActivity service
	 * number; onClick calls it from the cancel dialog's confirm button.
	 */
	private void cancelActivity(String id, String type)
	{
		showLoading();
		String strMsg = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(id,
				type);
		RequestParams basicRequestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.CancelActivity.getNo(), strMsg, null, null, null);
		Type resultType = new HashMapResultType(this).getType();
		// Tag 3 routes the reply to the cancel-activity branch of onMessage.
		RequestController<BaseResult> requestController = new RequestController<BaseResult>(
				activity, resultType, handler, 3);
		requestController.loadData(HttpMethod.POST, "", basicRequestData,
				simpleName);
	}

	/**
	 * Records that this activity was viewed. It is tagged 4, so only a failed reply produces a
	 * toast.
	 */
	private void browseActivity(String id, String type)
	{
		String strMsg = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(id,
				type);
		RequestParams basicRequestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.BrowseActivity.getNo(), strMsg, null, null, null);
		Type resultType = new ActivityDetailMapTypeToken(this).getType();
		RequestController<BaseResult> requestController = new RequestController<BaseResult>(
				activity, resultType, handler, 4);
		requestController.loadData(HttpMethod.POST, "", basicRequestData,
				simpleName);
	}
	
	/**
	 * 删除活动
	 * @param id
	 * @param type
	 */
	final void deleteActivity(String id, String type)
	{
		showLoading();
		// Unlike the other requests it builds its message with getdeleteActivityDataMsg and two
		// fixed extra arguments. Tag 2 sends the reply to the onMessage branch whose success toast
		// reports the sign-up as cancelled.
		String strMsg = HttpRequestUtil.getdeleteActivityDataMsg(id, type,
				"2", "");
		RequestParams basicRequestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.DeleteActivity.getNo(), strMsg, null, null, null);
		Type resultType = new ActivityDetailTypeToken(this).getType();
		RequestController<BaseResult> requestController = new RequestController<BaseResult>(
				activity, resultType, handler, 2);
		requestController.loadData(HttpMethod.POST, "", basicRequestData,
				simpleName);

	}

	private void commentActivity(String content)
	{
		showLoading();
		// Posts the comment for the activity held in activityResult; tag 1 sends the reply to the
		// branch that updates the comment tab and closes the dialog.
		String strMsg = HttpRequestUtil.getCommentActivityDataMsg(
				activityResult.getId(), activityResult.getActivitytype(),
				"", content);
		RequestParams basicRequestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.CommentActivity.getNo(), strMsg, null, null, null);
		Type resultType = new CommentResultType(this).getType();
		RequestController<BaseResultList<String, Comment>> requestController = new RequestController<BaseResultList<String, Comment>>(
				activity, resultType, handler, 1);
		requestController.loadData(HttpMethod.POST, "", basicRequestData,
				simpleName);
	}

	private void showDetail(BaseActivityDetail detail)
	{
		// number, paytype and joinstatus must be non-null here, because equals is called on them
		// directly.
		ActivityDetailResult result = detail.getResult();
		activityNameText.setText(result.getName());
		startTimeText.setText(result.getStarttime() + "至" + result.getEndtime());
		stopTimeText.setText(result.getActivityendtime() + "停止报名");
		joinCountText.setText("已有" + result.getJoinnumber() + "人报名");
		// An empty number shows "不限"; otherwise, e.g., "20" shows "人数限制:20".
		limitText.setText(result.getNumber().equals("") ? "不限" : ("人数限制:" + result.getNumber()));
		phoneText.setText(result.getPhone());
		nameText.setText(result.getUsername());
		signupTimeText.setText(DateUtil
				.publishTimeText(result.getCreatetime()));
		// Province, city and address are joined with no separator.
		addressText.setText(result.getProvincecode() + result.getCitycode()
				+ result.getAddress());
		detailText.setText(result.getDetail());
		// Without a user image URL the default information icon is shown instead.
		if (!TextUtils.isEmpty(result.getUserimage()))
			ImageLoader.getInstance().getBitmapUtils(activity)
					.display(avatarImage, result.getUserimage());
		else
		{
			avatarImage.setImageResource(R.drawable.my_icon_information);
		}

		String str = "";
		// paytype "-1" shows "A-A", "-2" shows "免费", and any other value is shown as an amount,
		// e.g. "30" becomes "30元".
		if(result.getPaytype().equals("-1")){
			str = "A-A";
		}else if(result.getPaytype().equals("-2")){
			str = "免费";
		}else{
			str = result.getPaytype() + "元";
		}
		moneyText.setText(str);

		// Only a null path hides the photo; an empty string is still passed to the image loader.
		if (result.getImagepath() == null)
			photoImage.setVisibility(View.GONE);
		else
			ImageLoader.getInstance().getBitmapUtils(activity)
					.display(photoImage, result.getImagepath());


		joinTab.setText("报名" + result.getJoinnumber());
		commentTab.setText("评论" + result.getCommentnumber());
		shareTab.setText("分享" + result.getSharenumber());
		joinStatus = result.getJoinstatus();
		// "1" gives the cancel-activity label, "2" the cancel-sign-up label, and any other status
		// the sign-up label.
		if (joinStatus.equals("1"))
		{
			applyButton.setText("取消活动");
		} else if (joinStatus.equals("2"))
		{
			applyButton.setText("取消报名");
		}else{
			applyButton.setText("我要报名");
		}
		
		// Sharing is disabled and greyed only when allowshare is exactly "0"; a null value leaves
		// it enabled.
		if(result.getAllowshare()!=null&&result.getAllowshare().equals("0")){
			shareButton.setEnabled(false);
			shareButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
		}else{
			shareButton.setEnabled(true);
		}

		JsonUtil.getInstance().getJsonParser();
		// All three pages receive the same detail object, in the order that selectTab's positions
		// 0, 1 and 2 follow.
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		list.add(JoinListFragment.newInstance(detail));
		list.add(CommentListFragment.newInstance(detail));
		list.add(ActivityShareFragment.newInstance(detail));
		pagerAdapter = new DetailPagerAdapter(this, this.getSupportFragmentManager(), list);
		// A limit of 2 with three pages keeps every page alive whichever one is shown, so
		// switching tabs does not rebuild fragments.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 returns the updated sign-up list under "activity_baoming", and 2 the
		// share list under "activity_share". Any other code, or a result other than OK, is
		// ignored.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			BaseResultList results = (BaseResultList) data.getSerializableExtra("activity_baoming");
			// A missing list or missing rows ends handling without touching any view.
			if (results == null || results.getResultList() == null
					|| results.getResultList().getRows() == null)
				return;
			// Counts come from the returned rows, e.g. 8 rows shows "已有8人报名" and "报名8".
			joinCountText.setText("已有" + results.getResultList().getRows().size()
					+ "人报名");
			joinTab.setText("报名" + results.getResultList().getRows().size());
			// Marks the user as signed up, so the button now offers to cancel the sign-up.
			joinStatus = "2";
			applyButton.setText("取消报名");
            Intent intent = new Intent();  
            //发送一个行为
            intent.setAction("com.activity.baoming.update");
            // Sign-up rows also use the "activity_comment" key, so only the action string sets
            // this broadcast apart from the comment one.
            intent.putExtra("activity_comment", JsonUtil.getInstance().getJsonParser().toJson(results.getResultList().getRows()));
            sendBroadcast(intent);
		}else if (requestCode == 2 && resultCode == RESULT_OK)
		{
			BaseResultList shares = (BaseResultList) data.getSerializableExtra("activity_share");
			if (shares == null || shares.getResultList() == null
					|| shares.getResultList().getRows() == null)
				return;
			// The share count comes from the returned rows in the same way.
			shareTab.setText("分享" + shares.getResultList().getRows().size());
            Intent  intent = new Intent();  
            //发送一个行为
            intent.setAction("com.activity.share.update");
            intent.putExtra("activity_comment", JsonUtil.getInstance().getJsonParser().toJson(shares.getResultList().getRows()));
            sendBroadcast(intent);
		}
	}

}

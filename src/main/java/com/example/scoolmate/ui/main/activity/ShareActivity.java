/*
 * Everything it shares comes from the QueryActivityResult extra, which must be present because
 * initData dereferences it at once. doShare and submitShare are not private, so the listener
 * classes in this package can reach them. The loading indicator stays up from submitShare until
 * onMessage runs. Only a 0000 reply closes the board; any other outcome leaves it open with a
 * toast.
 */
package com.example.scoolmate.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.BaseActivity;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.Share;
import com.example.scoolmate.bean.ShareItem;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Share board for an activity or vote ("activityresult"). A platform tap posts through Umeng;
 * ShareResultListener then records the share (ShareActivity service) and the shares of the
 * activity go back to the caller under "activity_share". A tap on the blank area closes the board.
 */
public class ShareActivity extends BaseActivity {

	/**
	 * Same order as the 1 to 6 sharetype list documented in
	 * HttpRequestUtil.getShareActivityDataMsg.
	 */
	ShareItem[] shareItems = {
			new ShareItem(R.drawable.umeng_socialize_wechat, "微信", SHARE_MEDIA.WEIXIN),
			new ShareItem(R.drawable.umeng_socialize_wxcircle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
			new ShareItem(R.drawable.umeng_socialize_sina_on, "新浪微博", SHARE_MEDIA.SINA),
			new ShareItem(R.drawable.umeng_socialize_qq_on, "QQ", SHARE_MEDIA.QQ),
			new ShareItem(R.drawable.umeng_socialize_qzone_on, "QQ空间", SHARE_MEDIA.QZONE),
			new ShareItem(R.drawable.umeng_socialize_tx_on, "腾讯微博", SHARE_MEDIA.TENCENT) };
	SHARE_MEDIA platform;
	String shareType;
	String sceneryName;
	View blankArea;
	QueryActivityResult activityResult;
	private GridView gridView;
	private UMSocialService umService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void initViews() {
		blankArea = findViewById(R.id.blank_area);
		gridView = (GridView) findViewById(R.id.activity_share_gridview);
	}

	@Override
	protected void initData() {
		activityResult = (QueryActivityResult) getIntent().getSerializableExtra("activityresult");
		// shareType and sceneryName are copied out once, when the screen opens.
		shareType = activityResult.getActivitytype();
		sceneryName = activityResult.getName();
		gridView.setAdapter(new ShareBoardAdapter(this));
	}

	@Override
	protected void initListeners() {
		gridView.setOnItemClickListener(new ShareBoardItemClickListener(this));
		blankArea.setOnClickListener(new ShareButtonClickListener(this));
	}

	void doShare(Activity activity, SHARE_MEDIA platform, String shareType, String sceneryName) {
		// The text posted is sceneryName, the activity's name; the outcome comes back through a
		// ShareResultListener built with this screen.
		umService.setShareContent(sceneryName);
		umService.postShare(activity, platform, new ShareResultListener(this));
	}

	void startExitAnimation() {
		finish();
	}

	void submitShare(String id, String sharetype, String activitytype) {
		showLoading();
		String msg = HttpRequestUtil.getShareActivityDataMsg(id, sharetype, activitytype);
		// The three nulls leave out paging and the image, so only no, data and token are sent.
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.ShareActivity.getNo(), msg, null, null, null);
		// The reply is parsed into a list of Share with the type from ShareListTypeToken; 0 is the
		// code this screen's only request uses.
		new RequestController<BaseResultList<String, Share>>(activity, new ShareListTypeToken(this).getType(), handler, 0)
				.loadData(HttpMethod.POST, "", params, simpleName);
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		// Loading is hidden before any branch, so the indicator shown by submitShare clears on
		// success and on failure alike.
		hideLoading();
		// On a failed request the board stays open and nothing is returned to the caller.
		if (msg.what != 1) {
			showShortToast("服务器异常");
			return;
		}
		BaseResultList shares = (BaseResultList) msg.obj;
		if (shares != null && "0000".equals(shares.getResponseCode())) {
			showShortToast("分享成功");
			setResult(RESULT_OK, new Intent().putExtra("activity_share", shares));
			finish();
		} else {
			// A null reply with what 1 also reads as a server error; otherwise the server's own
			// description is shown.
			showShortToast(shares==null?"服务器异常":shares.getResponseDesc());
		}
	}
}

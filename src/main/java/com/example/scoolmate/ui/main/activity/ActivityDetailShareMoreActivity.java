/*
 * Shows a paged list of shares for the activity passed in the intent extra "activity_detail".
 * onCreate sets up the views, the adapter over the shares list and a pull-to-refresh listener,
 * then asks for the first page. loadShares works out the next page from the last page it received,
 * and the reply reaches onMessage through the handler. onMessage stops the refresh or load-more
 * indicator depending on pageIndex, then replaces or extends shares and pushes them to the
 * adapter.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.os.Message;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.LimitedShareAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.bean.Share;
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
 * 浏览更多分享
 *
 */
public class ActivityDetailShareMoreActivity extends TitleBarActivity  {

	private LimitedShareAdapter adapter;
	private PullableListView listView;

	public final int msgSuccess = 1;
	public final int msgError = 2;
	
	
	/**
	 * pageIndex picks the path in onMessage: 1 means the refresh indicator is finished and rows
	 * replace the list, otherwise the load-more indicator is finished and rows are appended.
	 * pageSize is sent with each request.
	 */
	protected int pageIndex = 1;
	protected int pageSize = 10;
	
	List<Share> shares = new ArrayList<Share>();
	private PullToRefreshLayout refreshLayout;
	/**
	 * Last non-empty page received; while it is null, loadShares asks for page 1.
	 */
	ResultList<Share> shareResult;
	private BaseActivityDetail activityDetail;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_share_more);

		// Order matters: initListeners uses listView from initViews, initData uses refreshLayout,
		// and loadShares needs activityDetail read in initListeners.
		initViews();	
		initListeners();
		initData();
		loadShares();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onMessage(Message message) {
		super.onMessage(message);
		// The indicator is stopped before the switch, so it ends on success, server error and
		// empty results alike.
		if (pageIndex == 1)
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		else
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			switch (message.what) {
			case msgSuccess:
				BaseResultList<String, Share> list = (BaseResultList<String, Share>)message.obj;
				// "0000" is the success code; a null reply shows the generic server error text
				// instead of a description.
				if (list == null || !list.getResponseCode().equals("0000")){
					showShortToast(list==null?"服务器异常":list.getResponseDesc());
				}
				else {
					// An empty page leaves shareResult unchanged, so the next loadShares computes
					// the same page number again.
					if (list.getResultList() != null && list.getResultList().getRows() != null && list.getResultList().getRows().size() > 0){
						this.shareResult = list.getResultList();
						if (pageIndex == 1){
							// On page 1 the response's own row list becomes shares, and later
							// pages are appended to that list.
							shares = this.shareResult.getRows();
						}else{
							shares.addAll(this.shareResult.getRows());
						}
						adapter.replaceItems(shares);
						
					}
				}
				break;
			case msgError:
				showShortToast("服务器异常");
				break;
			default:
				break;
			}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		
		listView = (PullableListView) findViewById(R.id.person_list);
	}
	@Override
	protected void initListeners() {
		titleText.setText("分享详情");
		// getExtras() must be non-null and hold a BaseActivityDetail; loadShares reads its result
		// id and type.
		activityDetail = (BaseActivityDetail) getIntent().getExtras().getSerializable("activity_detail");

		adapter = new LimitedShareAdapter(
				this.shares, 
				this.activity,
				R.layout.item_my_fabu_baoming,
				ImageLoader.getInstance().getBitmapUtils(this.activity), false);
		
		listView.setAdapter(adapter);
	}


	   
	@Override
	protected void initData() {
		refreshLayout.setOnRefreshListener(new ShareMoreRefreshListener(this));
	}
	
	final void loadShares(){
		// A request is sent only if nothing has been loaded yet or the last page reports a
		// following page.
		if (this.shareResult == null || this.shareResult.hasNaxt()){
			
			// Example: if the last page received was 2, pIndex is 3; with nothing loaded it is 1.
			int pIndex = this.shareResult == null ? 1 : this.shareResult.getPageNumber() + 1;
			
			String postData = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(activityDetail.getResult().getId(), activityDetail.getResult().getActivitytype());
			RequestParams parmas = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryActivityShareInfo.getNo(), 
					postData,
					String.valueOf(pageSize),
					String.valueOf(pIndex),
					null);
			
			Type type = new ShareMoreTypeToken(this).getType();
			
			RequestController<BaseResultList<String, Share>> controller = new RequestController<BaseResultList<String, Share>>(
					activity, type, handler, 0);
			controller.loadData(HttpMethod.POST, "", parmas, simpleName);
			
		}else{
			
			// No further page: a refresh just stops its indicator, while a load-more also shows a
			// "no more data" toast.
			if (pageIndex == 1){
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}else{
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}
}

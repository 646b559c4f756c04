/*
 * Shows a paged, pull-to-refresh list of activities fetched with the QueryJoinActivity service
 * code. loadJoinedActivities sends one page request, and its reply reaches onMessage through the
 * handler. onMessage stores that page in result, merges its rows into dataList, hands dataList to
 * the adapter and updates the TipsLayout status. The two methods share this state: result decides
 * whether another page exists and which number to ask for, and pageIndex decides whether rows
 * replace or append and which spinner stops.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.os.Message;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.VoteAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.TipsLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyCanjiaHistoryActivity extends TitleBarActivity {
	VoteAdapter adapter;
	private TipsLayout tipsLayout;
	private PullableListView listView;
	PullToRefreshLayout refreshLayout;
	public final int refreshType = 1;
	public final int loadMoreType = 2;
	protected int pageIndex = 1;
	protected int pageSize = 10;
	
	ResultList<QueryActivityResult> result;
	
	List<QueryActivityResult> dataList = new ArrayList<QueryActivityResult>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_fabu_history);
		initViews();
		initListeners();
		initData();
		loadJoinedActivities();
		// onMessage hides this status when a reply with a what of 1 or 2 arrives.
		tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
	}
	@Override
	protected void initViews() {
		super.initViews();
		listView = (PullableListView) findViewById(R.id.my_fabu_canjia_history);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		tipsLayout = (TipsLayout) findViewById(R.id.activity_tipsview);
	}
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case 2:
		case 1:
			tipsLayout.hideStatus();
			// A what of 2 is forced into the failure branch, while a what of 1 dispatches on arg1.
			// For example, arg1 0 parses the rows, arg1 2 also shows the failure status, and any
			// other arg1 only hides the status.
			switch (msg.what == 2 ? 2 : msg.arg1) {
			case 0:
				BaseResultList barlist=(BaseResultList)msg.obj;
				if(barlist!=null&&barlist.getResponseCode().equals("0000")){
					// Null or empty rows show the empty status and leave dataList and the adapter
					// untouched, even when earlier pages are already on screen.
					if(barlist.getResultList()!=null&&barlist.getResultList().getRows()!=null&&barlist.getResultList().getRows().size()>0) {
						result=barlist.getResultList();
						// Page 1 replaces dataList and later pages append to it; the adapter shows
						// dataList.
						if (pageIndex == 1) {
							dataList = result.getRows();
						} else {
							dataList.addAll(result.getRows());
						}
						adapter.replaceItems(dataList);
					} else {
						tipsLayout.showStatus(TipsLayout.STATUS_EMPTY);
					}
				} else {
					showShortToast(barlist==null?"服务器异常":barlist.getResponseDesc());
				}
				break;
			case 2:
				tipsLayout.showStatus(TipsLayout.STATUS_LOAD_FAILED);
				showShortToast("服务器异常");
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		// This runs for every message, so the refresh or load-more spinner stops even after errors
		// or unrelated message codes.
		if (pageIndex==1) {
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		} else {
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
	}
	@Override
	protected void initListeners() {
		titleText.setText("历史记录");
		// The adapter starts on the empty dataList, and onMessage later passes it the current list
		// through replaceItems.
		adapter = new VoteAdapter(dataList, activity, R.layout.item_my_join_activity, ImageLoader.getInstance().getBitmapUtils(activity));
		listView.setAdapter(adapter);
	}
	@Override
	protected void initData() {
		listView.setOnItemClickListener(new MyCanjiaHistoryItemClickListener(this));
		refreshLayout.setOnRefreshListener(new MyCanjiaHistoryRefreshListener(this));
		tipsLayout.getmLoadEmptyView().setOnRefreshListener(new MyCanjiaHistoryReloadListener(this));
		tipsLayout.setOnRefreshButtonClickListener(new MyCanjiaHistoryRetryClickListener(this));
	}
	final void loadJoinedActivities() {
		// A request goes out only before any page has arrived or when the last page reports
		// another. Otherwise the spinner is stopped, with a toast only on load-more.
		if(result==null||result.hasNaxt()){
		// Next page number, sent with the page size
		int cPageNumber=1;
		if (result!=null) {
			// For example, a last page numbered 3 asks for page 4 with a page size of 10.
			cPageNumber=result.getPageNumber()+1;
		} 
		String data = HttpRequestUtil.getMyJoinDataMsg("1");
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryJoinActivity.getNo(), data, pageSize + "", cPageNumber + "", null);
		Type type = new MyCanjiaHistoryListTypeToken(this).getType();
		RequestController<BaseResultList> controller = new RequestController<BaseResultList>(activity, type, handler, 0);
		controller.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
		} else {
			if (pageIndex == 1) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				showShortToast("没有更多数据");
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

}

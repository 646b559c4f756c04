/*
 * Shows a vote's details, its options with vote counts, and a paged comment list, and lets the
 * user vote and comment. onCreate reads the vote code and builds the list with an inflated header
 * (vote details and options) and footer, and the detail request starts from initListeners. Each
 * request passes a number from 0 to 4 to RequestController, and onMessage picks its branch by the
 * same number in message.arg1: 0 detail, 1 posted comment, 2 vote, 3 comment page, 4 option
 * reload. The detail reply fills voteDetail and selects and then triggers the first comment page.
 * The shared comment object serves both as the comment query and as the comment to post.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.VoteCommentAdapter;
import com.example.scoolmate.adapter.ViewPagerAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryVotDetaileResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.bean.VoteCommnet;
import com.example.scoolmate.bean.VoteSelect;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.CommentDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActivityVoteDetailActivity extends TitleBarActivity implements View.OnClickListener,  CompoundButton.OnCheckedChangeListener {

	/**
	 * Compared with message.what in onMessage; final constants so they can be case labels.
	 */
	public final int msgSuccess = 1;
	public final int msgError = 2;

	protected int pageSize = 10;

	private VoteCommentAdapter commentAdapter;
	private PullableListView listView;

	private LinearLayout footerView;
	private LinearLayout headerView;

	private RadioGroup voteRadioGroup;
	private LinearLayout checkBoxGroup;
	private LinearLayout resultLayout;
	private TextView titleView, endTimeView, typeView, nameView, timeView,
			detailView,noCommentView;
	private ImageView imageView;

	private TextView commentButton;
	private TextView shareButton;
	private TextView voteButton;

	/**
	 * Vote code from the intent extra "code"; the detail, option and vote requests send it.
	 */
	private String voteCode = "";
	private String selectedOption;

	CommentDialog commentDialog;

	/**
	 * Last comment page received; loadMoreComments sizes its next request from its row count and
	 * total.
	 */
	ResultList<VoteCommnet> commentResult = null;
	QueryVotDetaileResult voteDetail;
	/**
	 * Current options, first taken from the vote detail and later replaced by the option reload.
	 */
	private List<VoteSelect> selects;
	/**
	 * One object reused both as the filter for loading comments and as the comment to post;
	 * loadComments clears its text first.
	 */
	private VoteCommnet comment;

	PullToRefreshLayout refreshLayout;
	List<VoteSelect> joinedSelects;

	/**
	 * submitVote sends this list as the chosen options.
	 */
	List<VoteSelect> chosenSelects;

	String pendingCode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_detail);
		// Read before initListeners, because loadVoteDetail there sends it.
		voteCode = getIntent().getStringExtra("code");

		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		commentButton = (TextView) findViewById(R.id.activity_detail_pinglun);
		shareButton = (TextView) findViewById(R.id.activity_detail_share);
		voteButton = (TextView) findViewById(R.id.activity_detail_vote);
		
		listView = (PullableListView) findViewById(R.id.activity_vote_detail_list);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		
		// Header and footer are inflated without a parent, so their children are looked up on
		// headerView rather than on the activity.
		footerView = (LinearLayout) LayoutInflater.from(this.activity)
				.inflate(R.layout.footer_view_activity_detail, null);
		headerView = (LinearLayout) LayoutInflater.from(this.activity).inflate(
						R.layout.head_view_activity_vote_detail, null);

		voteRadioGroup = (RadioGroup) headerView
				.findViewById(R.id.vote_detail_RadioGroup);
		checkBoxGroup = (LinearLayout) headerView
				.findViewById(R.id.vote_detail_checkBox_group);
		resultLayout = (LinearLayout) headerView
				.findViewById(R.id.vote_detail_result);
		titleView = (TextView) headerView.findViewById(R.id.my_vote_title);
		endTimeView = (TextView) headerView.findViewById(R.id.my_vote_endTime);
		typeView = (TextView) headerView.findViewById(R.id.my_vote_type);
		nameView = (TextView) headerView.findViewById(R.id.my_vote_name);
		timeView = (TextView) headerView.findViewById(R.id.my_vote_time);
		detailView = (TextView) headerView.findViewById(R.id.my_vote_detail);
		noCommentView = (TextView) headerView.findViewById(R.id.my_vote_no_comment);
		
		imageView = (ImageView) headerView.findViewById(R.id.my_vote_image);
	}

	@Override
	protected void initListeners() {
		titleText.setText("投票详情");

		commentAdapter = new VoteCommentAdapter(null, this.activity,
				R.layout.item_my_fabu_pinglun, ImageLoader.getInstance().getBitmapUtils(this.activity));
		// Header and footer are added before setAdapter, which older Android ListView versions
		// require.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setAdapter(commentAdapter);

		comment = new VoteCommnet();
		loadVoteDetail();
		
	}

	private void loadVoteDetail() {
		showLoading();

		String postData = HttpRequestUtil.getQueryVoteDetailDataMsg(voteCode);

		RequestParams parmas = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryVoteDetail.getNo(), postData, null, null, null);

		Type type = new VoteDetailTypeToken(this).getType();

		RequestController<BaseResult<QueryVotDetaileResult>> controller = new RequestController<BaseResult<QueryVotDetaileResult>>(activity, type, handler, 0);

		controller.loadData(HttpMethod.POST, "", parmas, simpleName);

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onMessage(Message message) {
		super.onMessage(message);
		// Every reply, including errors, hides the loading indicator shown by loadVoteDetail or
		// onClick.
		hideLoading();
		switch (message.what) {
		case msgSuccess:
			switch (message.arg1) {
			case 0:
				BaseResult<QueryVotDetaileResult> result = (BaseResult<QueryVotDetaileResult>) message.obj;
				if (result == null || !result.getResponseCode().equals("0000")) {
					showShortToast(result==null?"服务器异常":result.getResponseDesc());
					break;
				}

				voteDetail = result.getResult();
				fillVoteDetail();
				// fillVoteDetail sets selects, so it must run before the options are drawn.
				showVoteOptions(selects);

				listView.setCanPullDown(false);
				ImageLoader.getInstance().getBitmapUtils(activity).display(imageView, voteDetail.getImagepath(),
						new ViewPagerAdapter.ImageDisplayCallback());
				
				// 更新评论数据对象
				comment.setVotecode(voteDetail.getCode());
				// The comment's user code is taken from the vote detail and is only overwritten
				// when that value is non-null.
				String loginCode = voteDetail.getUsercode();
				if (loginCode != null){
					comment.setCommentusercode(loginCode);
				}
				
				this.loadComments(this.pageSize, 1);
				
				break;
			case 1:
				BaseResult<QueryVotDetaileResult> resultAdd = (BaseResult<QueryVotDetaileResult>) message.obj;

				// A null reply counts as a failure here and gets the failure toast, not the server
				// error text.
				if (resultAdd != null && resultAdd.getResponseCode().equals("0000")) {
					showShortToast("评论发表成功");
					commentDialog.cancel();
					comment.setVotecode(voteDetail.getCode());
					this.loadComments(this.pageSize, 1);
				}else{
					showShortToast("评论发表失败");
				}
				break;
			case 2:
				BaseResult voteResult = (BaseResult)message.obj;
				
				if (voteResult == null || !voteResult.getResponseCode().equals("0000")){
					showShortToast("投票失败");
				}
				else {
					showShortToast("投票成功");
					// After a successful vote the button is locked and the options are requested
					// again to show the new counts.
					this.markVoted();
					this.loadVoteSelects();
				}
				
				break;
			case 3:
				// This local shadows the field, so the field is assigned through
				// ActivityVoteDetailActivity.this.
				BaseResultList<String, VoteCommnet> commentResult = (BaseResultList<String, VoteCommnet>) message.obj;
				
				if (commentResult != null && commentResult.getResponseCode().equals("0000")){
					ActivityVoteDetailActivity.this.commentResult = commentResult.getResultList();
					List<VoteCommnet> comments = this.commentResult != null ? this.commentResult.getRows() : null;
					
					// With no rows the "no comments" text is shown and the footer hidden; the
					// adapter keeps its old items.
					if (comments != null && comments.size() >= 1){
						noCommentView.setVisibility(View.GONE);
						commentAdapter.replaceItems(comments);
					}else {
						noCommentView.setVisibility(View.VISIBLE);
						footerView.setVisibility(View.GONE);
					}
					
					// 更新评论数据对象
					comment.setVotecode(voteDetail.getCode());
					 // loginCode is the variable declared in the case 0 branch; all cases share
					 // the switch's scope, so it is only assigned here.
					 loginCode = voteDetail.getUsercode();
					if (loginCode != null){
						comment.setCommentusercode(loginCode);
					}
					
				}
				
				break;
			case 4:
				BaseResultList<String, VoteSelect> selects = (BaseResultList<String, VoteSelect>)message.obj;
				if (selects != null && selects.getResponseCode().equals("0000")){
					ResultList<VoteSelect> list = selects.getResultList();
					
					if (list != null){
						this.selects = list.getRows();
						// showVoteOptions only appends rows, so the old rows are removed first.
						resultLayout.removeAllViews();
						showVoteOptions(this.selects);
					}
				}
				break;
			default:
				break;
			}
			break;
		case msgError:
			showShortToast("服务器异常");
			break;
		default:
			break;
		}

	}

	private void fillVoteDetail() {
		// 填充投票详情
		this.selects = voteDetail.getSelect();
		titleView.setText(voteDetail.getName());
		endTimeView.setText("截止日期:" + voteDetail.getEndtime());
		// Type "1" means single choice; any other value is shown as multiple choice and allows
		// several boxes in onCheckedChanged.
		if ("1".equals(voteDetail.getType())) {
			typeView.setText("单选");
		} else {
			typeView.setText("多选");
		}
		nameView.setText(voteDetail.getUsername());
		timeView.setText(voteDetail.getCreatetime());
		detailView.setText(voteDetail.getDetail());
	}

	private void markVoted(){
		voteButton.setText("已投票");
		voteButton.setSelected(true);
		voteButton.setEnabled(false);
	}
	
	@Override
	protected void initData() {
		commentButton.setOnClickListener(new VoteDetailDialogClickListener(this));
		shareButton.setOnClickListener(new VoteDetailShareClickListener(this));
		voteButton.setOnClickListener(new VoteDetailSubmitClickListener(this));
		footerView.setOnClickListener(new VoteDetailRetryClickListener(this));
		refreshLayout.setOnRefreshListener(new VoteDetailRefreshListener(this));
		
	}

	/**
	 * Reloads page 1 with a larger page size instead of asking for page 2. Example with pageSize
	 * 10: 10 rows loaded gives pSize 20, and a total of 25 > 10 sends a request for 20 rows. With
	 * 7 rows loaded pSize stays 10 and any total above 0 reloads 10. A total of 10 with 10 loaded
	 * gives 10 > 10, false, so nothing is sent. Nothing is sent while commentResult is null.
	 */
	final void loadMoreComments(){
		int pSize = this.pageSize;
		// 已加载满一页时,在已加载条数上加一页后重新加载第一页评论
		if (commentResult != null && commentResult.getRows().size() >= pSize){
			pSize = this.commentResult.getRows().size() + this.pageSize;
		}
				
		if (commentResult != null && commentResult.getTotal() > pSize - this.pageSize){
			this.loadComments(pSize, 1);
		}
	}

	/**
	 * Needs voteDetail from the detail reply for the user code; the reply arrives as case 2.
	 */
	final void submitVote(){
		String userCode = this.voteDetail.getUsercode();
		
	
		String postData = HttpRequestUtil.getJoinVoteDataMsg(this.voteCode,
				userCode,
				chosenSelects);

		RequestParams parmas = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.JoinVote.getNo(), postData, null, null, null);

		Type type = new VoteStatusTypeToken(this).getType();

		RequestController<BaseResult> controller = new RequestController<BaseResult>(
				activity, type, handler, 2);

		controller.loadData(HttpMethod.POST, "", parmas, simpleName);
	}

	@Override
	public void onClick(View v) {
			String content = this.commentDialog.getCommentText();
			
			comment.setComment(content);
			
			if (TextUtils.isEmpty(content)){
				showShortToast("请输入评论内容");
			}else{
				showLoading();
				submitComment();
			}
	}
	
	private void loadVoteSelects(){
		String postData = HttpRequestUtil.getVoteSelectDataMsg(voteCode);

		RequestParams parmas = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryVoteSelect.getNo(), postData, null, null, null);

		Type type = new VoteSelectListTypeToken(this).getType();

		RequestController<BaseResultList<String, VoteSelect>> controller = new RequestController<BaseResultList<String, VoteSelect>>(
				activity, type, handler, 4);

		controller.loadData(HttpMethod.POST, "", parmas, simpleName);
	}
	
	/**
	 * The parameters shadow the fields of the same names. The comment text is cleared so the query
	 * object carries only the vote and user codes.
	 */
	private void loadComments(int pageSize, int pageIndex) {

		if (this.comment != null){
			this.comment.setComment(null);
		}
		
		String postData = HttpRequestUtil.getVoteCommentDataMsg(this.comment);

		RequestParams parmas = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.ActivityVoteDetailActivity.getNo(), postData,
				String.valueOf(pageSize),
				String.valueOf(pageIndex),
				null);

		Type type = new VoteCommentListTypeToken(this).getType();

		RequestController<BaseResultList<String, VoteCommnet>> controller = new RequestController<BaseResultList<String, VoteCommnet>>(
				activity, type, handler, 3);

		controller.loadData(HttpMethod.POST, "", parmas, simpleName);
	}

	private void submitComment() {
		String postData = HttpRequestUtil.getVoteCommentDataMsg(comment);

		RequestParams parmas = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.CommentActivity2.getNo(), postData, null, null, null);

		Type type = new VoteSubmitTypeToken(this).getType();

		RequestController<BaseResult> controller = new RequestController<BaseResult>(
				activity, type, handler, 1);

		controller.loadData(HttpMethod.POST, "", parmas, simpleName);
	}

	/**
	 * Sums all counts first so each row's bar can show its share of the total.
	 */
	private void showVoteOptions(List<VoteSelect> selects) {
		
		List<CheckBox> radios = new ArrayList<CheckBox>();
		int total = 0;
		for (int i = 0; i<selects.size(); i++){
			int votes = Integer.valueOf(selects.get(i).getNumber());
			total += votes;
		}
		boolean joined = false;
		for (int i = 0; i < selects.size(); i++) {
			LinearLayout resultItem = (LinearLayout) LayoutInflater.from(
					activity).inflate(R.layout.item_vote_result, null);
			TextView optionText = (TextView) resultItem.findViewById(R.id.vote_text);

			CheckBox box = (CheckBox) resultItem
					.findViewById(R.id.vote_checkBox);
			
			
			// Joinstate 1 marks an option this user voted for. One such option locks the vote
			// button and, after the loop, every box.
			if (selects.get(i).getJoinstate() == 1){
				this.markVoted();
				// setSelected only changes the drawn state; isChecked stays false, so
				// getCheckedSelects does not count it.
				box.setSelected(true);
				joined = true;
			}
			
			radios.add(box);

			ProgressBar bar = (ProgressBar) resultItem
					.findViewById(R.id.vote_progress);
			TextView countText = (TextView) resultItem.findViewById(R.id.vote_num);

			int count = Integer.valueOf(selects.get(i).getNumber());

			if (total == 0){
				bar.setProgress(0);
			}else {
				// Example: counts 3 and 1 give a total of 4, so the bars show 75 and 25; 1 of 3
				// gives 33 because the float result is cut to an int.
				bar.setProgress((int) (count * 1.0F / total * 100));
			}
			countText.setText(String.valueOf(count) + "票");

			resultLayout.addView(resultItem);
			optionText.setText(selects.get(i).getDetail());

			// 记录该行对应的选项
			resultItem.setTag(selects.get(i));
			box.setOnCheckedChangeListener(this);
		}
		
		// 已投过票则禁用所有选项
		if (radios != null && radios.size() > 0 && joined) {
			for (int i = 0; i < radios.size(); i++) {
				radios.get(i).setEnabled(false);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// For single choice, clearChecked unchecks every row, including buttonView, so buttonView
		// is checked again afterwards.
		if (isChecked && "1".equals(voteDetail.getType())) {
			clearChecked();
			buttonView.setChecked(true);
		}
	}

	private void clearChecked() {
		int count = resultLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View item = resultLayout.getChildAt(i);
			CheckBox box = (CheckBox) item.findViewById(R.id.vote_checkBox);
			box.setChecked(false);
		}
	}

	/**
	 * Returns the options of checked rows in display order; empty if nothing is checked.
	 */
	final ArrayList<VoteSelect> getCheckedSelects() {
		ArrayList<VoteSelect> checkedSelects = new ArrayList<VoteSelect>();
		int count = resultLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			LinearLayout item = (LinearLayout) resultLayout.getChildAt(i);
			CheckBox box = (CheckBox) item.findViewById(R.id.vote_checkBox);
			if (box.isChecked()) {
				checkedSelects.add((VoteSelect) item.getTag());
			}
		}

		return checkedSelects;
	}

	/**
	 * Keeps the order of selects and matches by equals; an option is added once for each equal
	 * entry in joinedSelects.
	 */
	final List<VoteSelect> getJoinedSelects(){
		List<VoteSelect> joinedSelects = new ArrayList<VoteSelect>();
		
		for (int i = 0; i < this.selects.size(); i++){
			VoteSelect select = this.selects.get(i);
			for (int j = 0; j < this.joinedSelects.size(); j++){
				if (select.equals(this.joinedSelects.get(j))){
					joinedSelects.add(select);
				}
			}
		}
		
		return joinedSelects;
	}
}

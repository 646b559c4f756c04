/*
 * Shows a vote the user published, with its options and result bars, and lets the user comment on
 * it. The activity result extra supplies the vote's id. initListeners sets up the list and at once
 * requests the vote detail; every reply comes back through onMessage, where msg.arg1 matches the
 * id given to each RequestController here (0 detail, 1 comment submit, 2 join vote, 3 comment
 * list). A successful detail reply fills the header, draws one row per option and copies the vote
 * and user codes into the shared comment object, and only then is the first comment request made.
 * That comment object is serialized both for listing comments and for posting a new one.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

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
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ViewPagerAdapter;
import com.example.scoolmate.adapter.VoteCommentAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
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
import java.util.Map;

/**
 * 
 * 此类描述的是：我发布的投票详情页
 */
public class MyVoteDetailActivity extends TitleBarActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private PullableListView listView;


    PullToRefreshLayout refreshLayout;
    private LinearLayout footerView;
    /**
     * Null until a detail reply that carries a result arrives.
     */
    QueryVotDetaileResult voteDetail;
    /**
     * Reused request object: loadComments and submitComment both serialize it, so its vote code
     * and user code must be set from the detail reply before either is sent; onClick writes the
     * comment text into it.
     */
    private VoteCommnet comment;
    /**
     * Every loadComments call here sends firstPage; loading more grows the row count instead of
     * the page number.
     */
    public final int firstPage=1;
    public final int secondPage=2;
    private TextView voteTitleText,endTimeText,typeText,nameText,timeText,detailText;
    private LinearLayout optionsLayout;
    private String selectedId;
    private VoteCommentAdapter adapter;
    private TextView shareButton;
    private TextView modifyButton;
    /**
     * Both the size of the first comment request and the step by which loadMoreComments enlarges
     * it.
     */
    protected int pageSize=10;
    private LinearLayout headView;
    private ImageView voteImage;
    /**
     * Last comment list received; loadMoreComments compares its row count and total against
     * pageSize.
     */
    ResultList<VoteCommnet> commentList=null;
    private CommentDialog commentDialog;
    private QueryActivityResult activityResult;

    private TextView noCommentText;

    /**
     * Options of the last vote detail, set by fillVoteDetail and drawn by renderOptions.
     */
    private List<VoteSelect> selectList;
    private List<VoteSelect> chosenSelects;
    String activityId = null;

    private List<VoteSelect> joinedSelects;
    String extraCode=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vote_detail);
        // getExtras() returning null would throw here; a null extra value is rejected below, so
        // every request is made with an activityId.
        activityResult = (QueryActivityResult) getIntent().getExtras().getSerializable("activityresult");

        if(activityResult == null){
            throw new IllegalArgumentException("queryActivityResult 不能为空");
        }else{
            activityId =activityResult.getId();
        }

        // Order matters: initViews must find the views before initListeners adds the header and
        // footer and starts the detail request, and initData binds the click and refresh listeners
        // last.
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        shareButton = (TextView) findViewById(R.id.activity_detail_share);
        modifyButton = (TextView) findViewById(R.id.my_vote_modify);
        listView = (PullableListView)findViewById(R.id.activity_vote_detail_list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        // Inflated with no parent and kept hidden until a comment page with at least one row
        // arrives.
        footerView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.footer_view_activity_detail, null);
        footerView.setVisibility(View.GONE);
        headView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.head_view_activity_vote_detail,null);
        optionsLayout = (LinearLayout) headView.findViewById(R.id.vote_detail_result);
        voteTitleText=(TextView) headView.findViewById(R.id.my_vote_title);
        endTimeText=(TextView) headView.findViewById(R.id.my_vote_endTime);
        typeText=(TextView) headView.findViewById(R.id. my_vote_type);
        nameText=(TextView) headView.findViewById(R.id. my_vote_name);
        timeText=(TextView) headView.findViewById(R.id. my_vote_time);
        detailText=(TextView) headView.findViewById(R.id. my_vote_detail);
        noCommentText=(TextView) headView.findViewById(R.id. my_vote_no_comment);
        voteImage=(ImageView) headView.findViewById(R.id. my_vote_image);
    }

    @Override
    protected void initListeners() {
        titleText.setText("投票详情");
        // The adapter starts with no items; comment pages reach it through replaceItems in the
        // comment-list reply.
        adapter =new VoteCommentAdapter(null,activity,R.layout.item_my_fabu_pinglun, ImageLoader.getInstance().getBitmapUtils(activity));
        // Header and footer are added before setAdapter, which older Android ListView versions
        // require.
        listView.addHeaderView(headView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // Created before the detail request so that the detail reply can fill in its vote code and
        // user code.
        comment=new VoteCommnet();

        loadVoteDetail();
    }

    private void loadVoteDetail() {
        showLoading();
        String msg=HttpRequestUtil.getQueryVoteDetailDataMsg(activityId);
        // loadComments passes the count and page as the third and fourth arguments; this request
        // leaves them null.
        RequestParams params=HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryVoteDetail.getNo(), msg, null, null, null);
        Type type = new VoteDetailTypeToken(this).getType();
        // Request id 0 marks this reply in onMessage.
        RequestController<BaseResult<QueryVotDetaileResult>> requestController = new RequestController<BaseResult<QueryVotDetaileResult>>(
                activity, type, handler, 0);
        requestController.loadData(HttpMethod.POST, "", params, simpleName);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        hideLoading();
        // what 1 is a reply dispatched by request id, what 2 a server error; hideLoading runs
        // first in either case.
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 0:
                        // A null message object leaves voteDetail null.
                        voteDetail=msg.obj == null ? null : ((BaseResult<QueryVotDetaileResult>) msg.obj).getResult();

                        if (voteDetail != null) {
                            fillVoteDetail();
                            renderOptions(selectList);
                        }
                        // Pull-down is turned off after any detail reply, even one without a
                        // result.
                        listView.setCanPullDown(false);
                        // Without a result the image, the comment fields and the comment request
                        // are all skipped.
                        if (voteDetail == null) {
                            break;
                        }
                        ImageLoader.getInstance().getBitmapUtils(activity).display(voteImage,
                                voteDetail.getImagepath(),
                                new ViewPagerAdapter.ImageDisplayCallback());
                        // The vote code and publisher code are copied into comment because
                        // loadComments serializes it next.
                        comment.setVotecode(voteDetail.getCode());
                        String usercode = voteDetail.getUsercode();
                        if(usercode!=null){
                            comment.setCommentusercode(usercode);
                        }

                        // With the default pageSize this asks for 10 comments from page 1.
                        loadComments(pageSize, firstPage);
                        break;
                    case 1:
                        // 评论发表的响应
                        BaseResult<QueryVotDetaileResult> commentResponse = (BaseResult<QueryVotDetaileResult>) msg.obj;
                        // Only response code 0000 counts as success; on it the dialog closes and
                        // the first page is requested again so the new comment shows.
                        if (commentResponse != null && commentResponse.getResponseCode().equals("0000")) {
                            showShortToast("评论发表成功");
                            commentDialog.cancel();
                            loadComments(pageSize, firstPage);
                        }else{
                            showShortToast("评论发表失败");
                        }
                        break;
                    case 2:
                        BaseResult<Map<String,String>> joinResponse = (BaseResult<Map<String,String>>) msg.obj;

                        if(joinResponse!=null&&joinResponse.getResponseCode().equals("0000")){
                            showShortToast("投票成功");
                        }else{
                            showShortToast("投票失败");
                        }
                        break;

                    case 3:
                        BaseResultList<String, VoteCommnet> responseList = (BaseResultList<String, VoteCommnet>) msg.obj;
                        if (responseList != null && responseList.getResponseCode().equals("0000")) {
                            commentList = (ResultList<VoteCommnet>) responseList.getResultList();
                            List<VoteCommnet> list = commentList == null ? null : commentList.getRows();
                            // A page with at least one row replaces the adapter items and shows
                            // the footer; an empty or missing page shows the no-comment text and
                            // hides the footer without touching the adapter items.
                            if (list != null&& list.size()>=1) {
                                noCommentText.setVisibility(View.GONE);
                                footerView.setVisibility(View.VISIBLE);
                                adapter.replaceItems(list);
                            } else{
                                noCommentText.setVisibility(View.VISIBLE);
                                footerView.setVisibility(View.GONE);
                            }
                            // The vote fields are set again from voteDetail after every successful
                            // list reply.
                            comment.setVotecode(voteDetail.getCode());
                            usercode = voteDetail.getUsercode();
                            if(usercode!=null){
                                comment.setCommentusercode(usercode);
                            }
                        }
                        break;
                }
                break;
            case 2:
                showShortToast("服务器异常");
                break;
        }

    }
    private void fillVoteDetail() {
        selectList = voteDetail.getSelect();
        voteTitleText.setText(voteDetail.getName());
        endTimeText.setText("截止日期:"+voteDetail.getEndtime());
        // "1".equals tolerates null: type 1 shows the single-choice label, and any other value,
        // null included, shows the multiple-choice label.
        if("1".equals(voteDetail.getType())){
            typeText.setText("单选");
        }else{
            typeText.setText("多选");
        }
        nameText.setText(voteDetail.getUsername());

        timeText.setText(voteDetail.getCreatetime());
        detailText.setText(voteDetail.getDetail());
    }

    @Override
    public void initData() {
        shareButton.setOnClickListener(new VoteShareClickListener(this));
        modifyButton.setOnClickListener(new VoteEditClickListener(this));
        footerView.setOnClickListener(new VoteRefreshClickListener(this));
        refreshLayout.setOnRefreshListener(new VoteDetailRefreshListener(this));


    }
    /**
     * 加载更多评论：已加载满一页时，按更大的条数重新请求第一页
     */

    final void loadMoreComments(){
        int count = pageSize;
        if (commentList != null && commentList.getRows() != null && commentList.getRows().size() >= count) {
            // For example, with pageSize 10 and 20 rows loaded, count becomes 30 and is requested
            // as one page starting at page 1.
            count = commentList.getRows().size() + pageSize;
        }
        // A request is sent only while the server total exceeds the rows already covered: with 20
        // rows and a total of 20, count is 30 and 20 > 20 fails, so nothing is sent; with 7 rows
        // count stays 10 and any total above 0 reloads the first 10. Nothing is sent while
        // commentList is null.
        if (commentList != null && commentList.getTotal() > count - pageSize) {
            loadComments(count, firstPage);
        }

    }
    private void joinVote() {
        String usercode = voteDetail.getUsercode();
        // Sends the options held in chosenSelects together with the vote's user code; the reply
        // comes back under request id 2.
        String msg=HttpRequestUtil.getJoinVoteDataMsg(activityId,usercode,chosenSelects);
        RequestParams params=HttpRequestUtil.getBasicRequestData(SerCodeAndNo.JoinVote.getNo(), msg, null, null, null);
        Type type = new VoteDetailMapTypeToken(this).getType();
        RequestController<BaseResult<Map<String,String>>> requestController = new RequestController<BaseResult<Map<String,String>>>(
                activity, type, handler, 2);
        requestController.loadData(HttpMethod.POST, "", params, simpleName);
    }

    @Override
    public void onClick(View v) {
        // The text is stored in comment before the empty check, so an empty attempt still
        // overwrites the previous text.
        String commentStr = commentDialog.getCommentText();
        comment.setComment(commentStr);
        if (TextUtils.isEmpty(commentStr)) {
            showShortToast("请输入评论内容");
            return;
        }
        showLoading();
        submitComment();

    }
    private void loadComments(int count, int page) {
        String msg=HttpRequestUtil.getVoteCommentDataMsg(comment);
        // Count and page go out as strings, for example 10 and 1 on the first load, or 30 and 1
        // after loadMoreComments has 20 rows.
        RequestParams params=HttpRequestUtil.getBasicRequestData(SerCodeAndNo.ActivityVoteDetailActivity.getNo(), msg, count+"", page+"", null);
        Type type = new VoteCommentTypeToken(this).getType();
        RequestController<BaseResultList<String, VoteCommnet>> requestController = new RequestController<BaseResultList<String, VoteCommnet>>(
                activity, type, handler, 3);
        requestController.loadData(HttpMethod.POST, "", params, simpleName);
    }
    private void submitComment() {
        String msg=HttpRequestUtil.getVoteCommentDataMsg(comment);
        // The reply carries request id 1 and is handled in onMessage's comment-submit case.
        RequestParams params=HttpRequestUtil.getBasicRequestData(SerCodeAndNo.CommentActivity2.getNo(), msg, null, null, null);
        Type type = new VoteStatusTypeToken(this).getType();
        RequestController<BaseResult<VoteCommnet>> requestController = new RequestController<BaseResult<VoteCommnet>>(
                activity, type, handler, 1);
        requestController.loadData(HttpMethod.POST, "", params, simpleName);
    }
    private void renderOptions(List<VoteSelect> list) {
        List<CheckBox> checkBoxs = new ArrayList<CheckBox>();
        View view = null;
        int totalNumber = 0;
        // The first pass sums every option's number so that each row can show its share;
        // Integer.valueOf throws NumberFormatException if a number is null or not numeric.
        for (int i = 0; i < list.size(); i++) {
            totalNumber += Integer.valueOf(list.get(i).getNumber());
        }
        boolean joinState = false;
        for (int i = 0; i < list.size(); i++) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.item_vote_result, null);
            TextView optionText=(TextView) view.findViewById(R.id.vote_text);
            final CheckBox voteCheckBox=(CheckBox) view.findViewById(R.id.vote_checkBox);
            // Joinstate 1 marks an option already chosen. It is shown through setSelected, which
            // sets the view's selected state and not its checked state, and it leads to every box
            // being disabled after the loop.
            if(list.get(i).getJoinstate()==1){
                voteCheckBox.setSelected(true);
                joinState=true;
            }

            checkBoxs.add(voteCheckBox);
            ProgressBar proBar = (ProgressBar) view.findViewById(R.id.vote_progress);
            TextView voteNumText=(TextView) view.findViewById(R.id.vote_num);
            int voteNum = Integer.valueOf(list.get(i).getNumber());

            // With no votes at all each bar is set to 0 without dividing.
            if (totalNumber == 0) {
                proBar.setProgress(0);
            } else {
                // Whole percent, truncated: 1 vote out of 3 gives 33.
                proBar.setProgress((int) ((voteNum * 1.0F / totalNumber) * 100.0F));
            }
            voteNumText.setText(""+voteNum+"票");
            optionsLayout.addView(view);
            optionText.setText(list.get(i).getDetail());
            // Each row is tagged with its VoteSelect, and getCheckedSelects reads these tags back.
            view.setTag(list.get(i));
            voteCheckBox.setOnCheckedChangeListener(this);
        }
        // With no options there is nothing to disable.
        if(checkBoxs==null||checkBoxs.size()<=0){
            return;
        }
        if(joinState){
            for (int i = 0; i < checkBoxs.size(); i++) {
                checkBoxs.get(i).setEnabled(false);
            }

        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only when a box becomes checked and selectedId is set: every box is unchecked, then
        // this one is checked again.
        if(isChecked&&selectedId!=null){
            clearSelections();
            buttonView.setChecked(true);
        }
    }
    private void clearSelections() {
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            // Each child of optionsLayout is taken to be an item_vote_result row whose root is a
            // LinearLayout; any other kind of child would fail the cast.
            LinearLayout view=(LinearLayout) optionsLayout.getChildAt(i);
            CheckBox checkBox=(CheckBox) view.findViewById(R.id.vote_checkBox);
            checkBox.setChecked(false);
        }
    }
    private ArrayList<VoteSelect> getCheckedSelects() {
        ArrayList<VoteSelect> selects=new ArrayList<VoteSelect>();
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            LinearLayout  view=(LinearLayout) optionsLayout.getChildAt(i);
            CheckBox checkBox=(CheckBox) view.findViewById(R.id.vote_checkBox);
            if(checkBox.isChecked()){
                // Selected options are collected in display order.
                selects.add((VoteSelect) view.getTag());
            }
        }
        return selects;
    }
    private List<VoteSelect> getCommonSelects() {
        List<VoteSelect> selects=new ArrayList<VoteSelect>();
        // Keeps the entries of selectList that equal, by equals, some entry of joinedSelects, in
        // selectList order; an option matching two entries is added twice.
        for (int i = 0; i < selectList.size(); i++) {
            VoteSelect selectOne=selectList.get(i);
            for (int j = 0; j < joinedSelects.size(); j++) {
                VoteSelect selectTwo=joinedSelects.get(j);
                if(selectOne.equals(selectTwo)){
                    selects.add(selectOne);
                }
            }
        }
        return selects;
    }
}

/*
 * Shows an activity's comments in a list with a footer that opens the full comment screen.
 * newInstance passes the detail object as a serialized argument. initData reads the comment list
 * from that object's result, then either shows the empty message or fills a PublishCommentAdapter,
 * and it keeps the footer only when there are six or more comments. A receiver registered in
 * onCreate and unregistered in onDestroy accepts ACTION_COMMENT_UPDATE broadcasts that carry the
 * whole comment list as JSON, and it refreshes the list in place. Both paths use the views that
 * createView looks up.
 */
package com.example.scoolmate.ui.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.PublishCommentAdapter;
import com.example.scoolmate.base.BaseFragment;
import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.Comment;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CommentListFragment extends BaseFragment
{
	private ListView commentListView;
	private TextView emptyView;
	private LinearLayout footerView;

	private ArrayList<Comment> commentList;
	private PublishCommentAdapter commentAdapter;
	/**
	 * Package-private so that CommentMoreClickListener can forward it to the full comment screen.
	 */
	BaseActivityDetail activityDetail;

    /**
     * Senders of this action must put the complete comment list as JSON under the extra
     * "activity_comment", because the receiver replaces the list and does not merge.
     */
    public static final String ACTION_COMMENT_UPDATE = "com.activity.comment.update";

    private CommentUpdateReceiver updateReceiver;

	/**
	 * The detail is stored under "activity_detail", the key initData reads back, so this fragment
	 * should be built through this method.
	 */
	public static CommentListFragment newInstance(BaseActivityDetail activityDetail) {
		CommentListFragment fra = new CommentListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("activity_detail", activityDetail);
		fra.setArguments(bundle);
		return fra;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity_base_list2, null);
		commentListView = (ListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		emptyView = (TextView) rootView.findViewById(R.id.activity_detail_empty);
		// The footer is inflated without a parent so that it can be added to and removed from the
		// list as the comment count crosses six.
		footerView = (LinearLayout) inflater.inflate(R.layout.footer_view_activity_detail, null);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		activityDetail = (BaseActivityDetail) getArguments().getSerializable("activity_detail");
		ActivityDetailResult result = activityDetail.getResult();
		if (result != null) {
			// A null list and an empty list are treated alike. In that case no adapter, footer or
			// click listener is set up before returning.
			if (result.getComment()==null || result.getComment().size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				return;
			} else {
				commentList = result.getComment();
				// The footer is added before setAdapter so the list wraps the adapter with it, and
				// it is taken off again if fewer than six comments exist.
				commentListView.addFooterView(footerView);
				commentAdapter = new PublishCommentAdapter(commentList, activity, R.layout.item_my_fabu_pinglun,ImageLoader
						.getInstance().getBitmapUtils(activity));
				commentListView.setAdapter(commentAdapter);
				// With 6 comments the footer stays. With 5 it is removed, so the more entry
				// appears only once there are at least six.
				if (result.getComment().size() >= 6) {
					footerView.setVisibility(View.VISIBLE);
				} else {
					commentListView.removeFooterView(footerView);
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}

		initListeners();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the host activity, which holds it until onDestroy
        // unregisters it. Without that call the activity would keep a leaked receiver.
        updateReceiver = new CommentUpdateReceiver();
        getActivity().registerReceiver(updateReceiver, new IntentFilter(ACTION_COMMENT_UPDATE));
    }

    class CommentUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            emptyView.setVisibility(View.GONE);
            // The extra holds a JSON array of Comment. CommentListType supplies the
            // ArrayList<Comment> type that Gson needs to parse it.
            String commentJson = intent.getStringExtra("activity_comment");
            Type type = new CommentListType(this).getType();
            commentList = JsonUtil.getInstance().getJsonParser().fromJson(commentJson, type);

            // No adapter exists when initData found no result or no comments, so the list is built
            // here in the same order: footer added, adapter set, then footer removed below six.
            if (commentAdapter == null) {
                commentAdapter = new PublishCommentAdapter(commentList, context, R.layout.item_my_fabu_pinglun,
                        ImageLoader.getInstance().getBitmapUtils(context));
                commentListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                commentListView.addFooterView(footerView);
                commentListView.setAdapter(commentAdapter);

                if (commentList.size() < 6) {
                    commentListView.removeFooterView(footerView);
                }
            } else {
                // On this path the footer is only ever added. Going from 4 to 7 comments adds it
                // once, with the footer count guarding against a duplicate, and going from 8 to 3
                // leaves it in place.
                if (commentList.size() >= 6 && commentListView.getFooterViewsCount() == 0) {
                    commentListView.addFooterView(footerView);
                }
                commentAdapter.replaceItems(commentList);
            }
        }
    }

    @Override
	protected void initListeners() {
		// The footer click opens the full comment list for the same activity detail.
		footerView.setOnClickListener(new CommentMoreClickListener(this));
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registerReceiver call in onCreate.
        getActivity().unregisterReceiver(updateReceiver);
    }
}

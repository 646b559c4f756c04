/*
 * Shows the people who joined an activity in a list whose footer opens the full list. The list is
 * fed by the detail object that newInstance passes as an argument. initData fills a JoinAdapter
 * from the result's join list, shows the empty message when there is none, and keeps the footer
 * only at six or more entries. A receiver registered in onCreate and unregistered in onDestroy
 * takes ACTION_JOIN_UPDATE broadcasts that carry the whole join list as JSON, and it swaps that
 * list into the adapter. Unlike the comment list, an adapter is set even when the starting list is
 * empty.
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
import com.example.scoolmate.adapter.JoinAdapter;
import com.example.scoolmate.base.BaseFragment;
import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JoinListFragment extends BaseFragment
{

	private ListView joinListView;
	private TextView emptyView;
	private LinearLayout footerView;
	private JoinAdapter joinAdapter;
	/**
	 * Package-private so that JoinMoreClickListener can forward it to the full list screen.
	 */
	BaseActivityDetail activityDetail;
	private ArrayList<Join> joinList;

    /**
     * Senders must put the complete join list as JSON under the extra "activity_comment", the same
     * key the comment list uses.
     */
    public static final String ACTION_JOIN_UPDATE = "com.activity.baoming.update";

    private JoinUpdateReceiver updateReceiver;

	/**
	 * The detail is stored under "activity_detail", the key initData reads back.
	 */
	public static JoinListFragment newInstance(BaseActivityDetail activityDetail) {
		JoinListFragment fra = new JoinListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("activity_detail", activityDetail);
		fra.setArguments(bundle);
		return fra;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_activity_base_list2, null);
		joinListView = (ListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		emptyView = (TextView) rootView.findViewById(R.id.activity_detail_empty);
		// The footer is inflated without a parent so it can be attached or detached as the count
		// crosses six.
		footerView = (LinearLayout) inflater.inflate(R.layout.footer_view_activity_detail, null);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		activityDetail = (BaseActivityDetail) getArguments().getSerializable("activity_detail");
		ActivityDetailResult activityDetailResult = activityDetail.getResult();

		if (activityDetailResult != null) {
			// A null or empty join list still gets an adapter here, so a later broadcast takes the
			// replace branch rather than building a new one. No footer or click listener is set
			// before returning.
			if (activityDetailResult.getJoin()==null || activityDetailResult.getJoin().size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				joinAdapter = new JoinAdapter(activityDetailResult.getJoin(), activity, R.layout.item_my_fabu_baoming,
						ImageLoader.getInstance().getBitmapUtils(activity));
				joinListView.setAdapter(joinAdapter);
				return;
			} else {
				// The footer is added before setAdapter so the list wraps the adapter with it. It
				// is removed again below six entries.
				joinListView.addFooterView(footerView);
				joinAdapter = new JoinAdapter(activityDetailResult.getJoin(), activity, R.layout.item_my_fabu_baoming,
						ImageLoader.getInstance().getBitmapUtils(activity));
				emptyView.setVisibility(View.GONE);
				joinListView.setAdapter(joinAdapter);

				// With 6 joins the footer stays. With 5 it is removed, so the more entry needs at
				// least six.
				if (activityDetailResult.getJoin().size() >= 6) {
					footerView.setVisibility(View.VISIBLE);
				} else {
					joinListView.removeFooterView(footerView);
				}

			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}

		initListeners();
	}

	@Override
	protected void initListeners() {
		footerView.setOnClickListener(new JoinMoreClickListener(this));
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the host activity and must be unregistered in onDestroy,
        // or that activity keeps a leaked receiver.
        updateReceiver = new JoinUpdateReceiver();
        getActivity().registerReceiver(updateReceiver, new IntentFilter(ACTION_JOIN_UPDATE));
    }

    class JoinUpdateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            emptyView.setVisibility(View.GONE);
            // The join list is read from the extra named "activity_comment" and parsed with
            // JoinListType into an ArrayList<Join>.
            String joinJson = intent.getStringExtra("activity_comment");
            Type type = new JoinListType(this).getType();
            joinList = JsonUtil.getInstance().getJsonParser().fromJson(joinJson,type);

            // This branch is reached only when initData saw a null result, since every other case
            // already created an adapter. It builds the list in the same order as initData.
            if(joinAdapter==null)
            {
                joinAdapter = new JoinAdapter(joinList, context, R.layout.item_my_fabu_baoming,ImageLoader.getInstance().getBitmapUtils(context));
                joinListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                joinListView.addFooterView(footerView);
                joinListView.setAdapter(joinAdapter);
                if(joinList.size()<6)
                {
                    joinListView.removeFooterView(footerView);
                }
            }
            else
            {
                // Here the footer is only added, never removed. It is added once when the list
                // reaches six, and the footer count keeps it from being added twice: 3 joins
                // followed by a broadcast of 7 adds it.
                if(joinList.size()>=6 && joinListView.getFooterViewsCount()==0)
                {
                    joinListView.addFooterView(footerView);
                }
                joinAdapter.replaceItems(joinList);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registerReceiver call in onCreate.
        getActivity().unregisterReceiver(updateReceiver);
    }
}

/*
 * Shows the shares of one activity detail in a list, reading the serialized BaseActivityDetail
 * from the fragment arguments and refreshing from broadcasts. initData fills a LimitedShareAdapter
 * from the detail's result, or hides the list and shows the empty text when there is nothing to
 * show. It relies on listView, footerView and emptyView having been set by createView. A "more"
 * footer stays attached only while there are at least six shares, and ShareMoreClickListener opens
 * the full share list from it. A receiver registered in onCreate and unregistered in onDestroy
 * parses each ACTION_SHARE_UPDATE broadcast and either builds the adapter or replaces its items.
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
import com.example.scoolmate.adapter.LimitedShareAdapter;
import com.example.scoolmate.base.BaseFragment;
import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.Share;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ActivityShareFragment extends BaseFragment {



    /**
     * Package-private so ShareMoreClickListener can pass it on to the next screen.
     */
    BaseActivityDetail activityDetail;
    private ListView listView;
    private LinearLayout footerView;
    private LimitedShareAdapter shareAdapter;
    private TextView emptyView;
    private ArrayList<Share> shares;
    private ShareUpdateReceiver shareUpdateReceiver;

    /**
     * Senders must broadcast this exact action, because it is the only one the receiver's
     * IntentFilter matches.
     */
    public static final String ACTION_SHARE_UPDATE = "com.activity.share.update";

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The key must match the one newInstance writes; the cast assumes the argument was stored
        // by newInstance.
        activityDetail = (BaseActivityDetail) getArguments().getSerializable("activity_detail");
        ActivityDetailResult result = activityDetail.getResult();
        if (result != null) {
            if (result.getShare() != null && result.getShare().size() != 0) {
                shares = result.getShare();
                // The footer is added before setAdapter and then removed if it is not needed;
                // ListView on older Android rejects addFooterView after an adapter is set. For
                // example, 4 shares removes it and 6 keeps it.
                listView.addFooterView(footerView);
                shareAdapter = new LimitedShareAdapter(shares, activity, R.layout.item_my_fabu_baoming, ImageLoader.getInstance().getBitmapUtils(activity));
                listView.setAdapter(shareAdapter);
                if(shares.size() < 6){
                    listView.removeFooterView(footerView);
                }
            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                // This return skips initListeners, so on this path the footer gets no click
                // listener; the null-result branch below still reaches initListeners.
                return;
            }
        }else{
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        initListeners();
    }

    /**
     * Stores the detail under "activity_detail", the key that initData and ShareMoreClickListener
     * read back.
     */
    public static ActivityShareFragment newInstance(BaseActivityDetail activityDetail) {

        Bundle args = new Bundle();

        ActivityShareFragment fragment = new ActivityShareFragment();
        args.putSerializable("activity_detail",activityDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_activity_base_list2, null);

        listView = (ListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Inflated without a parent, so it is attached only when addFooterView adds it to the
        // list.
        footerView = (LinearLayout) inflater.inflate(R.layout.footer_view_activity_detail, null);

        emptyView = (TextView) rootView.findViewById(R.id.activity_detail_empty);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareUpdateReceiver = new ShareUpdateReceiver();
        // Registered on the host activity in onCreate; the matching unregister in onDestroy must
        // use the same activity and receiver instance.
        getActivity().registerReceiver(shareUpdateReceiver,new IntentFilter(ACTION_SHARE_UPDATE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(shareUpdateReceiver);
    }

    @Override
    protected void initListeners() {

        footerView.setOnClickListener(new ShareMoreClickListener(this));

    }


    class ShareUpdateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            emptyView.setVisibility(View.GONE);
            // The share list arrives as a JSON string under the "activity_comment" extra and
            // replaces the whole shares list.
            String shareResult = intent.getStringExtra("activity_comment");
            Type listType = new ShareUpdateListTypeToken(this).getType();
            shares = JsonUtil.getInstance().getJsonParser().fromJson(shareResult,listType);

            // The adapter is still null when initData found no shares, so the first broadcast
            // builds it, makes the list visible and applies the same six-item footer rule.
            if(shareAdapter == null){
                shareAdapter = new LimitedShareAdapter(shares,context,R.layout.item_my_fabu_baoming, ImageLoader.getInstance().getBitmapUtils(context));
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                listView.addFooterView(footerView);
                listView.setAdapter(shareAdapter);
                if(shares.size() < 6){
                    listView.removeFooterView(footerView);
                }
            }else{
                // With an existing adapter, the footer is only added here, once the list reaches
                // six items and no footer is attached; it is never removed, so a drop from 7 to 3
                // shares keeps it.
                if(shares.size() >= 6 && listView.getFooterViewsCount() == 0){
                    listView.addFooterView(footerView);
                }
                shareAdapter.replaceItems(shares);
            }
        }
    }
}

/*
 * Builds the news tab: a title bar with a publish button, two tab labels, an underline bar and a
 * CustomViewPager holding the recommend and trade pages. createView inflates the layout and finds
 * the views. initData then sizes the underline, fills the pager adapter and wires the listeners.
 * The listener classes in this package read screenWidth, tabLine and viewPager and call selectTab
 * directly, which is why those members are package-private.
 */
package com.example.scoolmate.ui.main.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;
import com.example.scoolmate.base.TitleBarFragment;
import com.example.scoolmate.util.DeviceInfo;
import com.example.scoolmate.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 资讯-首页
 */

public class NewsTabFragment extends TitleBarFragment{
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Width taken from element 0 of DeviceInfo.getScreenSize; PageChangeListener uses it to place
     * the underline.
     */
    int screenWidth;

    View tabLine;
    CustomViewPager viewPager;
    private TextView recommendTab;
    private TextView tradeTab;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleText.setText("资讯");
        backButton.setVisibility(View.GONE);

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.btn_home_right);
        screenWidth = DeviceInfo.getScreenSize(activity)[0];

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        // Two tabs, so the underline spans half the screen; a width of 1080 gives 540.
        params.width = screenWidth / 2;
        tabLine.setLayoutParams(params);

        viewPager.setOffscreenPageLimit(0);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // The order of this list defines the page indices. Recommend is 0 and trade is 1, matching
        // selectTab and the two tab click listeners.
        fragments.add(NewsRecommendFragment.newInstance());
        fragments.add(NewsTradeFragment.newInstance());

        // The activity's manager (support-v4 r7 has none per fragment) finds a page's container by id, and the
        // activity tab's pager has this id too: own id; the adapter is set once the main pager's transaction is done.
        pagerAdapter = new FragmentListPagerAdapter(getFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setId(View.generateViewId());
        viewPager.post(() -> viewPager.setAdapter(pagerAdapter));

        initListeners();
        // Marks the recommend label as selected to match page 0 before any page change is
        // reported.
        selectTab(0);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater
                .inflate(
                        R.layout.activity_my_dynamic,
                        null);
        super.createView(inflater);

        tabLine = rootView.findViewById(R.id.view_bottom_line);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.activity_viewpager);

        recommendTab = (TextView)rootView.findViewById(R.id.my_zhixun_tuijian);
        tradeTab = (TextView)rootView.findViewById(R.id.my_zhixun_jiaoyi);
        return rootView;
    }

    /**
     * Puts we into the arguments Bundle under the key "we", so it is kept when the system
     * re-creates the fragment.
     */
    public static NewsTabFragment newInstance(String we) {
        NewsTabFragment fragment = new NewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("we", we);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListeners() {
        rightButton.setOnClickListener(new PublishClickListener(this));
        // setOnPageChangeListener replaces any earlier listener instead of adding another one.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        recommendTab.setOnClickListener(new RecommendTabClickListener(this));
        tradeTab.setOnClickListener(new TradeTabClickListener(this));
    }

    /**
     * Only positions 0 and 1 change state; any other value leaves both labels as they were.
     */
    void selectTab(int position) {
        switch (position) {
            case 0:
                recommendTab.setSelected(true);
                tradeTab.setSelected(false);
                break;
            case 1:
                recommendTab.setSelected(false);
                tradeTab.setSelected(true);
                break;
        }
    }

    @Override
    protected void loadData() {
    }
}

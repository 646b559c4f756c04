/*
 * Shows a two-page swipe screen with a tab for each page: page 0 is MyDealFragment and page 1 is
 * MyNewsListFragment. The underline view is set to half the screen width so that it spans one tab.
 * The page-change and tab-click listeners are given this activity, and selectTab keeps the two tab
 * highlights in line with the chosen page.
 */
package com.example.scoolmate.ui.main.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.util.DeviceInfo;
import com.example.scoolmate.widget.CustomViewPager;

import java.util.ArrayList;

public class MyNewsActivity extends TitleBarActivity {
    int screenWidth;
    View bottomLine;
    private TextView recommendTab, tradeTab;
    private FragmentListPagerAdapter pagerAdapter;
    CustomViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bottomLine = findViewById(R.id.view_bottom_line);
        viewPager = (CustomViewPager) findViewById(R.id.activity_viewpager);
        recommendTab = (TextView) findViewById(R.id.my_zhixun_tuijian);
        tradeTab = (TextView) findViewById(R.id.my_zhixun_jiaoyi);
    }

    @Override
    protected void initListeners() {
        titleText.setText("我的资讯");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.btn_home_right);

        // The first tab starts highlighted, matching page 0, which the pager shows first.
        recommendTab.setSelected(true);
        screenWidth = DeviceInfo.getScreenSize(activity)[0];

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        // For example, a 1080 px wide screen gives a 540 px underline, one tab's width.
        params.width = screenWidth / 2;
        bottomLine.setLayoutParams(params);

        viewPager.setOffscreenPageLimit(0);
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // The list order sets the page index: 0 is MyDealFragment and 1 is MyNewsListFragment.
        fragmentList.add(MyDealFragment.newInstance());
        fragmentList.add(MyNewsListFragment.newInstance());

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        viewPager.setOnPageChangeListener(new NewsPageChangeListener(this));
        recommendTab.setOnClickListener(new NewsFirstTabClickListener(this));
        tradeTab.setOnClickListener(new NewsSecondTabClickListener(this));
    }

    /**
     * Index 0 highlights the first tab and 1 the second, turning the other off; any other index
     * leaves both tabs as they are.
     */
    void selectTab(int i) {
        switch (i) {
            case 0:
                recommendTab.setSelected(true);
                tradeTab.setSelected(false);
                break;
            case 1:
                recommendTab.setSelected(false);
                tradeTab.setSelected(true);
                break;
            default:
                break;
        }
    }
}

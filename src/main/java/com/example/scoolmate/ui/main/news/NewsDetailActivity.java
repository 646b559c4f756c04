/*
 * Shows a detail screen: onCreate inflates its layout, then runs the TitleBarActivity hooks
 * initViews, initListeners and initData in that order, and the visible change made here is the
 * title text set in initListeners.
 */
package com.example.scoolmate.ui.main.news;

import android.os.Bundle;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;

public class NewsDetailActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_detail);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        titleText.setText("详情");
    }

    @Override
    protected void initData() {

    }

}

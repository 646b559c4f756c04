/*
 * When the tab's title-bar right button is clicked, opens NewsPublishlActivity through the
 * fragment's openActivity.
 */
package com.example.scoolmate.ui.main.news;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final NewsTabFragment tabFragment;

    PublishClickListener(NewsTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onClick(View view) {
        //跳转到发布页面
        tabFragment.openActivity(NewsPublishlActivity.class);
    }
}

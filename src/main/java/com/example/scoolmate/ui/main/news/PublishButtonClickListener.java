/*
 * Click handler for the publish screen's right-hand action text; it keeps the NewsPublishlActivity
 * that attached it.
 */
package com.example.scoolmate.ui.main.news;

import android.view.View;

class PublishButtonClickListener implements View.OnClickListener {
    final NewsPublishlActivity activity;

    PublishButtonClickListener(NewsPublishlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}

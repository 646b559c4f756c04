/*
 * Routes grid taps on the publish page. Positions 0 and 1 open GetToGetherPublishActivity with the
 * position as publish_type, and any other position only shows a coming-soon toast.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PublishItemClickListener implements AdapterView.OnItemClickListener {
    final PublishActivity activity;

    PublishItemClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 || position == 1) {
            Bundle bundle = new Bundle();
            // The grid position itself becomes the type; for example, tapping position 1 sends
            // publish_type 1.
            bundle.putInt("publish_type", position);
            activity.openActivity(GetToGetherPublishActivity.class, bundle);
        } else
            activity.showShortToast("敬请期待");
    }
}

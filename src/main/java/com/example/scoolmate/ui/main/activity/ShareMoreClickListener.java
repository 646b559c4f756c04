/*
 * Handles a click on the share list footer by opening ActivityDetailShareMoreActivity, passing the
 * fragment's activity detail under the same "activity_detail" key the fragment reads.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.View;

 class ShareMoreClickListener implements View.OnClickListener {
        final ActivityShareFragment fragment;
        ShareMoreClickListener(ActivityShareFragment fragment){
                this.fragment = fragment;
        }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_detail",fragment.activityDetail);
        fragment.openActivity(ActivityDetailShareMoreActivity.class,bundle);
    }
}

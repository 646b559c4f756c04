/*
 * Opens ShareActivity for a result when the share control is clicked. It passes the host's
 * activityResult in a bundle under "activityresult" and uses request code 2, which keeps it apart
 * from the sign-up screen's code 1.
 */
package com.example.scoolmate.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShareClickListener implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    ShareClickListener(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityresult", this.activity.activityResult);
        Intent intent = new Intent(this.activity.activity, ShareActivity.class);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 2);
    }
}

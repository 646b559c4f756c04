/*
 * Handles the detail screen's action control by branching on the host's joinStatus. Value 1 opens
 * a cancel confirmation dialog whose confirm callback is the host, 2 deletes the activity by its
 * id and type, and 3 opens SignUpActivity for a result. Any other value leaves the click without
 * effect.
 */
package com.example.scoolmate.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.scoolmate.widget.CancelActivityDialog;

class ActionClickListener implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    ActionClickListener(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // joinStatus is compared as text, so only the exact strings "1", "2" and "3" start an
        // action.
        switch (String.valueOf(this.activity.joinStatus))
        {
            default:
                return;

            case "1":
                this.activity.popupDialog = new CancelActivityDialog(this.activity.activity);
                this.activity.popupDialog.show();
                this.activity.popupDialog.setMessage("您确定要取消活动?");
                this.activity.popupDialog.setOnConfirmClickListener(this.activity);
                return;

            case "2":
                this.activity.deleteActivity(this.activity.activityResult.getId(), this.activity.activityResult.getActivitytype());
                return;

            case "3":
                Intent intent = new Intent(this.activity.activity, SignUpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("activity_detail", this.activity.activityResult);
                intent.putExtras(bundle);
                // Request code 1 lets the host tell a sign-up result apart from the share screen,
                // which uses code 2.
                this.activity.startActivityForResult(intent, 1);
                return;
        }
    }
}

/*
 * Reacts to a tap on the head image with a brief fade flash, then shows a bottom-anchored chooser
 * dialog that is created once and reused. The activity itself is registered as the camera and
 * album listener, so its onClick handles the chosen source and dismisses the dialog.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;

import com.example.scoolmate.R;
import com.example.scoolmate.widget.BottomChooserDialog;

class HeadImageClickListener implements View.OnClickListener {
    final PersonalMessageTwoActivity activity;

    HeadImageClickListener(PersonalMessageTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fades from full to 20% opacity over 50 ms; with fill-after off, the image returns to
        // full opacity when the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
        alphaAnimation.setDuration(50);
        alphaAnimation.setFillAfter(false);

        activity.headImage.startAnimation(alphaAnimation);

        // Created on the first tap and kept in the activity's photoDialog field, which
        // PersonalMessageTwoActivity.onClick dismisses.
        if (activity.photoDialog == null) {
            activity.photoDialog = new BottomChooserDialog(activity.activity);
            Window window = activity.photoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }
        activity.photoDialog.show();

        activity.photoDialog.setCameraListener(activity);
        activity.photoDialog.setAlbumListener(activity);
    }
}

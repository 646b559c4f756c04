/*
 * Handles a tap on the avatar. It plays a 50 ms fade to 0.2 alpha as feedback, then shows the
 * photo picker with the owner handling the camera and album choices.
 */
package com.example.scoolmate.ui.account;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 注册第三页图标单击事件监听器
 */
class RegisterThreeAnimListener implements View.OnClickListener {

    final RegisterThreeActivity owner;

    RegisterThreeAnimListener(
            RegisterThreeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
        alphaAnimation.setDuration(50);
        // With fill-after off, the avatar returns to full opacity when the animation ends.
        alphaAnimation.setFillAfter(false);
        owner.avatarView.startAnimation(alphaAnimation);
        owner.pickDialog.show();
        owner.pickDialog.setCameraListener(owner);
        owner.pickDialog.setAlbumListener(owner);
    }

}

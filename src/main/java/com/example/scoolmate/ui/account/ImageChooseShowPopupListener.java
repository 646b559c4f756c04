/*
 * Opens the folder popup as a drop-down under owner.bottomLayout and dims the rest of the window
 * to 0.3 alpha, which the dismiss listener later resets to 1.0.
 */
package com.example.scoolmate.ui.account;

import android.view.View;
import android.view.WindowManager;

import com.example.scoolmate.R;

class ImageChooseShowPopupListener implements View.OnClickListener {

    final ImageChooseActivity owner;

    ImageChooseShowPopupListener(
            ImageChooseActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        // A tap before the popup exists does nothing, so neither the animation nor the dim is
        // applied.
        if (owner.popupWindow == null) return;
        //设置包文件夹样式
        owner.popupWindow.setAnimationStyle(R.style.anim_popup_dir);
        //设置显示位置
        owner.popupWindow.showAsDropDown(owner.bottomLayout, 0, 0);
        WindowManager.LayoutParams lp = owner.getWindow().getAttributes();
        lp.alpha = 0.3f;
        owner.getWindow().setAttributes(lp);
    }

}

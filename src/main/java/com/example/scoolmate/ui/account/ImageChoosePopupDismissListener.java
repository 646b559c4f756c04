/*
 * Restores full window opacity when the folder popup closes. This undoes the 0.3 dim that
 * ImageChooseShowPopupListener applies when it opens the popup.
 */
package com.example.scoolmate.ui.account;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗之后设置透明度
 */
class ImageChoosePopupDismissListener implements PopupWindow.OnDismissListener {

    final ImageChooseActivity owner;

    ImageChoosePopupDismissListener(ImageChooseActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = owner.getWindow().getAttributes();
        lp.alpha = 1.0f;
        owner.getWindow().setAttributes(lp);
    }
}

/*
 * Receives the end-of-scan message and, whatever its contents, hides the loading view, refreshes
 * the image grid and then shows the folder popup, in that order.
 */
package com.example.scoolmate.ui.account;

import android.os.Handler;
import android.os.Message;

class ImageChooseHandler extends Handler {

    final ImageChooseActivity owner;

    ImageChooseHandler(ImageChooseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideLoading();
        owner.refreshImageGrid();
        owner.showPopupWindow();
    }
}

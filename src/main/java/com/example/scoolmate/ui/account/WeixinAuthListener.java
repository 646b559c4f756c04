/*
 * Receives the WeChat authorization outcome for the login page and reaches LoginActivity through
 * clickListener.owner. Each callback shows a toast. onError also hides the loading view, and
 * onComplete requests the user's platform data, passing control to WeixinUserDataListener.
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 微信授权监听
 */
class WeixinAuthListener implements SocializeListeners.UMAuthListener {

    /**
     * clickListener.owner is the LoginActivity.
     */
    final LoginWeixinListener clickListener;

    WeixinAuthListener(LoginWeixinListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(clickListener.owner.activity, "授权开始", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException e, SHARE_MEDIA platform) {
        clickListener.owner.hideLoading();
        Toast.makeText(clickListener.owner.activity, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // Completion here covers authorization only; login continues once the platform data
        // arrives in WeixinUserDataListener.
        Toast.makeText(clickListener.owner.activity, "授权完成", Toast.LENGTH_SHORT).show();
        //获取相关授权信息
        clickListener.owner.umengService.getPlatformInfo(clickListener.owner.activity, SHARE_MEDIA.WEIXIN, new WeixinUserDataListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // Cancelling only shows a toast and leaves the loading view as it is.
        Toast.makeText(clickListener.owner.activity, "授权取消", Toast.LENGTH_SHORT).show();
    }

}

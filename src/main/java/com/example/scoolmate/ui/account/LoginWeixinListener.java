package com.example.scoolmate.ui.account;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信登陆
 */
class LoginWeixinListener implements View.OnClickListener {

    final LoginActivity owner;

    LoginWeixinListener(LoginActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        // Loading is shown before authorization. It is hidden only on the error paths or when no
        // avatar URL is returned.
        owner.showLoading();
        new com.umeng.socialize.weixin.controller.UMWXHandler(owner.activity, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
        owner.umengService.doOauthVerify(owner.activity, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
    }

}

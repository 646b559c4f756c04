package com.example.scoolmate.ui.account;

import android.view.View;

import com.umeng.socialize.bean.h;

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
        // Loading is shown before authorization. It is hidden only on the error path or when no
        // avatar URL is returned.
        owner.showLoading();
        new com.umeng.socialize.weixin.a.a_2(owner.activity, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").i();
        owner.umengService.a(owner.activity, h.WEIXIN, new WeixinAuthListener(this));
    }

}

/*
 * Leaves the second registration page for login: it starts LoginActivity and finishes the current
 * activity, so that activity does not stay on the back stack.
 */
package com.example.scoolmate.ui.account;

import android.content.Intent;
import android.view.View;

/**
 * 注册第二页到登陆点击事件监听器
 */
class RegisterTwoLoginListener implements View.OnClickListener {

    final RegisterTwoActivity owner;

    RegisterTwoLoginListener(
            RegisterTwoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        owner.startActivity(intent);
        owner.activity.finish();
    }
}

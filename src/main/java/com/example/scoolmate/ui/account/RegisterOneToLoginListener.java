/*
 * Leaves the first registration page for login: it starts LoginActivity and finishes the current
 * activity, so that activity does not stay on the back stack.
 */
package com.example.scoolmate.ui.account;

import android.content.Intent;
import android.view.View;

/**
 * 注册第一页到登陆点击事件监听器
 */
class RegisterOneToLoginListener implements View.OnClickListener {

    final RegisterOneActivity owner;

    RegisterOneToLoginListener(
            RegisterOneActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        owner.startActivity(intent);
        owner.activity.finish();
    }
}

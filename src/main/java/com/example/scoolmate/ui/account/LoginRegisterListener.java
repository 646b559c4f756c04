/*
 * Opens the first registration page; the login page is not finished here, unlike the register
 * pages' own links back to login.
 */
package com.example.scoolmate.ui.account;

import android.view.View;

/**
 * 注册按钮的监听器
 */
class LoginRegisterListener implements View.OnClickListener {

    final LoginActivity owner;

    LoginRegisterListener(LoginActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.openActivity(RegisterOneActivity.class);
    }
}

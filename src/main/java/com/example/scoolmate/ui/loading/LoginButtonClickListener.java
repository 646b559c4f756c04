/*
 * Login button handler: opens LoginActivity through openActivity, then finishes the
 * login-or-register screen through its activity member.
 */
package com.example.scoolmate.ui.loading;

import android.view.View;

import com.example.scoolmate.ui.account.LoginActivity;

class LoginButtonClickListener
    implements android.view.View.OnClickListener
{

    final LoginAndRegisterActivity activity;

    LoginButtonClickListener(LoginAndRegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openActivity(LoginActivity.class);
        activity.activity.finish();
    }
}

/*
 * Register button handler: opens RegisterOneActivity through openActivity, then finishes the
 * login-or-register screen through its activity member.
 */
package com.example.scoolmate.ui.loading;

import android.view.View;

import com.example.scoolmate.ui.account.RegisterOneActivity;

class RegisterButtonClickListener
    implements android.view.View.OnClickListener
{

    final LoginAndRegisterActivity activity;

    RegisterButtonClickListener(LoginAndRegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openActivity(RegisterOneActivity.class);
        activity.activity.finish();
    }
}

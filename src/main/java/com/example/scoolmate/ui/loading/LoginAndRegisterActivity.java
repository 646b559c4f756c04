/*
 * Entry screen offering login or registration. initViews finds the two buttons and initData
 * attaches their click listeners. Those listeners open LoginActivity or RegisterOneActivity and
 * finish this screen.
 */
package com.example.scoolmate.ui.loading;

import android.os.Bundle;
import android.widget.Button;

import com.example.scoolmate.R;
import com.example.scoolmate.base.BaseActivity;

public class LoginAndRegisterActivity extends BaseActivity
{

    private Button loginButton;
    private Button registerButton;

    public LoginAndRegisterActivity()
    {
    }

    @Override
    protected void initData()
    {
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        registerButton.setOnClickListener(new RegisterButtonClickListener(this));
    }

    @Override
    protected void initListeners()
    {
    }

    @Override
    protected void initViews()
    {
        loginButton = (Button)findViewById(R.id.loading_login);
        registerButton = (Button)findViewById(R.id.loading_register);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_and_register);
        // Must precede initData, which calls setOnClickListener on the buttons found here.
        initViews();
        initListeners();
        initData();
    }
}

/*
 * Splash screen: it shows the loading layout and starts a SplashCountDownTimer that chooses the
 * following screen after two seconds.
 */
package com.example.scoolmate.ui.loading;

import android.os.Bundle;

import com.example.scoolmate.R;
import com.example.scoolmate.base.BaseActivity;

public class LoadingActivity extends BaseActivity
{

    public LoadingActivity()
    {
    }

    /**
     * Durations are in milliseconds: 2000 in total, ticking every 100, and the ticks themselves do
     * nothing.
     */
    @Override
    protected void initData()
    {
        (new SplashCountDownTimer(this, 2000L, 100L)).start();
    }

    @Override
    protected void initListeners()
    {
    }

    @Override
    protected void initViews()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loading);
        initListeners();
        initData();
    }
}

/*
 * Splash timer that ignores its ticks. When time runs out, it chooses the next screen from
 * UserPrefs and finishes the splash.
 */
package com.example.scoolmate.ui.loading;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;

class SplashCountDownTimer extends CountDownTimer
{

    final LoadingActivity activity;

    SplashCountDownTimer(LoadingActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        // A first launch goes to the guide even when a member token is stored. The first-in flag
        // is cleared before leaving, so later launches skip the guide.
        if (UserPrefs.getPrefs().getFirstIn())
        {
            UserPrefs.getPrefs().setFirstIn(false);
            activity.openActivity(GuideActivity.class);
            activity.activity.finish();
        } else
        if (!TextUtils.isEmpty(UserPrefs.getPrefs().getMemberToken()))
        {
            // A non-empty stored member token skips login and goes straight to MainActivity; a
            // null or empty token falls through to the login-or-register screen.
            activity.openActivity(MainActivity.class);
            activity.activity.finish();
            return;
        } else
        {
            activity.openActivity(LoginAndRegisterActivity.class);
            activity.activity.finish();
            return;
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }
}

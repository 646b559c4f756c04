package com.example.scoolmate.ui.account;

import android.view.View;

import com.example.scoolmate.util.StringUtils;

/**
 * Checks the account and code input on the recovery screen before asking the activity to verify
 * the code.
 */
class VerifyClickListener
    implements android.view.View.OnClickListener
{

    final MessageFindPassActivity activity;

    VerifyClickListener(MessageFindPassActivity messagefindpassactivity)
    {
        activity = messagefindpassactivity;
    }

    @Override
    public void onClick(View view)
    {
        String account = activity.accountText.getText().toString();
        String s = activity.codeEdit.getText().toString();
        // Checks run in order and only the first failure is shown. The code is checked only when
        // it has exactly 4 characters.
        if (StringUtils.isEmpty(account))
        {
            activity.showShortToast("\u7528\u6237\u540D\u4E0D\u80FD\u4E3A\u7A7A");
        } else
        if (StringUtils.isEmpty(s))
        {
            activity.showShortToast("\u9A8C\u8BC1\u7801\u4E0D\u80FD\u4E3A\u7A7A");
        } else
        if (s.length() != 4)
        {
            activity.showShortToast("\u9A8C\u8BC1\u7801\u4E3A4\u4F4D");
        } else
        {
            activity.checkVerifyCode(account, s);
        }
    }
}

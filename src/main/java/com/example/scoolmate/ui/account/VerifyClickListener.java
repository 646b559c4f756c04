/*
 * Validates the account and verification code typed on MessageFindPassActivity. It hands them to
 * checkVerifyCode only when both pass, and otherwise shows one short toast.
 */
package com.example.scoolmate.ui.account;

import android.view.View;

import com.example.scoolmate.util.StringUtils;

class VerifyClickListener
    implements android.view.View.OnClickListener
{

    final MessageFindPassActivity owner;

    VerifyClickListener(MessageFindPassActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        String account = owner.accountText.getText().toString();
        String code = owner.codeEdit.getText().toString();
        // Checks run in order and the first failure wins, so an empty account is reported even
        // when the code is also empty.
        if (StringUtils.isEmpty(account))
        {
            owner.showShortToast("\u7528\u6237\u540D\u4E0D\u80FD\u4E3A\u7A7A");
        } else
        if (StringUtils.isEmpty(code))
        {
            owner.showShortToast("\u9A8C\u8BC1\u7801\u4E0D\u80FD\u4E3A\u7A7A");
        } else
        if (code.length() != 4)
        {
            owner.showShortToast("\u9A8C\u8BC1\u7801\u4E3A4\u4F4D");
        } else
        {
            // Reached only for a non-empty account and a code of exactly four characters, e.g.
            // "1234"; "123" or "12345" stops at the length check instead.
            owner.checkVerifyCode(account, code);
        }
    }
}

/*
 * Checks the phone typed on the login page and, if it is valid, opens the message-based password
 * recovery page with the number passed under "mobile".
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.view.View;

import com.example.scoolmate.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 跳转到找回页面
 */
class LoginFindPassListener implements View.OnClickListener {

    final LoginActivity owner;

    LoginFindPassListener(LoginActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {

        //判断手机号码格式
        String phone = owner.nameEdit.getText().toString();
        // The pattern accepts exactly 11 digits: a 1, then 3, 4, 5 or 8, then nine more digits.
        // "13812345678" passes and "12812345678" fails. The empty check runs first, so a blank
        // field gets its own message.
        Pattern phonePattern = Pattern.compile("^[1](3|4|5|8)[0-9]{9}$");
        Matcher phoneMatcher = phonePattern.matcher(phone);
        if (StringUtils.isEmpty(phone)) {
            owner.showShortToast("手机号不能为空");
        } else if (!phoneMatcher.matches()) {
            owner.showShortToast("手机号格式不正确");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", phone);
            owner.openActivity(MessageFindPassActivity.class, bundle);
        }
    }

}

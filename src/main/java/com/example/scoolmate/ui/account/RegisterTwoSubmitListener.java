/*
 * Validates the second registration page and moves on. For country code "+86" it hands the mobile
 * and code to owner.checkVerifyCode. Otherwise it stores code and password in registerInfo and
 * opens the third page with registerInfo under "register".
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class RegisterTwoSubmitListener implements View.OnClickListener {

    final RegisterTwoActivity owner;

    RegisterTwoSubmitListener(
            RegisterTwoActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        //获得填写的资料
        String code = owner.codeEdit.getText().toString().trim();

        String pass = owner.passwordEdit.getText().toString().trim();

        String confirm = owner.confirmPassEdit.getText().toString().trim();

        // The verification code is required only for "+86". registerInfo's country code must be
        // non-null here, since equals is called on it.
        if(owner.registerInfo.getCountryCode().equals("+86")){
            if (TextUtils.isEmpty(code)) {
                owner.showShortToast("验证码不能为空");
                return;
            }
        }

        // Checks stop at the first failure: with "abc12" in both fields the passwords match, but
        // they fail the six-character minimum.
        if (TextUtils.isEmpty(pass)) {
            owner.showShortToast("密码不能为空");
        } else if (TextUtils.isEmpty(confirm)) {
            owner.showShortToast("确认密码不能为空");
        } else if (!pass.equals(confirm)) {
            owner.showShortToast("2次输入的密码不一致");
        } else if (pass.length() <6) {
            owner.showShortToast("密码长度不能少于6");
        } else {
            // Code and password are written into registerInfo only on this non-"+86" branch,
            // before the third page opens.
            if(!owner.registerInfo.getCountryCode().equals("+86")){
                owner.registerInfo.setCode(code);
                owner.registerInfo.setPassword(pass);
                Bundle bundle = new Bundle();
                bundle.putSerializable("register", owner.registerInfo);
                owner.openActivity(RegisterThreeActivity.class, bundle);
            }else{
                owner.checkVerifyCode(owner.registerInfo.getMobile(), code);
            }
        }
    }

}

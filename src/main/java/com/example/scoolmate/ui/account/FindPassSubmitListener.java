/*
 * Handles the submit button of the reset-password page. It checks the new password locally, then
 * posts a reset request for owner.mobile. RequestController parses the reply as
 * BaseResult<HashMap<String, String>> and delivers it to owner.handler, which is where the page
 * reacts to the outcome.
 */
package com.example.scoolmate.ui.account;

import android.view.View;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.StringUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 找回密码提交监听器
 */
class FindPassSubmitListener implements View.OnClickListener {

    final FindPassNextActivity owner;

    FindPassSubmitListener(
            FindPassNextActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        String password = owner.newPassField.getText().toString();
        // Checks stop at the first failure and the password is not trimmed: "12345" fails the
        // six-character minimum, while "123456" is sent.
        if (StringUtils.isEmpty(password)) {
            owner.showShortToast("密码不能为空");
        } else if (password.length() < 6) {
            owner.showShortToast("密码不能少于6位");
        } else {
            owner.showLoading();
            // The mobile comes from the page rather than from an input field, so it must already
            // be set on the owner before this click.
            String contentStr = HttpRequestUtil.getResetPassDataMasg(owner.mobile, password, "");
            com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.ResetPwd.getNo(), contentStr, null, null, null);
            //定义类型
            Type resultType = new FindPassResultType(this).getType();
            //调用请求控制器获得数据
            RequestController<BaseResult<HashMap<String, String>>> controller = new RequestController<BaseResult<HashMap<String, String>>>(owner.activity, resultType, owner.handler, 0);
            controller.loadData(HttpRequest.HttpMethod.POST, "", params, owner.simpleName);
        }
    }

}

/*
 * Handles the login button. It validates the phone and password fields, shows the loading view,
 * and posts a login request. RequestController parses the reply as BaseResult<HashMap<String,
 * String>> and hands it to owner.handler.
 */
package com.example.scoolmate.ui.account;

import android.view.View;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.StringUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登陆提交监听器
 */
class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity owner;

    LoginSubmitListener(LoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Pattern phonePattern = Pattern.compile("^[1](3|4|5|8)[0-9]{9}$");
        String phone = owner.nameEdit.getText().toString();
        String password = owner.passwordEdit.getText().toString();
        Matcher phoneMatcher = phonePattern.matcher(phone);
        // Checks stop at the first failure, in this order: empty phone, empty password, then
        // length. The password is not trimmed, so "abc12" fails the six-character minimum and
        // "abc123" is sent.
        if (StringUtils.isEmpty(phone)) {
            owner.showShortToast("手机号不能为空");
        } else if (StringUtils.isEmpty(password)) {
            owner.showShortToast("密码不能为空");
        } else if (password.length() < 6) {
            owner.showShortToast("密码不能少于6位");
        } else {

            owner.showLoading();
            // The stored member token is blanked before the request parameters are built, so a
            // token from an earlier session does not stay in preferences while this login is
            // pending.
            UserPrefs.getPrefs().setMemberToken("");
            String contentStr = HttpRequestUtil.getLoginDataMasg(phone, password);
            com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.Login.getNo(), contentStr, null, null, null);
            Type resultType = new LoginSubmitResultType(this).getType();
            //调用请求控制器获得数据
            RequestController<BaseResult<HashMap<String, String>>> controller = new RequestController<BaseResult<HashMap<String, String>>>(owner.activity, resultType, owner.handler, 0);
            controller.loadData(HttpRequest.HttpMethod.POST, "", params, owner.simpleName);
        }
    }

}

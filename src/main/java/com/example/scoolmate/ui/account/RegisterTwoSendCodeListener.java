/*
 * Handles the get-code button on the second registration page. It starts the button's countdown,
 * then posts a validation-code request for the mobile stored in owner.registerInfo.
 * RequestController delivers the reply to owner.handler.
 */
package com.example.scoolmate.ui.account;

import android.view.View;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

class RegisterTwoSendCodeListener implements View.OnClickListener {

    final RegisterTwoActivity owner;

    RegisterTwoSendCodeListener(
            RegisterTwoActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        // The countdown starts unconditionally and before the request is built, so it runs
        // whatever the request's outcome.
        owner.getCodeButton.startCountDown();
        //封装请求数据
        String contentStr = HttpRequestUtil.getPhoneMassageDataMasg(owner.registerInfo.getMobile(),"1");
        com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.ValidateCode.getNo(), contentStr, null, null, null);
        //定义类型
        Type resultType = new RegisterTwoSendCodeResultType(this).getType();
        //调用请求控制器获得数据
        RequestController<BaseResult<HashMap<String, String>>> controller =
                new RequestController<BaseResult<HashMap<String, String>>>(
                        owner.activity, resultType, owner.handler, 0);
        controller.loadData(HttpRequest.HttpMethod.POST, "", params, owner.simpleName);
    }

}

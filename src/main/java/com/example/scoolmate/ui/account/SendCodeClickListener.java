/*
 * Handles the send-code tap on MessageFindPassActivity. It starts the button's countdown, then
 * builds request params from the typed account and the ValidateCode service number. It POSTs them
 * through a RequestController that reports to the owner's handler. The response type comes from
 * SendCodeResultToken, so the reply is parsed as a BaseResult of a string map.
 */
package com.example.scoolmate.ui.account;

import android.view.View;

import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

class SendCodeClickListener
    implements android.view.View.OnClickListener
{

    final MessageFindPassActivity owner;

    SendCodeClickListener(MessageFindPassActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        // The countdown starts before the request is built, and nothing in this method stops it if
        // the request fails.
        owner.getCodeButton.startCountDown();
        String phoneMessageData = HttpRequestUtil.getPhoneMassageDataMasg(owner.accountText.getText().toString(), "2");
        RequestParams requestParams = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.ValidateCode.getNo(), phoneMessageData, null, null, null);
        Type type = new SendCodeResultToken(this).getType();
        (new RequestController<>(owner.activity, type, owner.handler, 0)).loadData(HttpRequest.HttpMethod.POST, "", requestParams, owner.simpleName);
    }
}

package com.example.scoolmate.ui.account;

import android.view.View;

import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

/**
 * Requests a verification code for the typed account on the password-recovery screen.
 */
class SendCodeClickListener
    implements android.view.View.OnClickListener
{

    final MessageFindPassActivity activity;

    SendCodeClickListener(MessageFindPassActivity messagefindpassactivity)
    {
        activity = messagefindpassactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The code button is started before the request is sent, so it runs whether or not the
        // request succeeds.
        activity.getCodeButton.startCountDown();
        String phoneMessageData = HttpRequestUtil.getPhoneMassageDataMasg(activity.accountText.getText().toString(), "2");
        RequestParams requestParams = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.ValidateCode.getNo(), phoneMessageData, null, null, null);
        // The anonymous subclass keeps the generic argument available at runtime for parsing the
        // reply.
        Type type = new SendCodeResultToken(this).getType();
        (new RequestController<>(activity.activity, type, activity.handler, 0)).loadData(HttpRequest.HttpMethod.POST, "", requestParams, activity.simpleName);
    }
}

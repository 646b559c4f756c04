/*
 * Confirm handler for the password screen. It trims the three inputs and runs its checks in order,
 * showing a toast for the first check that fails. If all pass, it builds an XML payload, wraps it
 * in request params and posts it through RequestController with the activity's handler and
 * msgResult.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

class ModifyPassClickListener implements View.OnClickListener {
    final ModifyPassActivity activity;

    ModifyPassClickListener(ModifyPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because the inputs are trimmed, an input of only spaces counts as empty.
        String old = activity.oldPassInput.getText().toString().trim();
        String newPass = activity.newPassInput.getText().toString().trim();
        String confirmPass = activity.confirmPassInput.getText().toString()
                .trim();
        if (TextUtils.isEmpty(old)) {
            activity.showShortToast("旧密码不能为空");
        } else if (TextUtils.isEmpty(newPass)) {
            activity.showShortToast("新密码不能为空");
        } else if (TextUtils.isEmpty(confirmPass)) {
            activity.showShortToast("新密码确认不能为空");
        } else if (!newPass.equals(confirmPass)) {
            activity.showShortToast("2次输入的密码不一致");
        } else if (newPass.length() < 6) {
            activity.showShortToast("新密码长度不能少于6");
        } else {
            activity.showLoading();
            String xml = HttpRequestUtil.getModifyPassDataMsg(old, newPass);
            com.lidroid.xutils.http.RequestParams data = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.ModifyPass.getNo(), xml, null, null, null);
            Type type = new ModifyPassResultType(this).getType();
            RequestController<HashMap<String, String>> controller = new RequestController<HashMap<String, String>>(activity.activity, type, activity.handler, activity.msgResult);
            controller.loadData(HttpRequest.HttpMethod.POST, "", data, activity.simpleName);
        }
    }
}

/*
 * Handles the finish button of the third registration page. It validates name and grade, copies
 * the page's fields into owner.registerInfo, compresses the avatar when one was cropped, and posts
 * a register request. RequestController parses the reply as BaseResult<HashMap<String, String>>
 * and delivers it to owner.handler.
 */
package com.example.scoolmate.ui.account;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageCompressor;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 注册第三页完成点击事件监听器
 */
class RegisterThreeSubmitListener implements View.OnClickListener {

    final RegisterThreeActivity owner;

    RegisterThreeSubmitListener(
            RegisterThreeActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        String name = owner.nameEdit.getText().toString().trim();
        String grade = owner.gradeEdit.getText().toString().trim();
        // Name and grade are trimmed before these checks and before being stored, so "  Li  " is
        // saved as "Li" and a name of only spaces is reported as empty.
        if (TextUtils.isEmpty(name)) {
            owner.showShortToast("姓名不能为空");
        } else if (TextUtils.isEmpty(grade)) {
            owner.showShortToast("届数不能为空");
        } else {
            owner.registerInfo.setName(name);
            // The school code is read from schoolText as shown, without trimming, unlike name and
            // grade.
            owner.registerInfo.setSchoolCode(owner.schoolText.getText().toString());
            // genderType is sent as text, "1" for male and "0" for female, as set by the gender
            // listeners.
            owner.registerInfo.setSex(owner.genderType + "");
            owner.registerInfo.setGrade(grade);
            owner.registerInfo.setImagePath(owner.croppedPath);
            byte[] imageBytes = null;
            // Image bytes are built only when croppedPath is set, and they are compressed from
            // headImagePath. Without a crop, imageBytes stays null and null is passed to
            // getBasicRequestData.
            if (owner.croppedPath != null) {
                imageBytes = ImageCompressor.compress(owner.headImagePath, owner.activity).toByteArray();
            }
            owner.showLoading();
            // The stored member token is blanked before the request body is built, as the login
            // listener also does.
            UserPrefs.getPrefs().setMemberToken("");
            String bodyStr = HttpRequestUtil.getRegisterDataMasg(owner.registerInfo);
            com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.Register.getNo(), bodyStr, null, null, imageBytes);
            //定义类型
            Type resultType = new RegisterThreeSubmitResultType(this).getType();
            //调用请求控制器获得数据
            RequestController<BaseResult<HashMap<String, String>>> controller = new RequestController<BaseResult<HashMap<String, String>>>(owner.activity, resultType, owner.handler, 0);
            controller.loadData(HttpRequest.HttpMethod.POST, "", params, owner.simpleName);
        }
    }

}

/*
 * Submits the profile form. It validates name, grade and sex, copies them and the head-image path
 * into the activity's Register, compresses the cropped head image when one exists, and posts
 * everything as a Register request. The reply goes to the activity's handler, where onMessage
 * shows the outcome and hides the loading indicator shown here.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageCompressor;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.HashMap;

class RegisterClickListener implements View.OnClickListener {
    final PersonalMessageTwoActivity activity;

    RegisterClickListener(PersonalMessageTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameEdit.getText().toString();
        String sex = activity.sexText.getText().toString();
        // Grade is trimmed before its empty check, while name and sex are checked exactly as
        // shown.
        String grade = activity.gradeEdit.getText().toString().trim();

        // Checks run in the order name, grade, sex, and only the first failing one is reported.
        if (TextUtils.isEmpty(name)) {
            activity.showShortToast("姓名不能为空");
        } else if (TextUtils.isEmpty(grade)) {
            activity.showShortToast("届数不能为空");
        } else if (TextUtils.isEmpty(sex)) {
            activity.showShortToast("性别不能为空");
        } else {
            activity.register.setName(name);
            // Sex is stored as 1 for 男 and 0 for any other text, including 女.
            activity.register.setSex(activity.sexText.getText().toString().equals("男") ? "1" : "0");
            activity.register.setGrade(grade);
            activity.register.setImagePath(activity.imagePath);

            // Bytes are produced only after a crop has set imagePath; otherwise null is passed as
            // the image argument.
            byte[] headImage = activity.imagePath == null ? null :
                                    ImageCompressor.compress(activity.headImagePath, activity.activity)
                                        .toByteArray();

            activity.showLoading();
            String data = HttpRequestUtil.getRegisterDataMasg(activity.register);
            RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.Register.getNo(),
                    data, null, null, headImage);
            Type type = new RegisterResultTypeToken(this).getType();

            // The token makes the controller parse the reply as
            // BaseResult<HashMap<String,String>>, and the result goes to activity.handler.
            RequestController<BaseResult<HashMap<String,String>>> controller = new RequestController<BaseResult<HashMap<String,String>>>(activity.activity, type, activity.handler, 0);
            controller.loadData(HttpMethod.POST, "", params, activity.simpleName);
        }

    }
}

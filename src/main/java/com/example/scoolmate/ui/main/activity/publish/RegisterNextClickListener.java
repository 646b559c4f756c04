package com.example.scoolmate.ui.main.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.scoolmate.bean.Register;
import com.example.scoolmate.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Register button handler. Checks run in order and only the first failing one shows a toast. A
 * non-+86 area code skips the phone-format and code checks.
 */
class RegisterNextClickListener implements View.OnClickListener {
  final PersonalMessageOneActivity activity;

  RegisterNextClickListener(final PersonalMessageOneActivity activity) {
    this.activity = activity;
  }

  /**
   * 注册事件监听器
   */
  @Override
  public void onClick(View v) {
    //手机用户名
    Pattern p = Pattern.compile("^[1](3|4|5|8)[0-9]{9}$");
    String userName = activity.phoneEdit.getText().toString();
    //获取验证码
    String code = activity.codeEdit.getText().toString();
    //密码
    String password = activity.passwordEdit.getText().toString();
    //区号
    String spanCode = activity.areaCodeView.getText().toString();
    Matcher m = p.matcher(userName);
    if (StringUtils.isEmpty(userName)) {
      //判断是否为空
      activity.showShortToast("用户名不能为空");
    } else if (userName.length() < 6) {
      //判断用户名长度是否小于6
      activity.showShortToast("用户名长度不能少于6");
    } else if (StringUtils.isEmpty(password)) {
      //判断密码是否为空
      activity.showShortToast("密码不能为空");
    } else if (password.length() < 6) {
      //判断密码长度是否小于6
      activity.showShortToast("密码长度不能小于6");
    } else if (!spanCode.equals("+86")) {
      //如果使用国际注册码就直接跳转到注册界面2，并在跳转之前保存用户注册信息
      Bundle bundle = new Bundle();
      Register register = new Register();
      register.setMobile(activity.phoneEdit.getText().toString());
      register.setPassword(activity.passwordEdit.getText().toString());
      bundle.putSerializable("register", register);
      Intent intent = new Intent(activity.activity, PersonalMessageTwoActivity.class);
      intent.putExtras(bundle);
      activity.startActivityForResult(intent, PersonalMessageOneActivity.REQUEST_REGISTER);
    } else if (!m.matches()) {
      //判断手机号是否正确
      activity.showShortToast("手机号格式不正确");
    } else if (StringUtils.isEmpty(code)) {
      //判断验证码是否为空
      activity.showShortToast("验证码不能为空");
    } else if (code.length() != 4) {
      //判断验证码是否为4位
      activity.showShortToast("验证码为4位");
    } else {
      // Reached only for +86 with a valid phone number and a 4-character code.
      activity.verifyCode(userName, code);
    }
  }
}

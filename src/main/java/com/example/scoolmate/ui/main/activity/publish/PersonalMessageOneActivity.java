/*
 * The first step of completing a profile: the user enters country, area code, phone, password and
 * an SMS code. Server replies reach onMessage through the handler: what 1 carries a response split
 * by arg1 into the SMS-send result (0) and the code check (1), and what 2 signals a server error.
 * A passed code check sends the phone and password as a Register to PersonalMessageTwoActivity,
 * and this screen finishes once that step returns OK. The country chooser result fills the area
 * code and country name.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.Country;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.widget.GetMessageButton;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

public class PersonalMessageOneActivity extends TitleBarActivity {

    private TextView countryView;
    TextView areaCodeView;
    EditText phoneEdit;
    EditText passwordEdit;
    EditText codeEdit;
    private EditText confirmEdit;
    GetMessageButton codeButton;
    LinearLayout codeLayout;
    private String pendingPhone;

    /**
     * Values of msg.what that onMessage dispatches on.
     */
    public final int loadSuccessWhat = 1;
    public final int serverErrorWhat = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message_one);

        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        countryView = (TextView) findViewById(R.id.personal_message_country);
        areaCodeView = (TextView) findViewById(R.id.personal_message_quhao);
        phoneEdit = (EditText) findViewById(R.id.personal_message_phone);
        passwordEdit = (EditText) findViewById(R.id.personal_message_pass);
        codeEdit = (EditText) findViewById(R.id.personal_message_code);
        codeButton = (GetMessageButton) findViewById(R.id.personal_message_get);
        codeLayout = (LinearLayout) findViewById(R.id.personal_message_linear);
    }

    @Override
    protected void initListeners() {
        titleText.setText("完善资料");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("下一步");
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        hideLoading();
        switch (msg.what) {
            case loadSuccessWhat:
                // Inside a success message, arg1 tells which request answered: 0 is the SMS send
                // and 1 is the code check.
                switch (msg.arg1) {
                    case 0:
                        // Tells codeButton the send request has ended, whatever the server
                        // replied.
                        codeButton.onRequestFinished();
                        BaseResult baseResult = (BaseResult) msg.obj;
                        // "0000" is the success code; a null result shows the generic server error
                        // toast instead of a description.
                        if (baseResult != null && baseResult.getResponseCode().equals("0000")) {
                            showShortToast("短信已发送至" + phoneEdit.getText().toString() + ",请注意查收");
                        } else {
                            showShortToast(baseResult==null?"服务器异常":baseResult.getResponseDesc());
                        }
                        break;
                    case 1:
                        // A passed check carries the entered phone and password into step two as a
                        // serialized Register.
                        baseResult = (BaseResult) msg.obj;
                        if (baseResult != null && baseResult.getResponseCode().equals("0000")) {
                            Bundle bundle = new Bundle();
                            Register register = new Register();
                            register.setMobile(phoneEdit.getText().toString());
                            register.setPassword(passwordEdit.getText().toString());
                            bundle.putSerializable("register", register);
                            Intent intent = new Intent(activity, PersonalMessageTwoActivity.class);
                            intent.putExtras(bundle);
                            // Started for a result so that onActivityResult can finish this screen
                            // when step two returns OK.
                            startActivityForResult(intent, REQUEST_REGISTER);
                        } else {
                            showShortToast(baseResult==null?"服务器异常":baseResult.getResponseDesc());
                        }
                        break;
                }
                break;
            case serverErrorWhat:
                // Resets codeButton even when the failed request was the code check.
                codeButton.onRequestFinished();
                showShortToast("服务器异常");
        }
    }

    @Override
    protected void initData() {

        codeButton.setOnClickListener(new PersonalValidateCodeClickListener(this));
        rightText.setOnClickListener(new RegisterNextClickListener(this));
        countryView.setOnClickListener(new CountryChooseClickListener(this));
        areaCodeView.addTextChangedListener(new CountryCodeWatcher(this));
    }

    /**
     * Request codes that onActivityResult uses to tell the country chooser from the second
     * registration step.
     */
    static final int REQUEST_COUNTRY = 1;
    static final int REQUEST_REGISTER = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK) {
            Country country = (Country) data.getSerializableExtra("country");
            // The country number gets a "+" prefix, so "86" is shown as "+86", and this text
            // change also reaches CountryCodeWatcher.
            areaCodeView.setText("+" + country.getNumber());
            countryView.setText(country.getName());
            // Any country other than "86" hides the code row; nothing in this screen shows it
            // again if "86" is chosen later.
            if (!country.getNumber().equals("86")) {
                codeLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            activity.finish();
        }
    }

    /**
     * Shows loading and posts the phone and code check through the handler; onMessage hides the
     * loading indicator when the reply arrives.
     */
    void verifyCode(String phone, String code) {
        showLoading();
        String checkCodeData = HttpRequestUtil.getCheckCheckCodeDataMsg(phone, code, "1");
        com.lidroid.xutils.http.RequestParams param = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.VerifyMessage.getNo(), checkCodeData, null, null, null);
        Type type = new RegisterResultToken(this).getType();
        RequestController<BaseResult> controller = new RequestController<>(activity, type, handler, 1);
        controller.loadData(HttpRequest.HttpMethod.POST, "", param, simpleName);
    }
}

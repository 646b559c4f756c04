/*
 * Signs someone up for an activity on their behalf, using a name and phone number typed into the
 * page. initListeners reads the activity detail extra and rejects a missing one. initData then
 * binds the confirm button, so activityDetail is already set when any click can be handled.
 * joinActivity sends the request under joinRequestId, and onMessage turns the reply into a toast;
 * on response code 0000 it also returns RESULT_OK to the caller and closes the page.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;

/**
 * 
 * 此类描述的是：代报名页
 */
public class ReplaceSignUpActivity extends TitleBarActivity{

    public final int joinRequestId=1;
    public final int secondPage=2;

    EditText nameEdit;
    EditText phoneEdit;
    private Button confirmButton;
    private BaseActivityDetail activityDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_sign_up);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameEdit = (EditText) findViewById(R.id.replace_sign_up_name);
        phoneEdit = (EditText) findViewById(R.id.replace_sign_up_phone);
        confirmButton = (Button) findViewById(R.id.replace_sign_up_confirm);
    }

    @Override
    protected void initListeners() {
        titleText.setText("代报名");
        // getExtras() would throw if the intent has no extras; a missing detail is rejected with
        // IllegalArgumentException, which stops the page while it is being created.
        activityDetail = (BaseActivityDetail) this.getIntent().getExtras().getSerializable("activity_detail");
        if(activityDetail == null){
            throw new IllegalArgumentException("details 不能为空");
        }

    }
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        hideLoading();
        // what 1 is a reply dispatched by request id; what 2 is treated as a server failure.
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    // joinRequestId (1) is the request id passed in joinActivity. Because it is a
                    // constant final field, it can serve as a case label.
                    case joinRequestId:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        // Only response code 0000 counts as success.
                        if (baseResult != null && baseResult.getResponseCode().equals("0000")) {
                            showShortToast("代报名成功");
                            // RESULT_OK is set before finish so that the launching screen receives
                            // it in onActivityResult.
                            setResult(RESULT_OK);
                            activity.finish();
                        }else{
                            // A null reply shows the generic server-error text; otherwise the
                            // server's own description is shown.
                            showShortToast(baseResult==null?"服务器异常":baseResult.getResponseDesc());
                        }
                        break;
                }
                break;
            case 2:
                showShortToast("服务器异常");
                break;
        }

    }

    @Override
    protected void initData() {
        confirmButton.setOnClickListener(new ReplaceSignUpConfirmClickListener(this));
    }

    /**
     * Sends a sign-up for the given name and phone; the fourth field is always an empty string.
     * The reply is handled under request id joinRequestId.
     */
    void joinActivity(String name,String phone){
        showLoading();
        // The activity id and type are read from the detail's result, so
        // activityDetail.getResult() must be non-null here.
        String msg=HttpRequestUtil.getJoinActivityDataMsg(activityDetail.getResult().getId(),activityDetail.getResult().getActivitytype(),name, "",phone);
        RequestParams params=HttpRequestUtil.getBasicRequestData(SerCodeAndNo.JoinActivity.getNo(), msg, null, null, null);
        Type type = new ReplaceSignUpMapTypeToken(this).getType();
        RequestController<BaseResult> requestController = new RequestController<BaseResult>(
                activity, type, handler, joinRequestId);
        requestController.loadData(HttpMethod.POST, "", params, simpleName);
    }


}

/*
 * Shows one person's profile card read-only. The profile comes from the "person_message" intent
 * extra, or from a server query when that extra is missing, and showPersonMessage fills the views
 * from it. The title's "编辑" text gets an edit click listener. When that editor returns RESULT_OK
 * for request code 1, the card is redrawn from the profile passed back under "mine_message". The
 * person field holds whichever profile was shown last.
 */
package com.example.scoolmate.ui.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ViewPagerAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.PersonMessage;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.ImageLoader;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

public class MyMessageActivity extends TitleBarActivity {
    private LinearLayout avatarLayout, jobLayout;
    private ImageView avatarView;
    private TextView nameTv, gradeTv, jobTv, sexTv, locationTv,
            businessTv, hobbyTv;

    PersonMessage person;

    /**
     * msg.what values handled in onMessage; errorWhat only shows a generic server-error toast.
     */
    public final int dataWhat = 1, errorWhat = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message2);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        avatarLayout = (LinearLayout) findViewById(R.id.mine_message_image);
        avatarView = (ImageView) findViewById(R.id.mine_image);
        nameTv = (TextView) findViewById(R.id.mine_message_name);
        jobLayout = (LinearLayout) findViewById(R.id.mine_message_job);
        gradeTv = (TextView) findViewById(R.id.mine_mesage_grade);

        jobTv = (TextView) findViewById(R.id.mine_message_jobTv);
        sexTv = (TextView) findViewById(R.id.mine_message_sex_tv);
        locationTv = (TextView) findViewById(R.id.mine_message_locationtv);
        businessTv = (TextView) findViewById(R.id.mine_message_businessTv);
        hobbyTv = (TextView) findViewById(R.id.mine_message_hobbyTv);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        hideLoading();
        switch (msg.what) {
            case dataWhat:
                switch (msg.arg1) {
                    case 0:
                        // arg1 0 matches the value queryUserInfo passes to RequestController.
                        BaseResult<PersonMessage> result = (BaseResult<PersonMessage>) msg.obj;
                        // The reply counts only when it is non-null and has code "0000". Otherwise
                        // a null reply shows the generic error text and any other reply shows the
                        // server's description.
                        if (result != null && result.getResponseCode().equals("0000")) {
                            person = result.getResult();
                            ImageLoader.getInstance().getBitmapUtils(activity)
                                    .display(avatarView, person.getImagepath(),
                                            new ViewPagerAdapter.ImageDisplayCallback());
                            showPersonMessage(person);
                        } else
                            showShortToast(result==null?"服务器异常":result.getResponseDesc());
                        break;
                    default:
                        break;
                }
                break;
            case errorWhat:
                showShortToast("服务器异常");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        titleText.setText("个人名片");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("编辑");

        Bundle bundle = getIntent().getExtras();
        // Shows the passed profile; the mine tab passes null until its profile reply arrives, and
        // then the card asks the server itself.
        if (bundle != null && bundle.getSerializable("person_message") != null) {
            person = (PersonMessage) (bundle.getSerializable("person_message"));
            showPersonMessage(person);
        } else
            queryUserInfo();
    }

    /**
     * Every optional field is shown as an empty string when null, so "null" is never printed.
     * Province and city are joined with no separator, so "广东" plus "深圳" shows as "广东深圳".
     */
    private void showPersonMessage(PersonMessage person) {
        ImageLoader.getInstance().getBitmapUtils(activity).display(avatarView, person.getImagepath(),
                new ViewPagerAdapter.ImageDisplayCallback());
        nameTv.setText(person.getName());
        // Only the value "1" shows 男; any other value, such as "0" or "2", shows 女.
        sexTv.setText(person.getSex().equals("1") ? "男" : "女");
        String province = person.getProvincename() == null ? "" : person.getProvincename();
        String city = person.getCityname() == null ? "" : person.getCityname();
        locationTv.setText(province + city);
        businessTv.setText(person.getIndustrycode() == null ? ""
                : person.getIndustrycode());
        hobbyTv.setText(person.getInterest() == null ? "" : person.getInterest());
        jobTv.setText(person.getOccupationcode() == null ? "" :
                person.getOccupationcode());
        gradeTv.setText(person.getGrade() == null ? "" :
                person.getGrade());
    }

    @Override
    protected void initData() {
        rightText.setOnClickListener(new PersonMessageEditClickListener(this));
    }

    private void queryUserInfo() {
        // The matching hideLoading happens in onMessage when the reply or error arrives.
        showLoading();
        com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(
                SerCodeAndNo.QueryUserInfo.getNo(),
                null, null, null, null);
        Type type = new BaseResultPersonMessageTypeToken(this).getType();
        RequestController<BaseResult<PersonMessage>> rc =
                new RequestController<BaseResult<PersonMessage>>(activity, type, handler, 0);
        rc.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; the editor returns the saved profile
        // under "mine_message", which replaces person and redraws the card.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            person = (PersonMessage) data.getSerializableExtra("mine_message");
            showPersonMessage(person);
        }
    }
}

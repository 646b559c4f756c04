/*
 * Shows the user's labels in a list, lets the user remove them and sends the whole list to the
 * server to be saved. On start, initListeners reads the labels from the JSON cached in UserPrefs,
 * or asks the server when that cache is an empty string; initData only wires the two title and
 * button clicks. Server replies come back through onMessage, where arg1 0 means a save reply and
 * arg1 1 means a query reply. The labels field is shared by the adapter, the click removal and the
 * save request, and each successful reply rewrites the cached JSON from it.
 */
package com.example.scoolmate.ui.main.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.LabelAdapter;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Label;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.util.JsonUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyLabelActivity extends TitleBarActivity
        implements View.OnClickListener {
    private ListView labelListView;
    private Button addButton;
    LabelAdapter labelAdapter;
    EditText labelEdit;
    ArrayList<Label> labels = new ArrayList<Label>();

    /**
     * msg.what values that onMessage branches on; errorWhat only shows a generic server-error
     * toast.
     */
    public final int dataWhat = 1, errorWhat = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_labels);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Called for every message, so any loading indicator is cleared whichever branch runs.
        hideLoading();
        switch (msg.what) {
            case dataWhat:
                switch (msg.arg1) {
                    case 0:
                        BaseResult result = (BaseResult) msg.obj;
                        // Success means a non-null reply with response code "0000"; a null reply
                        // shows the generic error text, otherwise the server's own description is
                        // shown.
                        if (result == null || !result.getResponseCode().equals("0000"))
                            showShortToast(result==null?"服务器异常":result.getResponseDesc());
                        else {
                            showShortToast("修改成功");
                            // The list that was just saved becomes the new cache, so the next
                            // visit reads it without a query, and the app-wide "label_update" flag
                            // is set.
                            UserPrefs.getPrefs().setPersonLabel(JsonUtil.getInstance()
                                    .getJsonParser().toJson(labels));
                            ActivityApplication.getInstance()
                                    .putValue("label_update", true);
                        }
                        break;
                    case 1:
                        BaseResultList listResult = (BaseResultList) msg.obj;
                        if (listResult == null || !listResult.getResponseCode().equals("0000"))
                            showShortToast(listResult==null?"服务器异常":listResult.getResponseDesc());
                        else {
                            // With no rows the method returns early, leaving the adapter and the
                            // cache unchanged.
                            if (listResult.getResultList() == null
                                    || listResult.getResultList().getRows() == null) {
                                showShortToast("标签为空");
                                return;
                            }
                            // The rows are copied into a new ArrayList that replaces the labels
                            // reference, so later removals and saves use the server's list.
                            labels = new ArrayList<Label>(listResult.getResultList().getRows());
                            UserPrefs.getPrefs().setPersonLabel(JsonUtil.getInstance()
                                    .getJsonParser().toJson(labels));
                            labelAdapter.replaceItems(labels);
                            break;
                        }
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
    protected void initViews() {
        super.initViews();
        labelListView = (ListView) findViewById(R.id.my_label_listView);
        labelEdit = (EditText) findViewById(R.id.my_label_label);
        addButton = (Button) findViewById(R.id.my_label_add);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");
    }

    @Override
    protected void initListeners() {
        titleText.setText("我的标签");
        // Type the JSON parser needs to turn the cached string back into the label list.
        Type type = new CachedLabelListTypeToken(this).getType();
        // With an empty cache the adapter below starts on the empty initial list, and the query
        // reply swaps the loaded rows in later.
        if (UserPrefs.getPrefs().getPersonLabel().equals("")) {
            queryLabels();
        } else {
            labels=JsonUtil.getInstance()
                    .getJsonParser().fromJson(UserPrefs.getPrefs().getPersonLabel(), type);
        }
        // The activity is passed as the click listener, so each row's click lands in onClick with
        // the row position as its view tag.
        labelAdapter = new LabelAdapter(labels, activity,
                R.layout.item_my_label, MyLabelActivity.this);
        labelListView.setAdapter(labelAdapter);
    }

    @Override
    protected void initData() {
        rightText.setOnClickListener(new LabelAddClickListener(this));
        addButton.setOnClickListener(new LabelSubmitClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // tag 为被点击标签在列表中的位置
        int tag = (int) v.getTag();
        // The tag is cast to int, so remove(int) removes by index: tag 2 drops the third label.
        // The change stays local until saveLabels runs.
        labels.remove(tag);
        labelAdapter.replaceItems(labels);
    }

    final void saveLabels() {
        showLoading();
        // The full current list is sent, not just the change, under the ModifyLabelInfo service
        // number.
        String data = HttpRequestUtil.getModifyLabel(labels);
        com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(
                SerCodeAndNo.ModifyLabelInfo.getNo(), data,null,null,null);
        Type type = new BaseResultStringTypeToken(this).getType();
        RequestController<BaseResult<String>> rc
                = new RequestController<BaseResult<String>>(activity, type, handler, 0);
        rc.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
    }

    private void queryLabels() {
        com.lidroid.xutils.http.RequestParams params = HttpRequestUtil.getBasicRequestData(
                SerCodeAndNo.QueryLabelInfo.getNo(),null,null,null,null);
        Type type = new BaseResultLabelListTypeToken(this).getType();
        RequestController<BaseResultList<String, Label>> rc
                = new RequestController<BaseResultList<String, Label>>(activity, type, handler, 1);
        rc.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
    }
}

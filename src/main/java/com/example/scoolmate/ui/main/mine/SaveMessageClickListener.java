/*
 * Copies the edit form into activity.person, compresses the cropped photo if there is one, and
 * posts everything as a ModifyUserInfo request through RequestController. The body comes from
 * HttpRequestUtil.getModifyPersonMessageDataMsg, and the image bytes go to getBasicRequestData as
 * a separate argument. The response is parsed as BaseResult<HashMap<String, String>> through
 * HashMapResultTypeToken and delivered to activity.handler with the value 1. showLoading is called
 * just before the request is built.
 */
package com.example.scoolmate.ui.main.mine;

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

class SaveMessageClickListener implements View.OnClickListener {
	final MyMessageEditActivity activity;

	SaveMessageClickListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onClick(View v) {
		activity.person
				.setName(activity.nameEdit.getText().toString());
		// Gender is sent as a code: text equal to the first option of the gender picker gives "1",
		// and anything else, including an unset field, gives "0".
		activity.person
				.setSex(activity.sexTv.getText().toString().equals("男") ? "1"
						: "0");
		// Without a picked region (codes null) the person keeps the region it had.
		if (activity.selectedProvince.getCode() != null) {
		activity.person.setProvincecode(activity.selectedProvince
				.getCode());
		activity.person.setCitycode(activity.selectedCity.getCode());
		}
		// The industry and job setters receive the picked display text itself, not a separate
		// code.
		activity.person.setIndustrycode(activity.businessTv.getText()
				.toString());
		// The names use the same province-code check as the codes, so codes and names are updated
		// together or not at all.
		if (activity.selectedProvince.getCode() != null) {
		activity.person.setProvincename(activity.selectedProvince
				.getName());
		activity.person.setCityname(activity.selectedCity.getName());
		}
		activity.person
				.setInterest(activity.hobbyTv.getText().toString());
		activity.person
				.setOccupationcode(activity.jobTv.getText().toString());
		activity.person.setGrade(activity.gradeEdit.getText().toString());

		// A non-null croppedPath means a new photo was chosen: the path is stored on the person,
		// and below its compressed bytes become imageBytes, which stays null otherwise.
		if (activity.croppedPath != null) activity.person.setImagepath(activity.croppedPath);
		activity.person.setGrade(activity.gradeEdit.getText().toString());
		
		byte[] imageBytes = activity.croppedPath == null ? null
				: ImageCompressor.compress(activity.croppedPath,
						activity.activity).toByteArray();
		activity.showLoading();
		String body = HttpRequestUtil
				.getModifyPersonMessageDataMsg(activity.person);
		RequestParams requestData = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.ModifyUserInfo.getNo(), body, null, null,
				imageBytes);
		
		Type resultType = new HashMapResultTypeToken(
				this).getType();
		RequestController<BaseResult<HashMap<String, String>>> controller = new RequestController<BaseResult<HashMap<String, String>>>(
				activity.activity, resultType, activity.handler,
				1);
		controller.loadData(HttpMethod.POST, "", requestData,
				activity.simpleName);
	}
}

/*
 * Builds the form body of every service call and the JSON text that goes in its data field. A
 * caller first makes data with one of the get...Msg methods, in one of three ways: from key-value
 * pairs through json, from a whole bean through JsonUtil's shared Gson parser, or from a bean tree
 * trimmed after tree. It then passes that text with a service number to getBasicRequestData and
 * hands the RequestParams to a loader such as RequestController.loadData. serverUrl is the shared
 * endpoint that LoadDataImpl falls back to, and the member token comes from UserPrefs.
 */
package com.example.scoolmate.net;

import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.Label;
import com.example.scoolmate.bean.PersonMessage;
import com.example.scoolmate.bean.QueryActivity;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.bean.VoteAdd;
import com.example.scoolmate.bean.VoteCommnet;
import com.example.scoolmate.bean.VoteModify;
import com.example.scoolmate.bean.VoteSelect;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.util.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数工具：getBasicRequestData组装表单，其余方法生成data字段的JSON文本。
 * 服务号与回复的处理见服务器替身 stubs/backend/Services.java
 */
public class HttpRequestUtil {

	/**
	 * 服务器地址，所有请求都发往这里（服务号在no字段里）
	 */
	public static String serverUrl = "http://127.0.0.1:8080/scoolmate/service";

	/**
	 * 基本请求：no、data、pageSize、pageNumber（只在不为null时）、token，以及可选的图片image
	 */
	public static RequestParams getBasicRequestData(String serviceNo, String data,
			String pageSize, String pageNumber, byte[] image) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("no", serviceNo);
		// A null data is sent as an empty string, so the data parameter is present on every
		// request.
		params.addBodyParameter("data", data == null ? "" : data);
		if (pageSize != null) {
			params.addBodyParameter("pageSize", pageSize);
		}
		if (pageNumber != null) {
			params.addBodyParameter("pageNumber", pageNumber);
		}
		// The token is read when the params are built, so the params carry whatever token
		// UserPrefs holds at that moment, not at send time.
		params.addBodyParameter("token", UserPrefs.getPrefs().getMemberToken());
		if (image != null) {
			// The bytes go up as a file part named image.jpg with their length given; callers with
			// no picture pass null and no image part is added.
			params.addBodyParameter("image", new ByteArrayInputStream(image), image.length,
					"image.jpg");
		}
		return params;
	}

	/**
	 * 登录
	 */
	public static String getLoginDataMasg(String mobile, String password) {
		return json("mobile", mobile, "password", password);
	}

	/**
	 * 第三方（微信）登录
	 */
	public static String getThirdRegisterDataMasg(String openid, String nickname, String sex,
			String province, String city, String country) {
		return json("openid", openid, "nickname", nickname, "sex", sex, "province", province,
				"city", city, "country", country);
	}

	/**
	 * 获取短信验证码，type 1注册 2找回密码
	 */
	public static String getPhoneMassageDataMasg(String mobile, String type) {
		return json("mobile", mobile, "type", type);
	}

	/**
	 * 验证短信验证码
	 */
	public static String getCheckCheckCodeDataMsg(String mobile, String code, String type) {
		return json("mobile", mobile, "code", code, "type", type);
	}

	/**
	 * 重置密码
	 */
	public static String getResetPassDataMasg(String mobile, String password, String code) {
		return json("mobile", mobile, "password", password, "code", code);
	}

	/**
	 * 注册
	 */
	public static String getRegisterDataMasg(Register register) {
		// Bean methods like this one hand the whole object to the shared parser, so the JSON keys
		// follow the bean's fields under whatever rules JsonUtil's parser applies.
		return JsonUtil.getInstance().getJsonParser().toJson(register);
	}

	/**
	 * 活动、投票列表的查询条件
	 */
	public static String getQueryActivityDataMsg(QueryActivity queryActivity) {
		return JsonUtil.getInstance().getJsonParser().toJson(queryActivity);
	}

	/**
	 * 一个活动：详情、报名、评论、浏览、取消都用它
	 */
	public static String getQueryActivityJoinUserInfoDataMsg(String id, String activitytype) {
		return json("id", id, "activitytype", activitytype);
	}

	/**
	 * 删除报名：deletetype 2取消自己的报名，1发布者踢出joinid
	 */
	public static String getdeleteActivityDataMsg(String id, String activitytype,
			String deletetype, String joinid) {
		return json("id", id, "activitytype", activitytype, "deletetype", deletetype, "joinid",
				joinid);
	}

	/**
	 * 评论活动
	 */
	public static String getCommentActivityDataMsg(String id, String activitytype,
			String replyid, String comment) {
		return json("id", id, "activitytype", activitytype, "replyid", replyid, "comment",
				comment);
	}

	/**
	 * 投票评论（查询与发表）
	 */
	public static String getVoteCommentDataMsg(VoteCommnet comment) {
		return JsonUtil.getInstance().getJsonParser().toJson(comment);
	}

	/**
	 * 投票详情
	 */
	public static String getQueryVoteDetailDataMsg(String votecode) {
		return json("votecode", votecode);
	}

	/**
	 * 分享活动，sharetype 1..6 = 微信、朋友圈、新浪、QQ、QQ空间、腾讯微博
	 */
	public static String getShareActivityDataMsg(String id, String sharetype,
			String activitytype) {
		return json("id", id, "sharetype", sharetype, "activitytype", activitytype);
	}

	/**
	 * 参与投票
	 */
	public static String getJoinVoteDataMsg(String votecode, String usercode,
			List<VoteSelect> selects) {
		// Built as a tree rather than with json, because select is an array of objects and json
		// can only hold string values.
		JsonObject object = new JsonObject();
		object.addProperty("votecode", votecode);
		object.addProperty("usercode", usercode);
		// toJsonTree turns the list into a JSON array nested under select, while votecode and
		// usercode stay plain string properties.
		object.add("select", JsonUtil.getInstance().getJsonParser().toJsonTree(selects));
		return object.toString();
	}

	/**
	 * 投票选项
	 */
	public static String getVoteSelectDataMsg(String votecode) {
		return json("votecode", votecode);
	}

	/**
	 * 发布活动
	 */
	public static String getAddActivityDataMsg(TogetherAdd togetherAdd, String label) {
		// tree gives an editable JsonObject, so single keys can be dropped or added before the
		// text is written.
		JsonObject object = tree(togetherAdd);
		// Removing a key the bean did not produce does nothing, so this line is harmless when
		// endDate is absent.
		object.remove("endDate");
		// addProperty replaces any label the bean already produced with the given string.
		object.addProperty("label", label);
		return object.toString();
	}

	/**
	 * 发起投票
	 */
	public static String getAddVoteDataMsg(VoteAdd voteAdd) {
		return JsonUtil.getInstance().getJsonParser().toJson(voteAdd);
	}

	/**
	 * 修改活动：只发文字字段
	 */
	public static String getModifyActivityDataMsg(ActivityDetailResult detail) {
		// The same tree-and-trim approach as getAddActivityDataMsg, but nothing is added back.
		JsonObject object = tree(detail);
		// These five keys are cut from the tree; any other field that ActivityDetailResult has is
		// still sent unless it is also removed here.
		object.remove("endDate");
		object.remove("join");
		object.remove("comment");
		object.remove("share");
		object.remove("browse");
		return object.toString();
	}

	/**
	 * 修改投票
	 */
	public static String getVoteModifyDataMsg(VoteModify voteModify) {
		return JsonUtil.getInstance().getJsonParser().toJson(voteModify);
	}

	/**
	 * 报名（代报名）
	 */
	public static String getJoinActivityDataMsg(String id, String activitytype, String name,
			String idcard, String phone) {
		return json("id", id, "activitytype", activitytype, "name", name, "idcard", idcard,
				"phone", phone);
	}

	/**
	 * 我参加的活动，history 0进行中 1历史
	 */
	public static String getMyJoinDataMsg(String history) {
		return json("history", history);
	}

	/**
	 * 修改标签：整个新列表
	 */
	public static String getModifyLabel(ArrayList<Label> labels) {
		// The list is wrapped under a labels key, so data stays a JSON object rather than a bare
		// array.
		JsonObject object = new JsonObject();
		object.add("labels", JsonUtil.getInstance().getJsonParser().toJsonTree(labels));
		return object.toString();
	}

	/**
	 * 修改密码
	 */
	public static String getModifyPassDataMsg(String oldpassword, String password) {
		return json("oldpassword", oldpassword, "password", password);
	}

	/**
	 * 修改个人信息
	 */
	public static String getModifyPersonMessageDataMsg(PersonMessage personMessage) {
		return JsonUtil.getInstance().getJsonParser().toJson(personMessage);
	}

	/**
	 * 意见反馈
	 */
	public static String getFeedbackDataMsg(String content) {
		return json("content", content);
	}

	/**
	 * Reads its arguments as key, value, key, value; a repeated key keeps its last value, since
	 * addProperty replaces it.
	 */
	private static String json(String... keysAndValues) {
		JsonObject object = new JsonObject();
		// The i + 1 < length test skips an odd last key that has no value: json("id", "7", "type")
		// gives {"id":"7"}.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return object.toString();
	}

	/**
	 * Gson gives a JsonNull for a null bean, and a primitive or an array for other values; any of
	 * those becomes an empty object here.
	 */
	private static JsonObject tree(Object bean) {
		JsonElement element = JsonUtil.getInstance().getJsonParser().toJsonTree(bean);
		// Falling back to an empty object keeps the callers' remove and addProperty calls working,
		// so a null bean sends only the keys added afterwards.
		return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
	}
}

/*
 * Wraps one HTTP request: loadData hands the call to a LoadDataImpl, and the success and error
 * callbacks turn the outcome into a Message for the caller's Handler. On success the JSON body is
 * parsed into the Type given at construction. In both cases arg1 carries the requestId, so one
 * Handler can tell several controllers apart by arg1 and what.
 */
package com.example.scoolmate.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.scoolmate.util.JsonUtil;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;

/**
 * 网络请求Controller，统一处理网络请求和状态转换
 */
public class RequestController<T> implements IHandlerState {
	protected Context context;

	protected final int MSG_UI_LOAD_SUCCESS = 0x0001;
	protected final int MSG_UI_LOAD_FAILE = 0x0002;

	private Handler handler;
	private Type type;
	private int requestId;
	protected ILoadData mLoadData;
	
	public RequestController(Context context, Type type, Handler handler,
			int requestId) {
		this.context = context;
		this.handler = handler;
		this.type = type;
		this.requestId = requestId;
		// The loader is given this controller as its IHandlerState.
		mLoadData = new LoadDataImpl(context, this);
	}

	@Override
	public void onSuccess(String response) {
		Message msg = Message.obtain();
		@SuppressWarnings("unchecked")	
		T result = (T) JsonUtil.getInstance().getJsonParser()
				.fromJson(response, type);
		// 设置传递内容
		msg.obj = result;
		// 设置请求标识
		msg.arg1 = requestId;
		// 表示执行成功
		msg.what = MSG_UI_LOAD_SUCCESS;
		// With no Handler the parsed result is dropped.
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}
	
	@Override
	public void onError(String error) {
		// The failure message carries no obj, only what and the requestId.
		Message errorMsg = Message.obtain();
		// 表示执行失败
		errorMsg.what = MSG_UI_LOAD_FAILE;
		// 设置请求标识
		errorMsg.arg1 = requestId;
		if (handler != null) {
			handler.sendMessage(errorMsg);
		}
	}

	/**
	 * 加载数据
	 */
	public void loadData(HttpRequest.HttpMethod method, String url, RequestParams requestParams,
			String tag) {
		mLoadData.loadData(method, url, requestParams, tag);
	}
}

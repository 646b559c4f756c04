/*
 * Sends a request through the application-wide xUtils HttpUtils from ActivityApplication and turns
 * its callbacks into IHandlerState calls. An empty body or a transport failure becomes onError;
 * any other body goes to onSuccess.
 */
package com.example.scoolmate.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.scoolmate.base.ActivityApplication;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 通过应用共用的HttpUtils发送请求，在主线程把结果交给IHandlerState
 */
public class LoadDataImpl implements ILoadData {
	private Context context;
	private IHandlerState handlerState;

	public LoadDataImpl(Context context, IHandlerState handlerState) {
		this.context = context;
		this.handlerState = handlerState;
	}

	@Override
	public void loadData(HttpRequest.HttpMethod method, String url, RequestParams requestParams,
			final String tag) {
		// Both null and "" fall back to the shared endpoint, which is why callers pass "" as the
		// url.
		String target = TextUtils.isEmpty(url) ? HttpRequestUtil.serverUrl : url;
		// HttpUtils calls back on the main thread.
		ActivityApplication.getInstance().getXUtils().send(method, target, requestParams,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String body = responseInfo.result;
						// A null or empty body is reported as an error, so onSuccess never
						// receives an empty string.
						if (TextUtils.isEmpty(body)) {
							handlerState.onError("empty reply");
							return;
						}
						// onSuccess parses the body itself, so a parse failure surfaces as an
						// exception from that call; exceptions other than JsonParseException are
						// not caught here.
						try {
							handlerState.onSuccess(body);
						} catch (JsonParseException e) {
							// A reply that does not parse into the caller's type is a failure.
							Log.e("LoadDataImpl", tag + ": " + e.getMessage());
							handlerState.onError(e.getMessage());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e("LoadDataImpl", tag + ": " + msg);
						// The transport message is passed on unchanged, after being logged with
						// the request's tag.
						handlerState.onError(msg);
					}
				});
	}
}

/*
 * Receives LoadDataImpl's outcomes; a JsonParseException thrown from onSuccess is turned into an
 * onError call.
 */
package com.example.scoolmate.net;

/**
 * 请求结果回调：onSuccess收到服务器返回的文本，onError收到失败信息
 */
public interface IHandlerState {

	void onSuccess(String response);

	void onError(String error);
}

/*
 * LoadDataImpl treats a null url like an empty one and puts tag only into its failure log lines.
 */
package com.example.scoolmate.net;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 发送一个请求；url为空时发往HttpRequestUtil.serverUrl，tag只用来标记请求
 */
public interface ILoadData {

	void loadData(HttpRequest.HttpMethod method, String url, RequestParams requestParams,
			String tag);
}

// Stand-in for xUtils 2 (com.lidroid.xutils) HttpRequest: only its HttpMethod enum, which the app
// passes through to HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod { GET, POST }
}

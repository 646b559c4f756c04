// Stand-in for xUtils 2 (com.lidroid.xutils) HttpUtils: sends one request through HttpURLConnection
// on a background thread and reports to the RequestCallBack on the main thread.
// POST bodies are multipart/form-data (text parts in UTF-8, file parts as application/octet-stream);
// GET sends the text fields as a query string. Text fields whose value is null are left out.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
    }

    /**
     * Returns nothing, whereas xUtils returns an HttpHandler through which the caller can cancel
     * the request.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        WORKERS.execute(() -> {
            try {
                HttpURLConnection conn = open(method, url, params);
                int status = conn.getResponseCode();
                boolean ok = status >= 200 && status < 300;
                InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
                String body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
                conn.disconnect();
                if (ok) {
                    @SuppressWarnings("unchecked")
                    T result = (T) body;
                    post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
                } else {
                    String msg = "HTTP " + status + " " + body;
                    HttpException e = new HttpException(msg, null);
                    post(() -> callBack.onFailure(e, msg));
                }
            } catch (IOException | RuntimeException ex) {
                String msg = String.valueOf(ex.getMessage());
                HttpException e = new HttpException(msg, ex);
                post(() -> callBack.onFailure(e, msg));
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static HttpURLConnection open(HttpRequest.HttpMethod method, String url,
            RequestParams params) throws IOException {
        if (method == HttpRequest.HttpMethod.GET) {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (RequestParams.Part p : params.getParts()) {
                    if (p.stream == null && p.value != null) {
                        query.append(query.length() == 0 ? "" : "&")
                                .append(URLEncoder.encode(p.name, "UTF-8")).append('=')
                                .append(URLEncoder.encode(p.value, "UTF-8"));
                    }
                }
            }
            String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection conn = connect(full);
            conn.setRequestMethod("GET");
            return conn;
        }
        // Every POST is sent as multipart/form-data, even one with only text fields, which xUtils
        // would send url-encoded as application/x-www-form-urlencoded.
        String boundary = "----xutils-standin-" + UUID.randomUUID();
        HttpURLConnection conn = connect(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
            if (params != null) {
                for (RequestParams.Part p : params.getParts()) {
                    if (p.stream == null && p.value == null) {
                        continue;
                    }
                    out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
                    if (p.stream == null) {
                        out.write(("Content-Disposition: form-data; name=\"" + p.name + "\"\r\n"
                                + "Content-Type: text/plain; charset=UTF-8\r\n\r\n")
                                .getBytes(StandardCharsets.UTF_8));
                        out.write(p.value.getBytes(StandardCharsets.UTF_8));
                    } else {
                        out.write(("Content-Disposition: form-data; name=\"" + p.name
                                + "\"; filename=\"" + p.fileName + "\"\r\n"
                                + "Content-Type: application/octet-stream\r\n\r\n")
                                .getBytes(StandardCharsets.UTF_8));
                        out.write(readAll(p.stream));
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return conn;
    }

    private static HttpURLConnection connect(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setUseCaches(false);
        return conn;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream src = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = src.read(chunk)) != -1; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }
    }
}

package com.example.scoolmate.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 未读消息服务：绑定期间每分钟向服务器查询一次未读数，
 * 以广播MainActivity.MESSAGE_ACTION（字符串extra "message_count"）通知界面
 */
public class MessageService extends Service implements Handler.Callback {
	private static final long POLL_INTERVAL = 60 * 1000;
	private static final int MSG_POLL = 0x0100;

	private final IBinder binder = new Binder();
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler(Looper.getMainLooper(), this);
		handler.sendEmptyMessage(MSG_POLL);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == MSG_POLL) {
			queryUnReadCount();
			handler.sendEmptyMessageDelayed(MSG_POLL, POLL_INTERVAL);
		} else if (msg.what == 1) {
			// what 1 = parsed reply, what 2 = failure (nothing to tell then)
			@SuppressWarnings("unchecked")
			BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) msg.obj;
			if (result != null && "0000".equals(result.getResponseCode())
					&& result.getResult() != null) {
				sendCount(result.getResult().get("count"));
			}
		}
		return true;
	}

	private void queryUnReadCount() {
		if (TextUtils.isEmpty(UserPrefs.getPrefs().getMemberToken())) {
			return;
		}
		Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
		}.getType();
		new RequestController<BaseResult<HashMap<String, String>>>(this, type, handler, 0)
				.loadData(HttpRequest.HttpMethod.POST, "", HttpRequestUtil.getBasicRequestData(
						SerCodeAndNo.QueryUnReadCount.getNo(), null, null, null, null),
						MessageService.class.getSimpleName());
	}

	private void sendCount(String count) {
		Intent intent = new Intent(MainActivity.MESSAGE_ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra("message_count", count == null ? "" : count);
		sendBroadcast(intent);
	}
}

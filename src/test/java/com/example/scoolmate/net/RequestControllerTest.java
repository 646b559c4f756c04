package com.example.scoolmate.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.PersonMessage;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.prefs.UserPrefs;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The net layer as the screens use it: RequestController → LoadDataImpl → server replacement → the screen's Handler. */
public class RequestControllerTest extends AppTest {
	private static final Type PERSON = new TypeToken<BaseResult<PersonMessage>>() {
	}.getType();
	private static final Type MAP = new TypeToken<BaseResult<HashMap<String, String>>>() {
	}.getType();
	private static final Type ACTIVITIES = new TypeToken<BaseResultList<String, QueryActivityResult>>() {
	}.getType();

	private final List<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};

	/** Sends as a screen does and returns the one message its handler gets. */
	private Message send(Type type, int id, String no, String data, String pageSize, String pageNumber, byte[] image) {
		messages.clear();
		new RequestController<Object>(RuntimeEnvironment.getApplication(), type, handler, id).loadData(HttpRequest.HttpMethod.POST, "",
				HttpRequestUtil.getBasicRequestData(no, data, pageSize, pageNumber, image), "test");
		waitFor("reply to " + no, () -> !messages.isEmpty());
		idleFor(100);
		assertEquals("one message per request", 1, messages.size());
		return messages.get(0);
	}

	@SuppressWarnings("unchecked")
	private static <T> T result(Message msg) {
		assertEquals(1, msg.what);
		return (T) msg.obj;
	}

	@Test
	public void memberServiceAnswersTheScreenHandlerParsedWithItsIdOnlyWithTheStoredToken() {
		String mobile = newMobile();
		register(mobile, "网络校友");
		BaseResult<PersonMessage> refused = result(send(PERSON, 3, SerCodeAndNo.QueryUserInfo.getNo(), null, null, null, null));
		assertNotEquals("no token, no member", "0000", refused.getResponseCode());

		UserPrefs.getPrefs().setMemberToken(login(mobile, "123456"));
		Message reply = send(PERSON, 7, SerCodeAndNo.QueryUserInfo.getNo(), null, null, null, null);
		assertEquals("arg1 = request id", 7, reply.arg1);
		BaseResult<PersonMessage> me = result(reply);
		assertEquals("0000", me.getResponseCode());
		assertEquals("网络校友", me.getResult().getName());
	}

	@Test
	public void pagingFieldsGoOnlyWhenGivenAndPickThePage() {
		String mobile = newMobile();
		register(mobile, "分页校友");
		UserPrefs.getPrefs().setMemberToken(login(mobile, "123456"));
		for (int i = 1; i <= 3; i++) {
			TogetherAdd add = new TogetherAdd();
			add.setActivityName("第" + i + "场");
			add.setStartTime("2099-01-0" + i + " 10:00:00");
			add.setEndTime("2099-01-0" + i + " 12:00:00");
			add.setAddress("操场");
			add.setDetail("详情");
			assertTrue(call(SerCodeAndNo.AddActivity.getNo(), HttpRequestUtil.getAddActivityDataMsg(add, "")).contains("0000"));
		}
		ResultList<QueryActivityResult> all = ((BaseResultList<String, QueryActivityResult>) result(
				send(ACTIVITIES, 1, SerCodeAndNo.QueryMyActivity.getNo(), null, null, null, null))).getResultList();
		assertEquals("no page sent: all rows", 3, all.getRows().size());
		ResultList<QueryActivityResult> page2 = ((BaseResultList<String, QueryActivityResult>) result(
				send(ACTIVITIES, 2, SerCodeAndNo.QueryMyActivity.getNo(), null, "2", "2", null))).getResultList();
		assertEquals(2, page2.getPageNumber());
		assertEquals(3, page2.getTotal());
		assertFalse(page2.hasNaxt());
		assertEquals(1, page2.getRows().size());
		assertEquals("newest first: page 2 holds the first", "第1场", page2.getRows().get(0).getName());
	}

	@Test
	public void uploadedPictureComesBackAtTheUrlTheServerGives() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		String mobile = newMobile();
		Register register = new Register();
		register.setMobile(mobile);
		register.setCountryCode("86");
		register.setPassword("123456");
		register.setName("有头像");
		BaseResult<?> registered = result(send(MAP, 1, SerCodeAndNo.Register.getNo(),
				HttpRequestUtil.getRegisterDataMasg(register), null, null, jpeg.toByteArray()));
		assertEquals("0000", registered.getResponseCode());

		UserPrefs.getPrefs().setMemberToken(login(mobile, "123456"));
		String url = ((BaseResult<PersonMessage>) result(send(PERSON, 2, SerCodeAndNo.QueryUserInfo.getNo(), null, null, null, null)))
				.getResult().getImagepath();
		assertTrue(url, url.startsWith("http://"));
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(jpeg.toByteArray(), in.readAllBytes());
		}
	}

	@Test
	public void unreachableServerOrUnparsableReplyIsWhat2WithoutPayload() throws Exception {
		String url = HttpRequestUtil.serverUrl;
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			HttpRequestUtil.serverUrl = "http://127.0.0.1:" + closedPort + "/scoolmate/service";
			Message unreachable = send(MAP, 4, SerCodeAndNo.Login.getNo(), HttpRequestUtil.getLoginDataMasg("13800000000", "123456"), null, null, null);
			assertEquals(2, unreachable.what);
			assertEquals(4, unreachable.arg1);
			assertNull(unreachable.obj);

			// The server answers 200 with a picture, not JSON.
			HttpRequestUtil.serverUrl = url.replaceFirst("/scoolmate/service$", "/images/avatar.png");
			Message unparsable = send(MAP, 5, SerCodeAndNo.Login.getNo(), HttpRequestUtil.getLoginDataMasg("13800000000", "123456"), null, null, null);
			assertEquals(2, unparsable.what);
			assertEquals(5, unparsable.arg1);
			assertNull(unparsable.obj);
		} finally {
			HttpRequestUtil.serverUrl = url;
		}
	}
}

package com.example.scoolmate.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;
import com.example.scoolmate.ui.service.MessageService;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** ui.service.MessageService: the unread-notice count MainActivity and MineFragment show. */
public class UnreadCountBroadcastTest extends AppTest {

	private static List<String> counts() {
		List<String> counts = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (MainActivity.MESSAGE_ACTION.equals(intent.getAction())) {
				counts.add(intent.getStringExtra("message_count"));
			}
		}
		return counts;
	}

	private static String member(String name) {
		String mobile = newMobile();
		register(mobile, name);
		return login(mobile, "123456");
	}

	@Test
	public void boundServiceBroadcastsUnreadNoticesAndPollsAgainAfterAMinute() {
		String owner = member("发起人");
		String guest = member("报名者");
		UserPrefs.getPrefs().setMemberToken(owner);
		TogetherAdd add = new TogetherAdd();
		add.setActivityName("周末聚会");
		add.setStartTime("2099-01-01 10:00:00");
		add.setEndTime("2099-01-01 12:00:00");
		add.setAddress("操场");
		add.setDetail("详情");
		String id = JsonParser.parseString(call(SerCodeAndNo.AddActivity.getNo(), HttpRequestUtil.getAddActivityDataMsg(add, "")))
				.getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
		// Another member signs up and comments: two notices for the organiser.
		UserPrefs.getPrefs().setMemberToken(guest);
		assertTrue(call(SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "1", "", "", "")).contains("0000"));
		assertTrue(call(SerCodeAndNo.CommentActivity.getNo(), HttpRequestUtil.getCommentActivityDataMsg(id, "1", "", "我来")).contains("0000"));

		UserPrefs.getPrefs().setMemberToken(owner);
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create();
		waitFor("the count", () -> counts().size() == 1);
		assertEquals("2", counts().get(0));

		call(SerCodeAndNo.UpdatePromptToRead.getNo(), null);
		idleFor(60000);
		waitFor("the next poll", () -> counts().size() == 2);
		assertEquals("0", counts().get(1));
		service.destroy();
	}
}

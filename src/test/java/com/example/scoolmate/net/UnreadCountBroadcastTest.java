package com.example.scoolmate.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;
import com.example.scoolmate.ui.service.MessageService;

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

	@Test
	public void boundServiceBroadcastsUnreadNoticesAndPollsAgainAfterAMinute() {
		String owner = otherMember();
		String guest = otherMember();
		String id = addActivity(owner, "1", "周末聚会");
		// Another member signs up and comments: two notices for the organiser.
		assertTrue(callAs(guest, SerCodeAndNo.JoinActivity.getNo(), HttpRequestUtil.getJoinActivityDataMsg(id, "1", "", "", "")).contains("0000"));
		assertTrue(callAs(guest, SerCodeAndNo.CommentActivity.getNo(), HttpRequestUtil.getCommentActivityDataMsg(id, "1", "", "我来")).contains("0000"));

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

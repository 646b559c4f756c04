package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.ui.main.mine.setting.ModifyPassActivity;
import com.example.scoolmate.ui.main.mine.setting.MySettingActivity;
import com.example.scoolmate.ui.main.mine.setting.SuggestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** When the server cannot be reached or answers without a result, each screen says so, and the later screens ask for themselves. */
public class FailedRepliesTest extends MineTestBase {

	@Test
	public void withoutTheMineTabsRepliesTheCardAndLabelsAskTheServerThemselves() {
		Activity main = launchMember(0, "篮球");
		String url = HttpRequestUtil.serverUrl;
		HttpRequestUtil.serverUrl = "http://127.0.0.1:1/scoolmate/service";
		click(main, R.id.rb_pic);
		waitFor("the failure toast", () -> "服务器异常".equals(lastToast()));
		ShadowToast.reset();
		tapRow(main, R.id.mine_list, 5, MyNoticeActivity.class);
		waitFor("the notices' failure toast", () -> "服务器异常".equals(lastToast()));
		HttpRequestUtil.serverUrl = url;

		// The mine tab has no profile yet: the card asks the server itself.
		MyMessageActivity card = tapRow(main, R.id.mine_list, 1, MyMessageActivity.class);
		waitFor("the card's own query", () -> text(card, R.id.mine_message_name).equals("校友" + mobile.substring(7)));
		// No labels were cached: the labels screen asks the server, then adds to what it got.
		MyLabelActivity labels = tapRow(main, R.id.mine_list, 2, MyLabelActivity.class);
		ListView list = (ListView) labels.findViewById(R.id.my_label_listView);
		waitFor("the labels' own query", () -> list.getAdapter().getCount() == 1);
		type(labels, R.id.my_label_label, "摄影");
		click(labels, R.id.my_label_add);
		assertEquals(2, list.getAdapter().getCount());
	}

	/** Waits until the app has shown n toasts since the last reset, the last one the server failure. */
	static void failures(int n) {
		waitFor(n + " toasts", () -> ShadowToast.shownToastCount() == n);
		assertEquals("服务器异常", lastToast());
	}

	@Test
	public void repliesWithoutAResultObjectAreShownAsServerFailures() throws Exception {
		Activity main = launchMember(0);
		ShadowToast.reset();
		repliesNull();
		click(main, R.id.rb_pic); // profile and labels
		failures(2);
		tapRow(main, R.id.mine_list, 1, MyMessageActivity.class); // the card asks itself
		failures(3);
		MyLabelActivity labels = tapRow(main, R.id.mine_list, 2, MyLabelActivity.class);
		failures(4);
		click(labels, R.id.right_text);
		failures(5);
		tapRow(main, R.id.mine_list, 5, MyNoticeActivity.class);
		failures(6);
		repliesAgain();
		ActivityController<MyNoticeActivity> notices = Robolectric.buildActivity(MyNoticeActivity.class).create();
		repliesNull(); // the list comes from the server ("消息为空"), the mark-read reply without a result
		notices.start().resume().visible();
		failures(8);

		MySettingActivity settings = tapRow(main, R.id.mine_list, 7, MySettingActivity.class);
		ModifyPassActivity pass = tapRow(settings, R.id.mine_list, 5, ModifyPassActivity.class);
		type(pass, R.id.modify_pass_old, "123456");
		type(pass, R.id.modify_pass_new, "654321");
		type(pass, R.id.modify_pass_newConfirm, "654321");
		click(pass, R.id.right_text);
		failures(9);
		SuggestionActivity feedback = tapRow(settings, R.id.mine_list, 2, SuggestionActivity.class);
		type(feedback, R.id.suggestion, "很好用");
		click(feedback, R.id.right_text);
		failures(10);

		repliesAgain();
		MyMessageActivity card = tapRow(main, R.id.mine_list, 1, MyMessageActivity.class);
		waitFor("the card", () -> text(card, R.id.mine_message_name).length() > 0);
		click(card, R.id.right_text);
		MyMessageEditActivity editor = next(MyMessageEditActivity.class);
		repliesNull();
		click(editor, R.id.right_text);
		failures(11);
		assertEquals(false, editor.isFinishing());
	}
}

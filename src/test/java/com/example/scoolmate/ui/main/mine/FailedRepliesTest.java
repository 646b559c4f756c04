package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.net.HttpRequestUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** When the server cannot be reached, each screen says so, and the later screens ask for themselves. */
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
}

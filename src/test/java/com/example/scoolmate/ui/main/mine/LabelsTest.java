/*
 * Tests the labels screen opened from the mine tab. Blank labels are refused, at most four are
 * kept, rows are deleted through their adapter views, and the list is saved to the server. After
 * each save the mine tab's header is checked once it resumes: first with three labels, then with
 * none, when the first header label is hidden.
 */
package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.net.SerCodeAndNo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My labels: shown, added (at most four), deleted, saved; the mine tab follows. */
public class LabelsTest extends MineTestBase {

	static int rows(Activity labels) {
		return ((ListView) labels.findViewById(R.id.my_label_listView)).getAdapter().getCount();
	}

	static void add(Activity labels, String label) {
		type(labels, R.id.my_label_label, label);
		click(labels, R.id.my_label_add);
	}

	@Test
	public void labelsAreAddedUpToFourDeletedAndSaved() {
		Activity main = mineTab(launchMember(0, "篮球"));
		waitFor("labels", () -> main.findViewById(R.id.mine_info_head_label1).getVisibility() == View.VISIBLE);
		MyLabelActivity labels = tapRow(main, R.id.mine_list, 2, MyLabelActivity.class);
		assertEquals(1, rows(labels));
		// A label of only spaces counts as empty.
		add(labels, "  ");
		assertEquals("请输入标签名", lastToast());
		add(labels, "摄影");
		add(labels, "旅游");
		add(labels, "音乐");
		// The fifth label, 读书, is refused: the one server label plus three added ones fill the
		// four slots.
		add(labels, "读书");
		assertEquals("最多只有4个标签", lastToast());
		assertEquals(4, rows(labels));
		ListView list = (ListView) labels.findViewById(R.id.my_label_listView);
		// Row 1 is 摄影, as the saved JSON confirms; a freshly built row view is enough because its
		// delete button acts on the adapter.
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_my_label_delete).performClick();
		assertEquals(3, rows(labels));

		type(labels, R.id.my_label_label, "");
		click(labels, R.id.right_text);
		waitFor("the save", () -> "修改成功".equals(lastToast()));
		assertEquals("[{\"label\":\"篮球\"},{\"label\":\"旅游\"},{\"label\":\"音乐\"}]",
				com.google.gson.JsonParser.parseString(call(SerCodeAndNo.QueryLabelInfo.getNo(), null))
						.getAsJsonObject().getAsJsonObject("resultList").get("rows").toString());
		labels.finish();
		// Opened again before the mine tab's own reload answers: the saved list, not the old one.
		assertEquals(3, rows(tapRow(main, R.id.mine_list, 2, MyLabelActivity.class)));
		resume(main);
		waitFor("the new labels", () -> "旅游".equals(text(main, R.id.mine_info_head_label2)));
		assertEquals("音乐", text(main, R.id.mine_info_head_label3));

		// Every label deleted and saved: the mine tab shows none.
		MyLabelActivity again = tapRow(main, R.id.mine_list, 2, MyLabelActivity.class);
		ListView rows = (ListView) again.findViewById(R.id.my_label_listView);
		// Always deletes row 0 until the adapter is empty, since the remaining rows shift up after
		// each delete.
		while (rows(again) > 0) {
			rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_my_label_delete).performClick();
		}
		ShadowToast.reset();
		click(again, R.id.right_text);
		waitFor("the empty save", () -> "修改成功".equals(lastToast()));
		again.finish();
		resume(main);
		waitFor("no label", () -> main.findViewById(R.id.mine_info_head_label1).getVisibility() == View.GONE);
	}
}

package com.example.scoolmate.ui.main.mine;

import android.app.Activity;
import android.widget.TextView;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.bean.Label;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.SerCodeAndNo;

import java.util.ArrayList;

/** Shared steps of the mine-tab tests. */
abstract class MineTestBase extends AppTest {

	/** Starts the app as a new member ("校友" + the last four digits) with n notices and these labels on the server; returns the main screen. */
	static Activity launchMember(int notices, String... labels) {
		newMember();
		if (notices > 0) {
			noticesForMe(notices);
		}
		ArrayList<Label> list = new ArrayList<Label>();
		for (String l : labels) {
			Label label = new Label();
			label.setLabel(l);
			list.add(label);
		}
		call(SerCodeAndNo.ModifyLabelInfo.getNo(), HttpRequestUtil.getModifyLabel(list));
		return launchApp();
	}

	/** Switches the main screen to the mine tab and waits for the header's name. */
	static Activity mineTab(Activity main) {
		click(main, R.id.rb_pic);
		waitFor("the profile name", () -> ((TextView) main.findViewById(R.id.mine_info_name)).length() > 0);
		return main;
	}

	/** Taps row p of the list with the id (the mine tab's header is row 0) and returns the screen it opens. */
	static <T extends Activity> T tapRow(Activity screen, int listId, int p, Class<T> expected) {
		tapRow(screen.findViewById(listId), p);
		return next(expected);
	}

	/** Another member comments n times on an activity of this app's member: n notices for it. */
	static void noticesForMe(int n) {
		String id = addActivity(null, "1", "我的聚会");
		String other = otherMember();
		for (int i = 1; i <= n; i++) {
			callAs(other, SerCodeAndNo.CommentActivity.getNo(), HttpRequestUtil.getCommentActivityDataMsg(id, "1", "", "评论" + i));
		}
	}
}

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

	/** Starts the app as a new member with these labels on the server and switches to the mine tab; returns the main screen once the header is filled. */
	static Activity openMineTab(String... labels) {
		Activity main = launchAsNewMember();
		ArrayList<Label> list = new ArrayList<Label>();
		for (String l : labels) {
			Label label = new Label();
			label.setLabel(l);
			list.add(label);
		}
		call(SerCodeAndNo.ModifyLabelInfo.getNo(), HttpRequestUtil.getModifyLabel(list));
		click(main, R.id.rb_pic);
		waitFor("the profile name", () -> ((TextView) main.findViewById(R.id.mine_info_name)).length() > 0);
		return main;
	}
}

package com.example.scoolmate.ui.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.example.scoolmate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExploreTest extends TabTestBase {
	@Test
	public void explore() {
		String other = otherMember();
		addActivity(other, "1", "聚会A");
		Activity main = launchAsNewMember();
		TogetherActivityListFragment f = page(main, 0);
		waitFor("rows", () -> f.adapter != null && f.adapter.getCount() > 0);
		android.widget.ListView lv = (android.widget.ListView) f.rootView.findViewById(R.id.activity_list);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ActivityDetailActivity d = next(ActivityDetailActivity.class);
		waitFor("detail", () -> "我要报名".equals(text(d, R.id.activity_detail_apply)));
		System.out.println("TITLE " + text(d, R.id.my_fabu_title) + " | " + text(d, R.id.my_fabu_title_people) + " | " + text(d, R.id.my_fabu_title_money));
		click(d, R.id.activity_detail_apply);
		SignUpActivity s = next(SignUpActivity.class);
		click(s, R.id.sign_up_confirm);
		System.out.println("TOAST " + lastToast());
		((EditText) s.formContainer.getChildAt(0).findViewById(R.id.item_sign_text)).setText("张三");
		((EditText) s.formContainer.getChildAt(1).findViewById(R.id.item_sign_text)).setText("13900000000");
		click(s, R.id.sign_up_confirm);
		waitFor("signed", s::isFinishing);
		returnResult(s, d);
		System.out.println("AFTER " + text(d, R.id.my_fabu_title_people) + " | " + text(d, R.id.activity_detail_apply) + " | " + text(d, R.id.my_fabu_baoming_num));
		click(d, R.id.activity_detail_share);
		ShareActivity sh = next(ShareActivity.class);
		android.widget.GridView g = (android.widget.GridView) sh.findViewById(R.id.activity_share_gridview);
		idleFor(100);
		g.performItemClick(g.getChildAt(0), 0, 0);
		waitFor("shared", sh::isFinishing);
		System.out.println("TOAST " + lastToast());
		returnResult(sh, d);
		System.out.println("SHARE " + text(d, R.id.my_fabu_share_num));
		click(d, R.id.activity_detail_pinglun);
		Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(R.id.commend_send).performClick();
		System.out.println("TOAST " + lastToast());
		((EditText) dlg.findViewById(R.id.commend_message)).setText("好活动");
		dlg.findViewById(R.id.commend_send).performClick();
		waitFor("commented", () -> !dlg.isShowing());
		System.out.println("TOAST " + lastToast() + " " + text(d, R.id.my_fabu_pinglun_num));
	}
}

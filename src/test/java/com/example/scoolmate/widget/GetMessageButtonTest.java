package com.example.scoolmate.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.scoolmate.AppTest;
import com.example.scoolmate.R;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.ui.account.RegisterTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** widget.GetMessageButton on the register screen that asks for an SMS code. */
public class GetMessageButtonTest extends AppTest {

	@Test
	public void countdownOutlastsTheReplyAndGivesTheButtonBackAfterAMinute() {
		Register register = new Register();
		register.setMobile(newMobile());
		register.setCountryCode("+86");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterTwoActivity.class).putExtra("register", register);
		RegisterTwoActivity screen = Robolectric.buildActivity(RegisterTwoActivity.class, intent).setup().get();
		GetMessageButton button = (GetMessageButton) screen.findViewById(R.id.register_get);
		String label = button.getText().toString();

		click(screen, R.id.register_get);
		assertFalse(button.isEnabled());
		assertEquals("60秒后重新获取", button.getText().toString());
		waitFor("the code reply", () -> lastToast() != null && lastToast().startsWith("短信已发送"));
		assertFalse("the reply does not cut the countdown short", button.isEnabled());
		idleFor(1000);
		assertEquals("59秒后重新获取", button.getText().toString());
		idleFor(57000);
		assertFalse("still counting 58 s in", button.isEnabled());
		// Robolectric's frames cost the clock a little on each tick: allow for it.
		idleFor(3000);
		assertTrue(button.isEnabled());
		assertEquals(label, button.getText().toString());
	}
}

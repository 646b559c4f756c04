package com.example.scoolmate.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CityWheelAdapter;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.util.ProvinceDbHelper;
import com.example.scoolmate.util.WheelDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import antistatic.spinnerwheel.AbstractWheel;

/** widget.WheelPicker as util.WheelDialogHelper builds it for the screens' pickers. */
@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Object> calls = new ArrayList<Object>();

	private void listen(WheelPicker picker) {
		picker.setOnWheelChangedListener(new WheelPicker.OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel first, AbstractWheel second) {
				calls.add(first);
				calls.add(second);
			}

			@Override
			public void onChangeFinished() {
				calls.add("finished");
			}
		});
	}

	private static String item(AbstractWheel wheel, int index) {
		return ((TextView) wheel.getViewAdapter().getItem(index, null, null).findViewById(R.id.country_name)).getText().toString();
	}

	@Test
	public void provinceWheelReloadsCitiesAndOkHandsBothWheels() {
		final List<Province> provinces = ProvinceDbHelper.getProvinces(activity);
		final WheelPicker picker = WheelDialogHelper.showAddressDialog(activity, provinces,
				ProvinceDbHelper.getCities(activity, provinces.get(0)));
		listen(picker);
		final List<Integer> moves = new ArrayList<Integer>();
		// As the screens do: a new province brings its cities into the second wheel.
		picker.setOnWheelChangedListener((wheel, from, to) -> {
			moves.add(to);
			picker.setSecondWheelAdapter(new CityWheelAdapter(activity, R.layout.wheel_flow_item,
					ProvinceDbHelper.getCities(activity, provinces.get(to))));
		});
		AbstractWheel first = (AbstractWheel) picker.findViewById(R.id.year);
		AbstractWheel second = (AbstractWheel) picker.findViewById(R.id.month);
		second.setCurrentItem(1);
		int guangdong = 0;
		while (!provinces.get(guangdong).getName().startsWith("广东")) {
			guangdong++;
		}
		first.setCurrentItem(guangdong);
		assertEquals(Arrays.asList(guangdong), moves);
		assertEquals("the new province's cities, from the top", 0, second.getCurrentItem());
		assertEquals(ProvinceDbHelper.getCities(activity, provinces.get(guangdong)).size(), second.getViewAdapter().getItemsCount());
		assertEquals("广州市", item(second, 0));
		second.setCurrentItem(2);
		assertEquals("深圳市", item(second, 2));

		picker.findViewById(R.id.dialog_confirm_btn).performClick();
		assertEquals(2, calls.size());
		assertSame(first, calls.get(0));
		assertSame(second, calls.get(1));
		assertFalse(picker.isShowing());
	}

	@Test
	public void oneWheelPickerHandsNoSecondWheelAndCancelOnlyFinishes() {
		WheelPicker gender = WheelDialogHelper.showWheelDialog(1, activity, Arrays.asList("男", "女"), null);
		listen(gender);
		gender.findViewById(R.id.dialog_cancel_btn).performClick();
		assertEquals(Arrays.asList("finished"), calls);
		assertFalse(gender.isShowing());

		calls.clear();
		gender = WheelDialogHelper.showWheelDialog(1, activity, Arrays.asList("男", "女"), null);
		listen(gender);
		AbstractWheel first = (AbstractWheel) gender.findViewById(R.id.year);
		first.setCurrentItem(1);
		gender.findViewById(R.id.dialog_confirm_btn).performClick();
		assertEquals(2, calls.size());
		assertEquals(1, ((AbstractWheel) calls.get(0)).getCurrentItem());
		assertNull(calls.get(1));
	}
}

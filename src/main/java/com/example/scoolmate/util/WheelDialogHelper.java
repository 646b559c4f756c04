package com.example.scoolmate.util;

import android.content.Context;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CityNameWheelAdapter;
import com.example.scoolmate.adapter.CityWheelAdapter;
import com.example.scoolmate.adapter.ProvinceWheelAdapter;
import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.widget.WheelPicker;

import java.util.List;

/**
 * Builds and shows the bottom wheel pickers; callers set title and listeners on the returned one.
 */
public class WheelDialogHelper {

	/**
	 * One wheel of first, or two independent wheels first / second (second null for one wheel).
	 */
	public static WheelPicker showWheelDialog(int wheels, Context context, List<String> first, List<String> second) {
		WheelPicker picker = new WheelPicker(context, wheels);
		picker.setFirstWheelAdapter(new CityNameWheelAdapter(context, R.layout.wheel_flow_item, first));
		if (wheels > 1 && second != null) {
			picker.setSecondWheelAdapter(new CityNameWheelAdapter(context, R.layout.wheel_flow_item, second));
		}
		return show(picker);
	}

	/**
	 * Province wheel and city wheel; the caller reloads the cities when the province changes.
	 */
	public static WheelPicker showAddressDialog(Context context, List<Province> provinces, List<City> cities) {
		WheelPicker picker = new WheelPicker(context, 2);
		picker.setFirstWheelAdapter(new ProvinceWheelAdapter(context, R.layout.wheel_flow_item, provinces));
		picker.setSecondWheelAdapter(new CityWheelAdapter(context, R.layout.wheel_flow_item, cities));
		return show(picker);
	}

	private static WheelPicker show(WheelPicker picker) {
		// The picker places itself at the bottom with dialog_anim_style.
		picker.show();
		return picker;
	}
}

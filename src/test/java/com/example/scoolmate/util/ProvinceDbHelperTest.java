package com.example.scoolmate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** util.ProvinceDbHelper: the province and city wheels of the region pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceDbHelperTest {

	private static List<String> names(List<City> cities) {
		List<String> names = new ArrayList<String>();
		for (City city : cities) {
			names.add(city.getName());
		}
		return names;
	}

	@Test
	public void eachProvinceGivesItsOwnCitiesAndNeverNone() {
		Context context = RuntimeEnvironment.getApplication();
		List<Province> provinces = ProvinceDbHelper.getProvinces(context);
		assertEquals("every province-level division", 34, provinces.size());
		Province guangdong = null;
		for (Province province : provinces) {
			assertFalse(province.getName(), ProvinceDbHelper.getCities(context, province).isEmpty());
			if (province.getName().startsWith("广东")) {
				guangdong = province;
			}
		}
		List<String> cities = names(ProvinceDbHelper.getCities(context, guangdong));
		assertTrue(cities.toString(), cities.contains("广州市") && cities.contains("深圳市"));
		assertFalse(cities.contains("南宁市"));
		assertEquals("by name when there is no code", cities,
				names(ProvinceDbHelper.getCities(context, new Province(null, guangdong.getName()))));
		List<String> first = names(ProvinceDbHelper.getCities(context, provinces.get(0)));
		assertEquals(first, names(ProvinceDbHelper.getCities(context, null)));
		assertEquals(first, names(ProvinceDbHelper.getCities(context, new Province("999999", "火星"))));
	}
}

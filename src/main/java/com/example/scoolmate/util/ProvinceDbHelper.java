package com.example.scoolmate.util;

import android.content.Context;
import android.util.Log;

import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * China's province-level divisions and their prefecture-level cities, read once from the bundled
 * asset regions.txt: "code name" per line, each city line indented under its province.
 */
public class ProvinceDbHelper {
	private static final String ASSET = "regions.txt";
	/** Rows of "code name"; each province row is followed in its Region by its city rows. */
	private static List<Region> regions;

	private static class Region {
		final String[] province;
		final List<String[]> cities = new ArrayList<String[]>();

		Region(String[] province) {
			this.province = province;
		}
	}

	/** All provinces, in file order; a new list each call. */
	public static ArrayList<Province> getProvinces(Context context) {
		ArrayList<Province> provinces = new ArrayList<Province>();
		for (Region region : load(context)) {
			provinces.add(new Province(region.province[0], region.province[1]));
		}
		return provinces;
	}

	/**
	 * The province's cities (matched by code, else by name); a new list each call. It is never
	 * empty: a province with no listed cities gives itself as its one city, and a null or unknown
	 * province gives the first province's cities.
	 */
	public static ArrayList<City> getCities(Context context, Province province) {
		List<Region> all = load(context);
		Region match = all.get(0);
		if (province != null) {
			for (Region region : all) {
				if (province.getCode() != null ? province.getCode().equals(region.province[0])
						: region.province[1].equals(province.getName())) {
					match = region;
					break;
				}
			}
		}
		ArrayList<City> cities = new ArrayList<City>();
		for (String[] city : match.cities) {
			cities.add(new City(city[0], city[1]));
		}
		if (cities.isEmpty()) {
			cities.add(new City(match.province[0], match.province[1]));
		}
		return cities;
	}

	private static synchronized List<Region> load(Context context) {
		if (regions != null) {
			return regions;
		}
		List<Region> read = new ArrayList<Region>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String text = line.trim();
				if (text.length() == 0 || text.startsWith("#")) {
					continue;
				}
				String[] row = text.split("\\s+", 2);
				if (row.length < 2) {
					continue;
				}
				if (!Character.isWhitespace(line.charAt(0))) {
					read.add(new Region(row));
				} else if (!read.isEmpty()) {
					read.get(read.size() - 1).cities.add(row);
				}
			}
		} catch (IOException e) {
			Log.e("ProvinceDbHelper", "cannot read " + ASSET, e);
		}
		if (read.isEmpty()) {
			// Without the asset the pickers still get one entry rather than an empty list.
			read.add(new Region(new String[] {"110000", "北京市"}));
		} else {
			regions = read;
		}
		return read;
	}
}

package com.example.scoolmate.util;

import android.util.Log;

import com.example.scoolmate.bean.Country;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FileUtils {
	private static final String TAG = "FileUtils";

	/** Writes the bytes to path, making its folders; a failure is logged, not thrown. */
	public static void writeFile(byte[] data, String path) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (IOException e) {
			Log.w(TAG, "cannot write " + path, e);
		}
	}

	/**
	 * Countries whose name contains key, or whose pinyin initials (without the 热门 "#") or
	 * calling code start with it (letters in any case, a leading "+" ignored), in list order and
	 * each country once. An empty key gives a copy of the whole list.
	 */
	public static ArrayList<Country> filterByKey(ArrayList<Country> countries, String key) {
		if (key == null || key.length() == 0) {
			return new ArrayList<Country>(countries);
		}
		String wanted = key.toUpperCase(Locale.ROOT);
		if (wanted.startsWith("+")) {
			wanted = wanted.substring(1);
		}
		ArrayList<Country> found = new ArrayList<Country>();
		Set<String> seen = new HashSet<String>();
		for (Country country : countries) {
			String pinyin = country.getPingyin() == null ? null : country.getPingyin().replace("#", "");
			if ((contains(country.getName(), wanted) || startsWith(pinyin, wanted)
					|| startsWith(country.getNumber(), wanted)) && seen.add(country.getName() + "|" + country.getNumber())) {
				found.add(country);
			}
		}
		return found;
	}

	private static boolean contains(String text, String wanted) {
		return text != null && text.toUpperCase(Locale.ROOT).contains(wanted);
	}

	private static boolean startsWith(String text, String wanted) {
		return text != null && text.toUpperCase(Locale.ROOT).startsWith(wanted);
	}
}

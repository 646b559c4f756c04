package com.example.scoolmate.util;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The country list as an SQLite table `country` (name, pingyin, number), filled from the bundled
 * asset countries.txt: "name pinyin-initials calling-code" per line; initials starting with "#"
 * mark the 热门 entries listed first.
 */
public class CountryDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "country.db";
	/** Raise when countries.txt changes, so an installed table is built again. */
	private static final int DB_VERSION = 1;
	private static final String ASSET = "countries.txt";

	private final Context context;

	public CountryDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table country (name text, pingyin text, number text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists country");
		onCreate(db);
	}

	/**
	 * Makes sure the table exists and holds the bundled countries; fills it only when empty.
	 */
	public void createDatabase() throws IOException {
		SQLiteDatabase db = getWritableDatabase();
		if (DatabaseUtils.queryNumEntries(db, "country") > 0) {
			return;
		}
		List<String[]> rows = readCountries();
		db.beginTransaction();
		try {
			for (String[] row : rows) {
				db.execSQL("insert into country (name, pingyin, number) values (?, ?, ?)", row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private List<String[]> readCountries() throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// A comment line starts with "#" in the first column; 热门 initials are the 2nd field.
				if (line.startsWith("#")) {
					continue;
				}
				String[] row = line.trim().split("\\s+");
				if (row.length == 3) {
					rows.add(row);
				}
			}
		}
		return rows;
	}
}

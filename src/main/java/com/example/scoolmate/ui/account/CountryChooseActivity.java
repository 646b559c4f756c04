/*
 * Shows a searchable list of countries read from a local SQLite table, sorted with
 * CountryPinyinComparator and grouped under first-letter headers, with a side letter bar that
 * jumps to a section. Each new CountryAdapter rebuilds letterPositions and sectionLetters, which
 * the letter-bar listener reads; until bindAdapter runs, the map is empty and touches do nothing.
 * Touching a letter shows it in a small window over the activity and hides it 1.5 seconds after
 * the last change. Item clicks and search text go to CountryChooseItemListener and
 * CountrySearchWatcher, each given this activity.
 */
package com.example.scoolmate.ui.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.Country;
import com.example.scoolmate.util.CountryDbHelper;
import com.example.scoolmate.widget.MyLetterListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 选择国家
 *
 */
public class CountryChooseActivity extends TitleBarActivity{
	private ListView listView;
	private BaseAdapter adapter;
	private EditText searchEdit;
	private Handler overlayHandler;
	private HideOverlayTask hideOverlayTask;
	private MyLetterListView letterListView;
	private HashMap<String, Integer> letterPositions;
	private String[] sectionLetters;
	private TextView overlayText;
	Comparator pinyinComparator = new CountryPinyinComparator(this);
	ArrayList<Country> countries;
	/**
	 * filteredCountries holds the list returned by the query; countries holds its own copy of the
	 * elements.
	 */
	ArrayList<Country> filteredCountries;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_choose);
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.list_view);
		countries = new ArrayList<Country>();
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView.setOnTouchingLetterChangedListener(new LetterChangedListener());
		letterPositions = new HashMap<String, Integer>();
		searchEdit = (EditText) findViewById(R.id.country_search);
		
		overlayHandler = new Handler();
		hideOverlayTask = new HideOverlayTask();
	}

	@Override
	protected void initListeners() {
		titleText.setText("选择国家");
		loadCountries();
		listView.setAdapter(adapter);
		initOverlay();
		
		// bindAdapter creates the adapter over the full list and sets it, which also builds the
		// letter index.
		bindAdapter(countries);
	}

	@Override
	protected void initData() {
		listView.setOnItemClickListener(new CountryChooseItemListener(this));
		
		searchEdit.addTextChangedListener(new CountrySearchWatcher(this));
	}
	

	public void loadCountries() {
		filteredCountries = queryCountries();
		countries.addAll(filteredCountries);

	}

	private ArrayList<Country> queryCountries() {
		CountryDbHelper countryDbHelper = new CountryDbHelper(this);
		ArrayList<Country> rs = new ArrayList<Country>();
		try {
			// If createDatabase throws IOException, the error is printed and the empty list is
			// still sorted and returned.
			countryDbHelper.createDatabase();
			SQLiteDatabase db = countryDbHelper.getWritableDatabase();
			Cursor cur = db.rawQuery("select * from country", null);
			Country c;
			while (cur.moveToNext()) {
				c = new Country(cur.getString(0), cur.getString(1), cur.getString(2));
				rs.add(c);
			}
			cur.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Collections.sort(rs, pinyinComparator);
		return rs;
	}
	
	/**
	 * A new adapter recomputes the section index for whichever list it is given, so letter jumps
	 * follow the list on screen.
	 */
	void bindAdapter(List<Country> countries){
		adapter = new CountryAdapter(this, countries);
		listView.setAdapter(adapter);
	}
	
	private void initOverlay() {
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// The overlay is its own translucent window that is neither touchable nor focusable, so
		// touches and keys reach the activity beneath.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.addView(overlayText, lp);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayText);
	}
	
	/**
	 * Maps a pinyin string to its section key. "-" gives "&", null or blank gives "#", a first
	 * letter A–Z or a–z gives that letter upper-cased, and anything else gives "#". For example
	 * "zhongguo" gives "Z" and "1abc" gives "#".
	 */
	private String getSectionLetter(String pinyin) {
		if("-".equals(pinyin)) {
			return "&";
		} else if(pinyin==null) {
			return "#";
		} else {
			if (pinyin.trim().length() == 0) {
				return "#";
			}
			String letter = "#";
			// 正则表达式，判断首字母是否是英文字母
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			char c = pinyin.trim().substring(0, 1).charAt(0);
			if (pattern.matcher(c + "").matches()) {
				letter = (c + "").toUpperCase();
			}
			return letter;
		}
		
	}

	private class HideOverlayTask implements Runnable {

		@Override
		public void run() {
			overlayText.setVisibility(View.GONE);
		}
	}
	
	private class LetterChangedListener implements MyLetterListView.LetterTouchListener{

		@Override
		public void onLetterChanged(String letter) {
			// Letters with no section in the current list are ignored.
			if(letterPositions.get(letter)!=null) {
                int position = letterPositions.get(letter);
                listView.setSelection(position);
                // At a section's start index, sectionLetters holds that section's letter.
                overlayText.setText(sectionLetters[position]);
                overlayText.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before reposting keeps the overlay up while the
                // finger moves, then hides it 1500 ms after the last change.
                overlayHandler.removeCallbacks(hideOverlayTask);
                overlayHandler.postDelayed(hideOverlayTask, 1500);
            }
		}
	}
	
	public class CountryAdapter extends BaseAdapter {
		final int sectionStyle = 2;
		private LayoutInflater inflater;
		private List<Country> items;

		/**
		 * Each run of equal section keys is recorded at its first index. The first item compares
		 * against " ", which no key equals, so index 0 always starts a section. For keys A, A, B
		 * the map gets A→0 and B→2, and sectionLetters is [A, null, B]. If a key's run occurs
		 * again later, the later index overwrites the earlier one.
		 */
		public CountryAdapter(Context context, List<Country> items) {
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			letterPositions = new HashMap<String, Integer>();
			sectionLetters=new String[items.size()];
			for (int index = 0; index < items.size(); index++) {
				// 当前汉语拼音首字母
				String currentStr = getSectionLetter(items.get(index).getPingyin());
				// 上一个汉语拼音首字母，如果不存在为“ ”
				String previousStr = (index - 1) >= 0 ? getSectionLetter(items.get(index - 1).getPingyin()) : " ";
				if (!previousStr.equals(currentStr)) {
					String name = getSectionLetter(items.get(index).getPingyin());
					letterPositions.put(name, index);
					sectionLetters[index]=name;
				}

			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		/**
		 * With a single view type, any recycled convertView has the item layout and its ItemHolder
		 * tag.
		 */
		@Override
		public int getItemViewType(int pos) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
            ItemHolder holder;

            if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_country_choose, null);
				holder = new ItemHolder();
				holder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			
			if(pos>=0) {
				holder.nameText.setText(items.get(pos).getName());
                // 当前汉语拼音首字母
                String currentStr = getSectionLetter(items.get(pos).getPingyin());
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previousStr = (pos - 1) >= 0 ? getSectionLetter(items.get(pos - 1).getPingyin()) : " ";
                // The header text shows only on the first item of a section, and the "#" key is
                // labelled 热门城市 instead.
                if (!previousStr.equals(currentStr)) {
					holder.alphaText.setVisibility(View.VISIBLE);
					if(currentStr.equals("#"))
						currentStr = "热门城市";
	                holder.alphaText.setText(currentStr);
				} else {
					holder.alphaText.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
		
		private class ItemHolder {
			TextView alphaText;
			TextView nameText;
		}
		
		private class SearchHolder {
			EditText searchField;
		}
	}
}

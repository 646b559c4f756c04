/*
 * Shows the user's posts in a list fed by two locally built sample entries. createView inflates
 * the list layout into rootView before running PullListFragment's createView. initData then wraps
 * createSampleNews's result in a MyDealAdapter and binds it to listView. The fragment passes
 * itself to the adapter as both click and item-click handler, along with bitmap utilities from the
 * ImageLoader singleton.
 */
package com.example.scoolmate.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.MyDealAdapter;
import com.example.scoolmate.base.PullListFragment;
import com.example.scoolmate.bean.MyNewsBean;
import com.example.scoolmate.util.ImageLoader;

import java.util.ArrayList;

public class MyNewsListFragment extends PullListFragment implements
		OnClickListener, OnItemClickListener {
	private ArrayList<MyNewsBean> newsList;

	@Override
	protected void initData(Bundle savedInstanceState) {
		initListeners();
		// The adapter receives this fragment twice, once as OnClickListener and once as
		// OnItemClickListener, plus the item layout and the bitmap utilities it uses for images.
		adapter = new MyDealAdapter(createSampleNews(), activity,
				R.layout.item_news_my_deal,
				ImageLoader.getInstance().getBitmapUtils(activity), this, this);

		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {

	}

	/**
	 * Plain factory with no arguments; nothing is placed in a Bundle.
	 */
	public static MyNewsListFragment newInstance() {
		return new MyNewsListFragment();
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// rootView is assigned before super.createView runs, and the same view is returned; the
		// null parent means no container layout params are applied.
		rootView = inflater.inflate(R.layout.fragment_activity_base_list, null);
		super.createView(inflater);
		return rootView;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	// 本地示例数据
	private ArrayList<MyNewsBean> createSampleNews() {
		// Builds two entries: one with eight comments and nine images, and one with a single
		// comment and a single image, giving the adapter both a large and a minimal row.
		ArrayList<MyNewsBean> list = new ArrayList<MyNewsBean>();
		MyNewsBean news = new MyNewsBean();
		news.setName("小红");
		news.setTime("一天前");
		news.setBiaoqian1("华师附中");
		news.setBiaoqian2("教师");
		news.setBiaoqian3("羽毛球");
		news.setTitle("凌晨的夜市伴随着淅淅沥沥的小雨，有些寒意");
		news.setZanPeople("李白，杜甫，杜兰特，肯德基觉得很赞");
		ArrayList<String> pinglunList = new ArrayList<String>();
		pinglunList.add("李白：照片有诗意");
		pinglunList.add("杜甫：照片有诗意");
		pinglunList.add("肯德基：照片有诗意");
		pinglunList.add("杜兰特：照片有诗意");
		pinglunList.add("基德：照片有诗意");
		pinglunList.add("基德：照片有诗意");
		pinglunList.add("基德：照片有诗意");
		pinglunList.add("基德：照片有诗意");
		news.setPingluns(pinglunList);
		// Images are drawable resource ids, not URLs; two drawables repeat to fill nine slots.
		int[] images = { R.drawable.home_pic_img01, R.drawable.home_pic_img02,
				R.drawable.home_pic_img01, R.drawable.home_pic_img01,
				R.drawable.home_pic_img02, R.drawable.home_pic_img01,
				R.drawable.home_pic_img01, R.drawable.home_pic_img02,
				R.drawable.home_pic_img01 };
		news.setImages(images);
		list.add(news);

		// news is pointed at a new object rather than reused, because the first one is already in
		// the list and changing it would alter that entry.
		news = new MyNewsBean();
		news.setName("小明");
		news.setTime("一天前");
		news.setBiaoqian1("复旦");
		news.setBiaoqian2("教师");
		news.setBiaoqian3("羽毛球");
		news.setTitle("到武汉了好像吃热干面");
		news.setZanPeople("李白，杜甫，杜兰特，肯德基觉得很赞");
		ArrayList<String> pinglunList2 = new ArrayList<String>();
		pinglunList2.add("李白：我也想吃");
		// The trailing comma is legal in an array initializer and still yields a one-element
		// array.
		int[] images2 = { R.drawable.home_pic_img01, };
		news.setImages(images2);
		news.setPingluns(pinglunList2);
		list.add(news);
		return list;
	}

}

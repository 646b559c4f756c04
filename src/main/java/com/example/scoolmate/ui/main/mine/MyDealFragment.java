/*
 * Lists the user's posts with MyDealAdapter inside the inherited pull list. initData builds the
 * adapter from buildDeals and passes the fragment twice as its listeners, although the fragment's
 * onClick and onItemClick are empty. initListeners then sets DealItemClickListener on the list, so
 * a tap on any row opens NewsDetailActivity.
 */
package com.example.scoolmate.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.MyDealAdapter;
import com.example.scoolmate.base.PullListFragment;
import com.example.scoolmate.bean.MyNewsBean;
import com.example.scoolmate.util.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the user's posts in a pull list. The entries are built locally in buildDeals, and
 * loadData requests nothing.
 */
public class MyDealFragment extends PullListFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ArrayList<MyNewsBean> dealItems; 
	
	public static MyDealFragment newInstance() { 
		return new MyDealFragment();
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		rootView=inflater.inflate(R.layout.fragment_activity_base_list, null);
		super.createView(inflater);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) { 
		
		// The adapter field and listView are inherited from PullListFragment.
		adapter=new MyDealAdapter(buildDeals(), activity, R.layout.item_news_my_deal,ImageLoader.getInstance().getBitmapUtils(activity),this,this); 
		listView.setAdapter(adapter);
		initListeners();
	}

	@Override
	protected void initListeners() {
		// This listener takes the list's item clicks, so the fragment's own empty onItemClick is
		// not used for list rows.
		listView.setOnItemClickListener(new DealItemClickListener(this));
		
	}
	
	private ArrayList<MyNewsBean> buildDeals(){
		ArrayList<MyNewsBean> arrayList=new ArrayList<MyNewsBean>();
		MyNewsBean bean=new MyNewsBean();
			bean.setName("小红");
			bean.setTime("一天前");
			bean.setBiaoqian1("华师附中");
			bean.setBiaoqian2("教师");
			bean.setBiaoqian3("羽毛球");
			bean.setTitle("凌晨的夜市伴随着淅淅沥沥的小雨，有些寒意");
			bean.setZanPeople("李白，杜甫，杜兰特，肯德基觉得很赞");
			ArrayList<String> ps=new ArrayList<String>();
			ps.add("李白：照片有诗意");
			ps.add("杜甫：照片有诗意");
			ps.add("肯德基：照片有诗意");
			ps.add("杜兰特：照片有诗意");
			ps.add("基德：照片有诗意");
			ps.add("基德：照片有诗意");
			ps.add("基德：照片有诗意");
			ps.add("基德：照片有诗意");
			bean.setPingluns(ps);
			// The first post carries nine image ids and eight comments, while the second carries
			// one image and one comment.
			int[] is={R.drawable.home_pic_img01,R.drawable.home_pic_img02,R.drawable.home_pic_img01,R.drawable.home_pic_img01,R.drawable.home_pic_img02,R.drawable.home_pic_img01,R.drawable.home_pic_img01,R.drawable.home_pic_img02,R.drawable.home_pic_img01};
			bean.setImages(is);
			
			arrayList.add(bean);
			
			MyNewsBean bean1=new MyNewsBean();
			bean1.setName("小明");
			bean1.setTime("一天前");
			bean1.setBiaoqian1("复旦");
			bean1.setBiaoqian2("教师");
			bean1.setBiaoqian3("羽毛球");
			bean1.setTitle("到武汉了好像吃热干面");
			bean1.setZanPeople("李白，杜甫，杜兰特，肯德基觉得很赞");
			ArrayList<String> ps1=new ArrayList<String>();
			ps1.add("李白：我也想吃");
			int[] is1={R.drawable.home_pic_img01};
			bean1.setImages(is1);
			bean1.setPingluns(ps1);
			
			arrayList.add(bean1);
			
			return arrayList;
	}

	@Override
	public void onClick(View v) {
	}


	@Override
	protected void loadData() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	
}

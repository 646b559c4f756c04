/*
 * Provides the recommend page of the news tab as a PullListFragment. createView inflates the
 * shared base-list layout, keeps a reference to the notice view and then hands over to the base
 * class; initData makes that notice visible and calls initListeners. buildSampleNews assembles two
 * fixed MyNewsBean entries in memory.
 */
package com.example.scoolmate.ui.main.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.MyNewsBean;
import com.example.scoolmate.base.PullListFragment;

import java.util.ArrayList;

/**
 * 资讯-推荐
 */

public class NewsRecommendFragment extends PullListFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Assigned only in createView, so initData, which dereferences it, needs createView to have
     * run first.
     */
    private TextView noticeView;
    private ArrayList<MyNewsBean> newsList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        noticeView.setVisibility(View.VISIBLE);

        initListeners();
    }

    /**
     * Factory that takes no arguments, so no Bundle is attached to the fragment.
     */
    public static NewsRecommendFragment newInstance() {
        return new NewsRecommendFragment();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflating with a null parent means the root's own layout_* attributes are not applied.
        // rootView and noticeView are both set before super.createView is called, and that same
        // rootView is what this method returns.
        rootView = inflater.inflate(
                R.layout.fragment_activity_base_list,
                null);
        noticeView = (TextView) rootView.findViewById(R.id.notice);

        super.createView(inflater);
        return rootView;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void loadData() {
    }

    /**
     * Returns a new list on each call holding two items. The first has three tags, eight comment
     * strings and nine drawable ids. The second has the same tag slots, one comment and one image.
     */
    private ArrayList<MyNewsBean> buildSampleNews() {
        ArrayList<MyNewsBean> news = new ArrayList<>();

        MyNewsBean sample1 = new MyNewsBean();
        sample1.setName("小红");
        sample1.setTime("一天前");
        sample1.setBiaoqian1("华师附中");
        sample1.setBiaoqian2("教师");
        sample1.setBiaoqian3("羽毛球");
        sample1.setTitle("凌晨的夜市伴随着淅淅沥沥的小雨，有些寒意");
        sample1.setZanPeople("李白，杜甫，杜兰特，肯德基觉得很赞");
        ArrayList<String> pinglunList = new ArrayList<>();
        pinglunList.add("李白：照片有诗意");
        pinglunList.add("杜甫：照片有诗意");
        pinglunList.add("肯德基：照片有诗意");
        pinglunList.add("杜兰特：照片有诗意");
        pinglunList.add("基德：照片有诗意");
        pinglunList.add("基德：照片有诗意");
        pinglunList.add("基德：照片有诗意");
        pinglunList.add("基德：照片有诗意");
        sample1.setPingluns(pinglunList);
        // Nine entries that alternate between two drawables; the trailing comma is legal in a Java
        // array initializer and adds no element.
        int[] img = {R.drawable.home_pic_img01,
                R.drawable.home_pic_img02,
                R.drawable.home_pic_img01,
                R.drawable.home_pic_img01,
                R.drawable.home_pic_img02,
                R.drawable.home_pic_img01,
                R.drawable.home_pic_img01,
                R.drawable.home_pic_img02,
                R.drawable.home_pic_img01,};
        sample1.setImages(img);
        news.add(sample1);


        MyNewsBean sample2 = new MyNewsBean();
        sample2.setName("陈冰");
        sample2.setTime("一天前");
        sample2.setBiaoqian1("复旦");
        sample2.setBiaoqian2("教师");
        sample2.setBiaoqian3("羽毛球");
        sample2.setTitle("到武汉了好像吃热干面");
        sample2.setZanPeople("李白，杜甫，杜兰特，肯德基觉得很赞");
        ArrayList<String> pinglunList2 = new ArrayList<>();
        pinglunList2.add("李白：我也想吃");
        sample2.setImages(new int[]{R.drawable.home_pic_img01});
        sample2.setPingluns(pinglunList2);
        news.add(sample2);

        return news;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

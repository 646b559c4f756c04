/*
 * Provides the trade page of the news tab on top of PullListFragment. createView inflates the
 * common list layout, finds the notice label and then calls the base implementation. initData,
 * which runs afterwards, shows that label and calls initListeners. buildSampleNews creates two
 * hard-coded MyNewsBean records without touching any field.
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
 * 资讯-交易
 */

public class NewsTradeFragment extends PullListFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Only createView sets this field; until it runs, the field is null and initData would throw.
     */
    private TextView noticeView;
    private ArrayList<MyNewsBean> newsList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        noticeView.setVisibility(View.VISIBLE);

        initListeners();
    }

    /**
     * Creates the fragment with no arguments Bundle.
     */
    public static NewsTradeFragment newInstance() {
        return new NewsTradeFragment();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // With a null parent, the inflater ignores the root element's layout_* attributes. The
        // view fields are assigned before the base createView runs.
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
     * Each call creates two records. One has eight comment lines and nine image resource ids; the
     * other has one comment and a single image.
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
        // The two drawables repeat across nine slots. The final comma does not add a tenth
        // element.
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

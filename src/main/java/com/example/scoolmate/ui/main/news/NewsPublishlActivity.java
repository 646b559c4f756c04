/*
 * Builds a publish screen with a title-bar action and a grid of images. initViews finds the type
 * label and the grid. initListeners sets the title, shows the right-hand action text and binds a
 * PublishImageAdapter to imagePaths. initData attaches PublishButtonClickListener to that action.
 * The grid must be found in initViews before initListeners sets its adapter, so the hook order in
 * onCreate matters.
 */
package com.example.scoolmate.ui.main.news;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.PublishImageAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.util.ImageLoader;

import java.util.ArrayList;

public class NewsPublishlActivity extends TitleBarActivity {

    private TextView typeText;
    private TextView noticeText;
    private GridView imageGrid;
    private PublishImageAdapter imageAdapter;
    /**
     * Shared with imageAdapter, which receives this same list; initListeners adds one "add" entry
     * to it just before the adapter is built.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_publish);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        typeText = (TextView) findViewById(R.id.news_publish_type);
        imageGrid = (GridView) findViewById(R.id.news_publish_detail_mGridView);
    }

    @Override
    protected void initListeners() {
        titleText.setText("资讯");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("发布");
        imagePaths.add("add");
        imageAdapter=new PublishImageAdapter(imagePaths,activity,R.layout.item_news_publish_image, ImageLoader.getInstance().getBitmapUtils(activity));
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    protected void initData() {
        rightText.setOnClickListener(new PublishButtonClickListener(this));
    }

}

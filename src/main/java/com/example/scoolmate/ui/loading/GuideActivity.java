/*
 * Shows a swipeable introduction: one full-page view per image in guideImages, then a blank
 * trailing page. onCreate sets the layout, then initViews finds the pager and builds the pages.
 * initData then attaches the page listener and the start button's click listener, so initViews has
 * to run first or those fields are still null. Either reaching the blank page or tapping the start
 * button opens LoginAndRegisterActivity and finishes this screen.
 */
package com.example.scoolmate.ui.loading;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ViewPagerAdapter;
import com.example.scoolmate.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity
{

    private ImageView startButton;
    /**
     * Backgrounds for the guide pages, in display order; the page built from the last one carries
     * the visible start button.
     */
    private int guideImages[] = {
        R.drawable.loading01, R.drawable.loading02, R.drawable.loading03, R.drawable.loading04
    };
    /**
     * Page views in pager order; GuidePageChangeListener reads its size to spot the trailing blank
     * page.
     */
    List<View> guideViews;
    private ViewPager viewPager;

    public GuideActivity()
    {
        guideViews = new ArrayList<View>();
    }

    /**
     * Must run after viewPager is set, since it ends by installing the adapter on it.
     */
    public void initPages()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_guide_item, null);
        int i = 0;
        do
        {
            // The loop ends after the last image, leaving view pointing at the last image page,
            // where the start button is then looked up.
            if (i >= guideImages.length)
            {
                break;
            }
            // Each image gets a fresh inflation, so no view is added to the list twice.
            view = inflater.inflate(R.layout.activity_guide_item, null);
            view.setBackgroundResource(guideImages[i]);
            guideViews.add(view);
            i++;
        } while (true);
        // the start button is shown on the last image page
        startButton = (ImageView) view.findViewById(R.id.startServer);
        startButton.setVisibility(View.VISIBLE);
        // a trailing empty page; swiping onto it leaves the guide
        View lastView = inflater.inflate(R.layout.activity_guide_item, null);
        // With four images the list holds five views, and the blank one sits at index 4.
        guideViews.add(lastView);
        ViewPagerAdapter adapter = new ViewPagerAdapter(guideViews);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData()
    {
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        startButton.setOnClickListener(new GuideStartClickListener(this));
    }

    @Override
    protected void initListeners()
    {
    }

    @Override
    protected void initViews()
    {
        viewPager = (ViewPager)findViewById(R.id.guide_viewPager);
        initPages();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guide_main);
        initViews();
        initListeners();
        initData();
    }
}

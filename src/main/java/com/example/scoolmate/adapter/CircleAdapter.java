/*
 * Shows a fixed set of eight circles, each row filled from four parallel arrays at its position:
 * an icon, a name, a description and a distance label. The item list passed in is not read when
 * binding.
 */
package com.example.scoolmate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.util.ViewFinder;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CircleAdapter extends BaseDataAdapter<String>{


    /**
     * All four arrays are indexed by the same position, so adding a circle means adding one entry
     * to each in the same slot; a shorter array throws ArrayIndexOutOfBoundsException when its row
     * binds.
     */
    private int[] circleIcons = {R.drawable.info_quanzi_pic_touxiang1, R.drawable.info_quanzi_pic_touxiang2,
            R.drawable.info_quanzi_pic_touxiang3, R.drawable.info_quanzi_pic_touxiang4, R.drawable.info_quanzi_pic_touxiang5,
            R.drawable.info_quanzi_pic_touxiang6, R.drawable.info_quanzi_pic_touxiang7, R.drawable.info_quanzi_pic_touxiang8};
    private String[] circleNames = {"活动圈子","爱音乐","真心话大冒险","同学会","穷游","茶艺",
            "篮球俱乐部","交友群"};
    private String[] circleDistances = {"1.2km","1.4km","800m","12.2km","14.2km","100m","1.0km","10km"};
    private String[] circleDescriptions = {"更多类型社交圈子等你加入","巧克力和音乐更配哦","游戏人生","感情交流",
            "一起装B一起飞","品茶品生活","等你来挑战","真诚交友"};

    public CircleAdapter(List<String> items, Context context, int layoutId,
                         BitmapUtils bitmapUtils) {
        super(items, context, layoutId, bitmapUtils);
    }

    /**
     * The count comes from circleIcons, so there are eight rows whatever the item list holds.
     */
    @Override
    public int getCount() {
        return circleIcons.length;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup group) {
        TextView circleName = ViewFinder.findViewCached(view, R.id.message_item_name);
        TextView createTime = ViewFinder.findViewCached(view, R.id.message_item_time);
        TextView content = ViewFinder.findViewCached(view, R.id.message_item_note);
        ImageView circleIcon = ViewFinder.findViewCached(view, R.id.message_item_image);

        circleIcon.setImageResource(circleIcons[position]);
        circleName.setText(circleNames[position]);
        content.setText(circleDescriptions[position]);
        // The distance label goes into the view with the time id; for example, row 2 shows 800m
        // there.
        createTime.setText(circleDistances[position]);
    }

}

/*
 * A form for publishing a meeting, with "会议" as the title and "发布" as the action button. onCreate
 * runs initViews, initListeners and initData in that order, so the views exist before listeners
 * are attached. Each clickable view gets its own listener class built with this activity, and
 * those classes reach the package-private fields such as the date format, picker index, province
 * picker and place lists. showDateTimePicker builds one date and time picker on first use and
 * shows the same instance after that.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.widget.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MettingPublishActivity extends TitleBarActivity {

    ArrayList<String> placeNames;
    private ImageView picView;
    TextView startTimeView;
    TextView endTimeView;
    TextView placeView;
    private TextView otherView;
    private com.github.jjobes.slidedatetimepicker.SlideDateTimePicker dateTimePicker;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TextView hostView;
    private EditText themeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_metting);

        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        picView = (ImageView) findViewById(R.id.publish_metting_pic);
        startTimeView = (TextView) findViewById(R.id.publish_metting_startTime);
        endTimeView = (TextView) findViewById(R.id.publish_metting_endTime);
        placeView = (TextView)findViewById(R.id.publish_metting_place);
        otherView = (TextView) findViewById(R.id.publish_metting_other);
    }


    @Override
    protected void initListeners() {
        titleText.setText("会议");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("发布");
    }

    @Override
    protected void initData() {

        // Listeners are attached in initData, after initViews has looked up every view they use.
        rightText.setOnClickListener(new MeetingPublishPlaceholderClickListener(this));
        picView.setOnClickListener(new MeetingPicturePlaceholderClickListener(this));
        startTimeView.setOnClickListener(new MeetingStartDateClickListener(this));
        endTimeView.setOnClickListener(new MeetingEndDateClickListener(this));
        placeView.setOnClickListener(new MeetingRegionClickListener(this));
        otherView.setOnClickListener(new MeetingOtherActivityClickListener(this));
    }

    /**
     * Built when the activity is constructed so the region wheel listener can act on this
     * activity's fields.
     */
    WheelPicker.OnWheelChangedListener optionListener = new MeetingRegionWheelListener(this);

    // 展示时间。日期选择器
    private com.github.jjobes.slidedatetimepicker.SlideDateTimeListener dateListener = new MeetingDateSelectListener(this);

    int pickerIndex;
    WheelPicker provincePicker;
    ArrayList<String> placeList;
    private int startIndex;
    private int endIndex;

    /**
     * The picker is built lazily once; its initial date is the moment of the first call, and later
     * calls reuse it.
     */
    final void showDateTimePicker() {
        if (dateTimePicker == null) {
            dateTimePicker = new com.github.jjobes.slidedatetimepicker.SlideDateTimePicker.Builder(getSupportFragmentManager())
                    .setListener(dateListener)
                    .setInitialDate(new Date())
                    .setIs24HourTime(true)
                    .build();
        }
        dateTimePicker.show();
    }
}

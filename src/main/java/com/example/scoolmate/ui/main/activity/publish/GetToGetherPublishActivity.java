/*
 * A form for publishing a gathering or a sports activity: theme, start and end time, province and
 * city, an address with map suggestions, details, an optional image and a share flag, posted
 * together as one TogetherAdd. onCreate runs initViews, initListeners and initData in that order,
 * because the listeners and wiring use the views found first. Many small listener classes receive
 * this activity and work on its package-private fields, such as the dates, the selected province
 * and city, and the pickers, which act as shared state. submitActivity sends the request, and
 * onMessage reports the result, sets an update flag for the published type and closes the screen.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.example.scoolmate.R;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.ui.account.ClipHeadImgActivity;
import com.example.scoolmate.util.DateUtil;
import com.example.scoolmate.util.ImageCompressor;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.BottomChooserDialog;
import com.example.scoolmate.widget.WheelPicker;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetToGetherPublishActivity extends TitleBarActivity implements View.OnClickListener, OnGetSuggestionResultListener {

    private ImageView picView;
    TextView startTimeView;
    TextView endTimeView;
    TextView placeView;
    AutoCompleteTextView placeDetailView;
    private TextView otherView;
    EditText themeEdit;
    TextView detailEdit;
    private CheckBox shareCheckBox;
    private ImageView spinnerButton;
    private com.github.jjobes.slidedatetimepicker.SlideDateTimePicker dateTimePicker;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm E");

    /**
     * onActivityResult uses these request codes to tell a camera result from a gallery pick.
     */
    private final int cameraRequestCode = 0;
    private final int pickRequestCode = 1;
    /**
     * The camera always writes to this one file, so each new photo overwrites the previous one.
     */
    private String imagePath = ImageLoader.imageDir+ File.separator+"huodong.jpg";

    /**
     * Holds 1 or 2 after initListeners shifts the incoming extra; it selects the update flag in
     * onMessage and is sent as the type.
     */
    private int publishType;
    public final int togetherType = 1;
    public final int sportType = 2;

    TogetherAdd togetherAdd = new TogetherAdd();
    /**
     * Stays null until a photo is taken or picked; while it is null, submitActivity sends no image
     * bytes.
     */
    private String uploadImagePath = null;

    SuggestionSearch suggestionSearch = null;
    ArrayList<String> themeNames;
    ArrayAdapter<String> placeAdapter;
    BottomChooserDialog chooserDialog;
    Date startDate;
    Date endDate;

    /**
     * submitActivity dereferences selectedProvince and selectedCity, so both must be chosen before
     * a submit.
     */
    Province selectedProvince;
    int pickerIndex;
    int dialogType;
    City selectedCity;
    WheelPicker provincePicker;
    WheelPicker themePicker;
    ArrayList<Province> provinces;
    ArrayList<City> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_together);

        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initListeners() {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("发布");

        // The bottom chooser is built once and reused; onClick dismisses it before acting on the
        // chosen button.
        if (chooserDialog == null) {
            chooserDialog = new BottomChooserDialog(activity);
            Window window = chooserDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }
        // The launching intent must carry extras, or getExtras() returns null here. The stored
        // index is shifted by one: 0 becomes togetherType 1 and 1 becomes sportType 2.
        publishType = getIntent().getExtras().getInt("publish_type");
        publishType = publishType + 1;
        // Starts empty; onGetSuggestionResult fills it with map suggestions for the address field.
        placeAdapter = new ArrayAdapter<String>(activity, R.layout.screen_route_plan_item, R.id.screen_route_plan_text);
        placeDetailView.setAdapter(placeAdapter);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        hideLoading();
        switch (msg.what) {
            case 1:
                BaseResult baseResult = (BaseResult) msg.obj;
                // A null result or any code other than "0000" shows a toast and leaves the form
                // open so the user can retry.
                if (baseResult == null || !baseResult.getResponseCode().equals("0000")) {
                    showShortToast(baseResult==null?"服务器异常":baseResult.getResponseDesc());
                    return;
                }
                // Each type sets its own flag in ActivityApplication; a publishType other than 1
                // or 2 gives no toast and does not close the screen.
                switch (publishType) {
                    case togetherType:
                        showShortToast("发布成功");
                        ActivityApplication.getInstance();
                        ActivityApplication.putValue("togerther_need_update", true);
                        activity.finish();
                        break;
                    case sportType:
                        showShortToast("发布成功");
                        ActivityApplication.getInstance();
                        ActivityApplication.putValue("sport_need_update", true);
                        activity.finish();
                        break;
                }
                break;
            case 2:
                showShortToast("服务器异常");
                break;
        }
    }

    @Override
    protected void initData() {

        rightText.setOnClickListener(new GetTogetherSubmitClickListener(this));
        startTimeView.setOnClickListener(new GetTogetherStartDateClickListener(this));
        endTimeView.setOnClickListener(new GetTogetherEndDateClickListener(this));
        placeView.setOnClickListener(new GetTogetherAreaClickListener(this));
        otherView.setOnClickListener(new GetTogetherOtherActivityClickListener(this));
        picView.setOnClickListener(new GetTogetherDatePickerClickListener(this));
        spinnerButton.setOnClickListener(new GetTogetherThemeClickListener(this));
        placeDetailView.addTextChangedListener(new GetTogetherPlaceTextWatcher(this));
    }


    // 展示时间。日期选择器
    private com.github.jjobes.slidedatetimepicker.SlideDateTimeListener dateTimeListener = new GetTogetherDateSelectListener(this);

     /**
      * The picker is built lazily and reused, so its initial date is the time of the first call,
      * not of later ones.
      */
     final void showDateTimePicker() {
        if (dateTimePicker == null) {
            dateTimePicker = new com.github.jjobes.slidedatetimepicker.SlideDateTimePicker.Builder(getSupportFragmentManager())
                    .setListener(dateTimeListener)
                    .setInitialDate(new Date())
                    .setIs24HourTime(true)
                    .build();
        }
        dateTimePicker.show();
    }

    @Override
    public void onClick(View v) {
        chooserDialog.dismiss();
        switch (v.getId()) {
            case R.id.register_image_photo:
                imagePath = ImageLoader.imageDir + File.separator + "huodong.jpg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera saves the full image to imagePath through EXTRA_OUTPUT, so the camera
                // branch of onActivityResult reads the file instead of the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
                startActivityForResult(intent, cameraRequestCode);
                break;
            case R.id.register_image_alm:
                Intent i = new Intent(Intent.ACTION_PICK, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(i, pickRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancel is ignored; any other result code is handled by request code below.
        if (resultCode == RESULT_CANCELED)
            return;
        Intent intent = new Intent(this, ClipHeadImgActivity.class);
        switch (requestCode) {
            case cameraRequestCode:
                // The compressed bytes are decoded only for the preview; submitActivity compresses
                // the file again at upload.
                uploadImagePath = imagePath;

                ByteArrayOutputStream baos = ImageCompressor.compress(imagePath, activity);

                Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
                picView.setImageBitmap(bitmap);
                break;
            case pickRequestCode:
                // Resolves the picked content URI to a file path through the DATA column, so that
                // later compression can read it as a file.
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);

                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String pickImagePath = cursor.getString(column_index);
                cursor.close();
                imagePath = pickImagePath;
                uploadImagePath = imagePath;
                ImageLoader.getInstance().getBitmapUtils(activity).display(picView, imagePath);
                break;
            // Replaces the whole togetherAdd with the one returned under "activityadd";
            // submitActivity then overwrites the form fields on it but keeps any other values it
            // carries.
            case 256:
                togetherAdd = (TogetherAdd) data.getSerializableExtra("activityadd");
                break;
            default:
                break;
        }
    }

    final void submitActivity(String activityTheme, String placeValue, String detailValue) {
        togetherAdd.setImagePath(uploadImagePath);
        togetherAdd.setActivityName(activityTheme);
        togetherAdd.setStartTime(DateUtil.formatDate(startDate));
        togetherAdd.setEndTime(DateUtil.formatDate(endDate));
        togetherAdd.setCityCode(selectedCity.getCode());
        togetherAdd.setProvinceCode(selectedProvince.getCode());
        togetherAdd.setAddress(placeValue);
        togetherAdd.setDetail(detailValue);
        // Sent as the text "1" or "2"; the share flag below is likewise "1" or "0".
        togetherAdd.setType(String.valueOf(publishType));
        togetherAdd.setAllowShare(shareCheckBox.isChecked() ? "1" : "0");
        byte[] imageByte;

        if (uploadImagePath == null) {
            imageByte = null;
        } else {
            // imagePath equals uploadImagePath at this point, since both result branches set them
            // together.
            ByteArrayOutputStream baos = ImageCompressor.compress(imagePath, activity);
            imageByte = baos.toByteArray();
        }

        showLoading();
        String submitData = HttpRequestUtil.getAddActivityDataMsg(togetherAdd, "");

        com.lidroid.xutils.http.RequestParams param = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.AddActivity.getNo(), submitData, null, null, imageByte);
        Type type = new GetTogetherResultTypeToken(this).getType();
        // The request reports back through the handler with what 1, which onMessage handles as the
        // publish result.
        RequestController<BaseResult> controller = new RequestController<>(activity, type, handler, 1);
        controller.loadData(HttpRequest.HttpMethod.POST, "", param, simpleName);

    }

    @Override
    protected void initViews() {
        super.initViews();
        startTimeView = (TextView) findViewById(R.id.publish_metting_startTime);
        themeEdit = (EditText) findViewById(R.id.publish_metting_theme);
        detailEdit = (EditText) findViewById(R.id.publish_metting_detail);
        endTimeView = (TextView) findViewById(R.id.publish_metting_endTime);
        placeView = (TextView) findViewById(R.id.publish_metting_place);
        placeDetailView = (AutoCompleteTextView) findViewById(R.id.publish_metting_placeDetail);
        otherView = (TextView) findViewById(R.id.publish_metting_other);
        picView = (ImageView) findViewById(R.id.publish_metting_pic);
        shareCheckBox = (CheckBox) findViewById(R.id.publish_metting_share);
        spinnerButton = (ImageView) findViewById(R.id.publish_theme_spinner);
    }

    /**
     * Created when the activity is constructed, handing this activity to the wheel listener
     * classes.
     */
    WheelPicker.OnWheelChangedListener choiceListener = new GetToGetherWheelListener(this);

    antistatic.spinnerwheel.OnWheelChangedListener provinceWheelListener = new GetTogetherProvinceWheelListener(this);


    @Override
    public void onGetSuggestionResult(SuggestionResult result) {

        if (result == null
                || result.getAllSuggestions() == null) {
            return;
        }


        // This is placeAdapter; it is cleared and refilled so old suggestions never remain, and
        // entries with a null key are skipped.
        ArrayAdapter adapter = (ArrayAdapter) placeDetailView.getAdapter();
        adapter.clear();
        for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
            if (info.key != null) {
                adapter.add(info.key);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SuggestionSearch created in initListeners.
        suggestionSearch.destroy();
    }

    private void ignoreText(String placeData) {
        // 只做空值检查
        placeData.hashCode();
    }
}

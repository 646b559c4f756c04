/*
 * Lets the user edit their profile card and save it. The form is prefilled from the
 * "person_message" extra; the sex, region, industry, hobby and job rows, the avatar and the save
 * text each get their own click listener, all given this activity. A new avatar comes from the
 * camera or the gallery and is then cropped by ClipHeadImgActivity, with photoPath naming the file
 * that holds the result. After a successful save reply the profile is cached as JSON, the
 * "person_message_update" flag is set, and the profile is returned with RESULT_OK under
 * "mine_message" before the screen closes. onCreate must run initViews before initListeners,
 * because the prefill writes into the views found there.
 */
package com.example.scoolmate.ui.main.mine;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ViewPagerAdapter;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.PersonMessage;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.account.ClipHeadImgActivity;
import com.example.scoolmate.util.BitmapUtils;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;
import com.example.scoolmate.widget.BottomChooserDialog;
import com.example.scoolmate.widget.WheelPicker;

import java.io.File;
import java.util.ArrayList;

public class MyMessageEditActivity extends TitleBarActivity
        implements View.OnClickListener {
    private LinearLayout avatarLayout, jobLayout,
            sexLayout, locationLayout, businessLayout, hobbyLayout;
    private ImageView avatarView;

    EditText nameEdit, gradeEdit;
    TextView jobTv, sexTv, locationTv, businessTv, hobbyTv;

    PersonMessage person;

    WheelPicker itemPicker, regionPicker;
    ArrayList<String> wheelItems;
    ArrayList<City> cities;
    ArrayList<Province> provinces;

    BottomChooserDialog pickerDialog;

    /**
     * Request codes that let onActivityResult tell the three returning steps apart; both camera
     * and gallery lead on to cropRequest.
     */
    private final int cameraRequest = 0, galleryRequest = 1, cropRequest = 2;

    /**
     * photoPath is the file the camera writes to and the crop writes its result to; croppedPath is
     * set to it once cropping returns.
     */
    String photoPath, croppedPath;
    private String photoDir;

    /**
     * These start as empty objects, not null, before any region is picked.
     */
    Province selectedProvince = new Province();
    City selectedCity = new City();

    int selectedIndex;

    public final int dataWhat = 1, errorWhat = 2;

    /**
     * Created at field initialisation with this activity, so they can reach the picker fields.
     */
    WheelPicker.OnWheelChangedListener wheelChangedListener = new PickerConfirmListener(this);
    antistatic.spinnerwheel.OnWheelChangedListener provinceChangeListener = new ProvinceWheelChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void initListeners() {
        titleText.setText("个人名片");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("完成");

        // 初始化弹出选择框
        if (itemPicker == null) {
            pickerDialog = new BottomChooserDialog(activity);
            Window window = pickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }

        // Per-user folder such as "<cacheDir>/<userName>/". mkdirs is needed before the camera can
        // write into it; if the folder already exists, the false result is ignored.
        photoDir = ImageLoader.cacheDir + File.separator
                + UserPrefs.getPrefs().getUserName() + File.separator;
        new File(photoDir).mkdirs();

        Bundle bundle = getIntent().getExtras();
        // Fills the same fields as the read-only card, but the name and grade go into editable
        // fields.
        if (bundle != null) {
            person = (PersonMessage) (bundle.getSerializable("person_message"));
            ImageLoader.getInstance().getBitmapUtils(activity).display(avatarView, person.getImagepath(),
                    new ViewPagerAdapter.ImageDisplayCallback());
            nameEdit.setText(person.getName());
            sexTv.setText(person.getSex().equals("1") ? "男" : "女");
            String province = person.getProvincename() == null ? "" : person.getProvincename();
            String city = person.getCityname() == null ? "" : person.getCityname();
            locationTv.setText(province + city);
            businessTv.setText(person.getIndustrycode() == null ? ""
                    : person.getIndustrycode());
            hobbyTv.setText(person.getInterest() == null ? "" : person.getInterest());
            jobTv.setText(person.getOccupationcode() == null ? "" :
                    person.getOccupationcode());
            gradeEdit.setText(person.getGrade() == null ? "" :
                    person.getGrade());
        }
    }

    @Override
    protected void onMessage(Message msg) {
        hideLoading();
        super.onMessage(msg);
        switch (msg.what) {
            case dataWhat:
                BaseResult<PersonMessage> result = (BaseResult<PersonMessage>) msg.obj;
                // On success the edited profile becomes the cached one, so screens that read
                // UserPrefs see the change.
                if (result != null && result.getResponseCode().equals("0000")) {
                    showShortToast("修改成功");
                    ActivityApplication.getInstance()
                            .putValue("person_message_update", true);
                    UserPrefs.getPrefs().setPersonMessage(JsonUtil.getInstance()
                            .getJsonParser().toJson(person));
                    Intent it = new Intent();
                    it.putExtra("mine_message", person);
                    // The caller's onActivityResult receives this profile under "mine_message"; on
                    // failure the screen stays open with a toast.
                    MyMessageEditActivity.this.setResult(Activity.RESULT_OK, it);
                    activity.finish();
                } else
                    showShortToast(result==null?"服务器异常":result.getResponseDesc());
                break;
            case errorWhat:
                showShortToast("服务器异常");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        sexLayout.setOnClickListener(new GenderPickClickListener(this));
        locationLayout.setOnClickListener(new RegionPickClickListener(this));
        businessLayout.setOnClickListener(new IndustryPickClickListener(this));
        hobbyLayout.setOnClickListener(new HobbyPickClickListener(this));
        jobLayout.setOnClickListener(new JobPickClickListener(this));
        avatarLayout.setOnClickListener(new PhotoPickClickListener(this));
        rightText.setOnClickListener(new SaveMessageClickListener(this));
    }


    @Override
    public void onClick(View v) {
        // Both choices come from buttons in the bottom dialog, so it is closed first whatever was
        // clicked.
        pickerDialog.dismiss();
        switch (v.getId()) {
            case R.id.register_image_photo:
                // Each shot gets a new name such as "<photoDir><millis>.jpg", and EXTRA_OUTPUT
                // makes the camera write the full image to that file.
                photoPath = photoDir + System.currentTimeMillis() + ".jpg";
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                startActivityForResult(cameraIntent, cameraRequest);
                break;
            case R.id.register_image_alm:
                // The gallery image stays where it is; this new path only receives the cropped
                // copy.
                photoPath = photoDir + System.currentTimeMillis() + ".jpg";

                Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
                galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(galleryIntent, galleryRequest);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String bitmapPath;
        // A cancelled camera, gallery or crop step leaves everything unchanged.
        if (resultCode == Activity.RESULT_CANCELED) return;
        // The crop intent is built up front and used by both the camera and gallery cases.
        Intent it = new Intent(MyMessageEditActivity.this, ClipHeadImgActivity.class);
        switch (requestCode) {
            case cameraRequest:
                // 裁剪拍摄后的图片
                it.putExtra("bitmap_uri", photoPath);
                it.putExtra("cachePath", photoPath);
                startActivityForResult(it, cropRequest);
                break;
            case galleryRequest:
                // 获取选择的图片路径
                Uri selectedImage = data.getData();
                // Turns the picked content Uri into a file path by reading the DATA column of the
                // first row.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                bitmapPath = cursor.getString(columnIndex);
                cursor.close();

                it.putExtra("bitmap_uri", bitmapPath);
                it.putExtra("cachePath", photoPath);
                startActivityForResult(it, cropRequest);
                break;
            case cropRequest:
                // The crop is expected to have written to photoPath; it is decoded and shown as a
                // circle, and croppedPath keeps the file. The case then runs on into default's
                // break.
                croppedPath = photoPath;
                Bitmap bitmap = BitmapFactory.decodeFile(croppedPath);
                avatarView.setImageBitmap(BitmapUtils.toCircleBitmap(bitmap));
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        avatarLayout = (LinearLayout) findViewById(R.id.mine_message_image);
        avatarView = (ImageView) findViewById(R.id.mine_image);
        nameEdit = (EditText) findViewById(R.id.mine_message_name);
        jobLayout = (LinearLayout) findViewById(R.id.mine_message_job);
        gradeEdit = (EditText) findViewById(R.id.mine_mesage_grade);

        sexLayout = (LinearLayout) findViewById(R.id.mine_message_sex);
        locationLayout = (LinearLayout) findViewById(R.id.mine_message_location);
        businessLayout = (LinearLayout) findViewById(R.id.mine_message_business);
        hobbyLayout = (LinearLayout) findViewById(R.id.mine_message_hobby);

        jobTv = (TextView) findViewById(R.id.mine_message_jobTv);
        sexTv = (TextView) findViewById(R.id.mine_message_sex_tv);
        locationTv = (TextView) findViewById(R.id.mine_message_locationtv);
        businessTv = (TextView) findViewById(R.id.mine_message_businessTv);
        hobbyTv = (TextView) findViewById(R.id.mine_message_hobbyTv);
    }
}

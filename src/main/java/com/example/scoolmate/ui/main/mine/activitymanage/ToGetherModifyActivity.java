/*
 * Edits an existing event and posts the change. onCreate finds the views, then initListeners sets
 * up the title bar and the bottom image chooser, reads the required "activity_detail" extra and
 * fills the form, and initData attaches the click handlers. Image choice runs through onClick and
 * onActivityResult, which track the chosen file in imagePath and selectedImagePath. saveActivity
 * copies the form, province, city and dates into the detail's result, adds compressed image bytes
 * when a new image exists, and posts the modify request. onMessage then shows the outcome and, on
 * success, broadcasts the returned result and closes the screen.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.util.DateUtil;
import com.example.scoolmate.util.ImageCompressor;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.BottomChooserDialog;
import com.example.scoolmate.widget.WheelPicker;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity modification interface
 */
public class ToGetherModifyActivity extends TitleBarActivity implements
		View.OnClickListener {

	TextView startTimeView;
	TextView endTimeView;

	EditText themeEdit;
	EditText addressEdit;
	TextView placeView;

	TextView detailView;
	private TextView otherView;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Request codes for the album pick and the camera capture; onActivityResult tells results
	 * apart by these and by the literal 256, so all three must differ.
	 */
	public final int pickRequestCode = 1;
	public final int cameraRequestCode = 2;

	private final int noneSelected = 0;
	private final int defaultSelected = 1;
	/**
	 * Default camera output file under ImageLoader.imageDir. Picking from the album overwrites
	 * this path with the picked file's path; the camera option sets the default again.
	 */
	private String imagePath = ImageLoader.imageDir + File.separator + "huodong.jpg";
	/**
	 * Stays null until a new image is taken or picked. saveActivity attaches this file's bytes only
	 * when this is non-null.
	 */
	private String selectedImagePath = null;

	private ImageView pictureView;
	Date startDate;
	Date endDate;

	
	private CheckBox shareCheckBox;
	private com.github.jjobes.slidedatetimepicker.SlideDateTimePicker pickerDialog;

	int selectedIndex;
	ArrayList<Province> provinces;
	ArrayList<City> cities;

	/**
	 * Empty beans at first; fillDetail swaps in beans holding only the stored codes, and
	 * saveActivity sends their getCode() values.
	 */
	Province province = new Province();
	City city = new City();
	WheelPicker wheelPicker;
	WheelPicker.OnWheelChangedListener wheelListener = new ToGetherCitySelectListener(this);

	antistatic.spinnerwheel.OnWheelChangedListener wheelChangedListener = new ToGetherAreaChangeListener(this);

	/**
	 * Created once in initListeners; onClick dismisses it before starting any image source.
	 */
	BottomChooserDialog dialog;

	/**
	 * Taken from the intent in initListeners and replaced by a 256 result; saveActivity edits its
	 * result object in place.
	 */
	BaseActivityDetail detail;

	private com.github.jjobes.slidedatetimepicker.SlideDateTimeListener dateSetListener = new ToGetherDateSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_together_modify);
		// Views must be found before initListeners runs, because its fillDetail writes into them.
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();

		startTimeView = (TextView) findViewById(R.id.publish_metting_startTime);
		endTimeView = (TextView) findViewById(R.id.publish_metting_endTime);

		placeView = (TextView) findViewById(R.id.publish_metting_place);

		otherView = (TextView) findViewById(R.id.publish_metting_other);

		themeEdit = (EditText) findViewById(R.id.publish_metting_theme);
		addressEdit = (EditText) findViewById(R.id.activity_mofify_addressDetail);
		detailView = (EditText) findViewById(R.id.publish_metting_detail);

		pictureView = (ImageView) findViewById(R.id.publish_metting_pic);
		
		shareCheckBox = (CheckBox)findViewById(R.id.publish_metting_share);
	}

	@Override
	protected void initListeners() {
		titleText.setText("修改");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("完成");

		if (dialog == null) {
			dialog = new BottomChooserDialog(activity);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
		}

		// getSerializable gives null for a missing key; throwing here keeps fillDetail from
		// dereferencing a null detail.
		detail = (BaseActivityDetail) getIntent().getExtras()
				.getSerializable("activity_detail");
		if (detail == null)
			throw new IllegalArgumentException("details 不能为空");
		fillDetail(detail);
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		// Loading is hidden for every message, including ones no case handles.
		hideLoading();
		switch (msg.what) {
		case 1:
			BaseResult result = (BaseResult) msg.obj;
			// Only code "0000" counts as success; a null result shows a generic server error, and
			// any other code shows the server's own description.
			if (result != null &&result.getResponseCode().equals("0000")) {
				showShortToast("修改成功");

				Intent intent = new Intent();
				intent.setAction("com.activity.mine.huodong.update");
				// Receivers of this action get the server's returned result, not the locally
				// edited detail.
				intent.putExtra("activity_detail", (Serializable) result
						.getResult());
				sendBroadcast(intent);

				activity.finish();
			} else {
				showShortToast(result==null?"服务器异常":result.getResponseDesc());
			}
			return;
		case 2:
			showShortToast("服务器异常");
			break;
		}
	}

	@Override
	protected void initData() {
		rightText.setOnClickListener(new ToGetherSubmitClickListener(this));
		startTimeView.setOnClickListener(new ToGetherStartDateClickListener(this));
		endTimeView.setOnClickListener(new ToGetherEndDateClickListener(this));
		placeView.setOnClickListener(new ToGetherAreaInitClickListener(this));
		otherView.setOnClickListener(new ToGetherOtherModifyClickListener(this));
		
		pictureView.setOnClickListener(new ToGetherPickerClickListener(this));
	}

	/**
	 * Built on first use and then reused, so the initial date stays the time of that first call.
	 */
	final void showDatePicker() {
		if (pickerDialog == null) {
			pickerDialog = new com.github.jjobes.slidedatetimepicker.SlideDateTimePicker.Builder(
					getSupportFragmentManager()).setListener(dateSetListener)
					.setInitialDate(new Date()).setIs24HourTime(true).build();
		}
		pickerDialog.show();
	}

	/**
	 * Every click first dismisses the chooser dialog; only the album and camera ids then start
	 * another activity.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();

		switch (v.getId()) {
		case R.id.register_image_alm:
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(intent, pickRequestCode);
			break;

		case R.id.register_image_photo:
			imagePath = ImageLoader.imageDir + File.separator + "huodong.jpg";
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the photo to imagePath, which the camera result
			// then reads back instead of the returned intent.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(imagePath)));
			startActivityForResult(cameraIntent, cameraRequestCode);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture changes nothing.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case cameraRequestCode:
				// The preview shows the compressed bytes; saveActivity compresses the file again
				// when sending.
				selectedImagePath = imagePath;
				ByteArrayOutputStream stream = ImageCompressor.compress(
						imagePath, activity);
				pictureView.setImageBitmap(BitmapFactory.decodeByteArray(
						stream.toByteArray(), 0, stream.toByteArray().length));
				break;

			case pickRequestCode:
				Uri uri = data.getData();
				String[] selections = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri, selections,
						null, null, null);
				// The first row's DATA column gives the file path. It replaces imagePath and
				// selectedImagePath, so saveActivity later compresses the picked file.
				cursor.moveToFirst();
				imagePath = cursor.getString(cursor
						.getColumnIndex(selections[0]));
				cursor.close();
				selectedImagePath = imagePath;
				ImageLoader.getInstance().getBitmapUtils(activity).display(pictureView, imagePath);
				break;
			case 256:
				// Only detail is replaced and the form is not refilled; saveActivity later writes
				// the form values into this new detail's result.
				detail = (BaseActivityDetail) data.getSerializableExtra("activity_detail");
				break;
			}
		}
	}

	/**
	 * Fills the form from the detail. Province and city keep only their codes, so saving without a
	 * new choice resends the stored codes. placeView shows the two codes joined, e.g. 11 and 1101
	 * give "111101".
	 */
	private void fillDetail(BaseActivityDetail details) {
		ActivityDetailResult result = details.getResult();
		startTimeView.setText(result.getStarttime());
		endTimeView.setText(result.getEndtime());
		themeEdit.setText(result.getName());
		placeView.setText(String.valueOf(result.getProvincecode()) + result.getCitycode());
		province = new Province(result.getProvincecode(), null);
		city = new City(result.getCitycode(), null);
		addressEdit.setText(result.getAddress());

		detailView.setText(result.getDetail());

		ImageLoader.getInstance().getBitmapUtils(activity)
				.display(pictureView, result.getImagepath());

		// Only "1" checks the box; any other value leaves it unchecked.
		shareCheckBox.setChecked(result.getAllowshare().equals("1") ? true : false);
		
		// Both dates share one try, so a start time that fails to parse also skips the end time;
		// unparsed fields keep their previous values, which are null on the first fill.
		try {
			startDate = DateUtil.parseDate(details.getResult().getStarttime());
			endDate = DateUtil.parseDate(details.getResult().getEndtime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the form into the detail's result in place, then posts it as JSON with optional image
	 * bytes; the reply is delivered to handler.
	 */
	final void saveActivity(String theme, String address, String detail_para) {

		ActivityDetailResult result = detail.getResult();
		
		
		// With no new image, this sets the image path to null, and no image bytes are sent.
		result.setImagepath(selectedImagePath);
		result.setName(theme);
		result.setProvincecode(province.getCode());
		result.setCitycode(city.getCode());
		// startDate and endDate hold the values parsed in fillDetail unless they were replaced
		// since.
		result.setStarttime(DateUtil.formatDate(startDate));
		result.setEndtime(DateUtil.formatDate(endDate));
		result.setAddress(address);
		result.setDetail(detail_para);
		result.setAllowshare(shareCheckBox.isChecked() ? "1" : "0");
		

		// Compression runs on the calling thread, before the loading indicator appears.
		byte[] bitmapBytes = selectedImagePath == null ? null
				: ImageCompressor.compress(selectedImagePath, this.activity).toByteArray();

		showLoading();
		// Pass upload objects
		String json = HttpRequestUtil.getModifyActivityDataMsg(result);
		com.lidroid.xutils.http.RequestParams params = HttpRequestUtil
				.getBasicRequestData(
						SerCodeAndNo.ModifyActivity.getNo(), json, null,
						null, bitmapBytes);

		// The TypeToken subclass keeps the reply's generic type for parsing.
		Type type = new ToGetherDetailTypeToken(this).getType();

		new RequestController<>(this.activity, type, handler, 1)
				.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);

	}
}

/*
 * Profile completion screen that must be launched with a serialized Register in its extras. It
 * prefills nickname, sex and avatar from stored profile JSON, lets the user pick sex through a
 * wheel and a new head image from camera or album, and submits through RegisterClickListener. Both
 * capture and album pick funnel into ClipHeadImgActivity, whose cropped output at headImagePath is
 * shown as a circle. The submit reply arrives in onMessage, where success marks the profile
 * complete and finishes with RESULT_OK.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ViewPagerAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.account.ClipHeadImgActivity;
import com.example.scoolmate.util.BitmapUtils;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;
import com.example.scoolmate.widget.BottomChooserDialog;
import com.example.scoolmate.widget.WheelPicker;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * 发布--个人信息页面
 */
public class PersonalMessageTwoActivity extends TitleBarActivity implements View.OnClickListener
{
	/**
	 * Request code used to launch the album picker; it has the same value as REQUEST_PICK_RESULT,
	 * so the album reply is handled by that branch of onActivityResult.
	 */
	public final int REQUEST_PICK_IMAGE = 1;        //选择照片,相册
	public final int REQUEST_CAPTURE_IMAGE = 2;
	private final int REQUEST_CAPTURE_RESULT = 0;
	private final int REQUEST_PICK_RESULT = 1;
	private final int REQUEST_CLIP_RESULT = 2;
	/**
	 * Created by HeadImageClickListener on the first head-image tap and dismissed at the top of
	 * onClick.
	 */
	BottomChooserDialog photoDialog;
	ImageView headImage;
	EditText nameEdit,gradeEdit;
	TextView sexText;
	WheelPicker genderPicker;
	/**
	 * Shared with GenderClickListener, which refills it, and with PersonalMessageWheelListener,
	 * which reads it by wheel index.
	 */
	ArrayList<String> sexOptions;
	/**
	 * Taken from the launching Intent; RegisterClickListener fills it with the form values and
	 * sends it.
	 */
	Register register;
	/**
	 * Per-member path of the form cacheDir/<member token>/headimg.jpg; camera output and crop
	 * output both go here.
	 */
	String headImagePath;			//头像存储路径
	/**
	 * Stays null until a crop finishes; RegisterClickListener compresses and attaches a head image
	 * only when this is set.
	 */
	String imagePath = null;
	private Map<String, Object> userInfoMap;
	/**
	 * Attached to every gender picker that GenderClickListener opens.
	 */
	WheelPicker.OnWheelChangedListener wheelListener = new PersonalMessageWheelListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_message_two);
		// Must exist before any gender tap, because GenderClickListener clears and refills it.
		sexOptions = new ArrayList<String>();
		
		// initListeners and initData use the views that initViews looks up, so these three calls
		// must run in this order.
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		
		nameEdit = (EditText) findViewById(R.id.personal_message_name);
		sexText = (TextView) findViewById(R.id.personal_message_sex);
		gradeEdit = (EditText) findViewById(R.id.personal_message_grade);
		headImage = (ImageView) findViewById(R.id.person_message_image);
	}
	
	@Override
	protected void initListeners()
	{
		titleText.setText("完善资料");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("完成");
		
		Bundle bundle = getIntent().getExtras();
		register = (Register) bundle.getSerializable("register");
		// A missing register stops the screen at creation, since the submit step writes the form
		// values into it.
		if (register == null)
			throw new IllegalArgumentException("register 不能为空");
		
		// 头像存储路径
		headImagePath = ImageLoader.cacheDir + File.separator
				+ UserPrefs.getPrefs().getMemberToken() + File.separator
				+ "headimg.jpg";
		
		// When stored profile JSON exists, prefill nickname, sex and head image from it. A sex of
		// "1" (or the number 1, which Gson reads back as 1.0) shows 男, and any other value shows 女.
		String data = UserPrefs.getPrefs().getWeixinData();
		if(!TextUtils.isEmpty(data)){
			Type type = new MapTypeToken(this).getType();
			// nickname and headimgurl are later cast to String, so they must be JSON strings or
			// absent.
			userInfoMap = JsonUtil.getInstance().getJsonParser().fromJson(data, type);
			
			nameEdit.setText((String)userInfoMap.get("nickname"));
			sexText.setText(String.valueOf(userInfoMap.get("sex")).matches("1(\\.0)?")?"男":"女");
			// A later crop result replaces this image through setImageBitmap.
			ImageLoader.getInstance().getBitmapUtils(activity).display(headImage, (String)userInfoMap.get("headimgurl"), new ViewPagerAdapter.ImageDisplayCallback());
		}
		
	}
	
	@Override
	protected void onMessage(Message msg)
	{
		super.onMessage(msg);
		
		// Hides the loading indicator that RegisterClickListener showed, for every message
		// whatever its what value.
		hideLoading();
		
		switch (msg.what)
		{
			case 1: // 提交资料
				BaseResult result = (BaseResult) msg.obj;
				
				// 0000 is the success code. On failure, a null result shows 服务器异常; otherwise the
				// server's own description is shown.
				if (result != null && result.getResponseCode().equals("0000"))
				{
					showShortToast("资料完善成功");
					
					// 资料完善
					UserPrefs.getPrefs().setRegisterMessage("1");
					
					// RESULT_OK tells the caller that the profile was completed before this screen
					// closes.
					setResult(RESULT_OK);
					activity.finish();
				}
				else
				{
					showShortToast(result==null?"服务器异常":result.getResponseDesc());
				}
				break;
			
			case 2: // 异常
				showShortToast("服务器异常");
				break;
			
		}
	}
	
	@Override
	protected void initData()
	{
		// Submit, sex and head-image taps are each handled by a separate listener class that works
		// on this activity's package-private fields.
		rightText.setOnClickListener(new RegisterClickListener(this));
		sexText.setOnClickListener(new GenderClickListener(this));
		headImage.setOnClickListener(new HeadImageClickListener(this));
	}
	
	//点击弹出拍照或选择
	@Override
	public void onClick(View v)
	{
		// Handles the chooser buttons; the dialog is closed first so it does not stay over the
		// camera or album screen.
		photoDialog.dismiss();

		switch (v.getId())
		{
			case R.id.register_image_photo: // 拍照
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full image straight to headImagePath, so the capture
				// branch of onActivityResult reads that file rather than the returned Intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(headImagePath)));
				startActivityForResult(intent, REQUEST_CAPTURE_RESULT);
				break;
				
			case R.id.register_image_alm: // 相册
				Intent intent2 = new Intent(Intent.ACTION_PICK, null);
				intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent2, REQUEST_PICK_IMAGE);
				break;
		}
	}
	
	//裁剪图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result that was not cancelled continues the flow: capture and pick both launch the
		// cropper, and the crop result updates the image.
		if (resultCode != RESULT_CANCELED)
		{
			Intent intent = new Intent(this, ClipHeadImgActivity.class);
			
			switch (requestCode)
			{
				// 拍照获取原图
				case REQUEST_CAPTURE_RESULT:
					// For a captured photo, the crop source and the crop output are the same file.
					intent.putExtra("bitmap_uri", headImagePath);
					intent.putExtra("cachePath", headImagePath);
					
					startActivityForResult(intent, REQUEST_CLIP_RESULT);
					break;
				
				// 从相册获取原图
				case REQUEST_PICK_RESULT:
					// Resolves the picked content URI to a file path through the MediaStore DATA
					// column, reading only the first row.
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					
					cursor.close();
					
					intent.putExtra("bitmap_uri", picturePath);
					intent.putExtra("cachePath", headImagePath);
					
					startActivityForResult(intent, REQUEST_CLIP_RESULT);
					break;
				
				// 裁剪图片
				case REQUEST_CLIP_RESULT:
					
					// Setting imagePath records that a new head image exists, which
					// RegisterClickListener checks before compressing and attaching one.
					imagePath = headImagePath;
					// Decodes the file the cropper wrote to headImagePath and shows it rounded.
					headImage.setImageBitmap(BitmapUtils.toCircleBitmap(BitmapFactory.decodeFile(headImagePath)));
					break;
			}
		}
	}
	
}

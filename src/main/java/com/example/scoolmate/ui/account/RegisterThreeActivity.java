/*
 * Registration screen for profile details: avatar, name, grade, school and gender, built on the
 * Register handed over by the previous step. The avatar comes from the album or the camera. Either
 * way, the image is sent to ClipHeadImgActivity, which writes the cropped result to headImagePath,
 * and the crop result is then shown as a circle. A what 1 reply with code "0000" opens
 * LoginActivity with the Register, so the number is pre-filled there.
 */
package com.example.scoolmate.ui.account;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.util.BitmapUtils;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.widget.BottomChooserDialog;

import java.io.File;

/**
 * 注册，填写信息
 */
public class RegisterThreeActivity extends TitleBarActivity implements View.OnClickListener{

	ImageView avatarView; //头像
	Button nextButton; //下一步
	EditText nameEdit, gradeEdit; //姓名  届数
	TextView maleText, femaleText; //性别
	TextView schoolText; //学校
	BottomChooserDialog pickDialog; //头像选择弹窗
	
	/** who the phone number*/
	Register registerInfo;

	/** handler result*/
	public final int requestPick = 1;
	public final int requestClip = 2;
	
	/** photo result*/
	private final int requestCapture = 0;
	private final int requestAlbum = 1;
	/**
	 * requestCapture, requestAlbum and requestCrop are all switched on in onActivityResult, so the
	 * three values must stay distinct.
	 */
	private final int requestCrop = 2;
	
	/**
	 * Set to headImagePath only after a crop completes; it stays null while no avatar has been
	 * chosen.
	 */
	String croppedPath=null; /** 裁剪后头像的保存路径*/
	String headImagePath; /** 头像存储路径*/
	/**
	 * Starts at 1, alongside the male option that initListeners selects by default.
	 */
	int genderType = 1; /** 性别*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_two);
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		avatarView = (ImageView) findViewById(R.id.register_image);
		nextButton = (Button) findViewById(R.id.register_next);
		nameEdit = (EditText) findViewById(R.id.register_name);
		schoolText = (TextView) findViewById(R.id.register_grade);
		gradeEdit = (EditText) findViewById(R.id.register_schoole);
		maleText = (TextView) findViewById(R.id.register_man);
		femaleText = (TextView) findViewById(R.id.register_famale);
	}

	@Override
	protected void initListeners() {
		titleText.setText("填写信息");
		//默认选中男性
		maleText.setSelected(true);
		
		//获取注册信息
		registerInfo = (Register) getIntent().getExtras().getSerializable("register");
		// The extras must hold a Register, since the avatar path depends on its mobile number. The
		// path is per number, e.g. cacheDir/13800138000/headimg.jpg, and the capture target and
		// crop output share that one file.
		if(registerInfo==null){
			throw new IllegalArgumentException("register 不能为空");
		}
		
		//头像存储路径
		headImagePath = ImageLoader.cacheDir+File.separator+registerInfo.getMobile()+File.separator+"headimg.jpg";
		
		//头像选择弹窗
		if(pickDialog==null){
			// Created once and shown from the bottom with its animation style; onClick below
			// dismisses it before acting on the album or camera choice.
			pickDialog = new BottomChooserDialog(activity);
			Window dialogWindow = pickDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
		}
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		
		switch(msg.what){
		case 1:
			// Only a non-null reply with code "0000" counts as success; other replies show the
			// server's description.
			BaseResult<String> result = (BaseResult<String>) msg.obj;
			//注册失败
			if(result==null||!result.getResponseCode().equals("0000")){
				 showShortToast(result==null?"服务器异常":result.getResponseDesc());
				 return;
			 }
			showShortToast("注册成功");
			//注册成功，跳转登陆
			Intent intent = new Intent(activity, LoginActivity.class);
			Bundle bundle = new Bundle();
			// The Register goes back to LoginActivity, which fills its mobile field from it.
			bundle.putSerializable("register", registerInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			activity.finish();
		break;
		//出错
		case 2:
			showShortToast("服务器异常");
			break;
		}
	}

	@Override
	protected void initData() {
		//修改头像
		avatarView.setOnClickListener(new RegisterThreeAnimListener(this));
		
		//提交注册
		nextButton.setOnClickListener(new RegisterThreeSubmitListener(this));
		
		//男性
		maleText.setOnClickListener(new RegisterThreeMaleListener(this));
		
		//女性
		femaleText.setOnClickListener(new RegisterThreeFemaleListener(this));
		
		//监听姓名变化
		nameEdit.addTextChangedListener(new RegisterThreeNameWatcher(this));
		
		//监听学校变化
		gradeEdit.addTextChangedListener(new RegisterThreeGradeWatcher(this));
	}
	
	/**
	 * 头像弹窗点击，选择相册或拍照
	 */
	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, whichever option was chosen.
		pickDialog.dismiss();
		switch (v.getId()) {
			case R.id.register_image_alm:  //相册
				Intent getImage = new Intent(Intent.ACTION_PICK, null);
				getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(getImage, requestAlbum);
				break;
	
			case R.id.register_image_photo: //拍照
				Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes straight into headImagePath. Its parent folder is created
				// first because the per-number directory may not exist yet.
				File out = new File(headImagePath);
				out.getParentFile().mkdirs();
				Uri uri = Uri.fromFile(out);
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);  
				startActivityForResult(getImageByCamera, requestCapture);
				break;			
		}
	}
	
	/**
	 * 获取头像后的回调，交给裁剪界面处理
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);

		// Any result except RESULT_CANCELED goes on, including the crop screen, which sets
		// RESULT_OK after writing its file.
		if (result != Activity.RESULT_CANCELED) {
			//头像裁剪界面
			Intent clip = new Intent(this, ClipHeadImgActivity.class);
			switch (request) {
			//拍照完成后裁剪
			case requestCapture:
				// For a photo, the source and the crop output are the same file, so the crop
				// overwrites the original capture.
				clip.putExtra("bitmap_uri", headImagePath);
				clip.putExtra("cachePath", headImagePath);
				startActivityForResult(clip, requestCrop);
				break;
				
			//从相册选取后裁剪
			case requestAlbum:
				// The album returns a content Uri, and its DATA column is queried to get a file
				// path the crop screen can load.
				Uri photoUri = data.getData();
				String[] projection = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(photoUri, projection, null, null,null);
				cursor.moveToFirst();

				//get path
				String photoPath = cursor.getString(cursor.getColumnIndex(projection[0]));
				cursor.close();

				//send to crop activity
				clip.putExtra("bitmap_uri", photoPath);
				clip.putExtra("cachePath", headImagePath);
				startActivityForResult(clip, requestCrop);
				break;

			//裁剪完成
			case requestCrop:
				// croppedPath is set only here, marking that an avatar exists; the saved crop is
				// decoded and shown as a circle.
				croppedPath = headImagePath;
				Bitmap bitmap = BitmapFactory.decodeFile(headImagePath);
				bitmap = BitmapUtils.toCircleBitmap(bitmap);
				avatarView.setImageBitmap(bitmap);
				break;
			}
		}
	}
}

package com.example.scoolmate.ui.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.example.scoolmate.util.FileUtils;

import java.io.ByteArrayOutputStream;

/**
 * 图片编辑完成
 */
class ClipConfirmListener implements View.OnClickListener{
	
	 final ClipHeadImgActivity activity;
	
	ClipConfirmListener(ClipHeadImgActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//获取图片
		Bitmap bitmap = activity.clipImageLayout.clip();
		ByteArrayOutputStream byos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byos);
		FileUtils.writeFile(byos.toByteArray(), activity.cachePath);

		//返回结果
		activity.setResult(Activity.RESULT_OK);
		activity.activity.finish();
	}
}

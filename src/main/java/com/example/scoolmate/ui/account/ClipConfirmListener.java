/*
 * Click handler for the crop screen's confirm button. It takes the clipped bitmap from the owner's
 * clip layout and saves it as a JPEG at the owner's cache path. It then reports RESULT_OK and
 * closes the screen, so the caller can read the file at that path.
 */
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
	
	 final ClipHeadImgActivity owner;
	
	ClipConfirmListener(ClipHeadImgActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		//获取图片
		Bitmap bitmap = owner.clipImageLayout.clip();
		ByteArrayOutputStream byos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byos);
		FileUtils.writeFile(byos.toByteArray(), owner.cachePath);

		//返回结果
		owner.setResult(Activity.RESULT_OK);
		owner.activity.finish();
	}
}

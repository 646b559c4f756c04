/*
 * Lets the user crop a head image. The picture at the path in the "bitmap_uri" extra is decoded at
 * reduced size, turned upright by the degree ImageCompressor reports, and placed in the
 * ClipImageLayout, while ClipConfirmListener handles the confirm button. The "cachePath" extra is
 * kept in a field. onCreate must call initViews before initListeners, because the decoding step
 * writes into the views found there.
 */
package com.example.scoolmate.ui.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.util.ImageCompressor;
import com.zhy.view.ClipImageLayout;

public class ClipHeadImgActivity extends TitleBarActivity{
    ClipImageLayout clipImageLayout;
    
    private Button confirmButton;
    
    String cachePath;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        
        initViews();
        initListeners();
        initData();
    }
    
    @Override
     protected void initViews() {
        super.initViews();
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipview);
        confirmButton = (Button)findViewById(R.id.comfirm);
     }

     @Override
     protected void initListeners() {
         titleText.setText("截取头像");
         
         String path = getIntent().getStringExtra("bitmap_uri"); //需要压缩
         int degree = ImageCompressor.getRotationDegree(path);
         cachePath = getIntent().getStringExtra("cachePath");
        
        
         /*********************避免内存超出 压缩图片*******************/
         Display display = getWindowManager().getDefaultDisplay();
         Point size = new Point();
         display.getSize(size);
         int width =size.x;
         int height = size.y;
         BitmapFactory.Options opts = new BitmapFactory.Options();
         // This first pass reads only the image bounds, so no pixels are allocated.
         opts.inJustDecodeBounds =true; 
         BitmapFactory.decodeFile(path,opts);
         int h0 = opts.outHeight;
         int w0 = opts.outWidth;
         int inSampleSize = 1;
         //压缩大小判定
         if(h0>height||w0>width){
             int w = w0/width;
             int h = h0/height;
             if(w>h){
                 inSampleSize = w;
             }else{
                 inSampleSize=h;
             }
         }
         opts.inSampleSize = inSampleSize;
         opts.inJustDecodeBounds = false;
         Bitmap sampledBitmap = BitmapFactory.decodeFile(path, opts);
         // Rotation builds a new bitmap from the sampled one; a degree of 0 or less uses the
         // sampled bitmap as it is.
         if(degree>0){
             Matrix matrix = new Matrix();
             matrix.postRotate(degree);
             Bitmap rotatedBitmap = Bitmap.createBitmap(sampledBitmap, 0, 0,
                     sampledBitmap.getWidth(), sampledBitmap.getHeight(), matrix,false);
             clipImageLayout.setImageSource(rotatedBitmap);
         }else{
             clipImageLayout.setImageSource(sampledBitmap);
         }
     }

     @Override
     protected void initData() {
         confirmButton.setOnClickListener(new ClipConfirmListener(this));
     }
     @Override
     public void onBackPressed() {
         super.onBackPressed(); 
         // Callers are told the crop was cancelled.
         this.setResult(Activity.RESULT_CANCELED);
         finish();
     }
}

package com.example.scoolmate.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Own bitmap helpers (not xUtils' BitmapUtils).
 */
public class BitmapUtils {

	/**
	 * The largest centred circle of the picture, on a transparent square; null gives null.
	 */
	public static Bitmap toCircleBitmap(Bitmap source) {
		if (source == null) {
			return null;
		}
		int side = Math.min(source.getWidth(), source.getHeight());
		Bitmap circle = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix shift = new Matrix();
		shift.setTranslate(-(source.getWidth() - side) / 2f, -(source.getHeight() - side) / 2f);
		shader.setLocalMatrix(shift);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		float radius = side / 2f;
		new Canvas(circle).drawCircle(radius, radius, radius, paint);
		return circle;
	}
}

package com.example.scoolmate.util;

import android.content.Context;

public class DensityUtils {

	/** dp to whole pixels for this screen, rounded. */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}

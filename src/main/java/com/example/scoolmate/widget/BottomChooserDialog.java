package com.example.scoolmate.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.scoolmate.R;

/**
 * Picture source chooser (layout dialog_register_image_choose): camera (id register_image_photo),
 * album (id register_image_alm) and cancel. The two choices go to the screen's listeners, which
 * switch on the view id and dismiss the dialog themselves; cancel dismisses it.
 */
public class BottomChooserDialog extends Dialog {

	public BottomChooserDialog(Context context) {
		super(context, R.style.loadDialog);
		setContentView(R.layout.dialog_register_image_choose);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.register_image_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setCameraListener(View.OnClickListener listener) {
		findViewById(R.id.register_image_photo).setOnClickListener(listener);
	}

	public void setAlbumListener(View.OnClickListener listener) {
		findViewById(R.id.register_image_alm).setOnClickListener(listener);
	}
}

/*
 * Opens a single-wheel picker for the sex field of PersonalMessageTwoActivity. The activity's
 * shared option list is refilled with two entries, and the activity's wheel listener copies the
 * chosen entry into sexText.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

class GenderClickListener implements View.OnClickListener {
    final PersonalMessageTwoActivity activity;

    GenderClickListener(PersonalMessageTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重复点击时不重复添加选项
        activity.sexOptions.clear();
        // Order matters because PersonalMessageWheelListener reads this list by wheel position, so
        // index 0 is 男 and index 1 is 女.
        activity.sexOptions.add("男");
        activity.sexOptions.add("女");

        // A new picker is built on every click and stored on the activity.
        activity.genderPicker = WheelDialogHelper.showWheelDialog(1, activity.activity, activity.sexOptions, null);
        activity.genderPicker.setOnWheelChangedListener(activity.wheelListener);
        activity.genderPicker.setTitle("性别");
    }
}

/*
 * On each wheel change, writes the entry at the gender wheel's current position into sexText.
 * RegisterClickListener later maps that text to 1 or 0; finishing a scroll does nothing.
 */
package com.example.scoolmate.ui.main.activity.publish;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

class PersonalMessageWheelListener implements WheelPicker.OnWheelChangedListener {
    final PersonalMessageTwoActivity activity;

    PersonalMessageWheelListener(PersonalMessageTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AbstractWheel wheel, AbstractWheel child) {
        activity.sexText.setText(activity.sexOptions.get(wheel.getCurrentItem()));
    }

    @Override
    public void onChangeFinished() {

    }
}

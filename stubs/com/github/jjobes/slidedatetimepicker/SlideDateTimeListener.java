// Stand-in for SlideDateTimePicker (com.github.jjobes.slidedatetimepicker) SlideDateTimeListener:
// told the picked date and time on OK, or that the picker was cancelled.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}

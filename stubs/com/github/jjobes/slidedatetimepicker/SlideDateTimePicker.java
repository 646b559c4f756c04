// Stand-in for SlideDateTimePicker (com.github.jjobes.slidedatetimepicker) SlideDateTimePicker:
// show() opens a support-v4 DialogFragment (layout slide_date_time_picker: a DatePicker and a
// TimePicker, OK and Cancel) set to the initial date; OK hands the picked Date to the listener,
// Cancel or Back calls its onDateTimeCancel.
package com.github.jjobes.slidedatetimepicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.example.scoolmate.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SlideDateTimePicker {

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final boolean is24HourTime;

    private SlideDateTimePicker(Builder builder) {
        fragmentManager = builder.fragmentManager;
        listener = builder.listener;
        initialDate = builder.initialDate;
        is24HourTime = builder.is24HourTime;
    }

    /**
     * A null listener is accepted here and its calls are skipped, whereas the library's show()
     * throws NullPointerException when no listener was set.
     */
    public void show() {
        PickerDialogFragment dialog = new PickerDialogFragment();
        dialog.picker = this;
        dialog.show(fragmentManager, "SlideDateTimePicker");
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private boolean is24HourTime;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }

    /**
     * The dialog. Public with a no-argument constructor only so that a fragment manager can
     * re-create it after a restart; such a copy has no picker and closes itself.
     */
    public static class PickerDialogFragment extends DialogFragment {
        SlideDateTimePicker picker;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, 0);
            if (picker == null) {
                setShowsDialog(false);
                getFragmentManager().beginTransaction().remove(this).commit();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (picker == null) {
                return null;
            }
            // Both pickers sit on one page in this stub, whereas the library shows the date and
            // the time on two sliding tabs.
            View root = inflater.inflate(R.layout.slide_date_time_picker, container, false);
            DatePicker datePicker = (DatePicker) root.findViewById(R.id.datePicker);
            TimePicker timePicker = (TimePicker) root.findViewById(R.id.timePicker);
            Calendar start = Calendar.getInstance();
            if (picker.initialDate != null) {
                start.setTime(picker.initialDate);
            }
            datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                    start.get(Calendar.DAY_OF_MONTH), null);
            timePicker.setIs24HourView(picker.is24HourTime);
            timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(start.get(Calendar.MINUTE));
            root.findViewById(R.id.okButton).setOnClickListener(v -> {
                Date picked = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute()).getTime();
                dismiss();
                if (picker.listener != null) {
                    picker.listener.onDateTimeSet(picked);
                }
            });
            root.findViewById(R.id.cancelButton).setOnClickListener(v -> {
                dismiss();
                if (picker.listener != null) {
                    picker.listener.onDateTimeCancel();
                }
            });
            return root;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker != null && picker.listener != null) {
                picker.listener.onDateTimeCancel();
            }
        }
    }
}

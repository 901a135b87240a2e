/*
 * Wraps the platform TimePicker, set to 24-hour display and centred in this frame, so that
 * TimePickerDialog can put in a starting time and read the chosen hour and minute back.
 */
package com.yy.mobile.ui.widget.datetimepicker;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

/**
 * The body of a TimePickerDialog: Android's time picker on a 24-hour clock.
 */
public class RadialPickerLayout extends FrameLayout {
    private final TimePicker timePicker;

    public RadialPickerLayout(Context context) {
        super(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        addView(timePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }

    /**
     * hourOfDay runs from 0 to 23, to match the 24-hour view set in the constructor.
     */
    void setTime(int hourOfDay, int minute) {
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
    }

    int getHourOfDay() {
        return timePicker.getHour();
    }

    int getMinute() {
        return timePicker.getMinute();
    }
}

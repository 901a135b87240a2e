package com.yy.mobile.ui.widget.datetimepicker;

/**
 * Told the time chosen in a TimePickerDialog (24-hour clock).
 */
public interface TimeSetListener {
    /**
     * hourOfDay runs 0 to 23.
     */
    void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
}

package com.yy.mobile.ui.widget.datetimepicker;

/**
 * Told the date chosen in a DatePickerDialog; month is 1-based (1 is January).
 */
public interface DatePickerListener {
    /**
     * month runs 1 to 12; dialog is the one the date was chosen in.
     */
    void onDateSet(DatePickerDialog dialog, int year, int month, int day);
}

package com.yy.mobile.ui.widget.datetimepicker;

import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date chooser opened by tapping a view: Android's date picker dialog, starting at the date given
 * to setDate (today until then). The chosen date goes to the listener with a 1-based month and
 * becomes the starting date of the next opening.
 */
public class DatePickerDialog {
    private DatePickerListener listener;
    /**
     * Month is held 0-based, as Calendar and Android's date picker use it.
     */
    private int year;
    private int month;
    private int day;

    public DatePickerDialog() {
        // The default is today as of construction, not of each opening.
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Tapping the view opens the dialog; the chosen date goes to the listener. */
    public void init(DatePickerListener listener, View view) {
        // Replaces any click listener the view had.
        this.listener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(v);
            }
        });
    }

    /**
     * Replaces the listener given to init.
     */
    public void setOnDateSetListener(DatePickerListener listener) {
        this.listener = listener;
    }

    /** The month is 0-based here, as in Calendar. */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    void show(View anchor) {
        new android.app.DatePickerDialog(anchor.getContext(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int chosenYear, int monthOfYear, int dayOfMonth) {
                // Stored before telling the listener, so the next opening starts at this date.
                setDate(chosenYear, monthOfYear, dayOfMonth);
                if (listener != null) {
                    // The picker gives a 0-based month; the listener is promised 1-based, so March
                    // arrives as 3.
                    listener.onDateSet(DatePickerDialog.this, chosenYear, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month, day).show();
    }
}

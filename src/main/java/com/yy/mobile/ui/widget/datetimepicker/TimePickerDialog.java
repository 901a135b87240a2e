/*
 * Ties an anchor view's clicks to an AlertDialog built around a new RadialPickerLayout on each
 * opening. The hour and minute fields are the state shared between openings: the constructor seeds
 * them from the clock, show copies them into the picker, and only the OK button writes them back
 * before telling the listener.
 */
package com.yy.mobile.ui.widget.datetimepicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;

/**
 * A time chooser opened by tapping a view: a dialog with a RadialPickerLayout, starting at the
 * time last chosen (the current time at first). Confirming sends the time to the listener.
 */
public class TimePickerDialog {
    /**
     * May be null; the OK handler then still stores the time but tells no one.
     */
    private TimeSetListener listener;
    private int hourOfDay;
    private int minute;

    public TimePickerDialog() {
        Calendar now = Calendar.getInstance();
        hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public void attach(TimeSetListener listener, View view) {
        this.listener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(v);
            }
        });
    }

    /**
     * Each call builds a fresh picker and dialog; nothing from an earlier opening is reused except
     * the stored time.
     */
    void show(View anchor) {
        final RadialPickerLayout picker = new RadialPickerLayout(anchor.getContext());
        picker.setTime(hourOfDay, minute);
        new AlertDialog.Builder(anchor.getContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing before the callback makes the next opening start at this time;
                        // Cancel has no handler, so the stored time stays as it was.
                        hourOfDay = picker.getHourOfDay();
                        minute = picker.getMinute();
                        if (listener != null) {
                            // The listener gets the picker itself as the view argument, along with
                            // a 0 to 23 hour.
                            listener.onTimeSet(picker, hourOfDay, minute);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

/*
 * Checks that DatePickerDialog, bound to a row view by init, opens the platform date picker when
 * that row is clicked. Confirming the picker reports the date to the listener with a 1-based
 * month, while setDate takes a 0-based month. The next opening starts from the last confirmed
 * date.
 */
package com.yy.mobile.ui.widget.datetimepicker;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogTest {

    @Test
    public void theChosenDateReachesTheListenerWithA1BasedMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> dates = new ArrayList<String>();
        DatePickerDialog picker = new DatePickerDialog();
        View row = new View(activity);
        picker.init(new DatePickerListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
                dates.add(year + "-" + month + "-" + day);
            }
        }, row);
        // setDate takes the 0-based month the callers make from yyyyMMdd: 19900307 -> 1990, 2, 7.
        picker.setDate(1990, 2, 7);

        // Clicking the bound row opens the platform dialog; ShadowDialog returns the most recently
        // shown one.
        row.performClick();
        android.app.DatePickerDialog shown = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the confirmation posted before dates is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Month 2 passed to setDate comes out as 3.
        assertEquals("1990-3-7", dates.get(0));

        // A date changed in the dialog is passed on, and the next opening starts from it.
        row.performClick();
        shown = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The platform picker keeps months 0-based, so the March set earlier reads as 2.
        assertEquals(2, shown.getDatePicker().getMonth());
        // Month 0 here is January, which the listener must receive as 1.
        shown.updateDate(2001, 0, 15);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001-1-15", dates.get(1));
    }
}

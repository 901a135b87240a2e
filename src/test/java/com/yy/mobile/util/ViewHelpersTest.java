/*
 * Drives the keyboard and animation helpers inside a Robolectric activity and advances the paused
 * main looper by hand, so delayed posts and animator end callbacks run only when the test chooses.
 * The keyboard test checks that a delayed show waits for its delay, that hide clears it, and that
 * a null activity is accepted. The animator test checks when each animator changes the view's
 * visibility.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void keyboardShowsAfterTheDelayAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Nothing is visible right after this call, because the show waits for its 500 ms delay
        // and the looper has not advanced yet.
        KeyboardUtils.showKeyboard(activity, edit, 500L);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Idling exactly the 500 ms delay is enough for the delayed show to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(imm).isSoftInputVisible());

        KeyboardUtils.hideKeyboard(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // A fragment's getActivity() is null once detached.
        KeyboardUtils.showKeyboard(null, edit);
        KeyboardUtils.hideKeyboard(null);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void inAnimatorsShowAtStartAndOutAnimatorsHideAtEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setVisibility(View.GONE);

        // An in animator makes the view VISIBLE as soon as it starts, before any frame has run.
        AnimationUtils2.fadeIn(view).start();
        assertEquals(View.VISIBLE, view.getVisibility());

        // An out animator keeps the view visible while it runs and sets GONE only at its end;
        // idling 300 ms covers the 100 ms duration.
        AnimationUtils2.slideOut(view).setDuration(100).start();
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, view.getVisibility());

        AnimationUtils2.slideIn(view).start();
        assertEquals(View.VISIBLE, view.getVisibility());
        AnimationUtils2.fadeOut(view).setDuration(100).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, view.getVisibility());

        // The drop animators leave visibility to the listeners their caller adds.
        AnimationUtils2.createDropDownAnimator(view).setDuration(100).start();
        // The view was GONE before this animator started, and it is still GONE once the animator
        // has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, view.getVisibility());
    }
}

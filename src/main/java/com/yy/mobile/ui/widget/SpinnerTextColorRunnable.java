/*
 * Posted task that sets the spinner's title text and colour together in one step when it runs, so
 * the new text never shows with the old colour.
 */
package com.yy.mobile.ui.widget;

final class SpinnerTextColorRunnable implements Runnable {
    final WebStyleSpinner spinner;
    final String text;
    final int color;

    SpinnerTextColorRunnable(WebStyleSpinner spinner, String text, int color) {
        this.spinner = spinner;
        this.text = text;
        this.color = color;
    }

    @Override
    public final void run() {
        spinner.titleText.setText(text);
        spinner.titleText.setTextColor(color);
    }
}

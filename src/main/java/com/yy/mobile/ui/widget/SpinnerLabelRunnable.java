/*
 * Posted task that writes the given text into the spinner's label view when the UI thread runs it,
 * so setLabel can defer the update.
 */
package com.yy.mobile.ui.widget;

final class SpinnerLabelRunnable implements Runnable {
    final WebStyleSpinner spinner;
    final String text;

    SpinnerLabelRunnable(WebStyleSpinner spinner, String text) {
        this.spinner = spinner;
        this.text = text;
    }

    @Override
    public final void run() {
        spinner.labelText.setText(text);
    }
}

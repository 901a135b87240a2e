/*
 * Runs the rich-text parser over the view's text each time the text changes, so that typed or set
 * text is parsed again after every edit. It holds the helper that installed it and reads the
 * view's context through that helper.
 */
package com.yy.mobile.ui.richtext.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.yy.mobile.ui.richtext.RichTextManager;

final class RichTextChangeWatcher implements TextWatcher {

    /* package */final RichTextViewHelper helper;

    /* package */RichTextChangeWatcher(RichTextViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Parsing happens only after the change is complete, because the Editable is final here.
        // The helper must still hold a view, since its context is passed on.
        RichTextManager.getInstance().parseEditable(this.helper.getView().getContext(), s);
    }
}

/*
 * Runs a search whenever the search box text changes; only afterTextChanged does anything, and the
 * other two callbacks are empty.
 */
package com.yy.mobile.ui.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yy.mobile.util.CollectionUtils;

final class SearchTextWatcher implements TextWatcher {
    final MySearchFragment fragment;

    SearchTextWatcher(MySearchFragment mySearchFragment) {
        fragment = mySearchFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Leading and trailing spaces are dropped before the check, so "  ab " searches for "ab";
        // if CollectionUtils.isEmpty reports the trimmed text empty, nothing else happens.
        String keyString = s.toString().trim();
        if (CollectionUtils.isEmpty(keyString))
            return;

        // history_area is shown before the fragment searches with the trimmed text and its current
        // isFllush flag.
        this.fragment.history_area.setVisibility(View.VISIBLE);
        this.fragment.search(keyString, this.fragment.isFllush);
    }
}

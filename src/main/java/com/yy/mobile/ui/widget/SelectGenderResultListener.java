/*
 * Click handler that ends SelectGenderActivity with result code 3. The extra
 * "result_select_gender" is always 0, whichever view was clicked.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.view.View;

final class SelectGenderResultListener implements View.OnClickListener {
    final SelectGenderActivity activity;

    SelectGenderResultListener(SelectGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("result_select_gender", 0);
        this.activity.setResult(3, data);
        this.activity.finish();
    }
}

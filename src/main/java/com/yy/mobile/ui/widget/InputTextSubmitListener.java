/*
 * Click handler that ends InputTextActivity with result code 2. It passes the trimmed text of the
 * activity's mEtInputText field under the extra "result_input_text", so an input of only spaces
 * gives an empty string.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.view.View;

final class InputTextSubmitListener implements View.OnClickListener {
    final InputTextActivity activity;

    InputTextSubmitListener(InputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String result = this.activity.mEtInputText.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("result_input_text", result);
        this.activity.setResult(2, data);
        this.activity.finish();
    }
}

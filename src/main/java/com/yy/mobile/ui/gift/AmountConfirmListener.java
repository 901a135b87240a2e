/*
 * Validates the custom gift amount typed into the fragment's input field when the confirm control
 * is clicked. Empty, unparseable or zero input shows the numberMsg toast. An amount above the
 * limit shows amountMsg with that limit. Any other amount goes to the fragment, and the keyboard
 * and input panel close while the gift pages reappear.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.KeyboardUtils;

final class AmountConfirmListener implements View.OnClickListener {

    final GiftListFragment fragment;

    AmountConfirmListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String amountStr = fragment.mInputGiftAmountEt.getText().toString();
        // The visible amount list keeps its largest choice at index 1, as setGiftType also
        // assumes, so that value is the upper limit.
        int perSendAmount = fragment.mAmountListAdapter.getAmountAt(1);
        if (!CollectionUtils.isEmpty(amountStr)) {
            // Non-numeric or overlong input is treated as zero.
            long amount;
            try {
                amount = Long.valueOf(amountStr);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount > perSendAmount) {   //如果输入数量大于可选最大数量则提示
                Toast.makeText(fragment.getActivity(),
                        String.format(fragment.getActivity().getString(R.string.amountMsg), perSendAmount),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (amount != 0) {
                // The text is passed on as typed, not the parsed long.
                fragment.updateSelectedGiftAmount(amountStr);
                KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.mInputGiftAmountEt);
                fragment.mInputAmountView.setVisibility(View.GONE);
                fragment.mGiftPageView.setVisibility(View.VISIBLE);
                return;
            }
        }
        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.numberMsg),
                Toast.LENGTH_SHORT).show();
    }
}

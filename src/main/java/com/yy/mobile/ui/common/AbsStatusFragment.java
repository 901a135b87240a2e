/*
 * Base for the status screens: it keeps the click listener handed in through ClickListenerHolder,
 * which listeners in this package read directly, and shows the shared network failure toast.
 */
package com.yy.mobile.ui.common;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.R;

public abstract class AbsStatusFragment extends Fragment implements ClickListenerHolder {

    protected View.OnClickListener clickListener;

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Needs the fragment to be attached, because getActivity supplies the toast's context.
     */
    public final void showToast() {
        Toast.makeText(getActivity(), R.string.str_network_NG, Toast.LENGTH_SHORT).show();
    }

}

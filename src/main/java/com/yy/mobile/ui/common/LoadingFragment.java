/*
 * Shows a loading message whose text resource comes from saved state first, then from factory
 * arguments, then from a built-in default. The resolved ids are written back on save, so a
 * recreated fragment shows the same message.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.R;

public class LoadingFragment extends AbsStatusFragment {

    private final static String TIP_PARAM = "TIP_PARAM";

    private final static String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    private int tipResId;

    private int drawableResId;

    /**
     * Both ids go into the arguments as given. Zero or negative values are replaced by defaults
     * later, in onCreateView.
     */
    public static LoadingFragment newInstance(int drawableResId, int tipResId) {
        Bundle arg = new Bundle();
        arg.putInt(TIP_PARAM, tipResId);
        arg.putInt(DRAWABLE_PARAM, drawableResId);
        LoadingFragment network = new LoadingFragment();
        network.setArguments(arg);
        return network;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loading, container, false);

        if (savedInstanceState != null) {
            tipResId = savedInstanceState.getInt(TIP_PARAM, R.string.str_loading_data);
            drawableResId = savedInstanceState.getInt(DRAWABLE_PARAM, R.drawable.loading_bar);
        } else {
            Bundle temp = getArguments();
            if(temp != null) {
                tipResId = temp.getInt(TIP_PARAM, R.string.str_loading_data);
                drawableResId = temp.getInt(DRAWABLE_PARAM, R.drawable.loading_bar);
            } else {
                tipResId = R.string.str_loading_data;
                drawableResId = R.drawable.loading_bar;
            }
        }

        // Catches ids stored as zero or below. For example, newInstance(0, 0) stores 0 under both
        // keys, getInt returns that stored 0 rather than its default, and these checks swap in the
        // defaults.
        if (tipResId <= 0) {
            tipResId = R.string.str_loading_data;
        }

        if (drawableResId <= 0) {
            drawableResId = R.drawable.loading_bar;
        }

        TextView mTip = (TextView) view.findViewById(R.id.help_running_tip);
        mTip.setText(getString(tipResId));
                
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the resolved ids, so the next onCreateView takes the saved-state branch.
        outState.putInt(TIP_PARAM, tipResId);
        outState.putInt(DRAWABLE_PARAM, drawableResId);
    }
}

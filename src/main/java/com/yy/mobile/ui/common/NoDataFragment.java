/*
 * Shows an empty-data view with an image and a text. Both are chosen from saved state, then from
 * factory arguments, then from defaults, with zero or negative ids replaced. A tap anywhere on the
 * view goes through NoDataRetryListener, and the resolved ids are saved so a recreated fragment
 * reuses them.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;

public class NoDataFragment extends AbsStatusFragment {

    private final static String TIP_PARAM = "TIP_PARAM";
    private final static String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    private View.OnClickListener retryListener;

    private int tipResId;
    private int drawableResId;

    /**
     * Ids are stored as given. For example, passing 0 for the drawable keeps the given tip but
     * shows img_comm_nothing.
     */
    public static NoDataFragment newInstance(int drawableResId, int tipResId) {
        Bundle arg = new Bundle();
        arg.putInt(TIP_PARAM, tipResId);
        arg.putInt(DRAWABLE_PARAM, drawableResId);
        NoDataFragment network = new NoDataFragment();
        network.setArguments(arg);
        return network;
    }
    
    /**
     * Creating the listener here also covers instances the framework rebuilds through this
     * no-argument constructor.
     */
    public NoDataFragment() {
        retryListener = new NoDataRetryListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_no_data, container, false);
        view.setOnClickListener(retryListener);

        // Saved state takes priority over arguments, because onSaveInstanceState wrote the ids
        // already resolved.
        if (savedInstanceState != null) {
            tipResId = savedInstanceState.getInt(TIP_PARAM, R.string.str_nodata_data);
            drawableResId = savedInstanceState.getInt(DRAWABLE_PARAM, R.drawable.img_comm_nothing);
        } else {
            Bundle temp = getArguments();
            if (temp != null) {
                tipResId = temp.getInt(TIP_PARAM, R.string.str_nodata_data);
                drawableResId = temp.getInt(DRAWABLE_PARAM, R.drawable.img_comm_nothing);
            } else {
                tipResId =  R.string.str_nodata_data;
                drawableResId = R.drawable.img_comm_nothing;
            }
        }

        // getInt returns a stored 0 rather than its default, so these checks are what turn a 0
        // argument into the default.
        if (tipResId <= 0) {
            tipResId = R.string.str_nodata_data;
        }

        if (drawableResId <= 0) {
            drawableResId = R.drawable.img_comm_nothing;
        }

        ImageView mRetry = (ImageView) view.findViewById(R.id.iv_retry);
        TextView mText = (TextView) view.findViewById(R.id.no_data_retry);

        mRetry.setImageDrawable(getResources().getDrawable(drawableResId));
        mText.setText(getString(tipResId));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TIP_PARAM, tipResId);
        outState.putInt(DRAWABLE_PARAM, drawableResId);
    }
}

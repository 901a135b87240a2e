/*
 * Shows a network error view where a tap anywhere goes through NetworkRetryListener, which checks
 * connectivity before running the holder's click listener.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.R;

public class NetworkErrorFragment extends AbsStatusFragment {

    private View.OnClickListener retryListener;

    public static NetworkErrorFragment newInstance() {
        return new NetworkErrorFragment();
    }
    
    /**
     * The listener is created per instance here, so the no-argument constructor the framework uses
     * on recreation also gets one.
     */
    public NetworkErrorFragment() {
        retryListener = new NetworkRetryListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_network_error, container, false);
        view.setOnClickListener(retryListener);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

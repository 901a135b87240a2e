/*
 * Builds a full-screen retry view whose icon and tip come from resource ids passed to newInstance,
 * and sends every tap on it to ReloadClickListener. The ids travel in the fragment arguments and
 * are read back in onCreateView. Any id that is not positive is replaced by a default, and the
 * resolved pair is written to the saved state so a recreated fragment shows the same icon and tip.
 * isReloadable reports whether the fragment is still attached to an activity that is not
 * finishing.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;

/**
 * Load-failed screen with a configurable icon and tip; tapping anywhere reloads.
 */
public class ReloadFragment extends AbsStatusFragment {

    /**
     * These keys are shared by the arguments bundle and the saved-state bundle, so onCreateView
     * can read either one the same way.
     */
    private final static String TIP_PARAM = "TIP_PARAM";
    private final static String DRAWABLE_PARAM = "DRAWABLE_PARAM";

    private View.OnClickListener reloadListener;

    private int tipResId;
    private int drawableResId;

    public static ReloadFragment newInstance(int drawableResId, int tipResId) {
        Bundle arg = new Bundle();
        arg.putInt(TIP_PARAM, tipResId);
        arg.putInt(DRAWABLE_PARAM, drawableResId);
        ReloadFragment reload = new ReloadFragment();
        reload.setArguments(arg);
        return reload;
    }

    public ReloadFragment() {
        // The listener is made in the constructor, so it exists before onCreateView attaches it to
        // the root view.
        reloadListener = new ReloadClickListener(this);
    }

    /**
     * A click that arrives once the fragment has left its activity, or while that activity
     * finishes, reloads nothing.
     */
    public boolean isReloadable() {
        // isAdded is checked first, so getActivity is called only while the fragment is attached.
        return isAdded() && !getActivity().isFinishing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reload, container, false);
        view.setOnClickListener(reloadListener);

        // Saved state wins over the arguments because it holds the ids after defaults were
        // applied. With neither bundle, both fields keep their initial 0 and fall to the defaults
        // below.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            tipResId = state.getInt(TIP_PARAM);
            drawableResId = state.getInt(DRAWABLE_PARAM);
        }
        // 0 or less means the default resource.
        if (tipResId <= 0) {
            tipResId = R.string.str_reload_data;
        }
        if (drawableResId <= 0) {
            drawableResId = R.drawable.img_comm_reload;
        }

        ImageView icon = (ImageView) view.findViewById(R.id.reload_icon);
        TextView tip = (TextView) view.findViewById(R.id.reload_tip);
        icon.setImageResource(drawableResId);
        tip.setText(getString(tipResId));

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The values saved here are the resolved ones, so a default chosen above is restored as
        // that same resource id.
        outState.putInt(TIP_PARAM, tipResId);
        outState.putInt(DRAWABLE_PARAM, drawableResId);
    }
}

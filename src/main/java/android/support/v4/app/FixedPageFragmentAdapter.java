/*
 * Pager adapter over fragments that, after the base class instantiates each page, gives the
 * fragment's saved-state bundle the fragment's own class loader so its contents unmarshal
 * correctly.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.ViewGroup;

import com.yy.mobile.ui.pager.PagerSelectedAdapter;

public abstract class FixedPageFragmentAdapter extends PagerSelectedAdapter {

    public FixedPageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
	public Object instantiateItem(ViewGroup container, int position) {        
        Fragment instance = (Fragment)super.instantiateItem(container,position);
        if (instance.mSavedFragmentState != null) {
            instance.mSavedFragmentState.setClassLoader(instance.getClass().getClassLoader());
        }
        return instance;
    }
}

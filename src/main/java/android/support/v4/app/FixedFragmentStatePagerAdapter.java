package android.support.v4.app;

import android.view.ViewGroup;

/**
 * FragmentStatePagerAdapter whose restored fragments read their saved state with their own class
 * loader, so custom Parcelables in it unmarshal.
 */
public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment instance = (Fragment) super.instantiateItem(container, position);
        // A newly created fragment has no saved bundle. A restored one has its bundle set to the
        // fragment's own class loader, so its custom Parcelables resolve.
        if (instance.mSavedFragmentState != null) {
            instance.mSavedFragmentState.setClassLoader(instance.getClass().getClassLoader());
        }
        return instance;
    }
}

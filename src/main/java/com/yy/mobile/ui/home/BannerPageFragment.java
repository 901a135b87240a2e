/*
 * Shows one banner entry as a single clickable image page. onCreate reads a BannerInfo from the
 * fragment arguments under "banner_key", and onCreateView builds the image from it. Arguments must
 * be set before onCreate runs, because args is dereferenced without a null check.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.BannerInfo;

public class BannerPageFragment extends Fragment {

    /**
     * Stays null when the arguments hold no parcelable under "banner_key"; onCreateView then
     * returns a bare image with no click handling.
     */
    private BannerInfo mInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mInfo = args.getParcelable("banner_key");
        Logger2.error(this, "BannerPageFragment onCreate, mInfo = " + mInfo);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.error(this, "BannerPageFragment onCreateView, mInfo = " + mInfo);
        // The layout's root must be a RecycleImageView, because the line that loads the thumb
        // casts the same view to that type.
        ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.banner_imageview_item, null);
        if (mInfo == null) {
            Logger2.info(this, "devuser, mInfo = null");
        } else {
            // With no thumb, no image is loaded, but the page still gets its click listener.
            if (!CollectionUtils.isEmpty(mInfo.thumb)) {
                ImageLoader.getInstance().loadImage(mInfo.thumb, (RecycleImageView) imageView, ImageConfig.defaultImageConfig(), R.drawable.default_home_cover_big);
            }
            imageView.setOnClickListener(new BannerPageClickListener(this));
        }
        return imageView;
    } 
}

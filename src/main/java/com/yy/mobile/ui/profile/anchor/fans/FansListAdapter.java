/*
 * Binds each fan map to a list_item_fans row: the "nick" value becomes the name text and the
 * "fansLogo" value goes to the shared ImageLoader.
 */
package com.yy.mobile.ui.profile.anchor.fans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 主播粉丝列表照片 Adapter
 */
final class FansListAdapter extends ArrayAdapter<Map<String, String>> {
    final AnchorFansListFragment fragment;

    public FansListAdapter(AnchorFansListFragment fragment, List<Map<String, String>> fansData) {
        // Resource id 0 is never used, because getView builds every row itself.
        super(fragment.getActivity(), 0, fansData);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one instead of inflating a new one.
        View view;
        if (convertView == null) {
            view = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_fans, null);
        } else {
            view = convertView;
        }
        Map<String, String> item = getItem(position);

        ((TextView) view.findViewById(R.id.fans_name)).setText(item.get("nick"));

        RecycleImageView fansPic = (RecycleImageView) view.findViewById(R.id.fans_img);
        ImageLoader.getInstance().displayImage(item.get("fansLogo"), fansPic, ImageConfig.getDefault(), R.drawable.btn_portrait_club2);
        return view;
    }
}

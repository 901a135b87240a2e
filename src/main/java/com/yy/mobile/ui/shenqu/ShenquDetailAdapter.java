/*
 * Adapter that shows a list of ShenquDetailMarshall items as video rows. getView inflates a row
 * once. It stores a VideoViewHolder as the default tag and a ShareClickListener2 as a keyed tag
 * under the count view's id. On every bind it fills the title, description, share count and a
 * formatted watch count, loads the cover, points the share listener at the current item and sets a
 * new DetailItemClickListener on the whole row. setItems swaps in the caller's list by reference;
 * clickListener is only stored in this class.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

public final class ShenquDetailAdapter extends BaseAdapter {
    Context context;
    ShenquDetailClickListener clickListener;

    /**
     * setItems replaces this wholesale, and getItems returns the same reference, so a caller that
     * changes that list changes what the adapter shows.
     */
    private List<ShenquDetailMarshall> items = new ArrayList<>();

    public ShenquDetailAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<ShenquDetailMarshall> list) {
        // The list is not copied and no notifyDataSetChanged is issued. The list must be non-null
        // because getCount calls size() on it.
        this.items = list;
    }

    public final List<ShenquDetailMarshall> getItems() {
        return this.items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    private ShenquDetailMarshall getItemAt(int i) {
        // Positions outside the list return null instead of throwing.
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ShareClickListener2 shareClickListener2;
        VideoViewHolder videoViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2130903273, viewGroup, false);
            VideoViewHolder videoViewHolder2 = new VideoViewHolder(this);
            videoViewHolder2.index = i;
            videoViewHolder2.titleView = (TextView) view.findViewById(2131231288);
            videoViewHolder2.timeView = (TextView) view.findViewById(2131231592);
            videoViewHolder2.countView = (TextView) view.findViewById(2131231444);
            videoViewHolder2.playIcon = (ImageView) view.findViewById(2131231443);
            videoViewHolder2.descriptionView = (TextView) view.findViewById(2131231291);
            ShareClickListener2 shareClickListener22 = new ShareClickListener2(this, (byte) 0);
            videoViewHolder2.playIcon.setOnClickListener(shareClickListener22);
            // Keeping the listener as a keyed tag under the count view's id lets a recycled row
            // recover the same instance, alongside the holder in the plain tag.
            view.setTag(videoViewHolder2.countView.getId(), shareClickListener22);
            videoViewHolder2.coverImage = (RecycleImageView) view.findViewById(2131231466);
            view.setTag(videoViewHolder2);
            shareClickListener2 = shareClickListener22;
            videoViewHolder = videoViewHolder2;
        } else {
            VideoViewHolder videoViewHolder3 = (VideoViewHolder) view.getTag();
            // Recycled rows reuse both the holder and the share listener, so nothing new is
            // attached to the play icon.
            shareClickListener2 = (ShareClickListener2) view.getTag(videoViewHolder3.countView.getId());
            videoViewHolder = videoViewHolder3;
        }
        ShenquDetailMarshall itemAt = getItemAt(i);
        videoViewHolder.titleView.setText(itemAt.songname);
        videoViewHolder.timeView.setText(itemAt.resdesc);
        videoViewHolder.countView.setText(itemAt.getShareCount());
        TextView textView = videoViewHolder.descriptionView;
        int intValue = Integer.valueOf(itemAt.getWatchCount()).intValue();
        String num = Integer.toString(intValue);
        double d = ((double) intValue) / 10000.0d;
        // Counts are shown in units of ten thousand only when d is strictly above 1. For 123456, d
        // is 12.3456 and Math.round(123.456) is 123, so the text is 12.3 plus the ten-thousand
        // suffix. For exactly 10000, d is 1.0 and fails the test, so the plain count 10000 is
        // shown with the plain suffix.
        if (d > 1.0d) {
            double round = ((double) Math.round(d * 10.0d)) / 10.0d;
            StringBuilder sb = new StringBuilder();
            sb.append(round);
            textView.setText(sb.append("万次看过").toString());
        } else {
            textView.setText(num + "次看过");
        }
        // The image is loaded on every bind because a recycled row's image view still holds the
        // previous item's cover.
        ImageLoader.getInstance().loadImage(itemAt.snapshoturl, videoViewHolder.coverImage, ImageConfig.detailConfig(), 2130837973);
        // Retargets the reused listener to this item and count view. Without this, play-icon
        // clicks would act on the item the row was first created for.
        shareClickListener2.setShenquDetail(itemAt);
        shareClickListener2.setTextView(videoViewHolder.countView);
        // The row click listener is recreated on every bind rather than kept in a tag.
        view.setOnClickListener(new DetailItemClickListener(this, itemAt));
        return view;
    }

    public final void setClickListener(ShenquDetailClickListener shenquDetailClickListener) {
        this.clickListener = shenquDetailClickListener;
    }
}

/*
 * Adapter for the hot shenqu list, backed by a package-visible items list that this class only
 * reads. getView inflates a row once and attaches one share listener and one item-click listener.
 * Each listener is stored as a keyed tag under its view's id, and the ShenquHotHolder is stored as
 * the default tag. Every bind then fills the text fields, toggles the source badge, loads the
 * cover and retargets both listeners to the current item and position.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

final class ShenquHotListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts as an ArrayList, which ShenquHotItemClickListener relies on when it casts this list.
     */
    List<ShenquDetailMarshall> items = new ArrayList();
    final ShenquHotListFragment fragment;
    /**
     * Also read by the item-click and share listeners, which use it to start navigation and
     * sharing.
     */
    Context context;

    public ShenquHotListAdapter(ShenquHotListFragment shenquHotListFragment, Context context) {
        this.fragment = shenquHotListFragment;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * Positions outside the list return null instead of throwing.
     */
    private ShenquDetailMarshall getItemAt(int i) {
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
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ShenquDetailMarshall itemAt = getItemAt(i);
        ShenquHotHolder shenquHotHolder;
        ShenquHotItemClickListener shenquHotItemClickListener;
        ShenquHotShareListener shenquHotShareListener;
        if (view == null) {
            // The row is inflated with a null parent, so the layout params declared on the row's
            // XML root are not applied.
            view = this.inflater.inflate(2130903178, null);
            shenquHotHolder = new ShenquHotHolder(this.fragment, (byte) 0);
            shenquHotHolder.titleView = (TextView) view.findViewById(2131231288);
            shenquHotHolder.ownerView = (TextView) view.findViewById(2131231289);
            shenquHotHolder.recommendView = (TextView) view.findViewById(2131231290);
            shenquHotHolder.shareCountView = (TextView) view.findViewById(2131231293);
            shenquHotHolder.sourceBadge = (ViewGroup) view.findViewById(2131231294);
            shenquHotHolder.coverImage = (RecycleImageView) view.findViewById(2131231285);
            shenquHotHolder.shareButton = (ViewGroup) view.findViewById(2131231287);
            shenquHotHolder.watchCountView = (TextView) view.findViewById(2131231291);
            shenquHotShareListener = new ShenquHotShareListener(this, (byte) 0);
            shenquHotItemClickListener = new ShenquHotItemClickListener(this, (byte) 0);
            shenquHotHolder.shareButton.setOnClickListener(shenquHotShareListener);
            // Keyed tags under the share button's and cover's ids let a recycled row recover the
            // exact listener instances already attached. As a result, each row creates its
            // listeners only once.
            view.setTag(shenquHotHolder.shareButton.getId(), shenquHotShareListener);
            shenquHotHolder.coverImage.setOnClickListener(shenquHotItemClickListener);
            view.setTag(shenquHotHolder.coverImage.getId(), shenquHotItemClickListener);
            // One item listener serves both the cover and the whole row.
            view.setOnClickListener(shenquHotItemClickListener);
            view.setTag(shenquHotHolder);
        } else {
            ShenquHotHolder shenquHotHolder2 = (ShenquHotHolder) view.getTag();
            shenquHotItemClickListener = (ShenquHotItemClickListener) view.getTag(shenquHotHolder2.coverImage.getId());
            shenquHotHolder = shenquHotHolder2;
            shenquHotShareListener = (ShenquHotShareListener) view.getTag(shenquHotHolder2.shareButton.getId());
        }
        shenquHotHolder.titleView.setText(itemAt.songname);
        shenquHotHolder.ownerView.setText(itemAt.ownername);
        shenquHotHolder.recommendView.setText(itemAt.getRecommend());
        shenquHotHolder.shareCountView.setText(itemAt.getShareCount());
        TextView textView = shenquHotHolder.watchCountView;
        int intValue = Integer.valueOf(itemAt.getWatchCount()).intValue();
        String num = Integer.toString(intValue);
        double d = ((double) intValue) / 10000.0d;
        // Scales to ten thousands only when d is strictly above 1. For 56789, d is 5.6789 and
        // Math.round(56.789) is 57, giving 5.7 plus the ten-thousand suffix. For 10000, d is
        // exactly 1.0, so the plain count 10000 is shown. For 10001, the text is 1.0 plus the
        // ten-thousand suffix.
        if (d > 1.0d) {
            double round = ((double) Math.round(d * 10.0d)) / 10.0d;
            StringBuilder sb = new StringBuilder();
            sb.append(round);
            textView.setText(sb.append("万次看过").toString());
        } else {
            textView.setText(num + "次看过");
        }
        // The badge shows only when getSourceType() equals the string "1", which must not be null.
        // The explicit GONE branch is needed because a recycled row keeps the visibility set for
        // its previous item.
        if (itemAt.getSourceType().equals("1")) {
            shenquHotHolder.sourceBadge.setVisibility(View.VISIBLE);
        } else {
            shenquHotHolder.sourceBadge.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImage(itemAt.snapshoturl, shenquHotHolder.coverImage, ImageConfig.listConfig(), 2130837973);
        // Retargets listeners reused from a recycled row. Without this, they would act on
        // whichever item the row showed before.
        shenquHotShareListener.setMarshall(itemAt);
        shenquHotShareListener.setCountView(shenquHotHolder.shareCountView);
        shenquHotItemClickListener.setMarshall(itemAt);
        shenquHotItemClickListener.setPosition(i);
        // Position 0 gets 5 units of top padding; unit 2 is TypedValue.COMPLEX_UNIT_SP, so the
        // value is scaled by the display metrics.
        if (i == 0) {
            view.setPadding(0, (int) TypedValue.applyDimension(2, 5.0f, this.context.getResources().getDisplayMetrics()), 0, 0);
        }
        return view;
    }

    public final List<ShenquDetailMarshall> getItems() {
        return this.items;
    }
}

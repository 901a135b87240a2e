/*
 * Binds the recent-video detail list with sticky time headers. Each row shows an item's song,
 * owner, description, a formatted watch count, share count and snapshot, and gets a
 * ShareClickListener for its share controls and a RecentItemClickListener for the row. Items are
 * grouped by their margin value rounded through roundMargin: getHeaderId returns the rounded
 * value, getHeaderView formats the raw margin as elapsed time, and getView gives the first row of
 * each group a different background and top padding. The caller fills the list from getItems and
 * then calls notifyDataSetChanged.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.TimeFormatter;
import com.yy.mobile.ui.widget.stickyListHeaders.StickyHeaderAdapter;
import com.yy.mobile.util.ArrayUtil;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShenquDetailAdapter2
        extends BaseAdapter
        implements SectionIndexer, StickyHeaderAdapter {

    /**
     * Package-visible so RecentItemClickListener can pass it to the detail screen; starts as an
     * ArrayList.
     */
    List<ShenquDetailMarshall> items;
    /**
     * Also read by ShareClickListener, RecentItemClickListener and the header's time formatting.
     */
    final Context context;

    // values used to identify any type-dependant views.
    private final int viewTypeHeader = 0;
    private final int viewTypeItem = 1;

    /**
     * Created once from the constructor's context and reused for row and header views.
     */
    private LayoutInflater inflater;

    private final int viewTypeOther = 2;
    /**
     * Overwritten on every getView with the container of the row being bound.
     */
    private LinearLayout itemContainer;
    private int[] sectionPositions;
    private Integer[] sectionObjects;
    /**
     * Kept between calls and cleared before each rebuild in computeSectionPositions.
     */
    private List<Integer> marginKeys;

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }


    public ShenquDetailAdapter2(Context context) {
        this.items = new ArrayList<ShenquDetailMarshall>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Returns null outside 0..size-1.
     */
    private ShenquDetailMarshall getItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Rows are inflated without a holder, so each bind looks up its views again.
            view = inflater.inflate(R.layout.list_item_shenqu_detail, null);
        }
        ShenquDetailMarshall item = getItemAt(position);
        // A new listener per bind; it gets this row's item and count view below before being
        // attached.
        ShareClickListener listener = new ShareClickListener(this);
        itemContainer = (LinearLayout) view.findViewById(R.id.shenqu_item_container);
        ((TextView) view.findViewById(R.id.shenqu_detail_item_title)).setText(item.songname);
        ((TextView) view.findViewById(R.id.shenqu_detail_item_author)).setText(item.ownername);
        ((TextView) view.findViewById(R.id.shenqu_detail_item_desc)).setText(item.resdesc);
        // 看过
        TextView watchView = (TextView) view.findViewById(R.id.watch_view);
        // Example: 12345 gives 1.2345 ten-thousands, rounded to one decimal as 1.2 and shown as
        // "1.2万次看过"; exactly 10000 gives 1.0, which is not above 1, so the text stays "10000次看过".
        int watchCount = Integer.valueOf(item.getWatchCount());
        String text = watchCount + "次看过";
        double tenThousands = (double) watchCount / 10000;
        if (tenThousands > 1) {
            double roundedNumber = (double) (Math.round((double) tenThousands * 10) / 10.0);
            text = roundedNumber + "万次看过";
        }
        watchView.setText(text);
        TextView countView = (TextView) view.findViewById(R.id.shenqu_share_count);
        countView.setText(item.getShareCount());
        listener.setMarshall(item);
        listener.setCountView(countView);
        countView.setOnClickListener(listener);
        view.findViewById(R.id.shenqu_share).setOnClickListener(listener);
        RecycleImageView avatar = (RecycleImageView) view.findViewById(R.id.shenqu_detail_item_avatar);
        ImageLoader.getInstance().loadImage(item.snapshoturl, avatar, ImageConfig.getDefault(), R.drawable.default_author);

        // The row's click handler captures this bind's item and position.
        RecentItemClickListener clickListener = new RecentItemClickListener(this, item, position);
        view.setOnClickListener(clickListener);
        // Recomputed from the whole list on every bind, then scanned for this position.
        int[] sections = computeSectionPositions();
        Boolean top = false;
        for (int i = 0; i < sections.length; i++) {
            if (position == sections[i]) {
                top = true;
                break;
            }
        }
        // 10sp and 16sp are converted to pixels with the current display metrics.
        int padding0 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, view.getResources().getDisplayMetrics());
        int padding1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, view.getResources().getDisplayMetrics());
        // the first item of a section gets a larger top padding
        if (top) {
            itemContainer.setBackgroundResource(R.drawable.shenqu_item_panel_bg_single);
            itemContainer.setPadding(padding0, padding1, padding0, padding0);
        } else {
            itemContainer.setBackgroundResource(R.drawable.shenqu_item_panel_bg);
            itemContainer.setPadding(padding0, padding0, padding0, padding0);
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public final List<ShenquDetailMarshall> getItems() {
        return items;
    }

    /**
     * Lists the indexes where the rounded margin changes in the sorted key list. Example: rounded
     * keys 0, 3600, 3600, 86400 give starts 0, 1, 3. The indexes refer to sorted order, so they
     * line up with adapter positions when items are already ordered by rounded margin.
     */
    private int[] computeSectionPositions() {
        List<Integer> starts = new ArrayList();
        if (marginKeys == null) {
            marginKeys = new ArrayList();
        }
        marginKeys.clear();

        for (ShenquDetailMarshall item : items) {
            marginKeys.add(roundMargin(item.margin.intValue()));
        }
        Collections.sort(marginKeys);
        // getView runs only for positions below getCount, so there is at least one key here.
        int last = marginKeys.get(0);
        starts.add(0);


        for (int i = 1; i < marginKeys.size(); i++) {
            // The Integer is unboxed against the int, so the values are compared numerically.
            if (marginKeys.get(i) != last) {
                last = marginKeys.get(i);
                // current item marks the section's start.
                starts.add(i);
            }
        }
        return ArrayUtil.toIntArray(starts.toArray(new Integer[starts.size()]));
    }

    @Override
    public final int getViewTypeCount() {
        // Position 0 reports type 0 and all others type 1; getView inflates the same layout for
        // both.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? viewTypeHeader : viewTypeItem;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.header_sctkshenqudetail, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_shenqu_header_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_header_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Negative margins are clamped to 0 before being formatted as elapsed time.
        int dt = items.get(position).margin.intValue() > 0 ? items.get(position).margin.intValue() : 0;
        String title = TimeFormatter.formatElapsed(dt, this.context);
        holder.titleView.setText(title);
        // Only the header at position 0 shows the icon.
        if (position == 0) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final long getHeaderId(int position) {
        // Items whose margins round to the same value share a header id.
        final int dt = items.get(position).margin.intValue();
        return (long) roundMargin(dt);
    }

    /**
     * Buckets a margin: values up to 59 are kept, with 0 or below becoming 0; larger values are
     * cut to whole multiples of 3600, and once that count exceeds 23, to whole multiples of
     * 24*3600. Examples: 30 stays 30, 100 becomes 0, 7300 becomes 7200, and 90000 gives 25, then
     * 1, so 86400.
     */
    private static int roundMargin(int dt) {
        if (dt <= 0) {
            dt = 0;
        } else if (dt > 59) {
            int mins = dt / 3600;
            if (mins > 23) {
                mins /= 24;
                dt = mins * 24 * 3600;
            } else {
                dt = mins * 3600;
            }
        }
        return dt;
    }

    @Override
    public final int getPositionForSection(int section) {
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public final int getSectionForPosition(int position) {
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public final Object[] getSections() {
        return sectionObjects;
    }

}

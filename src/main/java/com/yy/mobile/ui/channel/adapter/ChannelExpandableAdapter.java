/*
 * Feeds an ExpandableListView with top-level channels as groups and each channel's subChannelList
 * as that group's children. setChannels replaces the group list with a copy. setSubChannelCounts
 * merges live per-sub-channel online counts into a SparseIntArray, and getOnlineCount prefers
 * those counts over the ones stored on each ChannelInfo. A group row shows its own count plus all
 * its children's counts, and both kinds of row highlight the channel the user is currently in. The
 * arrow on a group row toggles expansion through GroupToggleClickListener, which reaches the list
 * through a weak reference.
 */
package com.yy.mobile.ui.channel.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ViewGroup.MarginLayoutParams childLayoutParams;
    private List<ChannelInfo> channels = new ArrayList();
    /**
     * Online counts keyed by sub-channel id (subSid narrowed to int). Keys only accumulate,
     * because setSubChannelCounts never removes any.
     */
    private SparseIntArray subChannelCounts = new SparseIntArray();
    /**
     * Held weakly so the adapter does not keep the list view alive; GroupToggleClickListener reads
     * it and does nothing once it has been cleared.
     */
    WeakReference<ExpandableListView> listViewRef;

    public final Object getChild(int paramInt1, int paramInt2) {
        return getSubChannel(paramInt1, paramInt2);
    }

    public final Object getGroup(int paramInt) {
        return getChannel(paramInt);
    }

    public ChannelExpandableAdapter(Context paramContext, ExpandableListView paramExpandableListView) {
        this.context = paramContext;
        this.listViewRef = new WeakReference(paramExpandableListView);
        // Wrap-content layout params with a left margin taken from a dimension resource. Child
        // rows give these params to the arrow slot, which indents them under their group.
        this.childLayoutParams = new ViewGroup.MarginLayoutParams(-2, -2);

        this.childLayoutParams.setMargins(this.context.getResources().getDimensionPixelSize(2131296440), 0, 0, 0);
    }

    /**
     * Null is ignored and the current channels stay. The caller's list is copied, so later changes
     * to it are not seen, and no refresh is sent here.
     */
    public final void setChannels(List<ChannelInfo> paramList) {
        if (paramList != null) this.channels = new ArrayList(paramList);
    }

    /**
     * Merges every key/value pair of the argument into subChannelCounts and refreshes only if at
     * least one value differs from the stored one. A missing key reads as 0: with {5:3} stored,
     * merging {5:3, 7:0} changes nothing and sends no refresh, while merging {5:4} does. Null is
     * ignored.
     */
    public final void setSubChannelCounts(SparseIntArray paramSparseIntArray) {
        if (paramSparseIntArray != null) {
            boolean isUpdate = false;

            for (int i = 0; i < paramSparseIntArray.size(); i++) {
                // Once one change has been found, the comparison is skipped, but every entry is
                // still copied.
                if ((!isUpdate) && (this.subChannelCounts.get(paramSparseIntArray.keyAt(i)) != paramSparseIntArray.valueAt(i)))
                    isUpdate = true;


                this.subChannelCounts.put(paramSparseIntArray.keyAt(i), paramSparseIntArray.valueAt(i));
            }

            if (isUpdate) notifyDataSetChanged();
        }
    }

    public final int getGroupCount() {
        return this.channels.size();
    }

    /**
     * A channel whose subChannelList is null has no children.
     */
    public final int getChildrenCount(int paramInt) {
        int cnt = 0;
        if (getChannel(paramInt).subChannelList != null)
            cnt = getChannel(paramInt).subChannelList.size();
        return cnt;
    }

    public final ChannelInfo getChannel(int paramInt) {
        return (ChannelInfo) this.channels.get(paramInt);
    }

    public final ChannelInfo getSubChannel(int paramInt1, int paramInt2) {
        // Reads subChannelList without a null check, so it relies on getChildrenCount having
        // reported children for this group.
        return (ChannelInfo) ((ChannelInfo) this.channels.get(paramInt1)).subChannelList.get(paramInt2);
    }

    public final long getGroupId(int paramInt) {
        return paramInt;
    }

    public final long getChildId(int paramInt1, int paramInt2) {
        return paramInt2;
    }

    /**
     * Ids are just positions (the group index, or the child index within its group), so they are
     * reported as unstable.
     */
    public final boolean hasStableIds() {
        return false;
    }

    public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup) {
        GroupViewHolder localGroupViewHolder;
        if (paramView == null) {
            localGroupViewHolder = new GroupViewHolder();
            paramView = LayoutInflater.from(this.context).inflate(2130903181, null);

            localGroupViewHolder.arrow = ((ImageView) paramView.findViewById(2131231301));
            localGroupViewHolder.logo = ((RecycleImageView) paramView.findViewById(2131231303));
            localGroupViewHolder.nameText = ((TextView) paramView.findViewById(2131231306));
            localGroupViewHolder.countText = ((TextView) paramView.findViewById(2131231307));
            localGroupViewHolder.passwordIcon = ((ImageView) paramView.findViewById(2131231304));
            localGroupViewHolder.currentMark = paramView.findViewById(2131231308);
            paramView.setTag(localGroupViewHolder);
        } else {
            localGroupViewHolder = (GroupViewHolder) paramView.getTag();
        }

        ChannelInfo localChannelInfo = getChannel(paramInt);
        Logger2.info(this, "getGroupView, groupPosition = " + paramInt + ", channelInfo = " + localChannelInfo.toString());
        // Only groups with children show the arrow, and its image depends on whether the group is
        // expanded. INVISIBLE, rather than GONE, keeps the arrow's space in the layout.
        if (getChildrenCount(paramInt) > 0) {
            if (paramBoolean) {
                localGroupViewHolder.arrow.setImageResource(2130838141);
            } else {
                localGroupViewHolder.arrow.setImageResource(2130838133);
            }
            localGroupViewHolder.arrow.setVisibility(View.VISIBLE);
            // A new listener is made on every bind and captures this row's current group position,
            // so a recycled arrow never toggles the group it showed before.
            localGroupViewHolder.arrow.setOnClickListener(new GroupToggleClickListener(this, paramInt));
        } else {
            localGroupViewHolder.arrow.setVisibility(View.INVISIBLE);
        }
        ImageLoader.getInstance().loadImage(localChannelInfo.channelLogo, localGroupViewHolder.logo, ImageConfig.iconConfig(), 2130838281, 2130838281);
        // The current channel gets its own name color, row background and visible mark. All other
        // rows get the normal values, since a recycled row may still carry the highlight.
        if (isCurrentChannel(localChannelInfo)) {
            localGroupViewHolder.nameText.setTextColor(this.context.getResources().getColor(2131165244));
            paramView.setBackgroundColor(this.context.getResources().getColor(2131165342));
            localGroupViewHolder.currentMark.setVisibility(View.VISIBLE);
        } else {
            localGroupViewHolder.nameText.setTextColor(this.context.getResources().getColor(2131165255));
            paramView.setBackgroundColor(this.context.getResources().getColor(2131165243));
            localGroupViewHolder.currentMark.setVisibility(View.INVISIBLE);
        }
        localGroupViewHolder.nameText.setText(localChannelInfo.channelName);
        // The group count is the top-level channel's own count plus every child's count; see
        // getTotalOnlineCount.
        localGroupViewHolder.countText.setText(String.valueOf(getTotalOnlineCount(localChannelInfo)));
        // The lock shows for password channels except when topSid is non-zero and equals subSid.
        // For example, topSid 100 with subSid 100 hides it, while topSid 100 with subSid 205, or
        // topSid 0, shows it.
        if (!localChannelInfo.hasPassWord) {
            localGroupViewHolder.passwordIcon.setVisibility(View.GONE);
        } else if ((localChannelInfo.topSid == 0L) || (localChannelInfo.topSid != localChannelInfo.subSid)) {
            localGroupViewHolder.passwordIcon.setVisibility(View.VISIBLE);
        } else {
            localGroupViewHolder.passwordIcon.setVisibility(View.GONE);
        }
        return paramView;
    }

    @SuppressWarnings("deprecation")
    public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup) {
        ChildViewHolder localChildViewHolder;
        ChannelInfo localChannelInfo;

        if (paramView == null) {
            // Child rows reuse the group layout. The arrow is hidden but keeps its space, and it
            // takes the left margin from childLayoutParams.
            paramView = LayoutInflater.from(this.context).inflate(2130903181, null);
            paramView.setBackgroundColor(this.context.getResources().getColor(2131165251));

            paramView.findViewById(2131231301).setVisibility(View.INVISIBLE);
            paramView.findViewById(2131231301).setLayoutParams(new RelativeLayout.LayoutParams(this.childLayoutParams));

            localChildViewHolder = new ChildViewHolder(this);
            localChildViewHolder.logo = ((RecycleImageView) paramView.findViewById(2131231303));
            localChildViewHolder.nameText = ((TextView) paramView.findViewById(2131231306));
            localChildViewHolder.countText = ((TextView) paramView.findViewById(2131231307));
            localChildViewHolder.passwordIcon = ((ImageView) paramView.findViewById(2131231304));
            localChildViewHolder.currentMark = paramView.findViewById(2131231308);
            paramView.setTag(localChildViewHolder);
        } else {
            localChildViewHolder = (ChildViewHolder) paramView.getTag();
        }

        localChannelInfo = getSubChannel(paramInt1, paramInt2);
        Logger2.info(this, "getGroupView, groupPosition = " + paramInt1 + ", childPosition = " + paramInt2 + ", channelInfo = " + localChannelInfo.toString());
        ImageLoader.getInstance().loadImage(localChannelInfo.channelLogo, localChildViewHolder.logo, ImageConfig.iconConfig(), 2130838281, 2130838281);
        if (isCurrentChannel(localChannelInfo)) {
            localChildViewHolder.nameText.setTextColor(this.context.getResources().getColor(2131165244));
            paramView.setBackgroundColor(this.context.getResources().getColor(2131165342));
            localChildViewHolder.currentMark.setVisibility(View.VISIBLE);
        } else {
            localChildViewHolder.nameText.setTextColor(this.context.getResources().getColor(2131165255));
            paramView.setBackgroundColor(this.context.getResources().getColor(2131165243));
            localChildViewHolder.currentMark.setVisibility(View.INVISIBLE);
        }
        localChildViewHolder.nameText.setText(localChannelInfo.channelName);
        // Passing true means a live count found in subChannelCounts is also written back into this
        // child's onlineCount.
        localChildViewHolder.countText.setText(String.valueOf(getOnlineCount(localChannelInfo, true)));
        // Unlike groups, a child shows the lock whenever hasPassWord is set.
        if (localChannelInfo.hasPassWord) {
            localChildViewHolder.passwordIcon.setVisibility(View.VISIBLE);
        } else {
            localChildViewHolder.passwordIcon.setVisibility(View.GONE);
        }
        return paramView;
    }

    public final boolean isChildSelectable(int paramInt1, int paramInt2) {
        return true;
    }

    /**
     * Adds the parent's count (never written back) to each child's count (written back when live).
     * Example: the parent's subSid 1 is absent from the map and its onlineCount is 4; child subSid
     * 2 maps to 6; child subSid 3 is absent with onlineCount 2. The total is 4 + 6 + 2 = 12, and
     * child 2's onlineCount becomes 6.
     */
    private int getTotalOnlineCount(ChannelInfo paramChannelInfo) {
        int onlineCount = getOnlineCount(paramChannelInfo, false);
        if ((paramChannelInfo.subChannelList != null) && (paramChannelInfo.subChannelList.size() > 0)) {
            Iterator localIterator = paramChannelInfo.subChannelList.iterator();
            while (localIterator.hasNext()) {
                ChannelInfo localChannelInfo = (ChannelInfo) localIterator.next();
                onlineCount += getOnlineCount(localChannelInfo, true);
            }
        }
        return onlineCount;
    }

    /**
     * Looks up the live count for the channel's subSid cast to int. An absent key or 0 falls back
     * to the stored onlineCount, so a live count of zero never overrides it. With the flag set, a
     * non-zero live count is copied into the ChannelInfo, which changes that shared object.
     */
    private int getOnlineCount(ChannelInfo paramChannelInfo, boolean paramBoolean) {
        int i = this.subChannelCounts.get((int) paramChannelInfo.subSid, 0);
        if (i == 0) {
            i = paramChannelInfo.onlineCount;
        } else if (paramBoolean) {
            paramChannelInfo.onlineCount = i;
        }
        return i;
    }

    /**
     * True when topSid and subSid both match the channel core's current channel; null input gives
     * false. The method is static and reads only the channel core, not adapter state.
     */
    public static boolean isCurrentChannel(ChannelInfo paramChannelInfo) {
        boolean isCurrentChannel;

        if (paramChannelInfo != null)
            isCurrentChannel = ((paramChannelInfo.topSid == CoreManager2.getChannelCore().getCurrentChannelInfo().topSid) && ((paramChannelInfo.subSid == CoreManager2.getChannelCore().getCurrentChannelInfo().subSid) || (paramChannelInfo.subSid == (int) CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)));
        else
            isCurrentChannel = false;
        return isCurrentChannel;
    }
}

/*
 * Backs a list view of groups. A caller supplies the list through setGroups, getCount reports its
 * size, and getView inflates or recycles an item_group row whose GroupViewHolder caches the avatar
 * and name views. Each row loads the avatar through FaceHelper and shows the folder name when the
 * entry is a folder, or the group name otherwise.
 */
package com.yy.mobile.ui.im;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.ui.home.FaceHelper;
import com.garvato.core.im.ImGroupInfo;

import java.util.ArrayList;
import java.util.List;

public final class GroupListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Starts as an empty list, so getCount is 0 before setGroups runs. setGroups keeps the
     * caller's list reference and does not notify observers, so callers must call
     * notifyDataSetChanged themselves.
     */
    private List<ImGroupInfo> groups = null;

    public GroupListAdapter(final Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = new ArrayList<ImGroupInfo>();
    }

    public final void setGroups(List<ImGroupInfo> groups) {
        this.groups = groups;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows.
        return (this.groups == null) ? 0 : this.groups.size();
    }

    @Override
    public final Object getItem(int i) {
        return getGroup(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * A null slot yields a new empty ImGroupInfo instead of null, so callers such as the click
     * listener can read its ids directly.
     */
    public final ImGroupInfo getGroup(int i) {
        return (this.groups.get(i) == null) ? new ImGroupInfo() : this.groups.get(i);
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // On the first use of a row view, the holder is created and stored as the view's tag;
        // recycled views reuse it and skip the findViewById lookups.
        if (contentView == null) {
            viewHolder = new GroupViewHolder(this);
            contentView = this.inflater.inflate(R.layout.item_group, null);
            contentView.setTag(viewHolder);
            viewHolder.avatar = (CircleImageView) contentView.findViewById(R.id.group_avatar);
            viewHolder.label = (TextView) contentView.findViewById(R.id.group_name);
        }
        else {
            viewHolder = (GroupViewHolder) contentView.getTag();
        }
        // For a null entry the row is returned without rebinding its text or avatar.
        if (this.groups.get(position) != null) {
            viewHolder.label.setTextColor(Color.parseColor("#242424"));
            FaceHelper.loadFace(this.groups.get(position).logoUrl, this.groups.get(position).logoIndex, FaceHelper.FaceType.GroupFace,
                                viewHolder.avatar, ImageConfig.defaultConfig(), R.drawable.iconfont_drawable_0);
            // Folder entries show folderName and all others show groupName, so one list can mix
            // groups and folders.
            if (this.groups.get(position).isFolder()) {
                viewHolder.label.setText(this.groups.get(position).folderName);
            }
            else {
                viewHolder.label.setText(this.groups.get(position).groupName);
            }
        }
        return contentView;
    }
}

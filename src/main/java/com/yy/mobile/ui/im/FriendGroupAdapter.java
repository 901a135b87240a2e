/*
 * Supplies an expandable list with friends grouped under named headings. groupNames fixes the
 * order and number of groups, and groupedFriends maps each name to that group's friends.
 * setGroupData replaces both together, and every count, item and view method reads them. Group
 * rows show the name, a "( n )" member count and an arrow whose image follows the expansion state.
 * Child rows show the avatar, nickname and signature of the friend at that position. A name with
 * no map entry counts as an empty group.
 */
package com.yy.mobile.ui.im;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.garvato.core.im.ImFriendInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FriendGroupAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Group names in display order; index i is group position i and also the key looked up in
	 * groupedFriends.
	 */
	private List<String> groupNames;
	/**
	 * Friend lists keyed by group name; a name missing here yields zero children rather than an
	 * error.
	 */
	private Map<String, List<ImFriendInfo>> groupedFriends;
	private LayoutInflater inflater;

	public FriendGroupAdapter(Context context) {
		super();
		this.inflater = null;
		this.groupNames = null;
		this.groupedFriends = null;
		this.context = context;
		// Both row view methods use this inflater, which is taken from the given context.
		this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		// Starting with empty collections makes the group count 0 until setGroupData is called.
		this.groupNames = new ArrayList<>();
		this.groupedFriends = new HashMap<>();
	}

	/**
	 * Keeps the caller's map and list as given, without copying them. Passing null for either
	 * makes the count methods throw NullPointerException.
	 */
	public final void setGroupData(Map<String, List<ImFriendInfo>> map, List<String> list) {
		this.groupedFriends = map;
		this.groupNames = list;
	}

	@Override
	public final int getGroupCount() {
		return this.groupNames.size();
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Looks up the group's name in the map, and a missing entry counts as 0. For example, with
		// names [A, B] and only A mapped, position 1 gives 0.
		return this.groupedFriends.get(this.groupNames.get(groupPosition)) == null ? 0 : this.groupedFriends.get(this.groupNames.get(groupPosition)).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		// Returns the group's friend list, not its name. An empty map gives a fresh empty list,
		// while a non-empty map with no entry for the name gives null.
		return this.groupedFriends.size() == 0 ? new ArrayList<ImFriendInfo>() : this.groupedFriends.get(this.groupNames.get(groupPosition));
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return this.getFriendAt(groupPosition, childPosition);
	}

	public final ImFriendInfo getFriendAt(int groupPosition, int childPosition) {
		// An unmapped group yields a new blank ImFriendInfo instead of null, while a mapped group
		// with childPosition out of range throws from List.get.
		return this.groupedFriends.get(this.groupNames.get(groupPosition)) == null ? new ImFriendInfo() : this.groupedFriends.get(this.groupNames.get(groupPosition)).get(childPosition);
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Child ids are the position within the group only, so the same id appears in every group.
		return childPosition;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		FriendGroupViewHolder groupViewHolder;
		// A new row and holder are built only when no recycled view is offered; otherwise the
		// holder stored in the view's tag is reused.
		if(convertView == null) {
			convertView = this.inflater.inflate(2130903156, null);
			groupViewHolder = new FriendGroupViewHolder(this, ((byte) 0));
			groupViewHolder.arrowView = (ImageView) convertView.findViewById(2131231212);
			groupViewHolder.nameView = (TextView) convertView.findViewById(2131231213);
			convertView.setTag(groupViewHolder);
			groupViewHolder.countView = (TextView) convertView.findViewById(2131231214);
		}else {
			groupViewHolder = (FriendGroupViewHolder) convertView.getTag();
		}

		groupViewHolder.nameView.setText(this.groupNames.get(groupPosition));
		groupViewHolder.nameView.setTextSize(16f);
		// The count text comes from the list size, so 3 friends give "( 3 )". A missing list or an
		// empty map gives "( 0 )", in the same grey.
		if(this.groupedFriends != null && this.groupedFriends.size() != 0) {
			List<ImFriendInfo> friends = this.groupedFriends.get(this.groupNames.get(groupPosition));
			if(friends != null) {
				groupViewHolder.countView.setText("( " + friends.size() + " )");
			}else {
				groupViewHolder.countView.setText("( 0 )");
			}

			groupViewHolder.countView.setTextColor(Color.parseColor("#999999"));
		}else {
			groupViewHolder.countView.setText("( 0 )");
			groupViewHolder.countView.setTextColor(Color.parseColor("#999999"));
		}

		// The arrow is set on every bind, because a recycled header may still show the other
		// expansion state.
		if(isExpanded) {
			groupViewHolder.arrowView.setBackgroundResource(2130837878);
		}else {
			groupViewHolder.arrowView.setBackgroundResource(2130837877);
		}

		return convertView;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		FriendChildViewHolder holder;
		if(convertView == null) {
			convertView = this.inflater.inflate(2130903155, null);
			holder = new FriendChildViewHolder(this, ((byte) 0));
			holder.avatar = (CircleImageView) convertView.findViewById(2131231208);
			holder.nickView = (TextView) convertView.findViewById(2131231210);
			holder.signView = (TextView) convertView.findViewById(2131231211);
			convertView.setTag(holder);
		}else {
			holder = (FriendChildViewHolder) convertView.getTag();
		}

		// Fields are filled only when the group has children; otherwise a recycled row keeps the
		// previous friend's text and image.
		if(this.getChildrenCount(groupPosition) != 0) {
			ImageLoader.getInstance().displayImage(this.getFriendAt(groupPosition, childPosition).headPhotoUrl, holder.avatar, ImageConfig.defaultConfig(), 2130837829, 2130837974);
			holder.nickView.setText(this.getFriendAt(groupPosition, childPosition).nickName);
			holder.signView.setText(this.getFriendAt(groupPosition, childPosition).sign);
		}

		return convertView;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true for every child lets child rows be selected and clicked.
		return true;
	}
}

/*
 * Feeds a list of subscription entries to a list view, one recycled row per entry showing avatar,
 * name and fan count. A flag switches every row between two modes. In edit mode a delete badge
 * forwards the entry's uid through an OnUnsubscribeListener. In normal mode a live entry shows an
 * action icon that joins its channel. getItems exposes the backing list, setEditMode changes the
 * mode, and removeItem drops an entry by uid and refreshes.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.utils.LoadingAnimator;
import com.garvato.core.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubscribeAdapter extends BaseAdapter {
	/**
	 * getItems returns this same object, so outside changes show only after notifyDataSetChanged.
	 */
	private List<SubscribeInfo> items = new ArrayList<SubscribeInfo>();
	/**
	 * Changing the mode redraws nothing by itself; rows pick it up the next time getView runs, for
	 * instance after notifyDataSetChanged.
	 */
	private boolean editMode = false;

	Context context;
	OnUnsubscribeListener listener;
	
	public SubscribeAdapter(Context context) {
		this.context = context;
	}

	public void setListener(OnUnsubscribeListener listener) {
		this.listener = listener;
	}

	public List<SubscribeInfo> getItems() {
		return items;
	}
	
	public void setEditMode(boolean enable) {
		editMode = enable;
	}
	
	public boolean isEditMode() {
		return editMode;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated once and its child views are cached in a ViewHolder stored as
		// its tag; later binds of a recycled row reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.subscribe_item_layout, parent, false);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.item_badge_delete);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.item_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_nickname);
			holder.subCountView = (TextView) convertView.findViewById(R.id.item_subscribers_count);
			holder.actionView = (ImageView) convertView.findViewById(R.id.item_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SubscribeInfo info = getItem(position);
		FaceHelper.loadFace(info.portraitUrl, info.portraitIndex, FaceHelper.FaceType.FriendFace, holder.avatarView,
				ImageConfig.defaultConfig(), R.drawable.default_portrait);
		
		holder.nameView.setText(info.name);
		// Concatenating with "" hands setText a String, so a numeric count is not read as a
		// string-resource id.
		holder.subCountView.setText(info.fansCount + "");
		
		// A recycled row may still carry another entry's state, so each branch sets both badge and
		// action visibility and stops any running action animation it hides.
		if (editMode) {
			holder.actionView.setVisibility(View.GONE);
			
			if (holder.actionView.getDrawable() instanceof AnimationDrawable) {
				((AnimationDrawable)holder.actionView.getDrawable()).stop();
			}
			
			holder.badgeView.setVisibility(View.VISIBLE);
			// A new listener on each bind ties the badge to the entry this row shows now, not the
			// one it first showed.
			holder.badgeView.setOnClickListener(new RemoveClickListener(this, info));
		} else {
			holder.badgeView.setVisibility(View.GONE);
			
			if (info.isLiving) {
				holder.actionView.setVisibility(View.VISIBLE);
				LoadingAnimator.showLoading(holder.actionView);
				holder.actionView.setOnClickListener(new SubscribeClickListener(this, info));
			} else {
				// INVISIBLE keeps the icon's space in the layout, while edit mode uses GONE.
				holder.actionView.setVisibility(View.INVISIBLE);
				
				if (holder.actionView.getDrawable() instanceof AnimationDrawable) {
					((AnimationDrawable)holder.actionView.getDrawable()).stop();
				}
			}
		}
		
		return convertView;
	}

	@Override
	public SubscribeInfo getItem(int idx) {
		return items.get(idx);
	}

	@Override
	public long getItemId(int idx) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Removes only the first entry with a matching uid; notifyDataSetChanged runs even when
	 * nothing matched.
	 */
	public void removeItem(long uid) {
		Iterator<SubscribeInfo> iterator = items.iterator();
		while (iterator.hasNext()) {
			SubscribeInfo info = iterator.next();
			if (info.uid == uid) {
				iterator.remove();
				break;
			}
		}
		notifyDataSetChanged();
	}
}

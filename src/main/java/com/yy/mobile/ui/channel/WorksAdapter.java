/*
 * List adapter for a fragment's works. It owns the item list and inflates item_channel_examine
 * only when no recycled row is given, caching that row's views in a WorksViewHolder tag. On every
 * bind it fills the text, duration and cover image and attaches fresh click and share listeners
 * for that row's item. Callers reach the same list through getItems.
 */
package com.yy.mobile.ui.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.TimeFormatter;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

final class WorksAdapter extends BaseAdapter {
	
	Context context;
	/**
	 * Created as an ArrayList; the click listeners cast it back to ArrayList when opening details.
	 */
	List<ShenquDetailMarshall> items;
	final WorksFragment fragment;

	public WorksAdapter(WorksFragment aFragment, Context context) {
		fragment = aFragment;
		this.items = new ArrayList<ShenquDetailMarshall>();
        this.context = context;
    }

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the row position, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// Position must lie in [0, getCount()); outside that range getItemAt returns null and the
		// field reads below would throw.
		final ShenquDetailMarshall data = getItemAt(position);
		WorksViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent
					.getContext()); 
			// Inflating with a null parent means the layout's root layout parameters are not
			// resolved against the list.
			convertView = layoutInflater.inflate(R.layout.item_channel_examine, null);
			holder = new WorksViewHolder(this);
			holder.coverView = (RecycleImageView) convertView.findViewById(R.id.cover);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.ownerView = (TextView) convertView.findViewById(R.id.owner);
			holder.descView = (TextView) convertView.findViewById(R.id.desc);
			holder.shareCountView = (TextView) convertView.findViewById(R.id.forward_nums);
			holder.shareButton = (ImageView) convertView.findViewById(R.id.forward_btn);
			holder.durationView = (TextView) convertView.findViewById(R.id.duration);
			
			convertView.setTag(holder);
		} else {
			holder = (WorksViewHolder) convertView.getTag();
		}
		convertView.findViewById(R.id.thefirst_bottom).setOnClickListener(new WorkItemClickListener(this, data, position));
		// Listeners are attached on every bind, so a recycled view opens its current item.
		convertView.findViewById(R.id.thefirst_bottom).setOnClickListener(new WorkDetailClickListener(this, data, position));
		holder.shareButton.setOnClickListener(new WorkShareClickListener(this, data, holder));
		
		// duration must be non-null, since intValue is called on it.
		holder.durationView.setText(TimeFormatter.formatDuration(data.duration.intValue()));
		holder.nameView.setText(data.songname);
		holder.ownerView.setText(data.ownername);
		holder.descView.setText(data.resdesc);
		holder.shareCountView.setText(data.getShareCount());
	    ImageLoader.getInstance().displayImage(data.snapshoturl, holder.coverView, 
	    		ImageConfig.getDefault(), R.drawable.default_sqicon_square, R.drawable.default_error_square);
	    return convertView;
	}
	
	private ShenquDetailMarshall getItemAt(int index) {
		// Bounds check: with 3 items, index 3 or -1 returns null instead of throwing.
		return (index >= 0 && index < items.size()) ? items.get(index) : null;
	}
	
	public final List<ShenquDetailMarshall> getItems() {
		// Returns the adapter's own list, not a copy, so changes made through it show up in
		// getCount and getView.
		return items;
	}
	
}

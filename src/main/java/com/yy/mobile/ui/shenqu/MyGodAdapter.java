/*
 * ListView adapter that shows ShenquDetailMarshall items in item_myshenqu rows. The list starts
 * empty and the adapter never adds to it, so callers fill it through getDetails. getView recycles
 * rows through GodItemViewHolder tags, fills in the text and images, and attaches new share and
 * open listeners that look the item up by position.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.TimeFormatter;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

public final class MyGodAdapter extends BaseAdapter {
	MyGodFragment fragment;
	/**
	 * Must remain an ArrayList, because ShenquItemClickListener casts it to ArrayList when
	 * navigating.
	 */
	List<ShenquDetailMarshall> details;
	Context context;

	public MyGodAdapter(Context ctx, MyGodFragment frag) {
		details = new ArrayList<ShenquDetailMarshall>();
		context = ctx;
		fragment = frag;
	}

	/**
	 * Returns the live list rather than a copy, so callers that change it must call
	 * notifyDataSetChanged afterward.
	 */
	public final List<ShenquDetailMarshall> getDetails() {
		return details;
	}

	@Override
	public final int getCount() {
		return details.size();
	}

	@Override
	public final Object getItem(int position) {
		return getDetail(position);
	}

	/**
	 * Negative or too-large positions return null instead of throwing.
	 */
	public final ShenquDetailMarshall getDetail(int position) {
		if (position < 0 || position >= details.size())
			return null;
		return details.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GodItemViewHolder holder;
		// Only a new row is inflated and has its children looked up; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.item_myshenqu, parent,
				false);
			holder = new GodItemViewHolder(this);
			holder.marginText = (TextView) convertView
				.findViewById(R.id.shenqu_margin);
			holder.ownerName = (TextView) convertView
				.findViewById(R.id.shenqu_owner_name);
			holder.songName = (TextView) convertView
				.findViewById(R.id.shenqu_song_name);
			holder.description = (TextView) convertView
				.findViewById(R.id.shenqu_description);
			holder.watchCountText = (TextView) convertView
				.findViewById(R.id.shenqu_watch_count);
			holder.avatar = (CircleImageView) convertView
				.findViewById(R.id.avatar);
			holder.snapshot = (RecycleImageView) convertView
				.findViewById(R.id.snapshot);
			holder.shareButton = (ImageView) convertView
				.findViewById(R.id.share_button);
			holder.shareCountText = (TextView) convertView
				.findViewById(R.id.share_count_text);
			convertView.setTag(holder);
		} else {
			holder = (GodItemViewHolder) convertView.getTag();
		}
		ShenquDetailMarshall shenquDetail = getDetail(position);
		String margin = TimeFormatter.formatElapsed(
			shenquDetail.margin.intValue(), context);
		holder.ownerName.setText(shenquDetail.ownername);
		holder.marginText.setText(margin);
		holder.songName.setText(shenquDetail.songname);
		holder.description.setText(shenquDetail.resdesc);
		holder.shareCountText.setText(shenquDetail.getShareCount());
		TextView watchCountView = holder.watchCountText;
		int watchCount = Integer.valueOf(shenquDetail.getWatchCount());
		String watchText = watchCount + "\u6b21\u770b\u8fc7";
		// above ten thousand the count is shown in units of ten thousand
		double tenThousands = watchCount / 10000.0;
		// Example: 25,300 views gives 2.53, and Math.round(25.3) / 10.0 = 2.5 is shown with the
		// unit suffix. Exactly 10,000 gives 1.0, which is not above 1.0, so the full count with
		// the plain suffix is shown instead.
		watchCountView.setText(tenThousands > 1.0
			? Math.round(tenThousands * 10.0) / 10.0 + "\u4e07\u6b21\u770b\u8fc7"
			: watchText);
		// Listeners are replaced on every bind because a recycled row moves to a new position, and
		// the old listeners would act on the wrong item.
		holder.shareButton
			.setOnClickListener(new ShenquShareClickListener2(this, position,
				holder));
		convertView.findViewById(R.id.content_layout).setOnClickListener(
			new ShenquItemClickListener(this, position));
		ImageLoader.getInstance().loadImage(shenquDetail.getAnchorLogoUrl(), holder.avatar,
				ImageConfig.avatarConfig(), R.drawable.default_anchor,
				R.drawable.cover_default);
		ImageLoader.getInstance().loadImage(shenquDetail.snapshoturl, holder.snapshot,
				ImageConfig.snapshotConfig(), R.drawable.feed_default_album_big);
		return convertView;
	}
}

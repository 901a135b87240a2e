/*
 * Backs the search result list. It keeps the last keyword and result list given by the activity,
 * binds each row's title, channel id and icon, and highlights the keyword inside each title. Each
 * bound row gets a click listener for its item's channel ids.
 */
package com.yy.mobile.ui.search;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.search.SearchResultProtocol.SearchResultMarshall;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchResultAdapter extends BaseAdapter {
	
	/**
	 * Kept so click listeners can reach the activity's Context.
	 */
	final SearchResultActivity activity;
	private Context context;
	
	private String keyword;
	/**
	 * Starts empty, so `getCount` is 0 and `getView` is never asked for a row until
	 * `updateResults` has set a keyword.
	 */
	private List<SearchResultMarshall> results = new ArrayList<SearchResultMarshall>();
	
	public SearchResultAdapter(SearchResultActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * The new list is stored by reference, not copied, so later changes by the caller show in the
	 * list. The old list object is emptied first, before the reference is swapped.
	 */
	public final void updateResults(String keyword, List<SearchResultMarshall> listResults) {
		this.keyword = keyword;
		
		results.clear();
		results = listResults;
	}

	@Override
	public final int getCount() {
		return results.size();
	}

	@Override
	public final Object getItem(int position) {
		// An out-of-range position returns null instead of throwing.
		return position >= 0 && position < results.size() ? results
				.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		// The position is the id, so ids are not stable across result updates.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final SearchResultViewHolder viewHolder;
		
		// New rows are inflated and their child views cached in a holder tag; recycled rows reuse
		// that holder and skip the `findViewById` calls.
		if(convertView == null) {
			viewHolder = new SearchResultViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.search_result_item, parent, false);
			
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.sr_title);
			viewHolder.cidView = (TextView) convertView.findViewById(R.id.sr_cid);
			viewHolder.iconView = (RecycleImageView)convertView.findViewById(R.id.sr_avater);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SearchResultViewHolder)convertView.getTag();
		}
		
		final String title = results.get(position).title;
		// The highlight shows the keyword in upper case, whatever its case in the title.
		final String newKey = "<font color=\"#ff8900\">" + keyword.toUpperCase() 
				+ "</font>";
		// the keyword is matched literally, ignoring case
		final String newTitle = title.replaceAll("(?i)" + Pattern.quote(keyword), Matcher.quoteReplacement(newKey));
		// Html.fromHtml turns the font tag into a colored span.
		viewHolder.titleView.setText(Html.fromHtml(newTitle));
		viewHolder.cidView.setText(results.get(position).topCid);
		ImageLoader.getInstance().loadImage(results.get(position).icon, viewHolder.iconView,
				ImageConfig.defaultConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
		long topChannelId = results.get(position).getTopChid();
		long subChannelId = results.get(position).getSubChid();
		// A fresh listener is set on every bind, so a recycled row always opens the channel of the
		// item it now shows.
		convertView.setOnClickListener(new SearchResultClickListener(this, topChannelId, subChannelId));
		return convertView;
	}
	
	
}

/*
 * Shows the anchor's photos in a grid whose cells open a full-screen pager. getImageList builds
 * the photo list afresh on each call. The adapter, the click listener and getImageByPosition each
 * call it, so they read separate but equal lists.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorPhotoFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_photo_gallery, container, false);
		GridView gridView = (GridView) v.findViewById(R.id.gridview);
		PhotoGridAdapter adapter = new PhotoGridAdapter(this, getActivity(), getImageList());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
		return v;
	}
	
	public List<Map<String, String>> getImageList() {
		List<Map<String, String> > items = new ArrayList<Map<String,String>>();
		Map<String, String> item;
		// Returns a new list of 20 maps, each holding the same "url" value.
		for(int i = 0 ; i < 20; i++) {
			item = new HashMap<String, String>();
			item.put("url", "http://images.example/photos/sample.jpg");
			items.add(item);
		}
		return items;
	}
	
	public String getImageByPosition(int position) {
		// Rebuilds the whole list for each lookup. A position outside 0 to 19 throws
		// IndexOutOfBoundsException.
		return getImageList().get(position).get("url");
	}
}

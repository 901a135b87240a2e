/*
 * A compound banner widget with a SimpleImageGallery of banner images and a RadioGroup holding one
 * indicator button per item. Both constructors create the item list and the selection listener
 * before calling initView, because initView attaches that listener to the gallery. setItems copies
 * the list, hands it to the gallery and rebuilds the indicators. start and stop forward to the
 * gallery's resume and pause.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garvato.core.live.gson.BannerInfo;
import com.yy.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class BannerGallery extends RelativeLayout {
	SimpleImageGallery gallery;

	RadioGroup radioGroup;

	private List<BannerInfo> items;

	private AdapterView.OnItemSelectedListener itemSelectedListener;

	private void initView() {
		LayoutInflater.from(getContext()).inflate(2130903198, this, true);
		gallery = (SimpleImageGallery) findViewById(R.id.gallery);
		radioGroup = (RadioGroup) findViewById(R.id.gallery_index);
		gallery.setOnItemSelectedListener(itemSelectedListener);
	}

	public BannerGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.items = new ArrayList<BannerInfo>();
		this.itemSelectedListener = new BannerItemSelectedListener(this);
		initView();
	}

	public BannerGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.items = new ArrayList<BannerInfo>();
		this.itemSelectedListener = new BannerItemSelectedListener(this);
		initView();
	}

	public final void setItems(List<BannerInfo> items) {
		// Nothing happens when the new list equals the current one, so repeated calls with the
		// same banners keep the indicators as they are. A null list is ignored.
		if (!this.items.equals(items) && items != null) {
			this.items.clear();
			this.items.addAll(items);
			gallery.setItems(items);
			radioGroup.removeAllViews();

			for (int i = 0; i < items.size(); i++) {
				RadioButton radioButton = new RadioButton(getContext());
				radioButton.setPadding(5, 5, 5, 5);
				// Indicator ids run consecutively from the base, so the third item (i = 2) gets
				// 4662.
				radioButton.setId(4660 + i);
				radioButton.setButtonDrawable(getContext().getResources().getDrawable(2130837884));
				RadioGroup radioGroup2 = radioGroup;
				// Each indicator's layout size is taken from the width and height of the decoded
				// bitmap.
				Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), 2130837882);
				radioGroup2.addView(radioButton, new RadioGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
			}

			if (radioGroup.getChildCount() > 0) {
				// The first indicator starts checked. With an empty list no button exists, so
				// nothing is checked.
				radioGroup.check(radioGroup.getChildAt(0).getId());
			}
		}
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		gallery.setOnItemClickListener(onItemClickListener);
	}

	public final void setBannerItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		setOnItemClickListener(onItemClickListener);
	}

	public final void start() {
		gallery.resume();
	}

	public final void stop() {
		gallery.pause();
	}
}

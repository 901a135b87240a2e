/*
 * Handles a tap on a picker row. In province mode it remembers the province and switches the
 * shared adapter to that province's cities; in city mode it returns the chosen pair to the caller
 * and finishes.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.util.provincecity.City;
import com.yy.mobile.util.provincecity.Province;

final class ProvinceCityItemClickListener implements View.OnClickListener {
    final ProvinceCityAdapter adapter;
	final int position;
	
	ProvinceCityItemClickListener(ProvinceCityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (this.adapter.isProvinceList) {
			this.adapter.isProvinceList = false;
			this.adapter.selectedProvince = this.position;
			// notifyDataSetChanged makes the list ask getCount and getView again, and these now
			// read the city list.
			this.adapter.notifyDataSetChanged();
		} else {
			Intent intent = new Intent();
			intent.putExtra("selected_province_str", ((Province)this.adapter.provinces.get(this.adapter.selectedProvince)).getName());
			// Integer.parseInt throws NumberFormatException unless the ids are decimal integer
			// strings.
			intent.putExtra("selected_province_int", Integer.parseInt(((Province)this.adapter.provinces.get(this.adapter.selectedProvince)).getId()));
			intent.putExtra("selected_city_str", ((City)((Province)this.adapter.provinces.get(this.adapter.selectedProvince)).getCityList().get(this.position)).getName());
			intent.putExtra("selected_city_int", Integer.parseInt(((City)((Province)this.adapter.provinces.get(this.adapter.selectedProvince)).getCityList().get(this.position)).getId()));
			// Result code 1 carries four extras: the province and the city, each as a name and a
			// numeric id.
			adapter.activity.setResult(1, intent);
			adapter.activity.finish();
		}
	}
}

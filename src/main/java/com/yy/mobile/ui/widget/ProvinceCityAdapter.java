/*
 * One list adapter with two modes. While isProvinceList is true it shows province names; otherwise
 * it shows the city names of the province at selectedProvince. ProvinceCityItemClickListener
 * switches between the modes on click, and each row is rebuilt from the current mode the next time
 * it is bound.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.provincecity.City;
import com.yy.mobile.util.provincecity.Province;

import java.util.List;

final class ProvinceCityAdapter extends BaseAdapter {
    final SelectProvinceCityActivity activity;
    private Context context;
    List<Province> provinces;
    public boolean isProvinceList = true;
    /**
     * Index into provinces used in city mode; it must be valid before isProvinceList turns false.
     */
    int selectedProvince = 0;

    public ProvinceCityAdapter(SelectProvinceCityActivity activity, Context context, List provinces) {
        super();
        this.activity = activity;
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public final int getCount() {
        // e.g. 34 provinces give 34 rows in province mode, while in city mode the count is the
        // size of the chosen province's city list.
        return this.isProvinceList ? this.provinces.size() : ((Province) this.provinces.get(this.selectedProvince)).getCityList().size();
    }

    @Override
    public final Object getItem(int arg0) {
        return this.isProvinceList ? ((Province) this.provinces.get(arg0)).getName() : ((City) ((Province) this.provinces.get(this.selectedProvince)).getCityList().get(arg0)).getName();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The stored context is preferred, then the parent's; with neither, the method returns
        // null.
        LayoutInflater inflater = context != null ? LayoutInflater.from(context) : parent == null ? null : LayoutInflater.from(parent.getContext());
        if (inflater == null) {
            return null;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.listitem_province_city, null);
            holder.nameText = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.indicator = convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The arrow shows only on province rows, and city rows keep its space.
        holder.indicator.setVisibility(this.isProvinceList ? View.VISIBLE : View.INVISIBLE);
        holder.nameText.setText(getItem(position).toString() + "");
        // A new listener is bound on every bind, so the click carries the row's current position.
        convertView.setOnClickListener(new ProvinceCityItemClickListener(this, position));
        return convertView;
    }
}

/*
 * Adapts a list of row maps to the works list: each row is inflated from one fixed layout, values
 * are copied from map keys to views by matching array positions, and four click targets per row
 * get listeners holding that row's map. The caller's list is kept by reference, so clearData
 * empties it too, and changes show only after notifyDataSetChanged.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorksAdapter extends BaseAdapter {
    /**
     * Package-visible so the row click listeners can navigate and share from it.
     */
    Context context;
    private List<HashMap<String, Object>> data;
    private int layoutRes;
    /**
     * fromKeys[i] names the map key shown in view toViewIds[i]; fromKeys must be at least as long
     * as toViewIds.
     */
    private String[] fromKeys;
    private int[] toViewIds;
    /**
     * Stays null when the adapter is built with a null context.
     */
    private LayoutInflater inflater;

    public WorksAdapter(Context context, List<HashMap<String, Object>> data, String[] fromKeys, int[] toViewIds) {
        this.context = context;
        this.data = data;
        this.layoutRes = 2130903195;
        this.fromKeys = fromKeys;
        this.toViewIds = toViewIds;

        if (context != null) {
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }
    }

    public List<HashMap<String, Object>> getData() {
        return this.data;
    }

    /**
     * Empties the shared list in place; a null list is ignored.
     */
    public void clearData() {
        if (this.data != null) {
            this.data.clear();
        }
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView;
        int layout = this.layoutRes;
        // A recycled row is reused as is, so each bound view and listener below is overwritten for
        // the new item.
        if (view == null) {
            convertView = this.inflater.inflate(layout, parent, false);
        } else {
            convertView = view;
        }
        Map item = this.data.get(position);
        // A null map skips all binding, leaving a recycled row's old texts and listeners in place.
        if (item != null) {
            String[] keys = this.fromKeys;
            int[] viewIds = this.toViewIds;
            int length = viewIds.length;
            // Bind each mapped value to its view, in the manner of SimpleAdapter
            for (int index = 0; index < length; index++) {
                View target = convertView.findViewById(viewIds[index]);
                if (target != null) {
                    Object value = item.get(keys[index]);
                    // A null value is bound as the empty string.
                    String text = "";
                    if (value != null) {
                        text = value.toString();
                    }
                    if (text == null) {
                        text = "";
                    }
                    // Checked before TextView because checkable widgets such as CheckBox are also
                    // TextViews; a Boolean sets the check state, while any other value is shown as
                    // text.
                    if (target instanceof Checkable) {
                        if (value instanceof Boolean) {
                            ((Checkable) target).setChecked((Boolean) value);
                        } else if (target instanceof TextView) {
                            ((TextView) target).setText(text);
                        } else {
                            throw new IllegalStateException(new StringBuilder().append(target.getClass().getName()).append(" should be bound to a Boolean, not a ").append(value == null ? "<unknown type>" : value.getClass()).toString());
                        }
                    } else if (target instanceof TextView) {
                        ((TextView) target).setText(text);
                    } else if (target instanceof ImageView) {
                        if (value instanceof Integer) {
                            ((ImageView) target).setImageResource((Integer) value);
                        } else {
                            ImageView imageView = (ImageView) target;
                            // A String such as "42" parses to resource id 42; text that does not
                            // parse falls through to the catch.
                            try {
                                imageView.setImageResource(Integer.parseInt(text));
                            } catch (NumberFormatException e) {
                                // Not a resource id: treat the value as an image address
                                if (imageView instanceof RecycleImageView) {
                                    // RecycleImageView goes through the shared ImageLoader with
                                    // the default config; a plain ImageView gets the text parsed
                                    // as a Uri.
                                    ImageLoader.getInstance().loadImage(text, (RecycleImageView)imageView, ImageConfig.defaultImageConfig(), 2130837973);
                                } else {
                                    imageView.setImageURI(Uri.parse(text));
                                }
                            }
                        }
                    } else {
                        // Any other view type stops binding with an exception for that row.
                        throw new IllegalStateException(target.getClass().getName() + " is not a  view that can be bounds by this SimpleAdapter");
                    }
                }
            }
            // New listeners are made on every bind so that each holds the current item, not the
            // one a recycled row showed before.
            convertView.findViewById(R.id.holder).setOnClickListener(new WorkDetailClickListener(this, item));
            convertView.findViewById(R.id.work_repost_ll).setOnClickListener(new WorkRepostClickListener(this, item));
            convertView.findViewById(R.id.work_open_preview).setOnClickListener(new WorkOpenClickListener(this, item));
            convertView.findViewById(R.id.work_share).setOnClickListener(new WorkShareClickListener(this, item));
        }
        return convertView;
    }
}

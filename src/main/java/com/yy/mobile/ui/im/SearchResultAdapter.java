/*
 * Feeds search results, friends or groups held as ImHelper items, to a list view. setItems
 * replaces the backing list, ignoring null, without notifying, while clear empties it in place and
 * notifies through the fragment's adapter field. getView inflates or reuses a row through
 * SearchViewHolder and fills the avatar and name depending on whether the item is a friend or a
 * group.
 */
package com.yy.mobile.ui.im;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.ui.home.FaceHelper;
import com.garvato.core.im.ImFriendInfo;
import com.garvato.core.im.ImGroupInfo;
import com.garvato.core.im.ImHelper;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends BaseAdapter {
    final MySearchFragment fragment;
    private LayoutInflater inflater = null;
    private Context context;

    private List<ImHelper> items;

    public SearchResultAdapter(MySearchFragment mySearchFragment, Context context) {
        this.fragment = mySearchFragment;
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.items = new ArrayList<ImHelper>();
    }

    /**
     * Keeps the given list by reference, and a null argument keeps the current one; the view does
     * not refresh until notifyDataSetChanged is called.
     */
    public final void setItems(List<ImHelper> it) {
        if (it != null) {
            this.items = it;
        }
    }

    /**
     * Empties the list in place, which also empties a list passed earlier to setItems, since that
     * list is shared rather than copied.
     */
    public final void clear() {
        if (this.items != null) {
            this.items.clear();
            // The refresh goes through the fragment's mySearchFragmentAdapter field, not directly
            // through this adapter.
            this.fragment.mySearchFragmentAdapter.notifyDataSetChanged();
        }
    }

    public final int getCount() {
        if (this.items != null) {
            return this.items.size();
        }

        return 0;
    }

    /**
     * The position must lie within 0..getCount()-1, because List.get throws for any other index.
     */
    public final Object getItem(int position) {
        if (this.items != null) {
            return this.items.get(position);
        }
        return new ImHelper();
    }

    /**
     * Row ids are simply the positions.
     */
    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder mHolder;
        // Rows are reused whenever convertView is non-null, and its tag is taken to be a
        // SearchViewHolder.
        if (convertView == null) {
            mHolder = new SearchViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_search_page, null);
            convertView.setTag(mHolder);
            mHolder.avatarView = ((CircleImageView) convertView.findViewById(R.id.search_head));
            mHolder.nameView = ((TextView) convertView.findViewById(R.id.search_name));
            mHolder.folderView = ((TextView) convertView.findViewById(R.id.folder));
        } else {
            mHolder = (SearchViewHolder) convertView.getTag();
        }

        // Friend rows show the head photo, nickname and folder name; any other non-null item is
        // cast to ImGroupInfo, so items must be one of these two types.
        if ((this.items.get(position) instanceof ImFriendInfo)) {
            if (this.items.get(position) != null) {
                mHolder.nameView.setTextColor(Color.parseColor("#242424"));
                ImageLoader.getInstance().loadImage(((ImFriendInfo) this.items.get(position)).headPhotoUrl, mHolder.avatarView,
                        ImageConfig.defaultConfig(), R.drawable.friend_default_icon, R.drawable.default_portrait);

                mHolder.nameView.setText(((ImFriendInfo) this.items.get(position)).nickName);
                mHolder.folderView.setText(((ImFriendInfo) this.items.get(position)).folderName);
            }
        } else if (this.items.get(position) != null) {
            mHolder.nameView.setTextColor(Color.parseColor("#242424"));
            FaceHelper.loadFace(((ImGroupInfo) this.items.get(position)).logoUrl,
                    ((ImGroupInfo) this.items.get(position)).logoIndex,
                    FaceHelper.FaceType.GroupFace, mHolder.avatarView, ImageConfig.defaultConfig(), 2130838340);

            // For a folder entry the folder name is shown instead of the group name.
            if (((ImGroupInfo) this.items.get(position)).isFolder()) {
                mHolder.nameView.setText(((ImGroupInfo) this.items.get(position)).folderName);
            } else {
                mHolder.nameView.setText(((ImGroupInfo) this.items.get(position)).groupName);
            }
        }

        return convertView;
    }
}

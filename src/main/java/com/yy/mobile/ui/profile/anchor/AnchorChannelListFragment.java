/*
 * Shows a list of ten placeholder channel rows built in memory. onCreateView inflates the layout,
 * and getData supplies the row maps. A SimpleAdapter then binds four keys per row to four views in
 * anchor_channel_list_item.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorChannelListFragment extends BaseFragment{
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
       
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View v = inflater.inflate( R.layout.anchor_channel_list_fragment, container, false );
        ListView lv = (ListView) v.findViewById( R.id.channel_list );
        // Specify which columns go into which views
        String[] fromColumns = { "channelImg", "channelName", "channelNum", "arrowRightImg" };
        // Positions match fromColumns one to one: the image ids go to ImageViews, and the name and
        // number go to TextViews.
        int[] toViews = { R.id.channelImg, R.id.channelName, R.id.channelNum, R.id.arrow_right_img };
        SimpleAdapter adapter = new SimpleAdapter( v.getContext(), getData(), R.layout.anchor_channel_list_item, fromColumns,
                toViews );
        lv.setAdapter( adapter );
        return v;
    }
    

    /**
     * Rows are numbered from 1 to 10 inclusive. Row 3, for example, gets the channel label
     * followed by 3 as its name and the Integer 3 as its number, which SimpleAdapter shows as the
     * text "3". The two image entries are drawable resource ids, so every row shows the same album
     * and arrow images.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("channelImg", R.drawable.base_person_album);
            map.put("channelName", "频道" + i);
            map.put("channelNum", i);
            map.put("arrowRightImg", R.drawable.anchor_all_arrow_right);
            data.add(map);
        }
        return data;
    }
    
    
    
}

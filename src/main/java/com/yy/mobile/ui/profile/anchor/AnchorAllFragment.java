/*
 * Fills the list in an inflated layout with ten identical placeholder rows through a
 * SimpleAdapter. No data is loaded from elsewhere, and each row binds the same "desc" value.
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

public class AnchorAllFragment extends BaseFragment{

    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
       
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState )
    {
        View v = inflater.inflate( R.layout.anchor_empty_fragment, container, false );
        
        ListView lv = (ListView) v.findViewById( R.id.list );
        // Specify which columns go into which views
        String[] fromColumns = {"desc"};
        // The "desc" value of each row goes to the view with id imageView2 in anchor_all_item.
        // Both arrays must keep the same length and order.
        int[] toViews = {R.id.imageView2};
        List<Map<String, String>> data = new ArrayList<Map<String,String>>();
        // Builds exactly ten rows. Each row is a fresh map holding the same string, so the list
        // never changes between creations.
        for(int i = 0; i < 10; ++i){
            Map<String, String>  item = new HashMap<String, String>();
            item.put( "desc", "ta的作品" );
            data.add( item );
        }
        
        SimpleAdapter adapter = new SimpleAdapter(v.getContext(),data,R.layout.anchor_all_item,fromColumns,toViews);
        lv.setAdapter( adapter );
        return v;
    }

    
}

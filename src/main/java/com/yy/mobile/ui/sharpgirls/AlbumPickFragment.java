/*
 * Shows a list of photo albums to pick from. The view takes the picture limit from saved state or
 * the creation arguments and binds an AlbumAdapter to the ListView. It then asks the photo core to
 * load albums, which come back through the IPhotoClient callback onAlbumInfos and fill the adapter
 * once. Item clicks go to an AlbumPickClickListener built with this fragment. The limit is written
 * back on state save so it survives recreation.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.garvato.core.CoreManager2;
import com.garvato.core.sharpgirl.AlbumInfo;
import com.garvato.core.sharpgirl.IPhotoClient;
import com.garvato.core.sharpgirl.IPhotoCore;
import com.garvato.core.sharpgirl.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumPickFragment extends BaseFragment implements IPhotoClient {
    public static final String BUCKET_ID = "BUCKET_ID";
    public static final String PICTURE_AMOUNT = "PICTURE_AMOUNT";
    private List<AlbumInfo> mData = new ArrayList();
    AlbumAdapter mAdapter;
    /**
     * Stays 0 when neither saved state nor arguments carry PICTURE_AMOUNT.
     */
    int mAmount = 0;
    private AdapterView.OnItemClickListener mItemClicked = new AlbumPickClickListener(this);
    private ListView mListView;

    /**
     * Stores maxCount under PICTURE_AMOUNT, the key that onCreateView reads back. For example,
     * newInstance(9) gives mAmount 9 on first creation.
     */
    public static AlbumPickFragment newInstance(int maxCount) {
        AlbumPickFragment newInfragment = new AlbumPickFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt(PICTURE_AMOUNT, maxCount);
        newInfragment.setArguments(localBundle);
        return newInfragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_pick, container, false);
        // Saved state takes priority over the creation arguments, so a value restored after
        // recreation wins.
        if (savedInstanceState != null) {
            this.mAmount = savedInstanceState.getInt(PICTURE_AMOUNT, 0);
        } else {
            Bundle localBundle = getArguments();
            if (localBundle != null) {
                this.mAmount = localBundle.getInt(PICTURE_AMOUNT, 0);
            }
        }
        this.mListView = (ListView) view.findViewById(R.id.list);
        this.mListView.setOnItemClickListener(this.mItemClicked);
        this.mAdapter = new AlbumAdapter(getActivity());
        this.mListView.setAdapter(this.mAdapter);
        // The adapter is already created and attached here, so albums passed to onAlbumInfos have
        // an adapter to go into.
        CoreManager2.getCore(IPhotoCore.class).loadAlbums(getActivity());
        return view;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PICTURE_AMOUNT, this.mAmount);
    }

    public void onPhotoInfos(List<PhotoInfo> photoInfo) {
    }

    public void onAlbumInfos(List<AlbumInfo> albumInfos) {
        // Albums are added only while the adapter reports zero items, so later callbacks with
        // another list do not append to what is already shown. A null list is ignored.
        if (this.mAdapter != null && albumInfos != null && this.mAdapter.getCount() == 0) {
            this.mAdapter.addAlbums(albumInfos);
        }
    }
}

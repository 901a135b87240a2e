/*
 * Shows the photos of one album (bucket) as a grid, with a running selection count and back and
 * confirm buttons. Creation clears the photo core's selected photos. The view then restores the
 * bucket id and picture limit from saved state or arguments and builds a PhotoGridAdapter capped
 * at that limit. Photos reach the adapter either through the onPhotoInfos callback or from the
 * core's cached list in onResume. Both paths fill only an empty adapter, so the first one to
 * deliver is kept.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.sharpgirl.AlbumInfo;
import com.garvato.core.sharpgirl.IPhotoClient;
import com.garvato.core.sharpgirl.IPhotoCore;
import com.garvato.core.sharpgirl.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickFragment extends BaseFragment implements IPhotoClient {
    public static final String COMPLETED_FINISH = "COMPLETED_FINISH";
    private View mAlbums;
    private String bucketId;
    PhotoGridAdapter mAdapter;
    int mAmount = 0;
    /**
     * Passed to the adapter as its selection listener. It is built with this fragment, so it can
     * reach members such as mCount.
     */
    public SelectionChangeListener mChanged = new SelectionCountListener(this);
    TextView mCount;
    private List<PhotoInfo> mData = new ArrayList();
    private View mComplete;
    private ListView mListView;
    private SparseArray<String> mThumbMap = new SparseArray();

    /**
     * Reuses AlbumPickFragment's BUCKET_ID and PICTURE_AMOUNT keys, so both fragments read their
     * limit under the same name.
     */
    public static PhotoPickFragment newInstance(String bucketId, int maxCount) {
        PhotoPickFragment newInfragment = new PhotoPickFragment();
        Bundle localBundle = new Bundle();
        localBundle.putString(AlbumPickFragment.BUCKET_ID, bucketId);
        localBundle.putInt(AlbumPickFragment.PICTURE_AMOUNT, maxCount);
        newInfragment.setArguments(localBundle);
        return newInfragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation from saved state, so the core's photo
        // selection always starts empty here.
        CoreManager.getCore(IPhotoCore.class).clearSelectedPhotos();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_pick, container, false);
        if (savedInstanceState != null) {
            this.mAmount = savedInstanceState.getInt(AlbumPickFragment.PICTURE_AMOUNT, 0);
            this.bucketId = savedInstanceState.getString(AlbumPickFragment.BUCKET_ID);
        } else {
            Bundle localBundle = getArguments();
            if (localBundle != null) {
                this.bucketId = localBundle.getString(AlbumPickFragment.BUCKET_ID);
                this.mAmount = localBundle.getInt(AlbumPickFragment.PICTURE_AMOUNT, 0);
            }
        }
        this.mListView = (ListView) view.findViewById(R.id.list);
        // The adapter gets the limit at construction. A limit of 0 is passed as is when no value
        // was found.
        this.mAdapter = new PhotoGridAdapter(getActivity(), this.mAmount);
        this.mAdapter.setSelectionListener(this.mChanged);
        this.mListView.setAdapter(this.mAdapter);
        // mData starts as an empty list and nothing in this class adds to it before this call.
        this.mAdapter.addPhotos(this.mData);
        this.mAlbums = view.findViewById(R.id.btn_felt);
        this.mCount = (TextView) view.findViewById(R.id.tv_title);
        this.mComplete = view.findViewById(R.id.btn_pic_confirm);
        // The counter starts at zero selected out of the limit. For example, a limit of 9 shows
        // "0/9".
        this.mCount.setText("0/" + this.mAmount);
        this.mAlbums.setOnClickListener(new PickBackClickListener2(this));
        this.mComplete.setOnClickListener(new PickConfirmClickListener(this));
        // No load request is sent when the bucket id is missing or empty by
        // CollectionUtils.isEmpty, so the grid then relies on onResume's cached list.
        if (!CollectionUtils.isEmpty(this.bucketId)) {
            CoreManager.getCore(IPhotoCore.class).loadPhotos(getActivity(), this.bucketId);
        }
        return view;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(AlbumPickFragment.PICTURE_AMOUNT, this.mAmount);
        outState.putString(AlbumPickFragment.BUCKET_ID, this.bucketId);
    }

    public void onResume() {
        super.onResume();
        List<PhotoInfo> tmpRes = CoreManager.getCore(IPhotoCore.class).getPhotoList();
        // The core's current photo list is used only if the adapter is still empty and the list
        // has at least one photo. This avoids adding photos twice when onPhotoInfos has already
        // filled the adapter.
        if (this.mAdapter != null && this.mAdapter.getCount() == 0 && tmpRes != null && tmpRes.size() > 0) {
            this.mAdapter.addPhotos(tmpRes);
        }
    }

    public void onPhotoInfos(List<PhotoInfo> pictures) {
        // This uses the same empty-adapter guard as onResume, so a second delivery is ignored and
        // a null list is skipped.
        if (this.mAdapter != null && pictures != null && this.mAdapter.getCount() == 0) {
            this.mAdapter.addPhotos(pictures);
        }
    }

    public void onAlbumInfos(List<AlbumInfo> albumInfos) {
    }
}

/*
 * Caches the child views of one thumbnail row and is stored as the row view's tag, so recycled
 * rows skip findViewById; fields come in left and right cell pairs.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class ViewHolder {

    TextView captionView;

    View leftCell;

    RecycleImageView leftImage;

    TextView leftName;

    ImageView leftTypeIcon;

    TextView leftUsers;

    View leftRecommendTag;

    View lastRowDivider;

    View rightCell;

    RecycleImageView rightImage;

    TextView rightName;

    ImageView rightTypeIcon;

    TextView rightUsers;

    View rightRecommendTag;

    TextView subtitleView;

}

/*
 * Title bar fragment that shows either a text title or an image title, a back button, and a row of
 * right-side buttons described by RightBtnInfo. The title setters keep their values in fields, so
 * a title set before onCreateView is applied when the views are bound. Setting one kind of title
 * resets the other. Buttons added by addRightBtn are recorded in mInfos and removed by clearTitle.
 * Selectable buttons swap icons through updateBtnCheckedState. Each button's badge view gets the
 * info's identifier as its id, so updateMsgStatus can find it later.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.RightBtnInfo;

import java.util.ArrayList;
import java.util.List;

public class SharpGirlTitleFragment extends BaseFragment {
    private View mBack;
    /**
     * Set by setBackListener. It is package-private, so other classes in this package can read it.
     */
    View.OnClickListener mBackListener;
    private ImageView mImageTitle;
    private LinearLayout mRightContainer;
    private TextView mTextTitle;
    private String mTitleText;
    private List<RightBtnInfo> mInfos = new ArrayList();
    /**
     * -1 means no image title. onCreateView uses the image only when this is above 0.
     */
    private int mImageTitleResId = -1;


    public static SharpGirlTitleFragment getInstance() {
        return new SharpGirlTitleFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sharpgirl_title, container, false);
        this.mTextTitle = (TextView)view.findViewById(R.id.txt_action_bar_title);
        this.mImageTitle = (ImageView)view.findViewById(R.id.img_action_bar_title);
        this.mBack = view.findViewById(R.id.sharpgirl_title_back);
        this.mRightContainer = (LinearLayout)view.findViewById(R.id.icon_container);
        this.mBack.setOnClickListener(new TitleBackClickListener(this));
        // The image check comes first. Because each setter clears the other's field, at most one
        // of the two is pending here.
        if(this.mImageTitleResId > 0) {
            this.setTitleImage(this.mImageTitleResId);
        } else if(!CollectionUtils.isEmpty(this.mTitleText)) {
            this.setTitleText(this.mTitleText);
        }

        return view;
    }

    /**
     * Only the view is cleared. mTitleText keeps its value, so onCreateView would show the stored
     * text again on the next view creation.
     */
    public void hideTitleText() {
        if(null != this.mTextTitle) {
            this.mTextTitle.setText("");
            this.mTextTitle.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Resetting the image id makes onCreateView choose text. The views are updated only once both
     * title views exist.
     */
    public void setTitleText(String title) {
        this.mTitleText = title;
        this.mImageTitleResId = -1;
        if(this.mTextTitle != null && this.mImageTitle != null) {
            this.mTextTitle.setText(this.mTitleText);
            this.mImageTitle.setVisibility(View.INVISIBLE);
            this.mTextTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A resId of 0 or below hides both title views. For example, setTitleImage(0) leaves no title
     * visible.
     */
    public void setTitleImage(int resId) {
        this.mTitleText = "";
        this.mImageTitleResId = resId;
        if(this.mTextTitle != null && this.mImageTitle != null) {
            this.mImageTitle.setVisibility(View.VISIBLE);
            this.mTextTitle.setVisibility(View.INVISIBLE);
            if(resId > 0) {
                this.mImageTitle.setImageResource(this.mImageTitleResId);
            } else {
                this.mImageTitle.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Does nothing before onCreateView has set mRightContainer, so no recorded infos are cleared
     * then.
     */
    public void clearTitle() {
        if(this.mRightContainer != null && this.mInfos != null) {
            this.mRightContainer.removeAllViews();
            this.mInfos.clear();
        }

    }

    /**
     * Needs onCreateView to have run, because mBack is assigned there. The state is a View
     * visibility value such as View.GONE.
     */
    public void SetBackBtnState(int state) {
        this.mBack.setVisibility(state);
    }

    public void setBackListener(View.OnClickListener listener) {
        this.mBackListener = listener;
    }

    public void setRightContainerWidth(int width) {
    }

    public void addRightBtn(RightBtnInfo info, View.OnClickListener listener) {
        if(null != info) {
            int resId = -1;
            boolean isImage = true;
            int w = 0;

            // Codes 1000 to 1005 pick a drawable and a width from a dimension. Code 1003 uses the
            // back-button width and the others use the icon width. Any other code makes a text
            // button using the title.
            switch(info.icon) {
                case 1000:
                    w = (int)this.getResources().getDimension(R.dimen.sharpgirl_title_icon_width);
                    resId = 2130838367;
                    break;
                case 1001:
                    w = (int)this.getResources().getDimension(R.dimen.sharpgirl_title_icon_width);
                    resId = 2130838365;
                    break;
                case 1002:
                    w = (int)this.getResources().getDimension(R.dimen.sharpgirl_title_icon_width);
                    resId = 2130838368;
                    break;
                case 1003:
                    w = (int)this.getResources().getDimension(R.dimen.sharpgirl_title_back_btn_width);
                    resId = 2130838366;
                    break;
                case 1004:
                    w = (int)this.getResources().getDimension(R.dimen.sharpgirl_title_icon_width);
                    resId = 2130838364;
                    break;
                // 1005 is an image button with the icon width, like the other icon codes.
                case 1005:
                    w = (int)this.getResources().getDimension(R.dimen.sharpgirl_title_icon_width);
                    resId = 2130838363;
                    break;
                default:
                    isImage = false;
                    w = (int)this.getResources().getDimension(2131296420);
            }

            // Every branch above meets this condition, so any non-null info produces a button and
            // only a null info is skipped.
            if(resId >= 0 || !isImage) {
                this.mInfos.add(info);
                LayoutInflater inflater = LayoutInflater.from(this.getActivity());
                // Inflated without a parent, so the item's size comes from the LayoutParams built
                // below rather than from the layout's root.
                View v = inflater.inflate(R.layout.fragment_sharpgirl_title_item, (ViewGroup)null);
                ImageView img = (ImageView)v.findViewById(R.id.iv_img_msg);
                TextView txtView = (TextView)v.findViewById(R.id.tv_txt_msg);
                if(isImage) {
                    img.setImageResource(resId);
                    img.setVisibility(View.VISIBLE);
                    txtView.setVisibility(View.GONE);
                } else {
                    txtView.setText(info.title);
                    txtView.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                }

                TextView msg = (TextView)v.findViewById(R.id.tv_msg);
                // The badge view's id becomes info.identifier, and updateMsgStatus looks up that
                // id later.
                msg.setId(info.identifier);
                if(CollectionUtils.isEmpty(info.badge)) {
                    msg.setVisibility(View.INVISIBLE);
                } else {
                    msg.setVisibility(View.VISIBLE);
                    msg.setText(info.badge);
                }

                if(info.selectable) {
                    // Passing false shows the info's current selected state without toggling it.
                    this.updateBtnCheckedState(v, info, false);
                }

                v.setOnClickListener(listener);
                int h = (int)this.getResources().getDimension(R.dimen.sharpgirl_title_item_top_padding);
                // The tag carries the RightBtnInfo, so the shared click listener can tell which
                // button was pressed.
                v.setTag(info);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                this.mRightContainer.addView(v, params);
                return;
            }
        }

    }

    /**
     * The click path flips info.selected before choosing the icon.
     */
    public void updateBtnCheckedState(View v, RightBtnInfo info) {
        this.updateBtnCheckedState(v, info, true);
    }

    public void updateBtnCheckedState(View v, RightBtnInfo info, boolean isClicked) {
        if(null != v && null != info) {
            if(isClicked) {
                // The flip comes before the drawable is picked, so the icon shows the new state.
                // For example, icon 1000 with selected false becomes true and gets the selected
                // drawable.
                info.selected = !info.selected;
            }

            int resId = -1;
            switch(info.icon) {
                case 1000:
                    resId = info.selected?2130838442:2130838443;
                    break;
                case 1001:
                    resId = info.selected?2130838438:2130838439;
                    break;
                case 1002:
                    resId = info.selected?2130838444:2130838445;
                    break;
                case 1003:
                    resId = info.selected?2130838440:2130838441;
                    break;
                case 1004:
                    resId = info.selected?2130838435:2130838436;
                    break;
                case 1005:
                    resId = info.selected?2130838433:2130838434;
            }

            // Icon codes outside 1000 to 1005 leave resId at -1, so neither the tag nor the image
            // is touched.
            if(resId >= 0) {
                v.setTag(info);
                ImageView img = (ImageView)v.findViewById(R.id.iv_img_msg);
                img.setImageResource(resId);
            }

        }
    }

    public int createBtnId(RightBtnInfo info) {
        // Shifting left by 2 multiplies by 4. For example, identifier 5 gives 20. Identifiers at
        // or above 2^29 wrap into the sign bit.
        return info.identifier << 2;
    }

    public void updateMsgStatus(int id, String msg) {
        Logger2.info(this, "jdoe, id = " + id + ", badge = " + msg);
        // The search covers the whole activity, not just this fragment. It returns whichever view
        // the activity finds for that id, and it needs the fragment to be attached.
        TextView txBadge = (TextView)this.getActivity().findViewById(id);
        if(null != txBadge) {
            // An empty or null badge hides the view instead of showing an empty badge.
            if(CollectionUtils.isEmpty(msg)) {
                txBadge.setVisibility(View.INVISIBLE);
            } else {
                txBadge.setVisibility(View.VISIBLE);
                txBadge.setText(msg);
            }

        }
    }
}

/*
 * List item view for one received gift. bindGift fills in the sender name, the count, an icon
 * loaded by gift type, the grade-based mask bitmaps and the name color, then builds the combo
 * number from pooled digit ImageViews. Mask bitmaps come from BitmapCache by resource id, and
 * item.combo decides between the large and small grade icons and which right mask is used.
 * position and giftSelected are stored and returned unchanged.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.gift.BitmapCache;
import com.yy.mobile.ui.gift.ImageViewPool;
import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.GiftQueueManager;

public class GiftView extends LinearLayout {
    private TextView countText;
    private TextView nameText;
    private RecycleImageView giftIcon;
    private MaskImageView maskImage;
    /**
     * Digit images indexed 0 to 9; bindGift uses the current combo remainder mod 10 as the index.
     */
    private int[] numberResIds = {2130837811, 2130837812, 2130837813, 2130837814, 2130837815, 2130837816, 2130837817, 2130837818, 2130837819, 2130837820};
    /**
     * Wrap-content width and height with weight 1, shared by every digit and prefix view added to
     * numberContainer.
     */
    private LinearLayout.LayoutParams numberLayoutParams = new LinearLayout.LayoutParams(-2, -2, 1.0f);
    private LinearLayout numberContainer;
    private ImageViewPool numberViewPool;
    private int position;
    private boolean giftSelected;

    public GiftView(Context context) {
        super(context);
        initViews();
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this layout, so the findViewById calls below resolve among its new
        // children.
        LayoutInflater.from(getContext()).inflate(2130903183, this);
        this.nameText = (TextView) findViewById(R.id.name);
        this.countText = (TextView) findViewById(R.id.count);
        this.giftIcon = (RecycleImageView) findViewById(R.id.giftIcon);
        this.maskImage = (MaskImageView) findViewById(R.id.layout_bg);
        this.numberContainer = (LinearLayout) findViewById(R.id.numberComboContainer);
        this.numberViewPool = ImageViewPool.create(getContext());
    }

    public final void bindGift(GiftItem item) {
        this.nameText.setText(item.fromName);
        this.countText.setText(String.valueOf(item.num));
        // The icon path is looked up by gift type, and the resource id passed here is the loader's
        // fallback image.
        ImageLoader.getInstance().displayImage(GiftConfigParser.getInstance().getIconPath(item.type), this.giftIcon, ImageConfig.getDefault(), 2130837922);
        GiftApi giftApi = CoreManager.getService(GiftApi.class);
        BitmapCache cache = BitmapCache.getInstance();
        giftApi.getGiftContainer();
        this.maskImage.setImageBitmap(cache.getBitmap(getContext(), GiftQueueManager.getSmallGradeIcon(item.grade)));
        Bitmap normalMask;
        // A combo above 2 uses the large grade icon as the base image, and 1 or 2 use the small
        // one. Only a combo of exactly 2 also gets a left mask and a different right mask.
        if (item.combo > 2) {
            giftApi.getGiftContainer();
            normalMask = cache.getBitmap(getContext(), GiftQueueManager.getLargeGradeIcon(item.grade));
        } else {
            giftApi.getGiftContainer();
            normalMask = cache.getBitmap(getContext(), GiftQueueManager.getSmallGradeIcon(item.grade));
        }
        Bitmap leftMask;
        if (item.combo == 2) {
            giftApi.getGiftContainer();
            leftMask = cache.getBitmap(getContext(), GiftQueueManager.getLargeGradeIcon(item.grade));
        } else {
            leftMask = null;
        }
        // setMaskBitmaps makes normalMask the view's image, replacing the small icon set just
        // above.
        this.maskImage.setMaskBitmaps(normalMask, leftMask, item.combo == 2 ? cache.getBitmap(getContext(), 2130837885) : cache.getBitmap(getContext(), 2130838176));
        giftApi.getGiftContainer();
        this.nameText.setTextColor(GiftQueueManager.getGradeColor(item.grade));
        // Cleared on every bind, so digits from a previously bound item don't remain.
        this.numberContainer.removeAllViews();
        // A combo of 0 or 1 adds no number; the container is only ever made visible here.
        if (item.combo > 1) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(BitmapCache.getInstance().getBitmap(getContext(), 2130837821));
            // Digits are peeled off least-significant first and each is inserted at index 0, so
            // they end in reading order; the prefix image is then inserted before them. Example:
            // combo 125 adds 5, then 2 in front of it, then 1, giving prefix 1 2 5.
            for (int i = item.combo; i > 0; i /= 10) {
                ImageView numberView = this.numberViewPool.obtainImageView();
                numberView.setImageBitmap(BitmapCache.getInstance().getBitmap(getContext(), this.numberResIds[i % 10]));
                this.numberContainer.addView(numberView, 0, this.numberLayoutParams);
            }
            this.numberContainer.addView(imageView, 0, this.numberLayoutParams);
            this.numberContainer.setVisibility(VISIBLE);
        }
    }

    public final boolean getGiftSelected() {
        return this.giftSelected;
    }

    public final void setGiftSelected(boolean selected) {
        this.giftSelected = selected;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}

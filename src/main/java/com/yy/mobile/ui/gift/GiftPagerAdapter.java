/*
 * Lays out gift items for a ViewPager, ten per page in two columns of five, with free combo gifts
 * placed before paid gifts. setGifts and setComboGifts replace the data and rebuild every page.
 * instantiateItem builds each page through fillPage, createItemView and bindItem. Selection is
 * shared state: selectGift records the gift and informs the GiftSelectListener, while onClick and
 * playGif keep only the selected item's GIF playing and restore the previous one. updateCountdown
 * pushes the free-gift countdown into the tracked combo item views.
 */
package com.yy.mobile.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.GifImageDecoder;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftPaidPropsItem;
import com.garvato.core.gift.GiftPropsItem;
import com.garvato.core.gift.GiftQueueManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

@SuppressLint("NewApi")
public class GiftPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * A width of 0 with weight 1 gives each of the five cells in a column an equal share, and one
     * instance is shared by items and fillers.
     */
    private static final LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
    private LayoutInflater inflater;
    private List<GiftPaidPropsItem> gifts = new ArrayList<GiftPaidPropsItem>();
    private List<GiftFreePropsItem> comboGifts = new ArrayList<GiftFreePropsItem>();
    private Context context;
    private GiftSelectListener listener;

    /** 当前选中的礼物 */
    private GiftPropsItem selectedGift;
    /**
     * Matched against paid gift types in setGifts to choose the initial selection.
     */
    private int selectedPosition;
    /**
     * Item view currently shown as selected; onClick uses it to find the previous item whose
     * animation must be reverted.
     */
    private View selectedView;

    /**
     * Icon edge length in pixels for idle items; gifSize replaces it while an animation plays.
     */
    private int normalSize;
    private int gifSize;

    /**
     * Only combo item views are tracked, held weakly so that discarded pages can be collected;
     * updateCountdown walks this list and skips cleared references.
     */
    private List<WeakReference<View>> itemViews = new ArrayList<WeakReference<View>>();

    public GiftPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.normalSize = this.context.getResources().getDimensionPixelSize(R.dimen.gift_props_size);
        this.gifSize = this.context.getResources().getDimensionPixelSize(R.dimen.gift_props_gif_size);
    }

    public final void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setGifts(List<GiftPaidPropsItem> gifts) {
        this.gifts = CollectionUtils.copyOf(gifts);
        // Initial selection happens only while nothing is selected. Every paid gift whose type
        // equals selectedPosition is selected in turn, so with duplicates the last one stays
        // selected and the listener hears each one.
        if (selectedGift == null) {
            for (GiftPaidPropsItem item : this.gifts) {
                if (item.type == selectedPosition) {
                    selectGift(item);
                }
            }
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page.
        notifyDataSetChanged();
    }

    public final void setComboGifts(List<GiftFreePropsItem> comboGifts) {
        this.comboGifts = CollectionUtils.copyOf(comboGifts);
        notifyDataSetChanged();
    }

    public final void updateCountdown(int countdown) {
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i).get();
            if (itemView != null) {
                updateCountdownView(itemView, countdown);
            }
        }
    }

    private static void updateCountdownView(View itemView, int countdown) {
        GiftViewHolder holder = (GiftViewHolder) itemView.getTag();
        // Countdown views are looked up once per holder, on the first update.
        if (holder.countContainer == null) {
            holder.countContainer = itemView.findViewById(R.id.count_container);
            holder.countdownText = (TextView) itemView.findViewById(R.id.tv_countdown);
            holder.countdownBar = (ProgressBar) itemView.findViewById(R.id.pb_countdown);
        }
        if (countdown > 0) {
            holder.countContainer.setVisibility(View.VISIBLE);
            holder.countdownText.setText(String.valueOf(countdown) + "s");
            CoreFactory.getCore(GiftApi.class).getGiftContainer();
            // Progress fills as the countdown falls. With a maximum of 60 and 15 seconds left, 100
            // - 1500 / 60 = 75, and integer division truncates.
            holder.countdownBar.setProgress((100 - 100 * countdown / GiftQueueManager.getFreeGiftMax()));
        } else {
            holder.countContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        int count = comboGifts.size() + gifts.size();
        // Ten gifts per page: 23 gifts give (23 - 1) / 10 + 1 = 3 pages, and no gifts give 0.
        return count > 0 ? (count - 1) / 10 + 1 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create each page on notifyDataSetChanged,
        // so list changes and the selection are bound again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.info(this, "huiping, init page: %d", position);
        View itemView = inflater.inflate(R.layout.gift_props_view_page, null);
        LinearLayout leftChildLayout = (LinearLayout) itemView.findViewById(R.id.ll_left_gift_item);
        LinearLayout rightChildLayout = (LinearLayout) itemView.findViewById(R.id.ll_right_gift_item);
        // Page 2, for example, fills indices 20 to 24 in the left column and 25 to 29 in the
        // right.
        fillPage(leftChildLayout, position * 10, true);
        fillPage(rightChildLayout, position * 10 + 5, false);
        container.addView(itemView);
        return itemView;
    }

    /**
     * Indices run through combo gifts first, then paid gifts offset by the combo count, then blank
     * fillers so a short column keeps equal cell widths. With 3 combo and 4 paid gifts, page 0's
     * left column gets combo 0 to 2 and paid 0 to 1. Its right column gets paid 2 to 3 plus three
     * fillers.
     */
    private void fillPage(LinearLayout pageLayout, int fromIndex, boolean leftPanel) {
        int toIndex = fromIndex + 5;
        int i = fromIndex;
        int comboCount = comboGifts.size();
        for (; i < comboCount && i < toIndex; i++) {
            View itemView = createItemView(leftPanel);
            bindItem(itemView, comboGifts.get(i));

            itemViews.add(new WeakReference<View>(itemView));

            pageLayout.addView(itemView);
        }
        for (; i < gifts.size() + comboCount && i < toIndex; i++) {
            View itemView = createItemView(leftPanel);
            bindItem(itemView, gifts.get(i - comboCount));
            pageLayout.addView(itemView);
        }
        for (; i < toIndex; i++) {
            View dummyView = new View(context);
            dummyView.setLayoutParams(childLayoutParams);
            pageLayout.addView(dummyView);
        }
    }

    private View createItemView(boolean leftPanel) {
        View itemView = inflater.inflate(R.layout.gift_props_item, null);
        GiftViewHolder holder = new GiftViewHolder();
        holder.nameView = (TextView) itemView.findViewById(R.id.tv_gift_name);
        holder.priceView = (TextView) itemView.findViewById(R.id.tv_gift_price);
        holder.giftImage = (RecycleImageView) itemView.findViewById(R.id.iv_gift);
        holder.gifBadge = (ImageView) itemView.findViewById(R.id.iv_gif_gift_marker);
        holder.tagView = (ImageView) itemView.findViewById(R.id.iv_gift_tag);
        // Right-column items get the split-line background on their divider.
        if (!leftPanel) {
            View divider = itemView.findViewById(R.id.divider_line);
            divider.setBackgroundResource(R.drawable.gift_split_line);
        }
        itemView.setTag(holder);
        itemView.setLayoutParams(childLayoutParams);
        // Fillers get neither this listener nor a holder tag.
        itemView.setOnClickListener(this);
        return itemView;
    }

    @SuppressLint("NewApi")
    private void bindItem(View itemView, GiftPropsItem gift) {
        if (gift == null) {
            return;
        }

        GiftViewHolder holder = (GiftViewHolder) itemView.getTag();
        // Rebinding is skipped when the holder already shows this gift; the selection check below
        // still runs.
        if (holder.gift != gift) {
            if (gift instanceof GiftPaidPropsItem) {
                holder.nameView.setText(gift.name);

                GiftPaidPropsItem paidGift = (GiftPaidPropsItem) gift;
                // Price is held in hundredths, so 1250 becomes 12.5 before formatting with
                // str_props_price.
                holder.priceView.setText(context.getString(R.string.str_props_price, (float) paidGift.price / 100.0f));
                holder.tagView.setVisibility(View.GONE);
            } else if (gift instanceof GiftFreePropsItem) {
                GiftFreePropsItem freeGift = (GiftFreePropsItem) gift;
                // A free gift without a name takes the name and icon path of the config entry of
                // the same type. These are written into the gift object itself, so later binds
                // reuse them.
                if (freeGift.name == null) {
                    GiftPropsItem newGift = GiftConfigParser.getInstance().getGift(freeGift.type);
                    if (newGift != null) {
                        gift.name = newGift.name;
                        gift.iconPath = newGift.iconPath;
                    }
                }
                holder.nameView.setText(gift.name);
                holder.countView = (TextView) itemView.findViewById(R.id.tv_gift_no);
                holder.countView.setVisibility(View.VISIBLE);

                int countdown = CoreManager.getCore(GiftApi.class).getGiftContainer().getFreeGiftCountdown();
                updateCountdownView(itemView, countdown);

                holder.countView.setText(String.valueOf(freeGift.num));
                if (freeGift.num < 10) {
                    holder.countView.setBackgroundResource(R.drawable.bg_gift_count);
                } else {
                    holder.countView.setBackgroundResource(R.drawable.bg_gift_more_count);
                }

                holder.tagView.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().loadImage(gift.iconPath,
                    holder.giftImage,
                    ImageConfig.defaultConfig(),
                    R.drawable.icon_gift_place_holder);
            holder.gift = gift;
        }
        // When pages are rebuilt, the selected gift's new view starts its animation again and
        // becomes selectedView.
        if (selectedGift != null && holder.gift == selectedGift) {
            playGif(itemView);
            selectedView = itemView;
        }
    }

    private void selectGift(GiftPropsItem gift) {
        Logger.info(this, "select gift: %s", gift.name);
        selectedGift = gift;
        if (listener != null) {
            listener.onGiftSelected(selectedGift);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing any page empties the whole countdown list; views created afterwards by fillPage
        // are registered again.
        container.removeView((View) object);
        itemViews.clear();
    }

    public final GiftPropsItem getSelectedGift() {
        return selectedGift;
    }

    @Override
    public void onClick(View view) {
        GiftViewHolder holder = (GiftViewHolder) view.getTag();
        // Fillers carry no tag, so clicks on them do nothing. Clicking the view that is already
        // selected also does nothing.
        if (holder == null || holder.gift == null) {
            return;
        }
        if (selectedView != view) {
            selectGift(holder.gift);
            playGif(view);
            if (selectedView != null) {
                GiftViewHolder preHolder = (GiftViewHolder) selectedView.getTag();
                // The previous item returns to its static state, so that only one item animates:
                // its GIF is stopped and recycled, its size goes back to normalSize, the static
                // icon reloads and the badge hides.
                if (preHolder != null && preHolder.gifPlaying) {
                    Drawable drawable = preHolder.giftImage.getDrawable();
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).stop();
                        ((GifDrawable) drawable).recycle();
                    }
                    preHolder.giftImage.getLayoutParams().width = normalSize;
                    preHolder.giftImage.getLayoutParams().height = normalSize;
                    ImageLoader.getInstance().loadImage(preHolder.gift.iconPath,
                            preHolder.giftImage,
                            ImageConfig.defaultConfig(),
                            R.drawable.icon_gift_place_holder);
                    preHolder.gifBadge.setVisibility(View.GONE);
                    preHolder.gifPlaying = false;
                }
            }
            selectedView = view;
        }
    }

    private void playGif(View view) {
        GiftViewHolder holder = (GiftViewHolder) view.getTag();
        // gifPlaying stops an animation that is already running from being loaded again. The
        // current static icon is handed to the loader for both drawable arguments.
        if (holder != null && !holder.gifPlaying) {
            holder.giftImage.getLayoutParams().width = gifSize;
            holder.giftImage.getLayoutParams().height = gifSize;
            ImageLoader.getInstance().loadImageWithDecoder(holder.gift.gifPath,
                    holder.giftImage,
                    ImageConfig.defaultConfig(),
                    (BitmapDrawable) holder.giftImage.getDrawable(), (BitmapDrawable) holder.giftImage.getDrawable(), new GifImageDecoder());
            Logger.debug(this, "huiping, playGif url = " + holder.gift.gifPath);
            holder.gifBadge.setVisibility(View.VISIBLE);
            holder.gifPlaying = true;
        }
    }

    /**
     * Returns the page of the selected gift among paid gifts, which follow the combo gifts, or null
     * if none matches.
     */
    public final Integer findLastSentPage() {
        if (selectedGift != null) {
            GiftPaidPropsItem temp;
            for (int i = 0; i < gifts.size(); i++) {
                temp = gifts.get(i);
                if (temp.type.equals(selectedGift.type)) {
                    Logger.info(this, "last sent gift found, name: %s, position: %d", temp.name, i);
                    // Matching is by type, not by object. With 3 combo gifts and a match at paid
                    // index 12, the page is (3 + 12) / 10 = 1.
                    return (comboGifts.size() + i) / 10;
                }
            }
        }
        return null;
    }
}

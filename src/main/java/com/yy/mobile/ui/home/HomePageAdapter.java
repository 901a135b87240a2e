/*
 * Turns batches of home-page modules into list rows and builds or rebinds a view for each row,
 * acting as the adapter of an Android list. setData is the entry point. It appends every module to
 * templates, turns the module classes it recognizes into HomePageItem rows in items, and gives
 * each new row kind the next view-type index in typeIndexes. getView reads a row from items and
 * either inflates a layout with a new holder or reuses the holder kept in the view tag. It then
 * passes the row data to the bind method for that kind. getItemViewType and getViewTypeCount read
 * state that only setData changes, so every row in items has an index and the count stays above
 * it.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.widget.BannerGallery;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.BannerModule;
import com.garvato.core.live.gson.BaseModule;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.FollowModule;
import com.garvato.core.live.gson.HotModule;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.live.gson.NewsItem;
import com.garvato.core.live.gson.NewsModule;
import com.garvato.core.live.gson.RecommendModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HomePageAdapter extends BaseAdapter {
    /**
     * Rows in display order. setData only appends, so rows from earlier batches keep their
     * positions and new rows follow them.
     */
    private List<HomePageItem> items = new ArrayList();
    /**
     * Created once from the activity in the constructor and used for every inflate in getView.
     */
    private final LayoutInflater inflater;
    /**
     * Maps each row kind to the view-type index reported to the list, numbered 0, 1, 2 in the
     * order kinds first appear across setData calls.
     */
    private Map<ItemType, Integer> typeIndexes = new HashMap();
    /**
     * Every module passed to setData, including ones that add no row, such as a BannerModule with
     * no banners or a module of an unhandled class. getViewTypeCount reads their templateId
     * values, and getData returns this same list.
     */
    private List<BaseModule> templates = new ArrayList<BaseModule>();
    /**
     * A single listener instance is given to every banner view, both when the view is created and
     * each time it is reused.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BannerItemClickListener(this);
    /**
     * Supplies resources, dimensions, strings, drawables and colors to getView and the bind
     * methods. It is not private, so other classes in the package can read it.
     */
    final Activity activity;

    /**
     * Row kinds. Each kind has one layout and one holder class in getView. Each maps to one module
     * class in setData, except Title and Live, which both come from a ChannelModule.
     */
    public enum ItemType {
        Banner, Function_Single, Function_Show, Old_Girls, New_Gilrs, Title, Live
    }

    public HomePageAdapter(Activity activity) {
        // The inflater is derived from the activity once here rather than on each getView call.
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // One row per HomePageItem. A ChannelModule can add several rows, so this is usually
        // larger than the number of modules.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the HomePageItem at the position. An index outside 0..getCount()-1 throws from
        // the list's get.
        return (HomePageItem) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Looks up the index setData gave to this row's kind. setData registers a kind before
        // adding any row of that kind, so the lookup finds a value for every row in items.
        return ((Integer) this.typeIndexes.get(((HomePageItem) getItem(position)).itemType)).intValue();
    }

    /**
     * Counts view types from the distinct templateId values of all stored modules, and never
     * fewer than the row kinds in typeIndexes.
     */
    @Override
    public final int getViewTypeCount() {
        if (this.templates.size() == 0) {
            // With no modules stored yet there are no rows, and a single type is reported.
            return 1;
        }
        boolean insertSubtitle = false;
        // Distinct template ids. The same id from several modules or batches counts once.
        Set<Integer> types = new HashSet();
        for (BaseModule base : this.templates) {
            types.add(base.templateId);
        }
        // One extra type is added only when some template id in 0..3 is present. For example, ids
        // {0, 5} give at least 3 and ids {5, 6} give at least 2.
        if (!types.contains(Integer.valueOf(0)) && !types.contains(Integer.valueOf(1)) && !types.contains(Integer.valueOf(2)) && !types.contains(Integer.valueOf(3))) {
            insertSubtitle = true;
        }
        if (insertSubtitle) {
            // typeIndexes holds n kinds numbered 0..n-1, so taking the max keeps every value from
            // getItemViewType below the count. For example, ids {5, 6} with kinds Function_Single,
            // Title and Live give max(2, 3) = 3.
            return Math.max(types.size(), this.typeIndexes.size());
        }
        // Reached when an id in 0..3 is present. The result is one more than the distinct id
        // count, still raised to the kind count if that is larger.
        return Math.max(types.size() + 1, this.typeIndexes.size());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HomePageItem homePageItem = (HomePageItem) getItem(position);
        // A null convertView means no recycled view is available. The layout and holder for the
        // row kind are built, stored in the tag, and bound in one pass.
        if (convertView == null) {
            HeaderHolder headerHolder;
            if (homePageItem.itemType == ItemType.Banner) {
                BannerHolder holder = new BannerHolder();
                // Inflated against the parent without attaching, so the root layout params from
                // the layout file are kept. The list adds the returned view itself.
                convertView = this.inflater.inflate(R.layout.home_banner, parent, false);
                // The inflated root is cast to BannerGallery, so the banner layout's root view
                // must be that class.
                holder.banner = (BannerGallery) convertView;
                convertView.setTag(holder);
                holder.banner.setItems(((BannerModule) homePageItem.data).banners);
                holder.banner.setBannerItemClickListener(this.itemClickListener);
            } else if (homePageItem.itemType == ItemType.Live) {
                LiveItemHolder liveHolder = new LiveItemHolder();
                convertView = this.inflater.inflate(R.layout.live_item, parent, false);
                liveHolder.nameText = (TextView) convertView.findViewById(R.id.nameText);
                liveHolder.titleText = (TextView) convertView.findViewById(R.id.secondNameText);
                liveHolder.viewerText = (TextView) convertView.findViewById(R.id.viewerText);
                liveHolder.categoryText = (TextView) convertView.findViewById(R.id.categoryText);
                liveHolder.root = convertView.findViewById(R.id.root);
                liveHolder.topDivider = convertView.findViewById(R.id.topDivider);
                liveHolder.bottomDivider = convertView.findViewById(R.id.bottomDivider);
                liveHolder.rightView = convertView.findViewById(R.id.rightView);
                liveHolder.coverImage = (RecycleImageView) convertView.findViewById(R.id.coverImage);
                liveHolder.thumbImage = (RecycleImageView) convertView.findViewById(R.id.thumbImage);
                liveHolder.statusIcon = (ImageView) convertView.findViewById(R.id.statusIcon);
                liveHolder.avatarIcon = (ImageView) convertView.findViewById(R.id.avatarIcon);
                liveHolder.timeText = (TextView) convertView.findViewById(R.id.timeText);
                liveHolder.subtitleText = (TextView) convertView.findViewById(R.id.subtitleText);
                liveHolder.leftView = convertView.findViewById(R.id.leftView);
                convertView.setTag(liveHolder);
                // data is a LiveCategoryInfo built in setData, holding one or two live entries for
                // this row.
                bindLive(liveHolder, (LiveCategoryInfo) homePageItem.data);
            } else if (homePageItem.itemType == ItemType.Title) {
                headerHolder = new HeaderHolder();
                convertView = this.inflater.inflate(R.layout.home_header, parent, false);
                headerHolder.titleText = (TextView) convertView.findViewById(R.id.titleText);
                headerHolder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(headerHolder);
                // Title rows carry a HomeEntry rather than the module. setData fills it from the
                // ChannelModule's name, templateId, actionUrl and id.
                bindTitle(headerHolder, (HomeEntry) homePageItem.data);
            } else if (homePageItem.itemType == ItemType.Old_Girls) {
                LargeLiveHolder largeHolder = new LargeLiveHolder();
                // This and the next three branches inflate with a null parent, so layout params on
                // the layout file's root are not applied.
                convertView = this.inflater.inflate(R.layout.home_oldgilrs, null, false);
                // Holder field names do not follow the view ids they hold. bindOldGirls alone
                // decides what each of these views shows.
                largeHolder.rootView = convertView.findViewById(R.id.OlderNewsLayout);
                largeHolder.headerTitle = (TextView) convertView.findViewById(R.id.titleText);
                largeHolder.image = (RecycleImageView) convertView.findViewById(R.id.OlderImageView);
                largeHolder.titleText = (TextView) convertView.findViewById(R.id.OlderNewsTxt);
                largeHolder.subtitleText = (TextView) convertView.findViewById(R.id.OlderNewsTime);
                largeHolder.infoText = (TextView) convertView.findViewById(R.id.NewsShowTxt);
                largeHolder.countText = (TextView) convertView.findViewById(R.id.NewsShowTime);
                largeHolder.nameText = (TextView) convertView.findViewById(R.id.SeeMoreTxt);
                largeHolder.textA = (TextView) convertView.findViewById(R.id.nameText);
                largeHolder.headerSubtitle = (TextView) convertView.findViewById(R.id.secondNameText);
                largeHolder.textB = (TextView) convertView.findViewById(R.id.viewerText);
                largeHolder.textC = (TextView) convertView.findViewById(R.id.categoryText);
                largeHolder.footer = convertView.findViewById(R.id.root);
                largeHolder.divider = convertView.findViewById(R.id.topDivider);
                largeHolder.header = convertView.findViewById(R.id.bottomDivider);
                largeHolder.footerView = convertView.findViewById(R.id.rightView);
                largeHolder.cover = (RecycleImageView) convertView.findViewById(R.id.coverImage);
                largeHolder.headerImage = (RecycleImageView) convertView.findViewById(R.id.thumbImage);
                largeHolder.iconLeft = (ImageView) convertView.findViewById(R.id.statusIcon);
                largeHolder.iconRight = (ImageView) convertView.findViewById(R.id.avatarIcon);
                largeHolder.textD = (TextView) convertView.findViewById(R.id.timeText);
                largeHolder.secondUsersText = (TextView) convertView.findViewById(R.id.subtitleText);
                largeHolder.liveLayout = convertView.findViewById(R.id.OlderShowLayout);
                convertView.setTag(largeHolder);
                bindOldGirls(largeHolder, (NewsModule) homePageItem.data);
            } else if (homePageItem.itemType == ItemType.New_Gilrs) {
                // FollowModule rows use HomePageItemHolder. Its badge fields hold the views for
                // the second live entry.
                HomePageItemHolder newGirlsHolder = new HomePageItemHolder();
                convertView = this.inflater.inflate(R.layout.home_newgilrs, null, false);
                newGirlsHolder.titleText = (TextView) convertView.findViewById(R.id.titleText);
                newGirlsHolder.subtitleText = (TextView) convertView.findViewById(R.id.nameText);
                newGirlsHolder.badgeTitle = (TextView) convertView.findViewById(R.id.secondNameText);
                newGirlsHolder.container = convertView.findViewById(R.id.root);
                newGirlsHolder.badgeContainer = convertView.findViewById(R.id.topDivider);
                newGirlsHolder.icon = (RecycleImageView) convertView.findViewById(R.id.coverImage);
                newGirlsHolder.badgeIcon = (RecycleImageView) convertView.findViewById(R.id.thumbImage);
                newGirlsHolder.badgeExtra = (TextView) convertView.findViewById(R.id.timeText);
                newGirlsHolder.badgeSubtitle = (TextView) convertView.findViewById(R.id.subtitleText);
                newGirlsHolder.footer = convertView.findViewById(R.id.divider);
                convertView.setTag(newGirlsHolder);
                bindNewGirls(newGirlsHolder, (FollowModule) homePageItem.data);
            } else if (homePageItem.itemType == ItemType.Function_Show) {
                LiveCardViewHolder cardHolder = new LiveCardViewHolder();
                convertView = this.inflater.inflate(R.layout.home_live_card, null, false);
                // The inflated root is the click target for the whole card in bindFunctionShow.
                cardHolder.rootView = convertView;
                cardHolder.divider = convertView.findViewById(R.id.divider);
                cardHolder.title = (TextView) convertView.findViewById(R.id.titleText);
                cardHolder.subtitle = (TextView) convertView.findViewById(R.id.nameText);
                cardHolder.image = (RecycleImageView) convertView.findViewById(R.id.coverImage);
                cardHolder.tag = (TextView) convertView.findViewById(R.id.timeText);
                cardHolder.extra = (TextView) convertView.findViewById(R.id.intro_title);
                cardHolder.price = (TextView) convertView.findViewById(R.id.intro);
                convertView.setTag(cardHolder);
                bindFunctionShow(cardHolder, (RecommendModule) homePageItem.data);
            } else if (homePageItem.itemType == ItemType.Function_Single) {
                LiveBannerViewHolder liveBannerHolder = new LiveBannerViewHolder();
                convertView = this.inflater.inflate(R.layout.home_banner_live, null, false);
                // Width -1 is MATCH_PARENT. The height comes from a dimension resource because no
                // parent params were applied during inflation.
                convertView.setLayoutParams(new AbsListView.LayoutParams(-1, this.activity.getResources().getDimensionPixelSize(R.dimen.home_live_list_banner_height)));
                liveBannerHolder.rootView = convertView;
                liveBannerHolder.icon = (RecycleImageView) convertView.findViewById(R.id.rightIcon);
                liveBannerHolder.image = (RecycleImageView) convertView.findViewById(R.id.coverImage);
                liveBannerHolder.title = (TextView) convertView.findViewById(R.id.timeText);
                liveBannerHolder.secondImage = (RecycleImageView) convertView.findViewById(R.id.secondImage);
                liveBannerHolder.text = (TextView) convertView.findViewById(R.id.text);
                liveBannerHolder.badgeContainer = convertView.findViewById(R.id.moreView);
                liveBannerHolder.divider = convertView.findViewById(R.id.middle);
                convertView.setTag(liveBannerHolder);
                bindFunctionSingle(liveBannerHolder, (HotModule) homePageItem.data);
            }
        } else {
            // A list recycles a view only into a row of the same view type, and each type index
            // belongs to one kind. So the holder class found in the tag matches the row's kind,
            // and the cast of data below holds.
            Object tag = convertView.getTag();
            // Tag classes are checked in a fixed order. A tag of none of these classes leaves the
            // reused view as it was.
            if (tag != null && (tag instanceof BannerHolder)) {
                ((BannerHolder) tag).banner.setItems(((BannerModule) homePageItem.data).banners);
                ((BannerHolder) tag).banner.setBannerItemClickListener(this.itemClickListener);
            } else if (tag != null && (tag instanceof LiveItemHolder)) {
                // Reuse takes the same bind method as creation, so every bind must set each view
                // it uses rather than rely on fresh layout defaults.
                bindLive((LiveItemHolder) tag, (LiveCategoryInfo) homePageItem.data);
            } else if (tag != null && (tag instanceof HeaderHolder)) {
                bindTitle((HeaderHolder) tag, (HomeEntry) homePageItem.data);
            } else if (tag != null && (tag instanceof LargeLiveHolder)) {
                bindOldGirls((LargeLiveHolder) tag, (NewsModule) homePageItem.data);
            } else if (tag != null && (tag instanceof HomePageItemHolder)) {
                bindNewGirls((HomePageItemHolder) tag, (FollowModule) homePageItem.data);
            } else if (tag != null && (tag instanceof LiveCardViewHolder)) {
                bindFunctionShow((LiveCardViewHolder) tag, (RecommendModule) homePageItem.data);
            } else if (tag != null && (tag instanceof LiveBannerViewHolder)) {
                // Params are set again on reuse so this row keeps the dimension height from the
                // resource.
                convertView.setLayoutParams(new AbsListView.LayoutParams(-1, this.activity.getResources().getDimensionPixelSize(R.dimen.home_live_list_banner_height)));
                bindFunctionSingle((LiveBannerViewHolder) tag, (HotModule) homePageItem.data);
            }
        }
        // Returns the view for the list to show, either newly inflated or recycled, after binding
        // it to this row.
        return convertView;
    }

    /**
     * Sets the title text and type icon. The divider view works as a clickable link and is shown
     * only when the entry has a url.
     */
    private void bindTitle(HeaderHolder holder, HomeEntry data) {
        holder.titleText.setText(data.title);
        applyTypeIcon(holder.titleText, data.type);
        if (CollectionUtils.isEmpty(data.url)) {
            // GONE removes the divider from the layout when there is no url, and the method ends
            // without setting a listener.
            holder.divider.setVisibility(View.GONE);
            return;
        }
        holder.divider.setVisibility(View.VISIBLE);
        holder.divider.setOnClickListener(new LiveMoreClickListener(this, data));
    }

    /**
     * Binds a HotModule: the optional intro text, the module and tag images, two click targets,
     * and the viewer count and image of the first live entry.
     */
    private void bindFunctionSingle(LiveBannerViewHolder holder, HotModule data) {
        if (CollectionUtils.isEmpty(data.intro)) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setText(data.intro);
            holder.text.setVisibility(View.VISIBLE);
        }

        final List<ModuleLiveItem> itemList = data.liveList;
        // default_hot is passed as the placeholder for the module thumbnail. The tag image call
        // passes -1 in that argument instead.
        ImageLoader.getInstance().loadImage(data.thumb, holder.secondImage, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
        ImageLoader.getInstance().loadImage(data.tagThumb, holder.icon, ImageConfig.tagConfig(), -1);
        // The root and the badge container get two different listener classes, each built from
        // this adapter and the module.
        holder.rootView.setOnClickListener(new TemplateClickListener(this, data));
        holder.badgeContainer.setOnClickListener(new ActionUrlClickListener(this, data));
        // With an empty live list, the title and image views are not touched.
        if (!CollectionUtils.isEmpty(itemList)) {
            ModuleLiveItem item = itemList.get(0);
            holder.title.setText(String.valueOf(item.users));
            ImageLoader.getInstance().loadImage(item.thumb, holder.image, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
        }
    }

    /**
     * Binds a RecommendModule from its first live entry. When the live list is empty, no view of
     * the holder is changed.
     */
    private void bindFunctionShow(LiveCardViewHolder holder, RecommendModule data) {
        List<ModuleLiveItem> itemList = data.liveList;
        if (!CollectionUtils.isEmpty(itemList)) {
            holder.title.setText(data.moduleName);
            applyTypeIcon(holder.title, data.templateId);
            ModuleLiveItem item = (ModuleLiveItem) itemList.get(0);
            holder.rootView.setOnClickListener(new LiveNodeClickListener(this, item, data));
            // The divider view works as a "more" target. It is hidden with GONE when the module
            // has no actionUrl.
            if (CollectionUtils.isEmpty(data.actionUrl)) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.divider.setOnClickListener(new LiveNodeMoreClickListener(this, data));
            }
            holder.subtitle.setText(item.liveName);
            ImageLoader.getInstance().loadImage(item.thumb, holder.image, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
            holder.tag.setText(String.valueOf(item.users));
            holder.extra.setText(data.introTitle);
            // The intro is first placed into a string resource, so the length limit below applies
            // to the whole formatted text.
            String text = activity.getString(R.string.str_home_live_recommend_tips, new Object[]{data.intro});
            // Text longer than 80 characters is cut to its first 70 plus "...". For example, 100
            // characters become 73, while 71 to 80 characters are kept whole.
            if (text.length() > 80) {
                text = text.substring(0, 70) + "...";
            }
            holder.price.setText(text);
        }
    }

    /**
     * Puts a drawable chosen by type at the start of the text view and sets the text color. Any
     * type without a case, such as 0, 4 or 13, gets the default icon.
     */
    private void applyTypeIcon(TextView titleText, int type) {
        int iconRes = 0;
        switch (type) {
            case 1:
                iconRes = R.drawable.home_activity_icon;
                break;
            case 2:
                iconRes = R.drawable.home_profession_icon;
                break;
            case 3:
                iconRes = R.drawable.home_people_icon;
                break;
            case 5:
            // Type 5 and type 20003 share one icon.
            case 20003:
                iconRes = R.drawable.class_icon_1_2;
                break;
            case 6:
                iconRes = R.drawable.home_me_icon;
                break;
            case 7:
                iconRes = R.drawable.home_game_icon;
                break;
            case 8:
                iconRes = R.drawable.home_entertainment_icon;
                break;
            case 9:
                iconRes = R.drawable.home_football_icon;
                break;
            case 10:
                iconRes = R.drawable.home_cartoon_icon;
                break;
            case 11:
                iconRes = R.drawable.home_sports_online_icon;
                break;
            case 12:
                iconRes = R.drawable.icon_home_entertainment_like_1_2;
                break;
            default:
                iconRes = R.drawable.icon_home_live_1_2;
                break;
        }
        if (iconRes > 0) {
            Drawable drawable = activity.getResources().getDrawable(iconRes);
            // Intrinsic bounds give the drawable its own width and height. The top, right and
            // bottom drawables are cleared.
            titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // The color is set for every type, the default included.
        titleText.setTextColor(activity.getResources().getColor(R.color.color_ff64A3F2));
    }

    /**
     * Binds a FollowModule: the title and icon, an optional "more" target on footer, the first
     * live entry in container and the second in badgeContainer.
     */
    private void bindNewGirls(HomePageItemHolder holder, FollowModule data) {
        holder.titleText.setText(data.moduleName);
        if (CollectionUtils.isEmpty(data.actionUrl)) {
            holder.footer.setVisibility(View.GONE);
        } else {
            holder.footer.setVisibility(View.VISIBLE);
            holder.footer.setOnClickListener(new LiveBannerMoreClickListener(this, data));
        }
        applyTypeIcon(holder.titleText, data.templateId);
        List<ModuleLiveItem> itemList = data.liveList;
        // With an empty live list only the title, footer and icon are set.
        if (!CollectionUtils.isEmpty(itemList)) {
            ModuleLiveItem firstItem = (ModuleLiveItem) itemList.get(0);
            if (firstItem != null) {
                holder.subtitleText.setText(firstItem.liveName);
                ImageLoader.getInstance().loadImage(firstItem.thumb, holder.icon, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
                String users = String.valueOf(firstItem.users);
                holder.badgeExtra.setText(users);
                holder.container.setOnClickListener(new LiveBannerClickListener(this, data, firstItem));
            } else {
                // A null first entry hides the container with INVISIBLE, which keeps its space in
                // the layout.
                holder.container.setVisibility(View.INVISIBLE);
            }
            // The second entry is used only when the list has at least two items.
            if (1 < itemList.size()) {
                // Set to VISIBLE first so a recycled view hidden by an earlier bind shows again.
                holder.badgeContainer.setVisibility(View.VISIBLE);
                ModuleLiveItem secondItem = itemList.get(1);
                if (secondItem != null) {
                    holder.badgeTitle.setText(secondItem.liveName);
                    ImageLoader.getInstance().loadImage(secondItem.thumb, holder.badgeIcon, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
                    holder.badgeSubtitle.setText(String.valueOf(secondItem.users));
                    holder.badgeContainer.setOnClickListener(new LiveBannerItemClickListener(this, secondItem, data));
                } else {
                    holder.badgeContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                // With a single entry, or a null second entry, badgeContainer is hidden but still
                // takes its space.
                holder.badgeContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Binds a NewsModule in three parts: up to two news lines, up to two live entries, and the
     * view in nameText, which is shown unless moreLives is 1.
     */
    private void bindOldGirls(LargeLiveHolder holder, NewsModule data) {
        holder.headerTitle.setText(data.moduleName);
        // data.show is read without a null check, so every NewsModule bound here needs a show
        // value.
        ImageLoader.getInstance().loadImage(data.show.thumb, holder.image, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
        List<NewsItem> news = data.news;
        if (CollectionUtils.isEmpty(news)) {
            // With no news the whole news block is removed with GONE.
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            NewsItem firstNews = (NewsItem) news.get(0);
            holder.titleText.setText(firstNews.title);
            holder.subtitleText.setText(firstNews.date);
            // With one news item the second line is cleared.
            if (1 < news.size()) {
                NewsItem secondNews = (NewsItem) news.get(1);
                holder.infoText.setText(secondNews.title);
                holder.countText.setText(secondNews.date);
            } else {
                holder.infoText.setText("");
                holder.countText.setText("");
            }
        }
        List<ModuleLiveItem> livesList = data.livesList;
        // The live block uses the same pattern as the news block: GONE when empty, the first entry
        // in the footer views, the second in the divider views.
        if (CollectionUtils.isEmpty(livesList)) {
            holder.liveLayout.setVisibility(View.GONE);
        } else {
            holder.liveLayout.setVisibility(View.VISIBLE);
            ModuleLiveItem liveItem = (ModuleLiveItem) livesList.get(0);
            if (liveItem != null) {
                holder.textA.setText(liveItem.liveName);
                ImageLoader.getInstance().loadImage(liveItem.thumb, holder.cover, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
                // A specificRecommend of 1 shows the view held in header. Any other value hides
                // it.
                if (1 == liveItem.specificRecommend) {
                    holder.header.setVisibility(View.VISIBLE);
                } else {
                    holder.header.setVisibility(View.GONE);
                }
                String liveUsers = String.valueOf(liveItem.users);
                holder.textD.setText(liveUsers);
                holder.footer.setOnClickListener(new LiveCardClickListener(this, liveItem, data));
                // isVideo chooses which of two icons the first entry shows.
                if (liveItem.isVideo()) {
                    holder.iconLeft.setImageResource(R.drawable.home_play);
                } else {
                    holder.iconLeft.setImageResource(R.drawable.default_hot_class_icon);
                }
            } else {
                // A null first entry hides its click target with INVISIBLE, leaving the second
                // entry's position unchanged.
                holder.footer.setVisibility(View.INVISIBLE);
            }
            // The second live entry is used only when the list has at least two items. Otherwise
            // divider is hidden with INVISIBLE.
            if (1 < livesList.size()) {
                holder.divider.setVisibility(View.VISIBLE);
                ModuleLiveItem subItem = (ModuleLiveItem) livesList.get(1);
                if (subItem != null) {
                    holder.headerSubtitle.setText(subItem.liveName);
                    ImageLoader.getInstance().loadImage(subItem.thumb, holder.headerImage, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
                    // Same rule as the first entry: only a specificRecommend of 1 shows
                    // footerView.
                    if (1 == subItem.specificRecommend) {
                        holder.footerView.setVisibility(View.VISIBLE);
                    } else {
                        holder.footerView.setVisibility(View.GONE);
                    }
                    String secondUsers = String.valueOf(subItem.users);
                    holder.secondUsersText.setText(secondUsers);
                    holder.divider.setOnClickListener(new LiveCardAltClickListener(this, subItem, data));
                    if (subItem.isVideo()) {
                        holder.iconRight.setImageResource(R.drawable.home_play);
                    } else {
                        holder.iconRight.setImageResource(R.drawable.default_hot_class_icon);
                    }
                } else {
                    holder.divider.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.divider.setVisibility(View.INVISIBLE);
            }
        }
        // Only a moreLives of exactly 1 hides this view. 0 or any other value shows it.
        if (1 == data.moreLives) {
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the pair from a Live row: first goes into the root views, second into the topDivider
     * views. second is null for the last row of an odd-length live list, and topDivider is then
     * hidden.
     */
    private void bindLive(LiveItemHolder holder, LiveCategoryInfo liveCategoryInfo) {
        if (liveCategoryInfo.first != null) {
            holder.nameText.setText(liveCategoryInfo.first.liveName);
            ImageLoader.getInstance().loadImage(liveCategoryInfo.first.thumb, holder.coverImage, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
            String nums = String.valueOf(liveCategoryInfo.first.users);
            holder.timeText.setText(nums);
            // The listener gets the whole LiveCategoryInfo, not just the first entry.
            holder.root.setOnClickListener(new CategoryFirstClickListener(this, liveCategoryInfo));
        } else {
            holder.root.setVisibility(View.INVISIBLE);
        }
        if (liveCategoryInfo.second != null) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.titleText.setText(liveCategoryInfo.second.liveName);
            ImageLoader.getInstance().loadImage(liveCategoryInfo.second.thumb, holder.thumbImage, ImageConfig.thumbConfig(), (int) R.drawable.default_hot);
            holder.subtitleText.setText(String.valueOf(liveCategoryInfo.second.users));
            holder.topDivider.setOnClickListener(new CategorySecondClickListener(this, liveCategoryInfo));
            // The early return skips the INVISIBLE below, which applies only when there is no
            // second entry.
            return;
        }
        holder.topDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends rows built from the modules and adds any new row kinds to typeIndexes, keeping the
     * indexes of kinds from earlier batches.
     */
    public final void setData(List<BaseModule> modules) {
        // Null or empty input is logged and ignored. templates, items and the list stay unchanged,
        // and no notify is sent.
        if (CollectionUtils.isEmpty((Collection) modules)) {
            Logger2.info((Object) this, "HomePageAdapter setData is EMPTY");
            return;
        }
        // Every module is recorded before conversion, including ones that produce no row.
        this.templates.addAll(modules);
        List<HomePageItem> items = this.items;
        // New rows are collected separately and appended in one step after the loop.
        List<HomePageItem> list = new ArrayList<HomePageItem>();
        // Each instanceof branch builds the rows for one module class. A module of any other class
        // adds no row.
        for (Object module : modules) {
            HomePageItem header;
            HomePageItem item = new HomePageItem();
            if (module instanceof BannerModule) {
                // A banner module with no banners yields no row and registers no type index.
                if (!CollectionUtils.isEmpty(((BannerModule) module).banners)) {
                    item.itemType = ItemType.Banner;
                    item.data = module;
                    item.row = ((BannerModule) module).templateId;
                    item.column = ((BannerModule) module).id;
                    if (!this.typeIndexes.containsKey(ItemType.Banner)) {
                        // A new kind takes the current map size as its index, so indexes stay
                        // 0..n-1 with no gaps. For example, a first batch of [HotModule,
                        // ChannelModule with lives] gives Function_Single 0, Title 1, Live 2, and
                        // a BannerModule in a later batch gets 3.
                        this.typeIndexes.put(ItemType.Banner, Integer.valueOf(this.typeIndexes.keySet().size()));
                    }
                    list.add(item);
                }
            } else if (module instanceof HotModule) {
                item.itemType = ItemType.Function_Single;
                item.data = module;
                item.row = ((HotModule) module).templateId;
                item.column = ((HotModule) module).id;
                if (!this.typeIndexes.containsKey(ItemType.Function_Single)) {
                    this.typeIndexes.put(ItemType.Function_Single, Integer.valueOf(this.typeIndexes.keySet().size()));
                }
                list.add(item);
            } else if (module instanceof RecommendModule) {
                item.itemType = ItemType.Function_Show;
                item.data = module;
                item.row = ((RecommendModule) module).templateId;
                item.column = ((RecommendModule) module).id;
                if (!this.typeIndexes.containsKey(ItemType.Function_Show)) {
                    this.typeIndexes.put(ItemType.Function_Show, Integer.valueOf(this.typeIndexes.keySet().size()));
                }
                list.add(item);
            } else if (module instanceof FollowModule) {
                item.itemType = ItemType.New_Gilrs;
                item.data = module;
                item.row = ((FollowModule) module).templateId;
                item.column = ((FollowModule) module).id;
                if (!this.typeIndexes.containsKey(ItemType.New_Gilrs)) {
                    this.typeIndexes.put(ItemType.New_Gilrs, Integer.valueOf(this.typeIndexes.keySet().size()));
                }
                list.add(item);
            } else if (module instanceof ChannelModule) {
                // The Title kind is registered for every ChannelModule. Live is registered only
                // inside the loop, so a module with an empty live list adds just a header row.
                if (!this.typeIndexes.containsKey(ItemType.Title)) {
                    this.typeIndexes.put(ItemType.Title, Integer.valueOf(this.typeIndexes.keySet().size()));
                }
                // The header row carries a HomeEntry holding the module's name, templateId,
                // actionUrl and id.
                HomeEntry homeEntry = new HomeEntry();
                homeEntry.title = ((ChannelModule) module).moduleName;
                homeEntry.type = ((ChannelModule) module).templateId;
                homeEntry.url = ((ChannelModule) module).actionUrl;
                homeEntry.count = ((ChannelModule) module).id;
                header = new HomePageItem();
                header.itemType = ItemType.Title;
                header.data = homeEntry;
                header.row = ((ChannelModule) module).templateId;
                header.column = ((ChannelModule) module).id;
                list.add(header);
                // Live rows show two entries side by side.
                for (int i = 0; i < ((ChannelModule) module).liveList.size(); i += 2) {
                    if (!this.typeIndexes.containsKey(ItemType.Live)) {
                        this.typeIndexes.put(ItemType.Live, Integer.valueOf(this.typeIndexes.keySet().size()));
                    }
                    HomePageItem liveItem = new HomePageItem();
                    liveItem.row = ((ChannelModule) module).templateId;
                    liveItem.column = ((ChannelModule) module).id;
                    liveItem.itemType = ItemType.Live;
                    LiveCategoryInfo categoryInfo = new LiveCategoryInfo();
                    // The row's LiveCategoryInfo keeps the module's templateId and id as viewType
                    // and categoryId.
                    categoryInfo.viewType = liveItem.row;
                    categoryInfo.categoryId = liveItem.column;
                    // Each row takes entries i and i+1. With 5 entries, the rows hold (0,1), (2,3)
                    // and (4,null).
                    ModuleLiveItem left = ((ChannelModule) module).liveList.get(i);
                    // The index in liveList is written back onto the module's own item objects.
                    left.position = i;
                    ModuleLiveItem right = null;
                    if (i + 1 < ((ChannelModule) module).liveList.size()) {
                        right = ((ChannelModule) module).liveList.get(i + 1);
                        right.position = i + 1;
                    }
                    categoryInfo.first = left;
                    categoryInfo.second = right;
                    liveItem.data = categoryInfo;
                    list.add(liveItem);
                }
            } else if (module instanceof NewsModule) {
                item.itemType = ItemType.Old_Girls;
                item.data = module;
                item.row = ((NewsModule) module).templateId;
                item.column = ((NewsModule) module).id;
                if (!this.typeIndexes.containsKey(ItemType.Old_Girls)) {
                    this.typeIndexes.put(ItemType.Old_Girls, Integer.valueOf(this.typeIndexes.keySet().size()));
                }
                list.add(item);
            }
        }
        // Appending keeps existing positions. notifyDataSetChanged then makes the list read the
        // new count and rebind its rows.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's templates field itself, so adding to or removing from it changes what
     * getViewTypeCount computes.
     */
    public final List<BaseModule> getData() {
        return this.templates;
    }

    /**
     * Returns the items field itself. Any change made through it is seen by getCount and getView.
     */
    public final List<HomePageItem> getItems() {
        return this.items;
    }
}

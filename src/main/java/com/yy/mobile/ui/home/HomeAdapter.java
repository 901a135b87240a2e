/*
 * Backs the home list by flattening banner, hyper-text and channel-module data into a
 * position-keyed SparseArray of ListItem rows, then drawing each row as the header, a section
 * title or a two-cell thumbnail row. Each setter stores its list and calls rebuildItems, which
 * rebuilds every row and calls notifyDataSetChanged; getView then reads the stored lists directly.
 * The header view is inflated once in the constructor and returned for the head row every time.
 * Title rows are inflated fresh on each call, and thumbnail rows reuse convertView through a
 * ViewHolder tag. Row click listeners capture this adapter together with the row's ListItem.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.widget.BannerGallery;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.ColorTextInfo;
import com.garvato.core.live.gson.ModuleLiveItem;

import java.util.ArrayList;
import java.util.List;

public final class HomeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /** 轮播广告 子项点击事件监听器 */
    private AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);

    /** 头部触摸视图的触摸监听器 */
    private View.OnTouchListener touchListener = new BannerTouchListener(this);
    
    /** 超链点击事件监听器 */
    private View.OnClickListener clickListener = new HyperTextClickListener(this);

    /**
     * The six header subviews in order subview1 to subview6; getView casts each to TextView and
     * fills it from hyperTextItems at the same index.
     */
    private ArrayList<View> categoryViews = new ArrayList<View>();

    private TextView titleView;

    /**
     * hyperTextRow and hyperTextMoreRow are the two rows of hyper-text cells; the second row is
     * shown only when there are more than three entries.
     */
    private View headerView, touchView, hyperTextRow, hyperTextMoreRow;

    private int screenWidth;

    private LayoutInflater inflater;

    /**
     * Package-private so LiveItemClickListener and LiveItemSecondClickListener can pass it to
     * Navigator.toChannel.
     */
    Activity activity;

    private FragmentManager fragmentManager;

    private BannerGallery bannerGallery;

    /**
     * The three source lists stay null until a setter runs; a null or empty list hides its part of
     * the header or adds no rows.
     */
    private List<BannerInfo> bannerItems;

    private List<ColorTextInfo> hyperTextItems;

    private List<ChannelModule> liveItems;

    /**
     * Row index to row; rebuildItems fills keys 0 to n-1 without gaps, which getCount and
     * getItemAt rely on.
     */
    private SparseArray<ListItem> items = new SparseArray<ListItem>();

    /**
     * Returns the ListItem at that position, or null when there is none.
     */
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Inflates the header with a null parent and looks up its parts once; getView hands back this
     * same instance for the head row.
     */
    public HomeAdapter(Activity ctx, FragmentManager fragmentManager) {
        this.activity = ctx;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(activity);

        this.fragmentManager = fragmentManager;

        /** 加载头部的轮播广告和超链视图 */
        headerView = inflater.inflate(R.layout.item_header_hgame, null);
        touchView = headerView.findViewById(R.id.touch_view);
        titleView = (TextView) headerView.findViewById(R.id.header_title);
        hyperTextRow = headerView.findViewById(R.id.hyper_text_row);
        hyperTextMoreRow = headerView.findViewById(R.id.hyper_text_row_more);

        categoryViews.clear();
        View subview1 = headerView.findViewById(R.id.subview1);
        categoryViews.add(subview1);
        View subview2 = headerView.findViewById(R.id.subview2);
        categoryViews.add(subview2);
        View subview3 = headerView.findViewById(R.id.subview3);
        categoryViews.add(subview3);
        View subview4 = headerView.findViewById(R.id.subview4);
        categoryViews.add(subview4);
        View subview5 = headerView.findViewById(R.id.subview5);
        categoryViews.add(subview5);
        View subview6 = headerView.findViewById(R.id.subview6);
        categoryViews.add(subview6);

        // The banner gallery and touch view get their listeners only here; getView does not reset
        // them.
        bannerGallery = (BannerGallery) headerView.findViewById(R.id.advertisement_gallery);
        bannerGallery.setOnItemClickListener(itemClickListener);
        touchView.setOnTouchListener(touchListener);
    }

    /**
     * Zero until a setter has called rebuildItems; after that there is at least the head row.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    private ListItem getItemAt(int position){
        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int paramInt) {
        return 0;
    }

    /**
     * Head rows report type -1, which ListView does not recycle, so the shared header is never
     * passed as convertView for another row; title and thumbnail rows both use the base type 0.
     */
    @Override
    public int getItemViewType(int paramInt) {
        return (getItemAt(paramInt) != null) && (getItemAt(paramInt).isHead) ? -1 : super.getItemViewType(paramInt);
    }

    /**
     * Picks a layout by row kind in the order isHead, isTitle, then thumbnail row; a position with
     * no ListItem returns convertView unchanged.
     */
    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View view = paramView;
        ListItem listItem = getItemAt(paramInt);

        if (listItem != null) {
            if (listItem.isHead) {
                // The gallery is shown only when banner data is non-empty.
                if (bannerItems != null && bannerItems.size() > 0) {
                    bannerGallery.setVisibility(View.VISIBLE);
                } else {
                    bannerGallery.setVisibility(View.GONE);
                }
                if (hyperTextItems != null && hyperTextItems.size() > 0) {
                    // Up to three entries show only the first row, and four or more also show the
                    // second. For example, 5 entries show both rows, fill cells 0 to 4 and make
                    // cell 5 invisible.
                    if (hyperTextItems.size() <= 3) {
                        hyperTextRow.setVisibility(View.VISIBLE);
                        hyperTextMoreRow.setVisibility(View.GONE);
                    }else {
                        hyperTextRow.setVisibility(View.VISIBLE);
                        hyperTextMoreRow.setVisibility(View.VISIBLE);
                    }
                    
                    // Walks all six cells; entries past the sixth are ignored, and cells without
                    // an entry have their parent made INVISIBLE so the row layout keeps its
                    // spacing.
                    for (int i = 0; i < categoryViews.size(); i++) {
                        TextView textView = (TextView) categoryViews.get(i);
                        ColorTextInfo info = i < hyperTextItems.size() ? hyperTextItems.get(i) : null;
                        if (info != null) {
                            // The ColorTextInfo is put on both the TextView and its parent, and
                            // HyperTextTouchListener reads it from the parent it is attached to.
                            textView.setTag(info);
                            ((View) textView.getParent()).setVisibility(View.VISIBLE);
                            textView.setText(info.content);
                            ((View) textView.getParent()).setTag(info);
                            ((View) textView.getParent()).setOnTouchListener(new HyperTextTouchListener(this));
                            // colorType 1 selects hg_color_ff1a1a, and any other value selects
                            // hg_color_0788d6.
                            if (info.colorType == 1){
                                textView.setTextColor(activity.getResources().getColor(R.color.hg_color_ff1a1a));
                            } else {
                                textView.setTextColor(activity.getResources().getColor(R.color.hg_color_0788d6));
                            }
                        } else {
                            ((View) textView.getParent()).setVisibility(View.INVISIBLE);
                        }
                    }
                }else { 
                    hyperTextMoreRow.setVisibility(View.GONE);
                    hyperTextRow.setVisibility(View.GONE);
                }
                // The same header instance is returned whatever convertView was.
                view = headerView;
            } else if (listItem.isTitle) {
                // templateId above 10000 uses the special section layout: 10001 goes to the
                // special layout and 10000 to the standard one.
                if (listItem.templateId > 10000) {
                    view = inflater.inflate(R.layout.item_module_section_special, null);
                    TextView localTextView = (TextView)view.findViewById(R.id.section_title);
                    localTextView.setText(listItem.info.moduleName);
                    view.findViewById(R.id.section_more);
                    String str = null;
                    if (listItem.info.thumb != null) {
                        str = listItem.info.thumb;
                    }
                    view.setOnClickListener(new HeadItemClickListener(this, listItem));
                } else {
                    view = inflater.inflate(R.layout.item_module_section_std, null);
                    TextView localTextView = (TextView)view.findViewById(R.id.title);
                    ImageView localImageView = (ImageView)view.findViewById(R.id.more);
                    // The more arrow becomes INVISIBLE, keeping its space, when
                    // CollectionUtils.isEmpty reports the module's action URL empty.
                    if (CollectionUtils.isEmpty(listItem.info.actionUrl)) {
                        localImageView.setVisibility(View.INVISIBLE);
                    }
                    localTextView.setText(listItem.info.moduleName);
                    localTextView.setTextColor(ChannelModule.getTextColor(listItem.templateId));
                    localTextView.setCompoundDrawablesWithIntrinsicBounds(ChannelModule.getIconDrawable(listItem.templateId), 0, 0, 0);
                    view.setOnClickListener(new TitleItemClickListener(this, listItem));
                }
            } else {
                ViewHolder holder;
                // convertView is reused only if its tag is a ViewHolder; title views share view
                // type 0 but are inflated without one, so they are never reused as thumbnail rows.
                if (paramView == null || paramView.getTag() == null || !(paramView.getTag() instanceof ViewHolder)) {
                    // Passing the parent with attachToRoot false gives the row list LayoutParams
                    // without adding it to the list.
                    view = activity.getLayoutInflater().inflate(R.layout.item_thumb_item, paramViewGroup, false);
                    holder = new ViewHolder();
                    holder.leftName = ((TextView)view.findViewById(R.id.left_name));
                    holder.rightName = ((TextView)view.findViewById(R.id.right_name));
                    holder.subtitleView = ((TextView)view.findViewById(R.id.subtitle));
                    holder.captionView = ((TextView)view.findViewById(R.id.caption));
                    holder.leftCell = view.findViewById(R.id.left);
                    holder.rightCell = view.findViewById(R.id.right);
                    holder.leftRecommendTag = view.findViewById(R.id.left_recommend_tag);
                    holder.rightRecommendTag = view.findViewById(R.id.right_recommend_tag);
                    holder.leftImage = ((RecycleImageView)view.findViewById(R.id.left_img));
                    holder.rightImage = ((RecycleImageView)view.findViewById(R.id.right_img));
                    holder.leftTypeIcon = ((ImageView)view.findViewById(R.id.left_type));
                    holder.rightTypeIcon = ((ImageView)view.findViewById(R.id.right_type));
                    holder.leftUsers = ((TextView)view.findViewById(R.id.left_user));
                    holder.rightUsers = ((TextView)view.findViewById(R.id.right_user));
                    holder.lastRowDivider = view.findViewById(R.id.bottom_divider);

                    view.setTag(holder);
                } else {
                    holder = (ViewHolder)paramView.getTag();
                }
                // Only the row that holds a module's last item shows the bottom divider; others
                // hide it because recycled views keep their earlier state.
                if (listItem.isLastRow) {
                    holder.lastRowDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.lastRowDivider.setVisibility(View.GONE);
                }
                if (listItem.first != null) {
                    holder.leftName.setText(listItem.first.liveName);
                    // The placeholder is set first so a recycled view does not show the previous
                    // row's image while loadImage fetches this thumbnail at 240 by 180.
                    holder.leftImage.setImageResource(R.drawable.default_thumb);
                    ImageLoader.getInstance().loadImage(listItem.first.thumb, holder.leftImage, 240, 180, R.drawable.default_portrait);
                    // specificRecommend of exactly 1 shows the recommend tag; any other value
                    // hides it.
                    if(listItem.first.specificRecommend == 1) {
                        holder.leftRecommendTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.leftRecommendTag.setVisibility(View.GONE);
                    }
                    holder.leftUsers.setText(String.valueOf(listItem.first.users));
                    holder.leftCell.setOnClickListener(new LiveItemClickListener(this, listItem));
                    if (listItem.first.isVideo()){
                        holder.leftTypeIcon.setImageResource(R.drawable.hg_iocn_video);
                    }else{
                        holder.leftTypeIcon.setImageResource(R.drawable.hg_iocn_player);
                    }
                } else {
                    holder.leftCell.setVisibility(View.INVISIBLE);
                }
                // second is null on the last row of an odd-sized module; for example, 5 items give
                // rows (0,1), (2,3) and (4, none), and that last row's right cell goes INVISIBLE.
                if (listItem.second != null) {
                    // Set VISIBLE again because a recycled row may have had its right cell hidden.
                    holder.rightCell.setVisibility(View.VISIBLE);
                    holder.rightName.setText(listItem.second.liveName);
                    holder.rightImage.setImageResource(R.drawable.default_thumb);
                    ImageLoader.getInstance().loadImage(listItem.second.thumb, holder.rightImage, 240, 180, R.drawable.default_portrait);
                    if(listItem.second.specificRecommend == 1) {
                        holder.rightRecommendTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.rightRecommendTag.setVisibility(View.GONE);
                    }
                    holder.rightUsers.setText(String.valueOf(listItem.second.users));
                    holder.rightCell.setOnClickListener(new LiveItemSecondClickListener(this, listItem));
                    if (listItem.second.isVideo()){
                        holder.rightTypeIcon.setImageResource(R.drawable.hg_iocn_video);
                    }else {
                        holder.rightTypeIcon.setImageResource(R.drawable.hg_iocn_player);
                    }
                } else {
                    holder.rightCell.setVisibility(View.INVISIBLE);
                }
            }
        }
        return view;
    }
    
    public void refresh(){
        notifyDataSetChanged();
    }

    /**
     * Each setter replaces one list and rebuilds every row from all three lists.
     */
    public void setLiveData(List<ChannelModule> itemList) {
        Logger2.debug(this, "devuser, setLiveData itemList = " + itemList);
        liveItems = itemList;
        rebuildItems();
    }

    /**
     * Rows are rebuilt before the gallery is fed; for null or empty data the gallery keeps its
     * previous items and is only hidden by getView.
     */
    public void setBannerData(List<BannerInfo> bannerData) {
        Logger2.debug(this, "devuser, setBannerData bannerData = " + bannerData);
        bannerItems = bannerData;
        rebuildItems();
        if (bannerItems != null && bannerItems.size() > 0) {
            bannerGallery.setItems(bannerItems);
            startBannerScroll();
        }
    }

    /**
     * 开始滚动
     */
    public void startBannerScroll(){
        if(bannerGallery!=null){
            bannerGallery.start();
        }
    }
    /**
     * 停止滚动
     */
    public void stopBannerScroll(){
        if(bannerGallery!=null){
            bannerGallery.stop();
        }
    }

    public void setHyperTextData(List<ColorTextInfo> hyperTextData) {
        Logger2.debug(this, "devuser, setHyperTextData hyperTextData = " + hyperTextData);
        hyperTextItems = hyperTextData;
        rebuildItems();
    }

    /**
     * Puts the head row at key 0. Then, for each module with a non-empty liveList, it adds one
     * title row and one row per pair of live items, and keys rise by one each time. For example,
     * modules with 3 and 0 items give key 0 head, 1 title, 2 (item0, item1) and 3 (item2) as the
     * last row; the empty module adds nothing.
     */
    private void rebuildItems() {
        items.clear();
        ListItem headItem = new ListItem();
        headItem.isHead = true;
        items.put(0, headItem);

        if (liveItems != null && liveItems.size() > 0) {
            int pos = 0;
            for (int i = 0, len = liveItems.size(); i < len; i++) {
                ChannelModule module = liveItems.get(i);
                List<ModuleLiveItem> list = module.liveList;
                if (list != null && list.size() > 0) {
                    pos += 1;
                    ListItem item = new ListItem();
                    item.isTitle = true;
                    item.info = module;
                    item.templateId = module.templateId;
                    Logger2.debug(this, "devuser, pos = " + pos + ", item = " + item);
                    items.put(pos, item);

                    for (int j = 0, size = list.size(); j < size; j += 2) {
                        pos += 1;
                        ModuleLiveItem liveItem = list.get(j);
                        // Writes the module id and the item's index in the module list onto the
                        // ModuleLiveItem objects held in the module's own list.
                        liveItem.moduleId = module.id;
                        liveItem.position = j;

                        ListItem subItem = new ListItem();
                        subItem.isSubItem = true;
                        subItem.first = liveItem;
                        subItem.templateId = module.templateId;
                        subItem.info = module;

                        // The same as j + 1 < size: a partner exists only when the list has an
                        // item after j.
                        if (j + 1 <= size - 1) {
                            ModuleLiveItem liveItem2 = list.get(j + 1);
                            liveItem2.moduleId = module.id;
                            subItem.second = liveItem2;
                            liveItem2.position = j + 1;
                        }

                        // Flags the row that holds the module's final item: j is size - 1 for an
                        // odd count or size - 2 for an even one. With size 4, that is the row at j
                        // = 2.
                        if (j == size - 1 || j == size - 2) {
                            subItem.isLastRow = true;
                        }

                        items.put(pos, subItem);
                    }
                }
            }
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own SparseArray, so callers see later rebuilds, and any change they
     * make alters what getView draws.
     */
    public SparseArray<ListItem> getItems(){
        return items;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    }

    /**
     * Sets all three lists with a single rebuild, then feeds and starts the banner under the same
     * non-empty rule as setBannerData.
     */
    public void setData(ArrayList<BannerInfo> bannerData, ArrayList<ColorTextInfo> hyperTextData, ArrayList<ChannelModule> liveData) {
        bannerItems = bannerData;
        hyperTextItems = hyperTextData;
        liveItems = liveData;
        rebuildItems();
        if (bannerItems != null && bannerItems.size() > 0) {
            bannerGallery.setItems(bannerItems);
            startBannerScroll();
        }
    }
    
    /**
     * These getters return the stored list references as given to the setters, or null if none was
     * set.
     */
    public List<BannerInfo> getBannerData(){
        return bannerItems;
    }

    public List<ColorTextInfo> getHyperTextData(){
        return hyperTextItems;
    }

    public List<ChannelModule> getLiveData(){
        return liveItems;
    }
    
}

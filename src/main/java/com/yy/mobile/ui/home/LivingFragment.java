/*
 * Runs the live home screen: a swipeable pager of top-level live tabs with a tab strip, plus a
 * drop-down panel of buttons for those tabs and for an inner category list. Menu lists arrive
 * through the onGetMenuInfos callback, either from the live core service after requestMenuInfos or
 * from the saved-instance bundle. setMenuList then rebuilds the button grid and a fresh pager
 * adapter from them. mNavId holds the selected tab id and is kept in step by button clicks,
 * changeMenu and the page-change listener; that listener also highlights the matching button
 * through setBottonStatus and reports click or swipe events to the statistics core. onGetHomeInfo
 * separately caches live items by sid for getSingerinfo.
 */
package com.yy.mobile.ui.home;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.pager.SelectedViewPager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.AnimationUtils2;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.IHomeClient;
import com.garvato.core.live.gson.BaseModule;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.LiveTabInfo;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivingFragment extends BaseFragment implements IHomeClient {
    /**
     * Sentinel id that showTab treats as "no switch", leaving the pager and mNavId unchanged.
     */
    public static final int NO_SUB_NAV_ID = Integer.MIN_VALUE;
    /**
     * Bundle keys for the outer and inner menu lists, written in onSaveInstanceState and read back
     * in onCreateView.
     */
    private static final String MENU_INFO_OUTER_LIST = "MENU_INFO_OUTER_LIST";
    private static final String MENU_INFO_INNER_LIST = "MENU_INFO_INNER_LIST";
    /**
     * Key shared by the creation arguments from newInstance(LiveTabInfo) and by the saved state.
     */
    private static final String CURRENT_MENU_INFO = "current_menu_info";
    private static final String CURRENT_TAG = "current_tag";
    /**
     * Passed to ViewPager.setOffscreenPageLimit, so up to two pages on each side of the current
     * one stay created.
     */
    private static final int OFFSCREEN_LIMIT = 2;
    private AnimatorSet dropDownAnimator;
    private AnimatorSet dropUpAnimator;
    PagerSlidingTabStrip mPagerSliding;
    SimpleTitleBar mTitleBar;
    ViewGroup mTouchContent;
    ImageView mEditBtn;
    TextView mListText;
    RelativeLayout mTouchBg;
    LinearLayout mListItem1;
    LinearLayout mListItem2;
    ScrollView mListContent;
    private ViewStub mSearchStub;
    private View mSearchView;
    private View mFindChannel;
    private View mHistory;
    private TextView mSearchText;
    private TextView mHotSearch;
    private LiveTabInfo mCurMenuInfo;
    /**
     * Id of the highlighted tab. It starts at -1, the id the adapter maps to the home page, and
     * changeMenu ignores any request equal to it, so changeMenu(-1) does nothing until another tab
     * has been chosen.
     */
    int mNavId = -1;

    /**
     * When true, the next changeMenu call only clears this flag and skips the switch.
     */
    private boolean mRestoreState = false;

    private ViewGroup mEditContent;

    /**
     * Both maps are keyed by tab id and filled together in setMenuList, so every button in
     * mButtonMap has a template id here for setBottonStatus to look up.
     */
    private Map<Integer, Button> mButtonMap = new HashMap<Integer, Button>();

    private Map<Integer, Integer> mTemplateIdMap = new HashMap<Integer, Integer>();

    /**
     * Icon resources indexed by a tab's templateId. Both lists are filled in the same order in
     * onCreate, so one index picks the pressed and normal form of the same icon.
     */
    private ArrayList<Integer> iconPressList = new ArrayList<Integer>();

    private ArrayList<Integer> iconNormalList = new ArrayList<Integer>();

    /**
     * The outer list drives the pager and the tab strip; the inner list only adds category buttons
     * to the drop-down panel. onGetMenuInfos replaces either list only with a non-empty one.
     */
    private ArrayList<LiveTabInfo> mMenuInfos = new ArrayList<LiveTabInfo>();

    private ArrayList<LiveTabInfo> mInnerMenuInfos = new ArrayList<LiveTabInfo>();

    /**
     * The list last passed to setMenuList. getIndex and the page listener map pager positions to
     * tab ids through it, so its order must match the adapter's items.
     */
    ArrayList<LiveTabInfo> mSubTabs;

    private SelectedViewPager mPager;

    /**
     * One-shot flag set by a category button so that the next page selection is reported as a
     * category click; onPageSelected clears it.
     */
    boolean CATEGORY = false;

    /**
     * Live items from the home info response, keyed by the decimal string of their sid.
     */
    private Map<String, ModuleLiveItem> mSingerInfo = new HashMap<String, ModuleLiveItem>();

    private LivingFragment$LivePagerAdapter mAdapter = null;

    /**
     * The tab passed here is kept in the arguments bundle and read into mCurMenuInfo by onCreate.
     */
    public static LivingFragment newInstance(LiveTabInfo curInfo) {
        LivingFragment fragment = new LivingFragment();

        Bundle args = new Bundle();
        args.putParcelable(CURRENT_MENU_INFO, curInfo);

        fragment.setArguments(args);

        return fragment;
    }

    public static LivingFragment newInstance() {
        return new LivingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through newInstance(), which leaves
        // mCurMenuInfo null.
        Bundle bd = getArguments();
        if (bd != null) {
            mCurMenuInfo = bd.getParcelable(CURRENT_MENU_INFO);
        }
        // Twelve entries at positions 0 through 11, so templateId must lie in that range. For
        // example, a templateId of 3 picks the fourth entry in both this list and iconPressList.
        iconNormalList.add(R.drawable.entertain_normal);
        iconNormalList.add(R.drawable.animation_normal);
        iconNormalList.add(R.drawable.talk_normal);
        iconNormalList.add(R.drawable.game_normal);
        iconNormalList.add(R.drawable.diversion_normal);
        iconNormalList.add(R.drawable.design_normal);
        iconNormalList.add(R.drawable.delicacy_normal);
        iconNormalList.add(R.drawable.ablum_normal);
        iconNormalList.add(R.drawable.mobiletest_normal);
        iconNormalList.add(R.drawable.mine_normal);
        iconNormalList.add(R.drawable.english_normal);
        iconNormalList.add(R.drawable.copy_normal);

        iconPressList.add(R.drawable.entertain_press);
        iconPressList.add(R.drawable.animation_press);
        iconPressList.add(R.drawable.talk_press);
        iconPressList.add(R.drawable.game_press);
        iconPressList.add(R.drawable.diversion_press);
        iconPressList.add(R.drawable.design_press);
        iconPressList.add(R.drawable.delicacy_press);
        iconPressList.add(R.drawable.ablum_press);
        iconPressList.add(R.drawable.mobiletest_press);
        iconPressList.add(R.drawable.mine_press);
        iconPressList.add(R.drawable.english_press);
        iconPressList.add(R.drawable.copy_press);
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState, IConnectivityCore.ConnectivityState currentState) {
        super.onConnectivityChange(previousState, currentState);
        // Only logs the change after the base class has handled it.
        Logger2.info(this, "onConnectivityChange previousState = " + previousState.name() +
                ", currentState = " + currentState.name());
    }

    /**
     * true 第一次 统计为统计首页标题栏的各项标题栏的点击次数
     * false 不是第一次 统计为首页分类滑屏各项 不包括点击标题的切换
     */
    boolean firstStatistic = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Several views below (the touch background, its list panel and the search view) are
        // looked up in the hosting activity rather than in this layout. The activity's layout must
        // therefore contain them before this view is created.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_living, container, false);
        Logger2.info(this, "tkessler, fragment onCreateView, savedInstancestate = " + savedInstanceState);
        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.pst_home_tabs);
        mPagerSliding.setupTabs();
        mPagerSliding.setupIndicator();

        mTouchContent = (ViewGroup) getActivity().findViewById(R.id.toucher_bg);
        mEditContent = (ViewGroup) view.findViewById(R.id.rl_timeview);
        mListItem1 = (LinearLayout) mTouchContent.findViewById(R.id.toprl1);
        mListItem2 = (LinearLayout) mTouchContent.findViewById(R.id.toprl2);
        mListContent = (ScrollView) mTouchContent.findViewById(R.id.sv_rl);
        mListText = (TextView) view.findViewById(R.id.textoftime);
        mEditBtn = (ImageView) view.findViewById(R.id.correct_time);
        mPager = (SelectedViewPager) view.findViewById(R.id.viewpager);
        mTouchBg = (RelativeLayout) mTouchContent.findViewById(R.id.rl_toucher_bg);
        // Tapping the dimmed background only closes the panel; the edit button toggles it both
        // ways.
        mTouchBg.setOnClickListener(new ToggleStatusClickListener());
        dropDownAnimator = AnimationUtils2.createDropDownAnimator(mListContent);
        dropUpAnimator = AnimationUtils2.createDropUpAnimator(mListContent);
        mEditBtn.setOnClickListener(new ToggleStatusClickListenerSecond());
        // The drop-down panel and its edit button start hidden; setMenuList shows the button once
        // a menu list is available.
        mTouchContent.setVisibility(View.GONE);
        mTouchBg.setVisibility(View.GONE);
        mListText.setVisibility(View.GONE);
        mListItem1.setVisibility(View.GONE);
        mListItem2.setVisibility(View.GONE);
        mListContent.setVisibility(View.GONE);
        mEditBtn.setVisibility(View.GONE);

        mSearchView = getActivity().findViewById(R.id.search);
        mTitleBar = (SimpleTitleBar) view.findViewById(R.id.titlebar);
        mTitleBar.setCenterTitle("直播");
        mTitleBar.setBackgroundResource(R.drawable.tips_background);
        mTitleBar.setLeftImageBtn(R.drawable.ic_title_search, new SearchClickListener(this));
        mTitleBar.setRightImageBtn(R.drawable.ic_title_more, new MenuToggleClickListener(this));
        addDefaultTriggerView(mTitleBar.getRightView());

        // On a fresh start the menu is fetched from the live core service. After recreation the
        // saved lists are fed straight into onGetMenuInfos, and any exception there is logged
        // instead of stopping view creation.
        if (savedInstanceState == null) {
            requestMenuInfos();
        } else {
            ArrayList<LiveTabInfo> outerList = savedInstanceState.getParcelableArrayList(MENU_INFO_OUTER_LIST);
            ArrayList<LiveTabInfo> innerList = savedInstanceState.getParcelableArrayList(MENU_INFO_INNER_LIST);

            try {
                onGetMenuInfos(outerList, innerList);
            } catch (Exception e) {
                Logger2.error(this, "tkessler, savedInstanceState onGetMenuInfos exception occurs, e = " + e);
            }
        }

        return view;
    }

    public void requestMenuInfos() {
        // Refreshes only once the view exists and at most one outer menu entry is cached, so calls
        // made after a full list has loaded do nothing.
        if (mPagerSliding != null && mMenuInfos.size() <= 1) {
            CoreManager.getCore(ILiveCoreService.class).refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag so that the first page selection after resuming, such as the pager
        // settling on its tab, is not reported as a swipe.
        this.firstStatistic = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView restores the lists stored here; mCurMenuInfo is stored only when present.
        outState.putParcelableArrayList(MENU_INFO_OUTER_LIST, mMenuInfos);
        outState.putParcelableArrayList(MENU_INFO_INNER_LIST, mInnerMenuInfos);

        if (mCurMenuInfo != null) {
            outState.putParcelable(CURRENT_MENU_INFO, mCurMenuInfo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls release on the live core service each time the fragment becomes visible again;
        // hiding it does nothing here.
        if (!hidden) CoreManager.getCore(ILiveCoreService.class).release();
    }

    /**
     * Rebuilds the drop-down grid and the pager from scratch. menuList must be an ArrayList
     * because of the cast, innerList must be non-null whenever menuList is non-empty, and every
     * templateId must index the icon lists. A null menuList leaves the whole screen as it was.
     */
    public void setMenuList(List<LiveTabInfo> menuList, List<LiveTabInfo> innerList) {
        mSubTabs = (ArrayList<LiveTabInfo>) menuList;
        if (mSubTabs != null) {
            mPagerSliding.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(View.VISIBLE);

            mListItem1.removeAllViews();

            mListItem2.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(CoreManager2.getContext());
            LinearLayout layout = null;

            if (!ListUtils.isEmpty(mSubTabs)) {

                if (mSubTabs.size() > 0) {
                    mEditBtn.setVisibility(View.VISIBLE);
                    mEditContent.setVisibility(View.VISIBLE);
                }

                // Buttons are laid out three per row, and a new row layout is inflated whenever i
                // is a multiple of three. With seven tabs, rows start at i = 0, 3 and 6; tab i = 4
                // gets pos 1, the second button of the second row, and the last row holds a single
                // button.
                for (int i = 0; i < mSubTabs.size(); i++) {
                    int pos = i % 3;
                    if (pos == 0) {
                        layout =
                                (LinearLayout) inflater.inflate(R.layout.home_four_buttons, (ViewGroup) null);
                        mListItem1.addView(layout);
                    }
                    Drawable iconNormal =
                            CoreManager2.getContext().getResources().getDrawable(
                                    iconNormalList.get((mSubTabs.get(i).templateId)).intValue());
                    Button button;
                    if (pos == 0)
                        button = (Button) layout.findViewById(R.id.btn1);
                    else if (pos == 1)
                        button = (Button) layout.findViewById(R.id.btn2);
                    else
                        button = (Button) layout.findViewById(R.id.btn3);

                    button.setClickable(true);
                    button.setVisibility(View.VISIBLE);
                    button.setCompoundDrawablesWithIntrinsicBounds(null, iconNormal, null, null);
                    button.setText(mSubTabs.get(i).tabName);
                    // The tab id is stored as the tag so the click listeners can parse it back
                    // into a nav id.
                    button.setTag(mSubTabs.get(i).id);
                    button.setOnClickListener(new NavTabClickListener());

                    mButtonMap.put(mSubTabs.get(i).id, button);

                    mTemplateIdMap.put(mSubTabs.get(i).id, mSubTabs.get(i).templateId);
                }
            }

            if (!ListUtils.isEmpty(mSubTabs)) {

                if (innerList.size() > 0) {
                    mEditBtn.setVisibility(View.VISIBLE);
                    mEditContent.setVisibility(View.VISIBLE);
                }

                // The inner list restarts its count at zero, so its buttons always begin a new row
                // in mListItem1 even when the last outer row is not full. These buttons use the
                // category listener so their clicks are reported separately.
                for (int i = 0; i < innerList.size(); i++) {
                    int pos = i % 3;
                    if (pos == 0) {
                        layout =
                                (LinearLayout) inflater.inflate(R.layout.home_four_buttons, (ViewGroup) null);
                        mListItem1.addView(layout);
                    }
                    Drawable iconNormal =
                            CoreManager2.getContext().getResources().getDrawable(
                                    iconNormalList.get((innerList.get(i).templateId)).intValue());
                    Button button;
                    if (pos == 0)
                        button = (Button) layout.findViewById(R.id.btn1);
                    else if (pos == 1)
                        button = (Button) layout.findViewById(R.id.btn2);
                    else
                        button = (Button) layout.findViewById(R.id.btn3);

                    button.setClickable(true);
                    button.setVisibility(View.VISIBLE);
                    button.setCompoundDrawablesWithIntrinsicBounds(null, iconNormal, null, null);
                    button.setText(innerList.get(i).tabName);
                    button.setTag(innerList.get(i).id);
                    button.setOnClickListener(new CategoryItemClickListener());

                    mButtonMap.put(innerList.get(i).id, button);

                    mTemplateIdMap.put(innerList.get(i).id, innerList.get(i).templateId);
                }
            }

            // A new adapter is built on every call and is filled with mMenuInfos before
            // setAdapter, so the pager reads the full page count when it attaches.
            mAdapter = new LivingFragment$LivePagerAdapter(this, getChildFragmentManager());
            mAdapter.replaceItems(mMenuInfos);
            mPager.setAdapter(mAdapter);
            mPagerSliding.setViewPager(mPager);
            mPagerSliding.setOnPageChangeListener(mPageListener);
            mPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
            // Selects the tab with id -1, or position 0 through getIndex when no such tab exists,
            // then highlights the button for mNavId.
            showTab(-1);
            setBottonStatus(mNavId);
        }
    }

    public void showTab(int tabId) {
        // Any id other than the sentinel is recorded as mNavId even when it is not in mSubTabs; in
        // that case getIndex sends the pager to position 0.
        if(tabId != NO_SUB_NAV_ID){
            mNavId = tabId;
            mPager.setCurrentItem(getIndex(tabId), true);
        }
    }

    final void setBottonStatus(int na) {
        // Restyles every known button: the one whose key equals na gets the pressed icon,
        // background and text colour, and all others get the normal ones. Because keys are unique,
        // at most one button ends up highlighted.
        for (Map.Entry<Integer, Button> entry : mButtonMap.entrySet()) {
            Object key = entry.getKey();
            // na is boxed to an Integer here, so this compares id values rather than references.
            if (key.equals(na)) {
                Button button = mButtonMap.get(key);
                Drawable iconPress =
                        CoreManager2.getContext().getResources().getDrawable(
                                iconPressList.get(
                                        mTemplateIdMap.get(key))
                                        .intValue());
                button.setCompoundDrawablesWithIntrinsicBounds(null, iconPress, null, null);
                button.setBackgroundResource(2131165242);
                button.setTextColor(getResources().getColor(R.color.color_menu_text_item_press));
            } else {
                Button button = mButtonMap.get(key);
                Drawable iconNormal =
                        CoreManager2.getContext().getResources().getDrawable(
                                iconNormalList.get(
                                        mTemplateIdMap.get(key))
                                        .intValue());
                button.setCompoundDrawablesWithIntrinsicBounds(null, iconNormal, null, null);
                button.setBackgroundResource(R.drawable.home_drop_list_item);
                button.setTextColor(getResources().getColor(R.color.color_floatwindow_start_textview));
            }
        }
    }


    private class NavTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag was set from the tab id in setMenuList, and its string form is parsed back
            // into an int.
            int nav = Integer.valueOf(v.getTag().toString());
            setBottonStatus(nav);
            // The panel is open while its buttons can be tapped, so after changeMenu schedules the
            // switch, toggerStatus folds the panel up.
            changeMenu(nav, false);
            toggerStatus();
        }
    }

    // 统计时会用到的listener
    private class CategoryItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int nav = Integer.valueOf(v.getTag().toString());
            setBottonStatus(nav);
            changeMenu(nav, false);
            // changeMenu only posts its navigation with a 200 ms delay, so setting the flag after
            // that call still happens before the posted work runs.
            LivingFragment.this.CATEGORY = true;
            toggerStatus();
        }
    }

    /**
     * Panel state is judged by mListItem1. If it is gone, the panel drops down over 200 ms with a
     * listener that shows its views, and a category-button click event is reported. Otherwise it
     * folds up over 100 ms with a listener that hides them. The same two animators are reused for
     * every toggle.
     */
    public void toggerStatus() {
        if (mListItem1.getVisibility() == View.GONE) {
            dropDownAnimator.addListener(new ShowViewsAnimatorListener(this));
            dropDownAnimator.setDuration(200);
            mEditBtn.setBackgroundResource(R.drawable.correct_drop_up);
            dropDownAnimator.start();
            CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                    "HomeCategoryButtonClick");//统计首页“版本”点击次数
        } else {
            dropUpAnimator.addListener(new HideViewsAnimatorListener(this));
            dropUpAnimator.setDuration(100);
            mEditBtn.setBackgroundResource(R.drawable.correct_drop_down);
            dropUpAnimator.start();
        }
    }

    private class ToggleStatusClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mEditBtn.setBackgroundResource(R.drawable.correct_drop_up);
            // Acts only when the panel is open; a tap while it is closed just sets the drop-up
            // icon.
            if (mListContent.getVisibility() == View.VISIBLE) {
                if (dropUpAnimator != null) {
                    dropUpAnimator.setDuration(100);
                    dropUpAnimator.addListener(new HideViewsAnimatorListener(LivingFragment.this));
                }
                mEditBtn.setBackgroundResource(R.drawable.correct_drop_down);
                dropUpAnimator.start();
            }
        }
    }

    private class ToggleStatusClickListenerSecond implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // This toggle judges the panel state by mListText rather than mListItem1, and it uses
            // 220 ms to open and 200 ms to close.
            if (mListText.getVisibility() == View.GONE) {
                if (dropDownAnimator != null) {
                    dropDownAnimator.setDuration(220);
                    dropDownAnimator.addListener(new ShowViewsAnimatorListener(LivingFragment.this));
                }
                mEditBtn.setBackgroundResource(R.drawable.correct_drop_down);
                dropDownAnimator.start();
            } else {
                if (dropUpAnimator != null) {
                    dropUpAnimator.setDuration(200);
                    dropUpAnimator.addListener(new HideViewsAnimatorListener(LivingFragment.this));
                }
                mEditBtn.setBackgroundResource(R.drawable.correct_drop_up);
                dropUpAnimator.start();
            }
        }
    }


    /**
     * Switches the same way a drop-down button click does, including updating the highlight.
     */
    public void setNavId(int menuId) {
        changeMenu(menuId, false);
    }

    /**
     * Change current nav menu
     * @param menuId id of the menu to switch to
     * @param isInnerParam  If set true, don't switch the bottom button status.
     */
    final void changeMenu(final int menuId, final boolean isInnerParam) {
        // The restore flag swallows exactly one call, whatever its id, and is cleared on the way.
        if (mRestoreState) {
            mRestoreState = !mRestoreState;
        } else if (menuId != this.mNavId)
        {
            // Inner switches leave the highlight and mNavId alone, so a repeated inner id is not
            // filtered by the check above and schedules navigation again.
            if(!isInnerParam){
                setBottonStatus(menuId);
                mNavId = menuId;
            }
            // The menu info comes from the live core service rather than from the cached lists;
            // the navigation itself is posted 200 ms later on the fragment's handler.
            final LiveTabInfo info = CoreManager.getCore(ILiveCoreService.class).getLiveMenu(menuId);

            getHandler().postDelayed(new NavigateRunnable(this, info, menuId, isInnerParam), 200);
        }
    }

    /**
     * Searches inner tabs first, then outer tabs. A match on a tab's own id or on any of its sub
     * tab ids returns that top-level tab; for example, an inner tab 5 with sub tabs 51 and 52 is
     * returned for 52. Returns null when nothing matches.
     */
    public LiveTabInfo getCacheMenuInfo(int menuId) {
        if (!CollectionUtils.isEmpty(mInnerMenuInfos)) {
            for (LiveTabInfo innerLiveTabInfo : mInnerMenuInfos) {
                if (innerLiveTabInfo.id == menuId) {
                    return innerLiveTabInfo;
                }

                if (!CollectionUtils.isEmpty(innerLiveTabInfo.subTabs)) {
                    for (LiveTabInfo subInfo : innerLiveTabInfo.subTabs) {
                        if (subInfo.id == menuId) {
                            return innerLiveTabInfo;
                        }
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(mMenuInfos)) {
            for (LiveTabInfo outerLiveTabInfo : mMenuInfos) {
                if (outerLiveTabInfo.id == menuId) {
                    return outerLiveTabInfo;
                }

                if (!CollectionUtils.isEmpty(outerLiveTabInfo.subTabs)) {
                    for (LiveTabInfo subInfo : outerLiveTabInfo.subTabs) {
                        if (subInfo.id == menuId) {
                            return outerLiveTabInfo;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Position of the tab with this id in mSubTabs. It is 0 when the list is null or empty and
     * also when no tab matches, so callers cannot tell a miss from the first tab.
     */
    private int getIndex(int id) {
        if (mSubTabs == null || mSubTabs.size() <= 0) {
            return 0;
        }

        for (int i = 0; i < mSubTabs.size(); i++) {
            if (mSubTabs.get(i).id == id) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void onGetMenuInfos(List<LiveTabInfo> menuList, List<LiveTabInfo> innerList) {
        // An outer list that equals the cached one element-wise means nothing is rebuilt, even if
        // the inner list has changed.
        if (mMenuInfos != null && mMenuInfos.equals(menuList)) {
            return;
        }

        // Null or empty lists never replace what is cached, so an empty response keeps the
        // previous menu on screen.
        if (!ListUtils.isEmpty(menuList) && menuList.size() > 0) {
            mMenuInfos = (ArrayList<LiveTabInfo>) menuList;
        }
        if (!ListUtils.isEmpty(innerList) && innerList.size() > 0) {
            mInnerMenuInfos = (ArrayList<LiveTabInfo>) innerList;
        }
        // setMenuList runs with the cached outer list, so it is skipped only while no outer menu
        // has ever arrived.
        if (!ListUtils.isEmpty(mMenuInfos)) {
            setMenuList(mMenuInfos, mInnerMenuInfos);
        }
    }

    @Override
    public void onGetHomeInfo(int requestId, ArrayList<BaseModule> huyaLiveModuleList, boolean isUpdate) {
        // Only update responses for request id 0 are indexed; everything else is ignored.
        if (!isUpdate || requestId != 0) {
            return;
        }
        if (CollectionUtils.isEmpty(huyaLiveModuleList)) {
            return;
        }

        for (BaseModule baseModule : huyaLiveModuleList) {
            if (baseModule instanceof ChannelModule) {
                ChannelModule channelModule = ((ChannelModule) baseModule);
                // A later item with an equal sid overwrites an earlier one, and entries from
                // earlier responses are kept.
                for (int i = 0; i < channelModule.liveList.size(); i++) {
                    mSingerInfo.put(String.valueOf(channelModule.liveList.get(i).sid), channelModule.liveList.get(i));
                }
            }
        }
    }

    public ModuleLiveItem getSingerinfo(int sid) {
        // Looks up by the same decimal-string key and returns null when that sid has not been
        // cached.
        return mSingerInfo.get(String.valueOf(sid));
    }

    /**
     * 页面滑动统计
     */
    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions beyond mSubTabs are ignored entirely, including the flag resets below.
            if (mSubTabs != null && position < mSubTabs.size()) {
                LiveTabInfo item = mSubTabs.get(position);
                setBottonStatus(item.id);
                mNavId = item.id;
                Logger2.debug("JPARK", "mPagerSliding.TITLEBAR:" + mPagerSliding.titleBarClicked + "  CATEGORY:" + CATEGORY);
                // Reporting priority: a tab-strip click wins over the category flag. A plain swipe
                // is reported only if a selection has already happened since the last resume, and
                // it uses the same event name as a tab-strip click.
                if (mPagerSliding.titleBarClicked) {
                    //点击的是标题栏的统计
                    Logger2.debug("JPARK", "海度统计 首页顶部分类各项点击统计" + mNavId);
                    CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(),
                            "HomeTitleBarItemClick", "" + mNavId);
                } else if (CATEGORY) {
                    //点击分类的统计
                    Logger2.debug("JPARK", "海度统计 首页分类各项点击次数统计:" + mNavId);
                    CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(),
                            "HomeCategoryItemClick", "" + mNavId);//统计分类各项点击次数
                } else {
                    //滑动的统计
                    if (!firstStatistic) {
                        Logger2.debug("JPARK", "海度统计 首页分类滑屏统计:" + mNavId);
                        CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(),
                                "HomeTitleBarItemClick", "" + mNavId);
                    }
                }
                // All three markers are consumed by this selection, so each one applies to a
                // single page change.
                firstStatistic = false;
                mPagerSliding.titleBarClicked = false;
                CATEGORY = false;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Returns the title bar set up in onCreateView, which is null before the view exists.
     */
    public SimpleTitleBar getTitleBar() {
        return mTitleBar;
    }
}

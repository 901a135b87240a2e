/*
 * A horizontally scrolling row of tabs, one per ViewPager page, drawn with an indicator under the
 * current tab, a full-width underline and dividers between tabs. setViewPager must be given a
 * pager that already has an adapter; it registers the page listener and builds tabs from the
 * adapter as icon buttons, adapter-supplied views or title TextViews. While the pager scrolls, the
 * page listener writes currentPosition and currentPositionOffset, and onDraw reads them to slide
 * the indicator between tabs, sized by the TabWeightProvider. Tab colours and the selection
 * listener are refreshed both in updateTabStyles and on each scroll frame.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Read by index in the constructor: 0 as the tab text size and 1 as the tab text colour.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    private final PagerSlidingTabStrip$PageListener pageListener = new PagerSlidingTabStrip$PageListener(this, (byte) 0);
    /**
     * Gets each page-change callback after the strip has handled it, because pageListener takes
     * the pager's own listener slot.
     */
    public ViewPager.OnPageChangeListener delegatePageListener;

    LinearLayout tabsContainer;
    ViewPager pager;

    int tabCount;

    private Paint rectPaint;
    private Paint dividerPaint;
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    public boolean titleBarClicked = false;

    /**
     * Index of the tab under the indicator; written on page scrolls and restored from saved state.
     */
    int currentPosition = 0;

    float currentPositionOffset = 0f;

    private int indicatorColor = -0x7700;
    private int underlineColor = -4277324;
    private int dividerColor = -259;
    boolean smoothScroll = false;
    private boolean shouldExpand = false;
    private boolean shouldCompensate = false;
    private boolean textAllCaps = true;
    int scrollOffset = 52;
    private int indicatorHeight = 2;
    private int underlineHeight = 0;
    private int dividerPadding = 12;
    private int tabPadding = 16;
    private int indicatorPadding = 5;
    private int dividerWidth = 1;
    private int tabTextSize = 16;
    int tabTextColor = 0xff000000;
    int selectedTabTextColor = -0x7700;
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = 0;
    int lastScrollX = 0;
    private int tabBackgroundResId = 2130838332;
    private Locale locale;
    ViewSelectionListener selectionListener;
    /**
     * Gives the width each tab's indicator spans; it can be replaced through setTabWidthProvider.
     */
    private TabWeightProvider tabWeightProvider = new PagerTabWeightProvider(this);


    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the tab container to the strip's width when the tabs are
        // narrower, and setWillNotDraw(false) lets onDraw run on this layout.
        setFillViewport(true);
        setWillNotDraw(false);

        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(this.tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each default is converted to pixels with the display metrics before the XML attributes
        // get a chance to override it; text size uses a different unit code from the rest.
        this.scrollOffset = ((int) TypedValue.applyDimension(1, this.scrollOffset, dm));
        this.indicatorHeight = ((int) TypedValue.applyDimension(1, this.indicatorHeight, dm));
        this.underlineHeight = ((int) TypedValue.applyDimension(1, this.underlineHeight, dm));
        this.dividerPadding = ((int) TypedValue.applyDimension(1, this.dividerPadding, dm));
        this.tabPadding = ((int) TypedValue.applyDimension(1, this.tabPadding, dm));
        this.indicatorPadding = ((int) TypedValue.applyDimension(1, this.indicatorPadding, dm));
        this.dividerWidth = ((int) TypedValue.applyDimension(1, this.dividerWidth, dm));
        this.tabTextSize = ((int) TypedValue.applyDimension(2, this.tabTextSize, dm));

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        this.tabTextSize = a.getDimensionPixelSize(0, this.tabTextSize);
        this.tabTextColor = a.getColor(1, this.tabTextColor);

        a.recycle();

        a = context.obtainStyledAttributes(
                attrs,
                R.styleable.PagerSlidingTabStrip);

        this.indicatorColor = a.getColor(
                0,
                this.indicatorColor);
        this.underlineColor = a.getColor(
                1,
                this.underlineColor);
        this.dividerColor = a.getColor(
                2,
                this.dividerColor);
        this.indicatorHeight = a.getDimensionPixelSize(
                4,
                this.indicatorHeight);
        this.underlineHeight = a.getDimensionPixelSize(
                5,
                this.underlineHeight);
        this.dividerPadding = a.getDimensionPixelSize(
                6,
                this.dividerPadding);
        this.tabPadding = a.getDimensionPixelSize(
                7,
                this.tabPadding);
        this.tabBackgroundResId = a.getResourceId(
                9,
                this.tabBackgroundResId);
        this.shouldExpand = a.getBoolean(
                10,
                this.shouldExpand);
        this.shouldCompensate = a.getBoolean(
                13,
                this.shouldCompensate);
        // An XML scrollOffset is taken as given and replaces the converted default.
        this.scrollOffset = a.getDimensionPixelSize(
                8,
                this.scrollOffset);
        this.textAllCaps = a.getBoolean(
                11,
                this.textAllCaps);
        this.smoothScroll = a.getBoolean(
                12, this.smoothScroll);

        a.recycle();

        this.rectPaint = new Paint();
        this.rectPaint.setAntiAlias(true);
        this.rectPaint.setStyle(Paint.Style.FILL);

        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth(this.dividerWidth);

        // All tabs share one of these two objects; the weighted one gives every tab weight 1 so
        // they split the width.
        this.defaultTabLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0F);

        // locale is still unset at this point, so it takes the configuration's locale; it is used
        // only for upper-casing on old platforms.
        if (this.locale == null) {
            this.locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * The adapter must be set before this call, otherwise IllegalStateException is thrown.
     */
    public final void setViewPager(ViewPager pager) {
        this.pager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // This replaces any listener already on the pager, so other code should register through
        // setOnPageChangeListener to still hear page changes.
        pager.setOnPageChangeListener(this.pageListener);

        populateTabStrip();
    }

    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Clears and rebuilds every tab from the adapter, so it can be called again after the
     * adapter's count changes; it needs setViewPager first because it reads pager.
     */
    public final void populateTabStrip() {
        this.tabsContainer.removeAllViews();

        this.tabCount = this.pager.getAdapter().getCount();

        for (int i2 = 0; i2 < this.tabCount; i2++) {
            // An ItemCountProvider adapter gives the same icon for every tab, as getIconResId
            // takes no position; a TabViewProvider gives one view per position; any other adapter
            // gets a single-line TextView with the page title.
            if ((this.pager.getAdapter() instanceof ItemCountProvider)) {
                int iconResId = ((ItemCountProvider) this.pager.getAdapter()).getIconResId();
                ImageButton imageButton = new ImageButton(getContext());
                imageButton.setImageResource(iconResId);
                addTab(i2, imageButton);
            } else if ((this.pager.getAdapter() instanceof TabViewProvider)) {
                View tabView = ((TabViewProvider) this.pager.getAdapter()).getTabView(i2);
                addTab(i2, tabView);
            } else {
                String title = this.pager.getAdapter().getPageTitle(i2).toString();

                TextView tv = new TextView(getContext());
                tv.setText(title);
                tv.setGravity(17);
                tv.setSingleLine();

                addTab(i2, tv);
            }
        }

        updateTabStyles();

        getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this));
    }

    /**
     * Estimates width as character count times tabTextSize, after removing the punctuation the
     * pattern matches and trimming. E.g. "News!" at text size 48 counts 4 characters and gives
     * 192. Empty text gives 0; if filtering throws, the unfiltered text is measured.
     */
    public final float getTextWidth(String text) {
        float width = 0.0f;
        if (CollectionUtils.isEmpty(text)) {
            return width;
        }

        try {
            String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern   p   =   Pattern.compile(regEx);
            Matcher   m   =   p.matcher(text);
            text = m.replaceAll("").trim();
        } catch (Exception e) {
            Logger2.i(this , "getTextWidth text filter err = " + e.getMessage());
        }

        return text.length() * tabTextSize;
    }

    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabClickListener(this, position));
        tabView.setPadding(this.tabPadding, 0, this.tabPadding, 0);
        this.tabsContainer.addView(tabView, position, this.shouldExpand ? this.expandedTabLayoutParams : this.defaultTabLayoutParams);
    }

    /**
     * Non-text tabs get only the background and the selection callback; TextViews also get size,
     * typeface, colour and caps.
     */
    private void updateTabStyles() {
        for (int i2 = 0; i2 < this.tabCount; i2++) {
            View v = this.tabsContainer.getChildAt(i2);

            v.setBackgroundResource(this.tabBackgroundResId);

            boolean clicked = i2 == this.currentPosition;

            if (selectionListener != null) {
                selectionListener.onViewSelectionChanged(clicked, v);
            }

            if ((v instanceof TextView)) {
                TextView tab = (TextView) v;
                tab.setTextSize(0, this.tabTextSize);
                tab.setTypeface(this.tabTypeface, this.tabTypefaceStyle);
                if (i2 == this.currentPosition) {
                    tab.setTextColor(this.selectedTabTextColor);
                } else {
                    tab.setTextColor(this.tabTextColor);
                }

                // setAllCaps exists from API 14; older platforms rewrite the text upper-cased with
                // the strip's locale.
                if (this.textAllCaps) {
                    if (Build.VERSION.SDK_INT >= 14) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(this.locale));
                    }

                }
            }
        }
    }

    /**
     * Draws in order the indicator, the underline across the whole container, then dividers; the
     * indicator and underline share rectPaint, so its colour is set before each.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || this.tabCount == 0) {
            return;
        }

        int height = getHeight();

        this.rectPaint.setColor(this.indicatorColor);

        View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Centres the line on the tab at the provider's width plus indicatorPadding each side: a
        // tab from 100 to 300 with weight 120 and padding 5 gives margin (200-120)/2-5 = 35, so
        // the line runs from 135 to 265.
        float sideMargin = ((float) (lineRight - lineLeft - tabWeightProvider.getTabWeight(currentPosition))) / 2
                - indicatorPadding;
        lineLeft += sideMargin;
        lineRight -= sideMargin;

        // while scrolling, interpolate the indicator towards the next tab
        if (this.currentPositionOffset > 0.0F && this.currentPosition < this.tabCount - 1) {
            View nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();
            float nextSideMargin = (nextTabRight - nextTabLeft - tabWeightProvider.getTabWeight(currentPosition + 1)) / 2
                    - indicatorPadding;
            // Linear blend of both edges: at offset 0.25, with the line starting at 135 and the
            // next tab's line at 335, the left edge is 135*0.75 + 335*0.25 = 185.
            lineLeft = lineLeft * (1.0F - this.currentPositionOffset) + (nextTabLeft + nextSideMargin) * this.currentPositionOffset;
            lineRight = (nextTabRight - nextSideMargin) * this.currentPositionOffset + (1.0F - this.currentPositionOffset) * lineRight;
        }

        canvas.drawRect(lineLeft, height - this.indicatorHeight, lineRight, height,
                this.rectPaint);

        this.rectPaint.setColor(this.underlineColor);
        canvas.drawRect(0.0F, height - this.underlineHeight, this.tabsContainer.getWidth(), height, this.rectPaint);

        this.dividerPaint.setColor(this.dividerColor);
        // widen tabs whose content is wider than the tab itself
        if ((this.shouldCompensate) && (this.shouldExpand)) {
            for (int j2 = 0; j2 <= this.tabCount - 1; j2++) {
                View v = this.tabsContainer.getChildAt(j2);
                float tabWeight = tabWeightProvider.getTabWeight(j2);
                // Tabs whose weight reaches the strip's width are skipped, which also keeps the
                // divisor below positive.
                if (getWidth() - tabWeight <= 0.0F) {
                    continue;
                }
                if (tabWeight > v.getWidth()) {
                    // The weight is picked so the tab's share of the width matches tabWeight while
                    // the others keep weight 1, rounded up to one decimal. With 3 tabs, weight 250
                    // and width 600: 2*250/350 = 1.43, rounded up to 1.5, giving a share of
                    // 600*1.5/3.5 ≈ 257.
                    Float temp = Float.valueOf((float) Math.ceil(10.0F
                            * ((this.tabCount - 1) * tabWeight)
                            / (getWidth() - tabWeight)) / 10.0F);

                    v.setLayoutParams(new LinearLayout.LayoutParams(0, -1, temp.floatValue()));
                }
            }
        }

        // One divider at the right edge of each tab but the last, inset dividerPadding from top
        // and bottom.
        for (int i2 = 0; i2 < this.tabCount - 1; i2++) {
            View tab = this.tabsContainer.getChildAt(i2);
            canvas.drawLine(tab.getRight(), this.dividerPadding, tab.getRight(), height - this.dividerPadding,
                    this.dividerPaint);
        }
    }

    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public final void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /** The plain tab look: default typeface and the default tab background. */
    public final void setupTabs() {
        setTabBackgroundDefault();
        resetTypeface();
    }

    public final void initTabStyle() {
        setupTabs();
    }

    /** The indicator takes the selected tab's text colour. */
    public final void setupIndicator() {
        setIndicatorColor(this.selectedTabTextColor);
    }

    public final void initIndicator() {
        setupIndicator();
    }

    /**
     * Only stores the colour; tabs take it on the next updateTabStyles or scroll frame, and
     * setupIndicator copies it to the indicator.
     */
    public final void setSelectedTextColor(int color) {
        this.selectedTabTextColor = color;
    }

    public final void resetTypeface() {
        this.tabTypeface = null;
        this.tabTypefaceStyle = 0;
        updateTabStyles();
    }

    /**
     * Only changes the field; tabs get it on the next updateTabStyles, for example through
     * resetTypeface, which setupTabs calls right after.
     */
    public final void setTabBackgroundDefault() {
        this.tabBackgroundResId = 2130838306;
    }

    /**
     * Changes only title tabs, as icon and view adapters return early. It sets the text of the tab
     * at index 2 and clears its padding; with fewer tabs getChildAt gives null, which fails the
     * instanceof check, so nothing happens. A pager must be set first.
     */
    public final void updateCountTitle(String title) {
        if ((this.pager.getAdapter() instanceof ItemCountProvider)) {
            return;
        }
        if ((this.pager.getAdapter() instanceof TabViewProvider)) {
            return;
        }
        View childAt = this.tabsContainer.getChildAt(2);
        if ((childAt instanceof TextView)) {
            ((TextView)childAt).setText(title);

            ((TextView)childAt).setPadding(0, 0, 0, 0);
        }
    }

    public final void setTabWidthProvider(TabWeightProvider w) {
        this.tabWeightProvider = w;
    }

    public final void setTabStyleListener(ViewSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * The state must be the PagerSavedState built by onSaveInstanceState or the cast fails; only
     * currentPosition is restored.
     */
    public void onRestoreInstanceState(Parcelable state) {
        PagerSavedState savedState = (PagerSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.currentPosition;
        requestLayout();
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PagerSavedState savedState = new PagerSavedState(superState);
        savedState.currentPosition = this.currentPosition;
        return savedState;
    }
}

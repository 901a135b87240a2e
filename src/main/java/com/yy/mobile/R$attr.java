/*
 * Maps attribute names to int ids that all lie between 2130771968 (0x7F010000) and 2130772155
 * (0x7F0100BB), so the upper 16 bits 0x7F01 are common and the low 16 bits pick the attribute.
 * Fields are listed in name order, not by value, so neighbouring lines can hold distant ids, and
 * code must never assume that adjacent fields have adjacent ids. Each field is a static final int
 * with a constant initializer, which Java inlines into referencing classes, so those classes see a
 * new value only after they are recompiled.
 */
package com.yy.mobile;

public final class R$attr {
    /**
     * 2130771987 − 2130771968 = 19, so actionBarDivider is 0x7F010013, just above the block of ptr
     * ids; the action entries climb from here, and actionModeStyle (2130772010) reaches
     * 0x7F01002A.
     */
    public static final int actionBarDivider = 2130771987;
    public static final int actionBarItemBackground = 2130771988;
    public static final int actionBarSize = 2130771989;
    public static final int actionBarSplitStyle = 2130771990;
    public static final int actionBarStyle = 2130771991;
    public static final int actionBarTabBarStyle = 2130771992;
    public static final int actionBarTabStyle = 2130771993;
    public static final int actionBarTabTextStyle = 2130771994;
    public static final int actionBarWidgetTheme = 2130771995;
    public static final int actionButtonStyle = 2130771996;
    /**
     * Listed among the action entries, actionDropDownStyle still has 2130772089 (0x7F010079), more
     * than a hundred ids above actionBarDivider.
     */
    public static final int actionDropDownStyle = 2130772089;
    /**
     * actionLayout, actionViewClass and actionProviderClass hold the consecutive ids 0x7F010070,
     * 0x7F010071 and 0x7F010072 (2130772080 to 2130772082), even though name order places them
     * apart.
     */
    public static final int actionLayout = 2130772080;
    public static final int actionMenuTextAppearance = 2130771997;
    public static final int actionMenuTextColor = 2130771998;
    public static final int actionModeBackground = 2130771999;
    public static final int actionModeCloseButtonStyle = 2130772000;
    public static final int actionModeCloseDrawable = 2130772001;
    public static final int actionModeCopyDrawable = 2130772002;
    public static final int actionModeCutDrawable = 2130772003;
    public static final int actionModeFindDrawable = 2130772004;
    public static final int actionModePasteDrawable = 2130772005;
    public static final int actionModePopupWindowStyle = 2130772006;
    public static final int actionModeSelectAllDrawable = 2130772007;
    public static final int actionModeShareDrawable = 2130772008;
    public static final int actionModeSplitBackground = 2130772009;
    public static final int actionModeStyle = 2130772010;
    public static final int actionModeWebSearchDrawable = 2130772011;
    public static final int actionOverflowButtonStyle = 2130772012;
    public static final int actionProviderClass = 2130772082;
    public static final int actionViewClass = 2130772081;
    public static final int activityChooserViewStyle = 2130772013;
    /**
     * allowInteractive, tag, tipsIcon, border_width and border_color take the consecutive ids
     * 0x7F010081 to 0x7F010085.
     */
    public static final int allowInteractive = 2130772097;
    /**
     * guidelines (0x7F01009E), fixAspectRatio (0x7F01009F), aspectRatioX (0x7F0100A0) and
     * aspectRatioY (0x7F0100A1) form one run of ids: 2130772128 − 2130771968 = 160 = 0xA0.
     */
    public static final int aspectRatioX = 2130772128;
    public static final int aspectRatioY = 2130772129;
    /**
     * atextAllCaps (2130772125), textAllCaps (2130772076) and pstsTextAllCaps (2130772142) are
     * three separate ids, so using one in place of another reads a different attribute.
     */
    public static final int atextAllCaps = 2130772125;
    /**
     * background is 0x7F01005A. backgroundStacked (0x7F01005B) comes before backgroundSplit
     * (0x7F01005C) by id, although name order lists backgroundSplit first.
     */
    public static final int background = 2130772058;
    public static final int backgroundSplit = 2130772060;
    public static final int backgroundStacked = 2130772059;
    public static final int bg = 2130772148;
    /**
     * border_color (0x7F010085) and border_width (0x7F010084) share no id with border_thickness,
     * border_inside_color and border_outside_color, which sit at 0x7F0100B5 to 0x7F0100B7.
     */
    public static final int border_color = 2130772101;
    public static final int border_inside_color = 2130772150;
    public static final int border_outside_color = 2130772151;
    public static final int border_thickness = 2130772149;
    public static final int border_width = 2130772100;
    public static final int buttonBarButtonStyle = 2130772014;
    public static final int buttonBarStyle = 2130772015;
    public static final int center = 2130772147;
    public static final int customNavigationLayout = 2130772061;
    public static final int disableChildrenWhenDisabled = 2130772088;
    public static final int displayOptions = 2130772051;
    public static final int divider = 2130772057;
    public static final int dividerHorizontal = 2130772016;
    public static final int dividerPadding = 2130772078;
    public static final int dividerVertical = 2130772017;
    public static final int dropDownListViewStyle = 2130772018;
    public static final int dropdownListPreferredItemHeight = 2130772090;
    /**
     * expandActivityOverflowButtonDrawable (0x7F01006B) and initialActivityCount (0x7F01006A) are
     * neighbours by id, although the list keeps them apart.
     */
    public static final int expandActivityOverflowButtonDrawable = 2130772075;
    public static final int fixAspectRatio = 2130772127;
    public static final int fontFamily = 2130772121;
    public static final int guidelines = 2130772126;
    /**
     * hasStickyHeaders (0x7F010086), isDrawingListUnderStickyHeader (0x7F010087), squareForWidth
     * (0x7F010088), squareForHeight (0x7F010089) and maxSide (0x7F01008A) run consecutively.
     */
    public static final int hasStickyHeaders = 2130772102;
    public static final int height = 2130772019;
    public static final int homeAsUpIndicator = 2130772020;
    public static final int homeLayout = 2130772062;
    public static final int icon = 2130772055;
    public static final int iconifiedByDefault = 2130772083;
    public static final int imageResource = 2130772130;
    public static final int indeterminateProgressStyle = 2130772064;
    public static final int initialActivityCount = 2130772074;
    public static final int isDrawingListUnderStickyHeader = 2130772103;
    public static final int isLightTheme = 2130772021;
    public static final int itemPadding = 2130772066;
    /**
     * left, right, center, bg, border_thickness, border_inside_color, border_outside_color,
     * progressingText, successText, timeoutText and timeout take the last eleven ids, 2130772145
     * to 2130772155.
     */
    public static final int left = 2130772145;
    public static final int listChoiceBackgroundIndicator = 2130772094;
    public static final int listPopupWindowStyle = 2130772022;
    public static final int listPreferredItemHeight = 2130772023;
    public static final int listPreferredItemHeightLarge = 2130772024;
    public static final int listPreferredItemHeightSmall = 2130772025;
    public static final int listPreferredItemPaddingLeft = 2130772026;
    public static final int listPreferredItemPaddingRight = 2130772027;
    public static final int logo = 2130772056;
    public static final int maxSide = 2130772106;
    public static final int navigationMode = 2130772050;
    /**
     * paddingEnd is listed before paddingStart, but its id is one higher: paddingStart is
     * 0x7F01007F (2130772095) and paddingEnd is 0x7F010080 (2130772096).
     */
    public static final int paddingEnd = 2130772096;
    public static final int paddingStart = 2130772095;
    public static final int panelMenuListTheme = 2130772093;
    public static final int panelMenuListWidth = 2130772092;
    public static final int popupMenuStyle = 2130772091;
    public static final int popupPromptView = 2130772087;
    public static final int progressBarPadding = 2130772065;
    public static final int progressBarStyle = 2130772063;
    public static final int progressingText = 2130772152;
    public static final int prompt = 2130772085;
    /**
     * The fourteen psts fields fill 2130772131 to 2130772144 (0x7F0100A3 to 0x7F0100B0) with no
     * gaps, starting at pstsIndicatorColor and ending at pstsExpandWrap.
     */
    public static final int pstsDividerColor = 2130772133;
    public static final int pstsDividerPadding = 2130772137;
    public static final int pstsExpandWrap = 2130772144;
    public static final int pstsIndicatorBottomHeight = 2130772134;
    public static final int pstsIndicatorColor = 2130772131;
    public static final int pstsIndicatorHeight = 2130772135;
    public static final int pstsScrollOffset = 2130772139;
    public static final int pstsShouldExpand = 2130772141;
    public static final int pstsSmoothScroll = 2130772143;
    public static final int pstsTabBackground = 2130772140;
    public static final int pstsTabPaddingLeftRight = 2130772138;
    public static final int pstsTextAllCaps = 2130772142;
    public static final int pstsUnderlineColor = 2130772132;
    public static final int pstsUnderlineHeight = 2130772136;
    /**
     * The nineteen ptr fields fill 2130771968 to 2130771986 (0x7F010000 to 0x7F010012) with no
     * gaps, and ptrRefreshableViewBackground holds the lowest id in the class.
     */
    public static final int ptrAdapterViewBackground = 2130771984;
    public static final int ptrAnimationStyle = 2130771980;
    public static final int ptrDrawable = 2130771974;
    public static final int ptrDrawableBottom = 2130771986;
    public static final int ptrDrawableEnd = 2130771976;
    public static final int ptrDrawableStart = 2130771975;
    public static final int ptrDrawableTop = 2130771985;
    public static final int ptrHeaderBackground = 2130771969;
    public static final int ptrHeaderSubTextColor = 2130771971;
    public static final int ptrHeaderTextAppearance = 2130771978;
    public static final int ptrHeaderTextColor = 2130771970;
    public static final int ptrListViewExtrasEnabled = 2130771982;
    public static final int ptrMode = 2130771972;
    public static final int ptrOverScroll = 2130771977;
    public static final int ptrRefreshableViewBackground = 2130771968;
    public static final int ptrRotateDrawableWhilePulling = 2130771983;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
    public static final int ptrShowIndicator = 2130771973;
    public static final int ptrSubHeaderTextAppearance = 2130771979;
    public static final int queryHint = 2130772084;
    public static final int right = 2130772146;
    public static final int searchDropdownBackground = 2130772028;
    public static final int searchResultListItemHeight = 2130772029;
    public static final int searchViewAutoCompleteTextView = 2130772030;
    public static final int searchViewCloseIcon = 2130772031;
    public static final int searchViewEditQuery = 2130772032;
    public static final int searchViewEditQueryBackground = 2130772033;
    public static final int searchViewGoIcon = 2130772034;
    public static final int searchViewSearchIcon = 2130772035;
    public static final int searchViewTextField = 2130772036;
    public static final int searchViewTextFieldRight = 2130772037;
    public static final int searchViewVoiceIcon = 2130772038;
    public static final int selectableItemBackground = 2130772039;
    public static final int showAsAction = 2130772079;
    public static final int showDividers = 2130772077;
    public static final int spinnerDropDownItemStyle = 2130772040;
    public static final int spinnerMode = 2130772086;
    public static final int spinnerStyle = 2130772041;
    public static final int squareForHeight = 2130772105;
    public static final int squareForWidth = 2130772104;
    public static final int subtitle = 2130772052;
    public static final int subtitleTextStyle = 2130772054;
    public static final int successText = 2130772153;
    public static final int switchMinWidth = 2130772114;
    public static final int switchPadding = 2130772115;
    /**
     * switchStyle, thumb, track, textOn, textOff, thumbTextPadding, switchTextAppearance,
     * switchMinWidth and switchPadding occupy the consecutive ids 0x7F01008B to 0x7F010093
     * (2130772107 to 2130772115).
     */
    public static final int switchStyle = 2130772107;
    public static final int switchTextAppearance = 2130772113;
    public static final int tag = 2130772098;
    public static final int textAllCaps = 2130772076;
    /**
     * textAppearance, textColor, textSize, textStyle, typeface, fontFamily, textColorHighlight,
     * textColorHint, textColorLink and atextAllCaps follow at 0x7F010094 to 0x7F01009D. The
     * textAppearanceListItem family sits far lower, starting at 2130772043 (0x7F01004B).
     */
    public static final int textAppearance = 2130772116;
    public static final int textAppearanceLargePopupMenu = 2130772042;
    public static final int textAppearanceListItem = 2130772043;
    public static final int textAppearanceListItemSmall = 2130772044;
    public static final int textAppearanceSearchResultSubtitle = 2130772045;
    public static final int textAppearanceSearchResultTitle = 2130772046;
    public static final int textAppearanceSmallPopupMenu = 2130772047;
    public static final int textColor = 2130772117;
    public static final int textColorHighlight = 2130772122;
    public static final int textColorHint = 2130772123;
    public static final int textColorLink = 2130772124;
    /**
     * textColorSearchUrl is 2130772048 (0x7F010050), which places it in the low block, far from
     * textColor at 0x7F010095.
     */
    public static final int textColorSearchUrl = 2130772048;
    public static final int textOff = 2130772111;
    public static final int textOn = 2130772110;
    public static final int textSize = 2130772118;
    public static final int textStyle = 2130772119;
    public static final int thumb = 2130772108;
    public static final int thumbTextPadding = 2130772112;
    /**
     * timeout has the largest id in the class, 0x7F0100BB, one above timeoutText at 0x7F0100BA.
     */
    public static final int timeout = 2130772155;
    public static final int timeoutText = 2130772154;
    public static final int tipsIcon = 2130772099;
    public static final int title = 2130772049;
    public static final int titleTextStyle = 2130772053;
    public static final int track = 2130772109;
    public static final int typeface = 2130772120;
    public static final int windowActionBar = 2130772067;
    public static final int windowActionBarOverlay = 2130772068;
    /**
     * By id the four fixed-size entries run windowFixedWidthMajor, windowFixedHeightMinor,
     * windowFixedWidthMinor, windowFixedHeightMajor (0x7F010066 to 0x7F010069), which is not their
     * field order.
     */
    public static final int windowFixedHeightMajor = 2130772073;
    public static final int windowFixedHeightMinor = 2130772071;
    public static final int windowFixedWidthMajor = 2130772070;
    public static final int windowFixedWidthMinor = 2130772072;
    public static final int windowSplitActionBar = 2130772069;

    /**
     * No instance fields exist, so creating an instance adds nothing over static access.
     */
    public R$attr() {
    }
}

/*
 * Holds six boolean-resource ids, 2131361792 to 2131361797 (0x7F0A0000 to 0x7F0A0005), consecutive
 * and in name order. As constant ints they are inlined into any class that reads them.
 */
package com.yy.mobile;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131361792;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131361793;
    public static final int abc_config_actionMenuItemAllCaps = 2131361794;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131361795;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361796;
    public static final int abc_split_action_bar_is_narrow = 2131361797;

    public R$bool() {
    }
}

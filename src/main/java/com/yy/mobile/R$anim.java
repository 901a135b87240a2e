/*
 * Maps animation resource names to int ids that all share the upper 16 bits 0x7F04 and differ only
 * in the low 16 bits, which run from 0x0000 to 0x001B in the same name order as the fields. Each
 * field is a static final int with a constant initializer, so Java copies its value into every
 * class that reads it, and a changed value reaches those classes only when they are recompiled.
 */
package com.yy.mobile;

public final class R$anim {
    /**
     * First entry: 2130968576 is 0x7F040000, and each following field adds one, so
     * abc_slide_out_top, the sixth, is 0x7F040005.
     */
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_slide_in_bottom = 2130968578;
    public static final int abc_slide_in_top = 2130968579;
    public static final int abc_slide_out_bottom = 2130968580;
    public static final int abc_slide_out_top = 2130968581;
    public static final int anim_dialog_progress = 2130968582;
    public static final int anim_dialog_push_down = 2130968583;
    public static final int anim_dialog_push_up = 2130968584;
    public static final int fade_in = 2130968585;
    public static final int fade_out = 2130968586;
    public static final int push_down_in = 2130968587;
    public static final int push_down_out = 2130968588;
    public static final int push_left_in = 2130968589;
    public static final int push_left_out = 2130968590;
    public static final int push_right_in = 2130968591;
    public static final int push_right_out = 2130968592;
    public static final int push_up_in = 2130968593;
    public static final int push_up_out = 2130968594;
    public static final int rotate_anim = 2130968595;
    public static final int slide_in_from_bottom = 2130968596;
    public static final int slide_in_from_left = 2130968597;
    public static final int slide_in_from_right = 2130968598;
    public static final int slide_in_from_top = 2130968599;
    public static final int slide_out_from_left = 2130968600;
    public static final int slide_out_from_right = 2130968601;
    public static final int slide_out_to_bottom = 2130968602;
    /**
     * Last of 28 entries: 2130968603 − 2130968576 = 27, so this id is 0x7F04001B.
     */
    public static final int slide_out_to_top = 2130968603;

    /**
     * Instances hold no state, because every member is static and is read through the class name.
     */
    public R$anim() {
    }
}

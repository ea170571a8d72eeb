/*
 * Holds int constants for the marks of backpack items, each equal to an id in the com.sugarmeet R
 * class, so code here reads them as plain static fields.
 */
package com.lorvedor.module.livestudio;

/** The marks of backpack items by kind (the same values as R.drawable). */
public final class IconResources {
    public static final int icon_mark_gift = com.sugarmeet.R.drawable.icon_mark_gift;
    public static final int ic_lianghao_icon = com.sugarmeet.R.drawable.ic_lianghao_icon;
    public static final int icon_mark_car = com.sugarmeet.R.drawable.icon_mark_car;
    public static final int ic_wating_coupon = com.sugarmeet.R.drawable.ic_wating_coupon;
    public static final int icon_mark_fragment = com.sugarmeet.R.drawable.icon_mark_fragment;
    /**
     * Unlike the other marks, this id comes from the mipmap folder, not from drawable.
     */
    public static final int ic_mystery_man = com.sugarmeet.R.mipmap.ic_mystery_man;
}

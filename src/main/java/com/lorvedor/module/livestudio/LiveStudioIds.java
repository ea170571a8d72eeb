package com.lorvedor.module.livestudio;

/** Live-studio view ids (the same values as R.id). */
public final class LiveStudioIds {
    public static final int img = com.sugarmeet.R.id.img;
    public static final int name = com.sugarmeet.R.id.name;
    public static final int image = com.sugarmeet.R.id.image;
    public static final int rankTitle = com.sugarmeet.R.id.rankTitle;
    public static final int ranking = com.sugarmeet.R.id.ranking;
    public static final int tv_score = com.sugarmeet.R.id.tv_score;
    public static final int gift_iv = com.sugarmeet.R.id.gift_iv;
    public static final int gift_limit = com.sugarmeet.R.id.gift_limit;
    public static final int gift_name = com.sugarmeet.R.id.gift_name;
    public static final int gift_num = com.sugarmeet.R.id.gift_num;
    public static final int iv_bg = com.sugarmeet.R.id.iv_bg;
    public static final int gift_selected_iv = com.sugarmeet.R.id.gift_selected_iv;
}

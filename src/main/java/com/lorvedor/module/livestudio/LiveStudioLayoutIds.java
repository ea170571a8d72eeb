package com.lorvedor.module.livestudio;

/** Live-studio layouts (the same values as R.layout). */
public final class LiveStudioLayoutIds {
    public static final int item_svip_dialog = com.sugarmeet.R.layout.item_svip_dialog;
    public static final int live_studio_treasure_chest_item = com.sugarmeet.R.layout.live_studio_treasure_chest_item;
    public static final int item_week_assemby_order = com.sugarmeet.R.layout.item_week_assemby_order;
    public static final int live_studio_my_package_item = com.sugarmeet.R.layout.live_studio_my_package_item;
    public static final int dialog_gift = com.sugarmeet.R.layout.dialog_gift;
    public static final int view_gift = com.sugarmeet.R.layout.view_gift;
    public static final int gift_dialog_top_noble = com.sugarmeet.R.layout.gift_dialog_top_noble;
    public static final int adapter_gift_user_head = com.sugarmeet.R.layout.adapter_gift_user_head;
    public static final int item_gift = com.sugarmeet.R.layout.item_gift;
    public static final int fragment_gift_page = com.sugarmeet.R.layout.fragment_gift_page;
}

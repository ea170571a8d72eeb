package com.lorvedor.module.livestudio;

/** Live-studio layouts (the same values as R.layout). */
public final class LiveStudioLayoutIds {
    public static final int item_svip_dialog = com.sugarmeet.R.layout.item_svip_dialog;
    public static final int live_studio_treasure_chest_item = com.sugarmeet.R.layout.live_studio_treasure_chest_item;
    public static final int item_week_assemby_order = com.sugarmeet.R.layout.item_week_assemby_order;
    public static final int live_studio_my_package_item = com.sugarmeet.R.layout.live_studio_my_package_item;
}

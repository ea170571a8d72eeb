/*
 * Each constant copies the app's R.layout id of the same name at class load, so inflating with
 * these ids or with R.layout gives the same layout.
 */
package voice.room.res;

/** Voice-room layouts (the same values as R.layout). */
public final class LayoutRes {
    public static final int vs_layout_empty_apply_list = com.sugarmeet.R.layout.vs_layout_empty_apply_list;
    public static final int vs_item_layout_multi_people_room_watch_apply_list = com.sugarmeet.R.layout.vs_item_layout_multi_people_room_watch_apply_list;
    public static final int vs_dialog_kickout_somebody_layout = com.sugarmeet.R.layout.vs_dialog_kickout_somebody_layout;
}

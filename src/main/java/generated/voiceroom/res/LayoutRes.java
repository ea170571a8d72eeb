/*
 * Re-exports voice-room layout ids from com.sugarmeet.R.layout under identical names.
 */
package generated.voiceroom.res;

/** Voice-room layouts the bindings inflate (the same values as R.layout). */
public final class LayoutRes {
    public static final int vs_dialog_multi_people_room_watch_apply_list = com.sugarmeet.R.layout.vs_dialog_multi_people_room_watch_apply_list;
    public static final int vs_dialog_layout_voice_room_apply_list = com.sugarmeet.R.layout.vs_dialog_layout_voice_room_apply_list;
    public static final int vs_multi_people_seat_layout = com.sugarmeet.R.layout.vs_multi_people_seat_layout;
    public static final int vs_item_layout_multi_people_room_watch_apply_list = com.sugarmeet.R.layout.vs_item_layout_multi_people_room_watch_apply_list;
    /**
     * These are layout ids, so they go to inflate calls, not to findViewById.
     */
    public static final int vs_voiceroom_activity_main = com.sugarmeet.R.layout.vs_voiceroom_activity_main;
}

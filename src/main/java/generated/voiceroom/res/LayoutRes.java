package generated.voiceroom.res;

/** Voice-room layouts the bindings inflate (the same values as R.layout). */
public final class LayoutRes {
    public static final int vs_dialog_multi_people_room_watch_apply_list = com.sugarmeet.R.layout.vs_dialog_multi_people_room_watch_apply_list;
    public static final int vs_dialog_layout_voice_room_apply_list = com.sugarmeet.R.layout.vs_dialog_layout_voice_room_apply_list;
}

package app.voiceroom.resources;

/** Voice-room room layouts the bindings inflate (the same values as R.layout). */
public final class LayoutRes {
    public static final int vs_activity_multi_people_main = com.sugarmeet.R.layout.vs_activity_multi_people_main;
    public static final int vs_dialog_kickout_somebody_layout = com.sugarmeet.R.layout.vs_dialog_kickout_somebody_layout;
    public static final int vs_activity_cloudlisten_room_main = com.sugarmeet.R.layout.vs_activity_cloudlisten_room_main;
}

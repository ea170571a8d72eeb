package lib.voiceroom.core;

/** Voice-room seat layouts (the same values as R.layout). */
public final class LayoutRes {
    public static final int vs_multi_people_seat_layout = com.sugarmeet.R.layout.vs_multi_people_seat_layout;
    public static final int vs_voiceroom_item_seat_layout = com.sugarmeet.R.layout.vs_voiceroom_item_seat_layout;
}

package app.voiceroom.resources;

/** Multi-people mic panel views its binding looks up (the same values as R.id). */
public final class IdRes {
    public static final int cs_apply_connect_layout = com.sugarmeet.R.id.cs_apply_connect_layout;
    public static final int cs_connect_layout = com.sugarmeet.R.id.cs_connect_layout;
    public static final int img_take_out = com.sugarmeet.R.id.img_take_out;
    public static final int iv_multi_connection_apply = com.sugarmeet.R.id.iv_multi_connection_apply;
    public static final int multi_record_view = com.sugarmeet.R.id.multi_record_view;
    public static final int rv_multi_seat = com.sugarmeet.R.id.rv_multi_seat;
    public static final int tv_multi_connection_count = com.sugarmeet.R.id.tv_multi_connection_count;
    public static final int iv_kick_time_add = com.sugarmeet.R.id.iv_kick_time_add;
    public static final int iv_kick_time_reduce = com.sugarmeet.R.id.iv_kick_time_reduce;
    public static final int kick_btn_cancel = com.sugarmeet.R.id.kick_btn_cancel;
    public static final int kick_btn_confirm = com.sugarmeet.R.id.kick_btn_confirm;
    public static final int kick_forever = com.sugarmeet.R.id.kick_forever;
    public static final int kick_this_live = com.sugarmeet.R.id.kick_this_live;
    public static final int select_kick_time = com.sugarmeet.R.id.select_kick_time;
    public static final int text_input_time = com.sugarmeet.R.id.text_input_time;
}

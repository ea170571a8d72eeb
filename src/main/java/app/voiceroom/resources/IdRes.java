/*
 * Copies view ids of the voice-room screens into constants of this package, each equal to the R.id
 * field of the same name, so code here can name them without importing R.
 */
package app.voiceroom.resources;

/** Multi-people mic panel views its binding looks up (the same values as R.id). */
public final class IdRes {
    /**
     * From here to tv_multi_connection_count are the multi-connection seat and apply ids; renaming
     * or removing one of these R.id names stops this class compiling, so the layout and this class
     * change together.
     */
    public static final int cs_apply_connect_layout = com.sugarmeet.R.id.cs_apply_connect_layout;
    public static final int cs_connect_layout = com.sugarmeet.R.id.cs_connect_layout;
    public static final int img_take_out = com.sugarmeet.R.id.img_take_out;
    public static final int iv_multi_connection_apply = com.sugarmeet.R.id.iv_multi_connection_apply;
    public static final int multi_record_view = com.sugarmeet.R.id.multi_record_view;
    public static final int rv_multi_seat = com.sugarmeet.R.id.rv_multi_seat;
    public static final int tv_multi_connection_count = com.sugarmeet.R.id.tv_multi_connection_count;
    /**
     * The ids from here to text_input_time are the kick choices: time up and down, cancel,
     * confirm, forever, this live, the time picker and the typed time.
     */
    public static final int iv_kick_time_add = com.sugarmeet.R.id.iv_kick_time_add;
    public static final int iv_kick_time_reduce = com.sugarmeet.R.id.iv_kick_time_reduce;
    public static final int kick_btn_cancel = com.sugarmeet.R.id.kick_btn_cancel;
    public static final int kick_btn_confirm = com.sugarmeet.R.id.kick_btn_confirm;
    public static final int kick_forever = com.sugarmeet.R.id.kick_forever;
    public static final int kick_this_live = com.sugarmeet.R.id.kick_this_live;
    public static final int select_kick_time = com.sugarmeet.R.id.select_kick_time;
    public static final int text_input_time = com.sugarmeet.R.id.text_input_time;
    /**
     * From here to the end are the cloud-listen room's ids, with names kept as they stand.
     */
    public static final int atv_cloud_listen = com.sugarmeet.R.id.atv_cloud_listen;
    public static final int cloud_media_player = com.sugarmeet.R.id.cloud_media_player;
    public static final int gl_o = com.sugarmeet.R.id.gl_o;
    public static final int gl_v = com.sugarmeet.R.id.gl_v;
    public static final int host_cloud_contribute_value = com.sugarmeet.R.id.host_cloud_contribute_value;
    public static final int host_manager_control_wheat = com.sugarmeet.R.id.host_manager_control_wheat;
    public static final int host_manager_mute = com.sugarmeet.R.id.host_manager_mute;
    public static final int img_cloud_head = com.sugarmeet.R.id.img_cloud_head;
    public static final int iv_cloud_auto_wheat = com.sugarmeet.R.id.iv_cloud_auto_wheat;
    public static final int iv_cloud_connection_apply = com.sugarmeet.R.id.iv_cloud_connection_apply;
    public static final int iv_cloud_manager_img = com.sugarmeet.R.id.iv_cloud_manager_img;
    public static final int iv_cloud_manager_svg = com.sugarmeet.R.id.iv_cloud_manager_svg;
    public static final int local_record_view = com.sugarmeet.R.id.local_record_view;
    /**
     * R.id gives one value per name across all layouts, so progress_bar and progress_group equal
     * those of any other layout using these names; lookups must start from this room's root to get
     * its views.
     */
    public static final int progress_bar = com.sugarmeet.R.id.progress_bar;
    public static final int progress_group = com.sugarmeet.R.id.progress_group;
    public static final int rv_cloud_seat = com.sugarmeet.R.id.rv_cloud_seat;
    public static final int tv_cloud_control_wheat = com.sugarmeet.R.id.tv_cloud_control_wheat;
    public static final int tv_cloud_host_name = com.sugarmeet.R.id.tv_cloud_host_name;
    public static final int tv_connection_count = com.sugarmeet.R.id.tv_connection_count;
}

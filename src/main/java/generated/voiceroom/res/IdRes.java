/*
 * Re-exports voice-room view ids from com.sugarmeet.R.id, one field per id under the identical
 * name, so code can reach them through this class. Each field copies its R.id value and adds no
 * logic.
 */
package generated.voiceroom.res;

/** Voice-room view ids the layout bindings look up (the same values as R.id). */
public final class IdRes {
    /**
     * Renaming a view id in a layout means changing both the name here and its right-hand side.
     */
    public static final int layout_content_container = com.sugarmeet.R.id.layout_content_container;
    public static final int recycler_view = com.sugarmeet.R.id.recycler_view;
    public static final int tv_cancel_apply = com.sugarmeet.R.id.tv_cancel_apply;
    public static final int tv_contribute_value = com.sugarmeet.R.id.tv_contribute_value;
    public static final int tv_title = com.sugarmeet.R.id.tv_title;
    public static final int tv_title_hint = com.sugarmeet.R.id.tv_title_hint;
    public static final int atv_contribute_value = com.sugarmeet.R.id.atv_contribute_value;
    /**
     * cs_add_layout, cs_content_layout, atv_contribute_value, img_head, iv_talk_img, iv_talk_svg,
     * tv_name, iv_mute, tv_verify_desc and by_bg_mohu also appear in lib.voiceroom.core.IdRes with
     * the same R.id sources, so both classes give equal values.
     */
    public static final int by_bg_mohu = com.sugarmeet.R.id.by_bg_mohu;
    public static final int cs_add_layout = com.sugarmeet.R.id.cs_add_layout;
    public static final int cs_content_layout = com.sugarmeet.R.id.cs_content_layout;
    public static final int cs_layout = com.sugarmeet.R.id.cs_layout;
    public static final int img_head = com.sugarmeet.R.id.img_head;
    public static final int iv_add_icon = com.sugarmeet.R.id.iv_add_icon;
    public static final int iv_mute = com.sugarmeet.R.id.iv_mute;
    public static final int iv_talk_img = com.sugarmeet.R.id.iv_talk_img;
    public static final int iv_talk_svg = com.sugarmeet.R.id.iv_talk_svg;
    public static final int tv_name = com.sugarmeet.R.id.tv_name;
    public static final int tv_verify_desc = com.sugarmeet.R.id.tv_verify_desc;
    public static final int iv_head_image = com.sugarmeet.R.id.iv_head_image;
    public static final int tv_contribute = com.sugarmeet.R.id.tv_contribute;
    public static final int tv_level_hint = com.sugarmeet.R.id.tv_level_hint;
    public static final int tv_nick_name = com.sugarmeet.R.id.tv_nick_name;
    public static final int tv_position_hint = com.sugarmeet.R.id.tv_position_hint;
    public static final int gl_o = com.sugarmeet.R.id.gl_o;
    public static final int gl_v = com.sugarmeet.R.id.gl_v;
    /**
     * Distinct from voice_contribute_value in lib.voiceroom.core.IdRes; the two point at different
     * R.id entries.
     */
    public static final int host_voice_contribute_value = com.sugarmeet.R.id.host_voice_contribute_value;
    public static final int iv_auto_wheat = com.sugarmeet.R.id.iv_auto_wheat;
    public static final int iv_connection_apply = com.sugarmeet.R.id.iv_connection_apply;
    public static final int iv_manager_mute = com.sugarmeet.R.id.iv_manager_mute;
    public static final int iv_manager_talk = com.sugarmeet.R.id.iv_manager_talk;
    public static final int manager_control_wheat = com.sugarmeet.R.id.manager_control_wheat;
    public static final int progress_bar = com.sugarmeet.R.id.progress_bar;
    public static final int progress_group = com.sugarmeet.R.id.progress_group;
    public static final int rv_seat = com.sugarmeet.R.id.rv_seat;
    public static final int tv_connection_count = com.sugarmeet.R.id.tv_connection_count;
    public static final int tv_control_wheat = com.sugarmeet.R.id.tv_control_wheat;
    /**
     * A view looked up through this class needs its own field here; a name missing from this list
     * will not compile.
     */
    public static final int v2_media_player = com.sugarmeet.R.id.v2_media_player;
}

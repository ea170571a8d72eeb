/*
 * Re-exports voice-room seat view ids from com.sugarmeet.R.id under identical names. Ten of them
 * repeat fields of generated.voiceroom.res.IdRes with the same sources, so either class gives
 * equal values for those names.
 */
package lib.voiceroom.core;

/** Voice-room seat views the seat adapters look up (the same values as R.id). */
public final class IdRes {
    public static final int cs_add_layout = com.sugarmeet.R.id.cs_add_layout;
    public static final int cs_content_layout = com.sugarmeet.R.id.cs_content_layout;
    public static final int atv_contribute_value = com.sugarmeet.R.id.atv_contribute_value;
    public static final int img_head = com.sugarmeet.R.id.img_head;
    public static final int iv_talk_img = com.sugarmeet.R.id.iv_talk_img;
    public static final int iv_talk_svg = com.sugarmeet.R.id.iv_talk_svg;
    public static final int tv_name = com.sugarmeet.R.id.tv_name;
    public static final int iv_mute = com.sugarmeet.R.id.iv_mute;
    public static final int tv_verify_desc = com.sugarmeet.R.id.tv_verify_desc;
    public static final int by_bg_mohu = com.sugarmeet.R.id.by_bg_mohu;
    /**
     * iv_talk_border, tv_start_chat, voice_contribute_value and fl_layout exist only in this
     * class, not in generated.voiceroom.res.IdRes.
     */
    public static final int iv_talk_border = com.sugarmeet.R.id.iv_talk_border;
    public static final int tv_start_chat = com.sugarmeet.R.id.tv_start_chat;
    public static final int voice_contribute_value = com.sugarmeet.R.id.voice_contribute_value;
    public static final int fl_layout = com.sugarmeet.R.id.fl_layout;
}

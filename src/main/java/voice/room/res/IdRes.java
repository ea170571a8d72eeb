/*
 * Each constant copies the app's R.id value of the same name when the class loads, so findViewById
 * with an id from here finds the same view as with R.id.
 */
package voice.room.res;

/** Voice-room view ids (the same values as R.id). */
public final class IdRes {
    public static final int tv_position_hint = com.sugarmeet.R.id.tv_position_hint;
    public static final int iv_head_image = com.sugarmeet.R.id.iv_head_image;
    public static final int tv_nick_name = com.sugarmeet.R.id.tv_nick_name;
    public static final int tv_level_hint = com.sugarmeet.R.id.tv_level_hint;
    public static final int tv_contribute = com.sugarmeet.R.id.tv_contribute;
    /**
     * A name missing from R.id stops this class from compiling, so renaming a view id in a layout
     * means updating its line here too.
     */
    public static final int text_input_time = com.sugarmeet.R.id.text_input_time;
    public static final int kick_btn_cancel = com.sugarmeet.R.id.kick_btn_cancel;
    public static final int kick_btn_confirm = com.sugarmeet.R.id.kick_btn_confirm;
    public static final int kick_forever = com.sugarmeet.R.id.kick_forever;
    public static final int kick_this_live = com.sugarmeet.R.id.kick_this_live;
    public static final int select_kick_time = com.sugarmeet.R.id.select_kick_time;
    public static final int iv_kick_time_reduce = com.sugarmeet.R.id.iv_kick_time_reduce;
    public static final int iv_kick_time_add = com.sugarmeet.R.id.iv_kick_time_add;
}

/*
 * Each constant copies the app's R.mipmap id of the same name when the class loads, so seat code
 * that uses this class gets exactly the ints that R.mipmap holds.
 */
package lib.voiceroom.core;

/** Voice-room seat images (the same values as R.mipmap). */
public final class MipmapRes {
    public static final int ic_mystery_man = com.sugarmeet.R.mipmap.ic_mystery_man;
    public static final int no_head = com.sugarmeet.R.mipmap.no_head;
    public static final int img_mute = com.sugarmeet.R.mipmap.img_mute;
    public static final int multi_img_un_mute = com.sugarmeet.R.mipmap.multi_img_un_mute;
    public static final int bg_watch_seat_employ = com.sugarmeet.R.mipmap.bg_watch_seat_employ;
    public static final int bg_anchor_seat_employ = com.sugarmeet.R.mipmap.bg_anchor_seat_employ;
}

package lib.voiceroom.core;

/** Voice-room seat texts (the same values as R.string). */
public final class StringRes {
    public static final int trtcvoiceroom_tv_the_anchor_name_is_still_looking_up = com.sugarmeet.R.string.trtcvoiceroom_tv_the_anchor_name_is_still_looking_up;
}

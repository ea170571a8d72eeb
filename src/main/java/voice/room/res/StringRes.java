/*
 * Each constant copies the app's R.string id of the same name at class load, so getString with
 * these ids returns the same text as with R.string.
 */
package voice.room.res;

/** Voice-room strings (the same values as R.string). */
public final class StringRes {
    public static final int vs_operate_success = com.sugarmeet.R.string.vs_operate_success;
    public static final int vs_kick_notice_input_time2 = com.sugarmeet.R.string.vs_kick_notice_input_time2;
    public static final int vs_kick_notice_input_time3 = com.sugarmeet.R.string.vs_kick_notice_input_time3;
    public static final int vs_kick_notice_select_time = com.sugarmeet.R.string.vs_kick_notice_select_time;
}

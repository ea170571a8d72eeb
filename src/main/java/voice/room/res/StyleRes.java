package voice.room.res;

/** Voice-room styles (the same values as R.style). */
public final class StyleRes {
    public static final int Vs_NoTitle_Dialog = com.sugarmeet.R.style.Vs_NoTitle_Dialog;
    public static final int Vs_Dialog_Anim_Slide = com.sugarmeet.R.style.Vs_Dialog_Anim_Slide;
}

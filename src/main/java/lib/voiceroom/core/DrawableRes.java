package lib.voiceroom.core;

/** Voice-room seat backgrounds (the same values as R.drawable). */
public final class DrawableRes {
    public static final int shape_gray_radius = com.sugarmeet.R.drawable.shape_gray_radius;
    public static final int shape_white_radius = com.sugarmeet.R.drawable.shape_white_radius;
}

package com.lorvedor.module.livestudio;

/** Live-studio colours (the same values as R.color). */
public final class LiveStudioColors {
    public static final int color_white = com.sugarmeet.R.color.color_white;
}

package com.lorvedor.module.livestudio;

/** Live-studio drawables (the same values as R.drawable). */
public final class LiveStudioDrawables {
    public static final int shape_stroke_f394ff_4dp = com.sugarmeet.R.drawable.shape_stroke_f394ff_4dp;
}

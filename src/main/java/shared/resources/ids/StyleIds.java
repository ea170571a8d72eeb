package shared.resources.ids;

/** Styles (the same values as R.style). */
public final class StyleIds {
    public static final int Theme_Black_NotitleBar_FullScreen = com.sugarmeet.R.style.Theme_Black_NotitleBar_FullScreen;
}

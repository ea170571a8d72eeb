package generated.voiceroom.res;

/** Voice-room view ids the layout bindings look up (the same values as R.id). */
public final class IdRes {
    public static final int layout_content_container = com.sugarmeet.R.id.layout_content_container;
    public static final int recycler_view = com.sugarmeet.R.id.recycler_view;
    public static final int tv_cancel_apply = com.sugarmeet.R.id.tv_cancel_apply;
    public static final int tv_contribute_value = com.sugarmeet.R.id.tv_contribute_value;
    public static final int tv_title = com.sugarmeet.R.id.tv_title;
    public static final int tv_title_hint = com.sugarmeet.R.id.tv_title_hint;
}

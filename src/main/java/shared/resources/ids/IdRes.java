package shared.resources.ids;

/** View ids (the same values as R.id). */
public final class IdRes {
    public static final int iv_delete = com.sugarmeet.R.id.iv_delete;
    public static final int iv_icon = com.sugarmeet.R.id.iv_icon;
    public static final int tv_audit = com.sugarmeet.R.id.tv_audit;
    public static final int tv_program = com.sugarmeet.R.id.tv_program;
}

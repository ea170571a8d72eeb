/*
 * Copies the view ids of the bridge module's layouts into constants of this package, each equal to
 * the R.id field of the same name.
 */
package bridge.resource.ids;

/** View ids of the bridge module's layouts (the same values as R.id). */
public final class IdRes {
    /**
     * The _one ids, such as btn_add_one below, are separate names with their own values, not other
     * names for btn_add and the rest.
     */
    public static final int btn_add = com.sugarmeet.R.id.btn_add;
    public static final int btn_add_one = com.sugarmeet.R.id.btn_add_one;
    public static final int btn_cancel_one = com.sugarmeet.R.id.btn_cancel_one;
    public static final int cl_console = com.sugarmeet.R.id.cl_console;
    public static final int cl_console_one = com.sugarmeet.R.id.cl_console_one;
    /**
     * container, msg, title and recycler_view are plain names that R.id shares with every layout
     * declaring them, so the value alone does not tell which screen a view is on; findViewById
     * must start from the right root.
     */
    public static final int container = com.sugarmeet.R.id.container;
    public static final int et_editor = com.sugarmeet.R.id.et_editor;
    public static final int et_editor_one = com.sugarmeet.R.id.et_editor_one;
    public static final int ico = com.sugarmeet.R.id.ico;
    public static final int iv_add_icon = com.sugarmeet.R.id.iv_add_icon;
    public static final int iv_delete = com.sugarmeet.R.id.iv_delete;
    public static final int iv_edit = com.sugarmeet.R.id.iv_edit;
    public static final int iv_icon = com.sugarmeet.R.id.iv_icon;
    public static final int iv_program = com.sugarmeet.R.id.iv_program;
    /**
     * This name is copied as it stands; like every other here, it must exist in R.id for the class
     * to compile.
     */
    public static final int kp_switch_fs_panel_frame_layout = com.sugarmeet.R.id.kp_switch_fs_panel_frame_layout;
    public static final int ll_drag = com.sugarmeet.R.id.ll_drag;
    public static final int msg = com.sugarmeet.R.id.msg;
    public static final int msg_container = com.sugarmeet.R.id.msg_container;
    public static final int recycler_view = com.sugarmeet.R.id.recycler_view;
    public static final int rl_root = com.sugarmeet.R.id.rl_root;
    public static final int rv_program = com.sugarmeet.R.id.rv_program;
    public static final int title = com.sugarmeet.R.id.title;
    public static final int tv_agree = com.sugarmeet.R.id.tv_agree;
    public static final int tv_audit = com.sugarmeet.R.id.tv_audit;
    public static final int tv_cancel = com.sugarmeet.R.id.tv_cancel;
    public static final int tv_confirm = com.sugarmeet.R.id.tv_confirm;
    public static final int tv_edit = com.sugarmeet.R.id.tv_edit;
    public static final int tv_editor = com.sugarmeet.R.id.tv_editor;
    public static final int tv_program = com.sugarmeet.R.id.tv_program;
    public static final int tv_reject = com.sugarmeet.R.id.tv_reject;
    public static final int tv_tip = com.sugarmeet.R.id.tv_tip;
    public static final int view_click = com.sugarmeet.R.id.view_click;
}

/*
 * Holds only values: each field reads the R.layout field of the same name, so a layout renamed in
 * resources must be renamed here too.
 */
package bridge.resource.ids;

/** Layouts of the bridge module (the same values as R.layout). */
public final class LayoutIds {
    /**
     * Fields are in alphabetical order of name, not in order of use.
     */
    public static final int bridge_dialog_splash = com.sugarmeet.R.layout.bridge_dialog_splash;
    public static final int bridge_fragment_add_program = com.sugarmeet.R.layout.bridge_fragment_add_program;
    public static final int bridge_fragment_live_add_program = com.sugarmeet.R.layout.bridge_fragment_live_add_program;
    public static final int bridge_fragment_live_program = com.sugarmeet.R.layout.bridge_fragment_live_program;
    public static final int bridge_item_live_studio_programmes = com.sugarmeet.R.layout.bridge_item_live_studio_programmes;
    public static final int bridge_item_program_add = com.sugarmeet.R.layout.bridge_item_program_add;
    public static final int bridge_item_programmes_edit = com.sugarmeet.R.layout.bridge_item_programmes_edit;
}

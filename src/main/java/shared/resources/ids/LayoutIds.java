package shared.resources.ids;

/** Layouts (the same values as R.layout). */
public final class LayoutIds {
    public static final int bridge_item_programmes_edit = com.sugarmeet.R.layout.bridge_item_programmes_edit;
}

/*
 * Holds int identifiers, each named after a drawable resource, as static final fields of one
 * class. Most fields get their value where they are declared, so they are compile-time constants.
 * Eight are declared blank and get their values in the static initializer at the end. Take the
 * fields in declaration order and put each blank one at its assigned value: the numbers then
 * strictly increase and none repeats, so every name maps to its own value. The class keeps no
 * other state and needs no call order beyond ordinary class initialization.
 */
package app.ui.drawables;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static.
 */
public final class DrawableIds {
    
    /**
     * The initializer is a constant expression, so javac copies this number into any class that
     * reads the field. Changing it here therefore reaches those classes only when they are
     * recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    
    public static final int abc_action_bar_item_background_material = 2131230728;
    
    public static final int abc_btn_borderless_material = 2131230729;
    
    public static final int abc_btn_check_material = 2131230730;
    
    public static final int abc_btn_check_material_anim = 2131230731;
    
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    
    public static final int abc_btn_colored_material = 2131230734;
    
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    
    public static final int abc_btn_radio_material = 2131230736;
    
    public static final int abc_btn_radio_material_anim = 2131230737;
    
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    
    public static final int abc_cab_background_internal_bg = 2131230742;
    
    public static final int abc_cab_background_top_material = 2131230743;
    
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    
    public static final int abc_control_background_material = 2131230745;
    
    public static final int abc_dialog_material_background = 2131230746;
    
    public static final int abc_edit_text_material = 2131230747;
    
    public static final int abc_ic_ab_back_material = 2131230748;
    
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    
    public static final int abc_ic_clear_material = 2131230750;
    
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    
    public static final int abc_ic_go_search_api_material = 2131230752;
    
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    
    public static final int abc_ic_menu_overflow_material = 2131230755;
    
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    
    public static final int abc_ic_search_api_material = 2131230759;
    
    public static final int abc_ic_voice_search_api_material = 2131230760;
    
    public static final int abc_item_background_holo_dark = 2131230761;
    
    public static final int abc_item_background_holo_light = 2131230762;
    
    public static final int abc_list_divider_material = 2131230763;
    
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    
    public static final int abc_list_focused_holo = 2131230765;
    
    public static final int abc_list_longpressed_holo = 2131230766;
    
    public static final int abc_list_pressed_holo_dark = 2131230767;
    
    public static final int abc_list_pressed_holo_light = 2131230768;
    
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    
    public static final int abc_list_selector_holo_dark = 2131230773;
    
    public static final int abc_list_selector_holo_light = 2131230774;
    
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    
    public static final int abc_ratingbar_indicator_material = 2131230777;
    
    public static final int abc_ratingbar_material = 2131230778;
    
    public static final int abc_ratingbar_small_material = 2131230779;
    
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    
    public static final int abc_seekbar_thumb_material = 2131230785;
    
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    
    public static final int abc_seekbar_track_material = 2131230787;
    
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    
    public static final int abc_spinner_textfield_background_material = 2131230789;
    
    /**
     * The values are not consecutive: this one is three above the previous field. Adding an offset
     * to a neighbour's value can therefore land on a number no field here declares, as 2131230789
     * + 1 does.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    
    public static final int abc_tab_indicator_material = 2131230794;
    
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    
    public static final int abc_text_cursor_material = 2131230796;
    
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    
    public static final int abc_textfield_search_material = 2131230804;
    
    public static final int abc_vector_test = 2131230805;
    
    public static final int avd_hide_password = 2131230844;
    
    public static final int avd_show_password = 2131230845;
    
    /**
     * This run starts well above the avd_ values before it, which is another gap in the sequence.
     * No field here stands for the numbers in between.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231054;
    
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231055;
    
    public static final int btn_checkbox_unchecked_mtrl = 2131231056;
    
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231057;
    
    public static final int btn_radio_off_mtrl = 2131231065;
    
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231066;
    
    public static final int btn_radio_on_mtrl = 2131231067;
    
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231068;
    
    public static final int design_fab_background = 2131231207;
    
    public static final int design_ic_visibility = 2131231208;
    
    public static final int design_ic_visibility_off = 2131231209;
    
    /**
     * A blank final: it has no initializer here and is assigned only in the static block below,
     * and the class would not compile if that assignment were missing. It is not a compile-time
     * constant, so other classes read its value at run time instead of having it inlined, and it
     * cannot be used as a switch case label.
     */
    public static final int design_password_eye;
    
    public static final int design_snackbar_background = 2131231211;
    
    public static final int ic_clock_black_24dp = 2131231700;
    
    public static final int ic_keyboard_black_24dp = 2131231838;
    
    public static final int ic_m3_chip_check = 2131231860;
    
    public static final int ic_m3_chip_checked_circle = 2131231861;
    
    public static final int ic_m3_chip_close = 2131231862;
    
    public static final int ic_mtrl_checked_circle = 2131231886;
    
    public static final int ic_mtrl_chip_checked_black = 2131231887;
    
    public static final int ic_mtrl_chip_checked_circle = 2131231888;
    
    public static final int ic_mtrl_chip_close_circle = 2131231889;
    
    public static final int m3_appbar_background = 2131232435;
    
    public static final int m3_popupmenu_background_overlay = 2131232436;
    
    public static final int m3_radiobutton_ripple = 2131232437;
    
    public static final int m3_selection_control_ripple = 2131232438;
    
    public static final int m3_tabs_background = 2131232439;
    
    public static final int m3_tabs_line_indicator = 2131232440;
    
    public static final int m3_tabs_rounded_line_indicator = 2131232441;
    
    public static final int m3_tabs_transparent_background = 2131232442;
    
    public static final int material_cursor_drawable = 2131232444;
    
    /**
     * Also a blank final. Its value, assigned below, is 2131232445, which sits between the
     * 2131232444 above and the 2131232446 below, so the ascending order holds.
     */
    public static final int material_ic_calendar_black_24dp;
    
    public static final int material_ic_clear_black_24dp = 2131232446;
    
    /**
     * A blank final whose assigned value, 2131232447, fills the one-number gap between its two
     * neighbours.
     */
    public static final int material_ic_edit_black_24dp;
    
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232448;
    
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232449;
    
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232450;
    
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232451;
    
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232452;
    
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232453;
    
    public static final int mtrl_dialog_background = 2131232637;
    
    /**
     * In this stretch, blank finals alternate with initialized fields. The values still run one by
     * one from 2131232637 to 2131232646, with the blank ones taking 638, 639, 641 and 643.
     */
    public static final int mtrl_dropdown_arrow;
    
    public static final int mtrl_ic_arrow_drop_down;
    
    public static final int mtrl_ic_arrow_drop_up = 2131232640;
    
    public static final int mtrl_ic_cancel;
    
    public static final int mtrl_ic_error = 2131232642;
    
    /**
     * Each of the eight blank fields must be assigned exactly once in the static block. A second
     * assignment to a final field, or an assignment from any method, is a compile error.
     */
    public static final int mtrl_navigation_bar_item_background;
    
    public static final int mtrl_popupmenu_background = 2131232644;
    
    public static final int mtrl_popupmenu_background_overlay = 2131232645;
    
    public static final int mtrl_tabs_default_indicator = 2131232646;
    
    /**
     * Blank final assigned 2131232650. That falls in the gap between 2131232646 above and
     * 2131232654 below, so a number such as 2131232651 has no name in this class.
     */
    public static final int navigation_empty_icon;
    
    public static final int notification_action_background = 2131232654;
    
    public static final int notification_bg = 2131232655;
    
    public static final int notification_bg_low = 2131232656;
    
    public static final int notification_bg_low_normal = 2131232657;
    
    public static final int notification_bg_low_pressed = 2131232658;
    
    public static final int notification_bg_normal = 2131232659;
    
    public static final int notification_bg_normal_pressed = 2131232660;
    
    public static final int notification_icon_background = 2131232661;
    
    public static final int notification_template_icon_bg = 2131232662;
    
    public static final int notification_template_icon_low_bg = 2131232663;
    
    public static final int notification_tile_bg = 2131232664;
    
    public static final int notify_panel_notification_icon_bg = 2131232665;
    
    /**
     * After the notification group the values jump by more than eight hundred. These fields are
     * still separate constants, and nothing ties them to the groups above.
     */
    public static final int test_custom_background = 2131233492;
    
    public static final int tooltip_frame_dark = 2131233498;
    
    /**
     * Last inline-initialized field. Like the others it is fixed at compile time and read by
     * value, so comparing an identifier with it using == compares the numbers.
     */
    public static final int tooltip_frame_light = 2131233499;

    static {
        // Reading one of the eight blank fields from another class triggers class initialization,
        // which runs this block before the value is returned, so ordinary callers never see the
        // default zero. Reading an inline-initialized field does not trigger initialization,
        // because its value is already copied into the caller. Only code running during this
        // class's own initialization could observe a blank field before it is set.
        design_password_eye = 2131231210;
        material_ic_calendar_black_24dp = 2131232445;
        material_ic_edit_black_24dp = 2131232447;
        mtrl_dropdown_arrow = 2131232638;
        mtrl_ic_arrow_drop_down = 2131232639;
        mtrl_ic_cancel = 2131232641;
        mtrl_navigation_bar_item_background = 2131232643;
        navigation_empty_icon = 2131232650;
    }
}

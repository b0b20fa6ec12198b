/*
 * Integer view ids that the UI code passes to findViewById, such as picture_card_circle_outline,
 * which CardBackgroundUpdater looks up under its card. Each name maps to one id, and the values
 * rise strictly from the first field to the last, so no two names share an id.
 */
package app.ui;

/*
 * View ids of the resources.
 */
public final class IdRes {
    /**
     * Every field initialized on its own line, like this one, is a compile-time constant. Java
     * copies such a value into each class that reads it, so a changed value takes effect in a
     * using class only after that class is recompiled too.
     */
    public static final int action_bar = 2131230728;
    public static final int action_bar_activity_content = 2131230729;
    public static final int action_bar_container = 2131230730;
    public static final int action_bar_root = 2131230731;
    public static final int action_bar_spinner = 2131230732;
    public static final int action_bar_subtitle = 2131230733;
    public static final int action_bar_title = 2131230734;
    public static final int action_container = 2131230735;
    public static final int action_context_bar = 2131230736;
    public static final int action_divider = 2131230737;
    public static final int action_image = 2131230738;
    public static final int action_menu_divider = 2131230739;
    public static final int action_menu_presenter = 2131230740;
    public static final int action_mode_bar = 2131230741;
    public static final int action_mode_bar_stub = 2131230742;
    public static final int action_mode_close_button = 2131230743;
    public static final int action_text = 2131230744;
    public static final int actions = 2131230745;
    public static final int activity_chooser_view_content = 2131230746;
    public static final int add = 2131230749;
    public static final int alertTitle = 2131230752;
    public static final int async = 2131230757;
    public static final int blocking = 2131230764;
    public static final int bottom = 2131230765;
    public static final int buttonPanel = 2131230771;
    public static final int checkbox = 2131230782;
    public static final int chronometer = 2131230783;
    /**
     * Like the other constants here, this id is matched only against views that carry it. A lookup
     * with it under a view tree that has no such view returns null, and a cast or call on that
     * result fails.
     */
    public static final int content = 2131230790;
    public static final int contentPanel = 2131230791;
    public static final int custom = 2131230796;
    public static final int customPanel = 2131230799;
    public static final int decor_content_parent = 2131230802;
    public static final int default_activity_button = 2131230803;
    public static final int edit_query = 2131230817;
    public static final int end = 2131230818;
    public static final int expand_activities_button = 2131230823;
    public static final int expanded_menu = 2131230824;
    public static final int forever = 2131230831;
    public static final int gone = 2131230835;
    public static final int group_divider = 2131230840;
    public static final int home = 2131230842;
    public static final int icon = 2131230844;
    public static final int icon_group = 2131230845;
    public static final int image = 2131230848;
    public static final int info = 2131230850;
    /**
     * Declared without a value and assigned in the static block below, so it is not a compile-time
     * constant. Using classes read it from IdRes when they run instead of holding their own copy,
     * and the class must be initialized before the value is seen.
     */
    public static final int inner_circle_layout;
    public static final int invisible = 2131230852;
    public static final int italic = 2131230855;
    public static final int left = 2131230860;
    public static final int line1 = 2131230863;
    public static final int line3 = 2131230864;
    public static final int listMode = 2131230866;
    public static final int list_item = 2131230867;
    public static final int message = 2131230882;
    public static final int multiply = 2131230888;
    public static final int none = 2131230904;
    public static final int normal = 2131230905;
    public static final int notification_background = 2131230906;
    public static final int notification_main_column = 2131230907;
    public static final int notification_main_column_container = 2131230908;
    public static final int packed = 2131230916;
    public static final int parent = 2131230918;
    public static final int parentPanel = 2131230919;
    public static final int percent = 2131230921;
    /**
     * Set in the static block below rather than here, so readers fetch it at run time like
     * inner_circle_layout.
     */
    public static final int picture_card_circle;
    /**
     * Also assigned in the static block. CardBackgroundUpdater finds the view with this id under
     * its card and casts it to CardView, so the view carrying this id in the layout must be a
     * CardView or that cast fails.
     */
    public static final int picture_card_circle_outline;
    public static final int progress_circular = 2131230931;
    public static final int progress_horizontal = 2131230932;
    public static final int radio = 2131230933;
    public static final int right = 2131230938;
    public static final int right_icon = 2131230939;
    public static final int right_side = 2131230940;
    public static final int screen = 2131230944;
    public static final int scrollIndicatorDown = 2131230946;
    public static final int scrollIndicatorUp = 2131230947;
    public static final int scrollView = 2131230948;
    public static final int search_badge = 2131230951;
    public static final int search_bar = 2131230952;
    public static final int search_button = 2131230953;
    public static final int search_close_btn = 2131230954;
    public static final int search_edit_frame = 2131230955;
    public static final int search_go_btn = 2131230956;
    public static final int search_mag_icon = 2131230957;
    public static final int search_plate = 2131230958;
    public static final int search_src_text = 2131230959;
    public static final int search_voice_btn = 2131230960;
    public static final int select_dialog_listview = 2131230961;
    public static final int shortcut = 2131230970;
    public static final int spacer = 2131230981;
    public static final int split_action_bar = 2131230983;
    public static final int spread = 2131230984;
    public static final int spread_inside = 2131230985;
    public static final int src_atop = 2131230986;
    public static final int src_in = 2131230987;
    public static final int src_over = 2131230988;
    public static final int start = 2131230990;
    public static final int submenuarrow = 2131230994;
    public static final int submit_area = 2131230995;
    public static final int tabMode = 2131230996;
    public static final int tag_transition_group = 2131230997;
    public static final int tag_unhandled_key_event_manager = 2131230998;
    public static final int tag_unhandled_key_listeners = 2131230999;
    public static final int text = 2131231002;
    public static final int text2 = 2131231003;
    public static final int textSpacerNoButtons = 2131231004;
    public static final int textSpacerNoTitle = 2131231005;
    public static final int time = 2131231015;
    public static final int title = 2131231017;
    public static final int titleDividerNoCustom = 2131231018;
    public static final int title_template = 2131231019;
    public static final int top = 2131231025;
    public static final int topPanel = 2131231026;
    public static final int uniform = 2131231034;
    public static final int up = 2131231036;
    public static final int wrap = 2131231048;
    public static final int wrap_content = 2131231049;

    static {
        // Runs once, when IdRes is first initialized. All three ids that are declared blank above
        // get their only value here; a final field must be given exactly one value in this block,
        // so leaving one out or setting it twice does not compile.
        inner_circle_layout = 2131230851;
        picture_card_circle = 2131230922;
        picture_card_circle_outline = 2131230923;
    }
}

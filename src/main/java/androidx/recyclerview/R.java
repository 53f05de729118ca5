package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int backgroundLeft = 2130968682;
        public static int backgroundRight = 2130968684;
        public static int fastScrollEnabled = 2130969194;
        public static int fastScrollHorizontalThumbDrawable = 2130969195;
        public static int fastScrollHorizontalTrackDrawable = 2130969196;
        public static int fastScrollVerticalThumbDrawable = 2130969197;
        public static int fastScrollVerticalTrackDrawable = 2130969198;
        public static int layoutManager = 2130969415;
        public static int position = 2130969795;
        public static int recyclerViewStyle = 2130969845;
        public static int reverseLayout = 2130969857;
        public static int spanCount = 2130970041;
        public static int stackFromEnd = 2130970063;
        public static int thumbDrawable = 2130970247;
        public static int thumbFixedDrawable = 2130970249;
        public static int thumbMinHeight = 2130970255;
        public static int thumbMinWidth = 2130970256;
        public static int thumbPosition = 2130970257;
        public static int trackDrawable = 2130970321;

        private attr() {
        }
    }

    public static final class color {
        public static int sesl_scrollbar_default_color_dark = 2131101399;
        public static int sesl_scrollbar_default_color_light = 2131101400;

        private color() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165406;
        public static int fastscroll_margin = 2131165407;
        public static int fastscroll_minimum_range = 2131165408;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165458;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165459;
        public static int item_touch_helper_swipe_escape_velocity = 2131165460;
        public static int sesl_fast_scroll_additional_touch_area = 2131166780;
        public static int sesl_fast_scroll_preview_margin_end = 2131166781;
        public static int sesl_fast_scroll_thumb_margin_end = 2131166782;
        public static int sesl_fast_scroll_thumb_min_height = 2131166783;
        public static int sesl_fast_scroll_thumb_width = 2131166784;
        public static int sesl_fast_scroller_thumb_max_width = 2131166785;
        public static int sesl_fast_scroller_thumb_min_width = 2131166786;
        public static int sesl_fast_scroller_touch_target_min_size = 2131166787;
        public static int sesl_fast_scroller_track_vertical_padding = 2131166788;
        public static int sesl_index_tip_height = 2131166987;
        public static int sesl_index_tip_horizontal_margin = 2131166988;
        public static int sesl_index_tip_horizontal_padding = 2131166989;
        public static int sesl_index_tip_margin_top = 2131166990;
        public static int sesl_index_tip_max_width = 2131166991;
        public static int sesl_index_tip_min_width = 2131166992;
        public static int sesl_index_tip_radius = 2131166993;
        public static int sesl_index_tip_text_size = 2131166994;
        public static int sesl_index_tip_vertical_padding = 2131166995;
        public static int sesl_recyclerview_overlay_feature_hidden_height = 2131167160;
        public static int sesl_system_scroller_vertical_padding = 2131167260;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int sesl_fastscroll_bg = 2131232162;
        public static int sesl_fastscroll_fixed_thumb = 2131232163;
        public static int sesl_fastscroll_label_left = 2131232164;
        public static int sesl_fastscroll_label_right = 2131232165;
        public static int sesl_fastscroll_normal_thumb = 2131232166;
        public static int sesl_fastscroll_thumb = 2131232167;
        public static int sesl_fastscroll_thumb_alpha = 2131232168;
        public static int sesl_fastscroll_track = 2131232169;
        public static int sesl_fastscroll_track_alpha = 2131232170;
        public static int sesl_go_to_top_background_blur = 2131232217;
        public static int sesl_go_to_top_background_dark = 2131232218;
        public static int sesl_go_to_top_background_light = 2131232219;
        public static int sesl_tw_scrollbar_fast_arrow = 2131232446;
        public static int tw_scrollbar_fast_mtrl = 2131232805;
        public static int tw_scrollbar_mtrl = 2131232806;

        private drawable() {
        }
    }

    public static final class id {
        public static int aboveThumb = 2131361817;
        public static int atThumb = 2131362002;
        public static int floating = 2131362704;
        public static int inside = 2131362859;
        public static int item_touch_helper_previous_elevation = 2131362880;
        public static int midpoint = 2131363011;
        public static int thumb_bg = 2131363748;

        private id() {
        }
    }

    public static final class string {
        public static int dragndroplist_drag_move = 2131951940;
        public static int dragndroplist_drag_release = 2131951941;
        public static int dragndroplist_drag_start = 2131951942;
        public static int dragndroplist_item_cannot_be_dragged = 2131951943;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_AppCompat_Widget_FastScroll = 2132018143;
        public static int Widget_RecyclerView_FastScroll = 2132019023;

        private style() {
        }
    }

    public static final class styleable {
        public static int FastScroll_android_minHeight = 5;
        public static int FastScroll_android_minWidth = 4;
        public static int FastScroll_android_padding = 3;
        public static int FastScroll_android_textAppearance = 0;
        public static int FastScroll_android_textColor = 2;
        public static int FastScroll_android_textSize = 1;
        public static int FastScroll_backgroundLeft = 6;
        public static int FastScroll_backgroundRight = 7;
        public static int FastScroll_position = 8;
        public static int FastScroll_thumbDrawable = 9;
        public static int FastScroll_thumbFixedDrawable = 10;
        public static int FastScroll_thumbMinHeight = 11;
        public static int FastScroll_thumbMinWidth = 12;
        public static int FastScroll_thumbPosition = 13;
        public static int FastScroll_trackDrawable = 14;
        public static int[] FastScroll = new int[]{android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.padding, android.R.attr.minWidth, android.R.attr.minHeight, R.attr.backgroundLeft, R.attr.backgroundRight, R.attr.position, R.attr.thumbDrawable, R.attr.thumbFixedDrawable, R.attr.thumbMinHeight, R.attr.thumbMinWidth, R.attr.thumbPosition, R.attr.trackDrawable};
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

        private styleable() {
        }
    }
}

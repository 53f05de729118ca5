package androidx.indexscroll;

public final class R {

    public static final class color {
        public static int sesl_index_bar_background_tint_color_dark = 2131101301;
        public static int sesl_index_bar_background_tint_color_light = 2131101302;
        public static int sesl_index_bar_text_color_dark = 2131101303;
        public static int sesl_index_bar_text_color_light = 2131101304;
        public static int sesl_index_scroll_preview_text_color_light = 2131101305;

        private color() {
        }
    }

    public static final class dimen {
        public static int sesl_index_scroll_preview_margin_center = 2131166982;
        public static int sesl_index_scroll_preview_radius = 2131166983;
        public static int sesl_index_scroll_preview_text_size = 2131166984;
        public static int sesl_index_scroll_preview_text_width_limit = 2131166985;
        public static int sesl_index_scroll_preview_ypos_limit = 2131166986;
        public static int sesl_indexbar_additional_touch_boundary = 2131166996;
        public static int sesl_indexbar_content_min_height = 2131166997;
        public static int sesl_indexbar_content_padding = 2131166998;
        public static int sesl_indexbar_dot_radius = 2131166999;
        public static int sesl_indexbar_margin_bottom = 2131167000;
        public static int sesl_indexbar_margin_horizontal = 2131167001;
        public static int sesl_indexbar_margin_top = 2131167002;
        public static int sesl_indexbar_simple_index_width = 2131167003;
        public static int sesl_indexbar_text_size = 2131167004;
        public static int sesl_indexbar_textmode_width = 2131167005;
        public static int sesl_indexbar_thumb_additional_height = 2131167006;
        public static int sesl_indexbar_thumb_horizontal_padding = 2131167007;
        public static int sesl_indexbar_thumb_vertical_padding = 2131167008;
        public static int sesl_indexbar_width = 2131167009;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int sesl_index_bar_bg = 2131232254;
        public static int sesl_index_bar_textmode_bg = 2131232255;
        public static int sesl_index_bar_textmode_thumb_shape = 2131232256;
        public static int sesl_index_bar_thumb_shape = 2131232257;

        private drawable() {
        }
    }

    private R() {
    }
}

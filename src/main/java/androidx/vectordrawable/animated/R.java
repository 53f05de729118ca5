package androidx.vectordrawable.animated;

public final class R {
   private R() {
      super();
   }

   public static final class attr {
      public static int alpha;
      public static int font;
      public static int fontProviderAuthority;
      public static int fontProviderCerts;
      public static int fontProviderFetchStrategy;
      public static int fontProviderFetchTimeout;
      public static int fontProviderPackage;
      public static int fontProviderQuery;
      public static int fontStyle;
      public static int fontVariationSettings;
      public static int fontWeight;
      public static int ttcIndex;

      private attr() {
         super();
      }

      static {
         R.attr.alpha = 2130968638;
         R.attr.font = 2130969240;
         R.attr.fontProviderAuthority = 2130969242;
         R.attr.fontProviderCerts = 2130969243;
         R.attr.fontProviderFetchStrategy = 2130969245;
         R.attr.fontProviderFetchTimeout = 2130969246;
         R.attr.fontProviderPackage = 2130969247;
         R.attr.fontProviderQuery = 2130969248;
         R.attr.fontStyle = 2130969250;
         R.attr.fontVariationSettings = 2130969251;
         R.attr.fontWeight = 2130969252;
         R.attr.ttcIndex = 2130970337;
      }
   }

   public static final class color {
      public static int notification_action_color_filter;
      public static int notification_icon_bg_color;
      public static int secondary_text_default_material_light;

      private color() {
         super();
      }

      static {
         R.color.notification_action_color_filter = 2131100832;
         R.color.notification_icon_bg_color = 2131100833;
         R.color.secondary_text_default_material_light = 2131101001;
      }
   }

   public static final class dimen {
      public static int compat_button_inset_horizontal_material;
      public static int compat_button_inset_vertical_material;
      public static int compat_button_padding_horizontal_material;
      public static int compat_button_padding_vertical_material;
      public static int compat_control_corner_material;
      public static int compat_notification_large_icon_max_height;
      public static int compat_notification_large_icon_max_width;
      public static int notification_action_icon_size;
      public static int notification_action_text_size;
      public static int notification_big_circle_margin;
      public static int notification_content_margin_start;
      public static int notification_large_icon_height;
      public static int notification_large_icon_width;
      public static int notification_main_column_padding_top;
      public static int notification_media_narrow_margin;
      public static int notification_right_icon_size;
      public static int notification_right_side_padding_top;
      public static int notification_small_icon_background_padding;
      public static int notification_small_icon_size_as_large;
      public static int notification_subtext_size;
      public static int notification_top_pad;
      public static int notification_top_pad_large_text;

      private dimen() {
         super();
      }

      static {
         R.dimen.compat_button_inset_horizontal_material = 2131165298;
         R.dimen.compat_button_inset_vertical_material = 2131165299;
         R.dimen.compat_button_padding_horizontal_material = 2131165300;
         R.dimen.compat_button_padding_vertical_material = 2131165301;
         R.dimen.compat_control_corner_material = 2131165302;
         R.dimen.compat_notification_large_icon_max_height = 2131165303;
         R.dimen.compat_notification_large_icon_max_width = 2131165304;
         R.dimen.notification_action_icon_size = 2131166128;
         R.dimen.notification_action_text_size = 2131166129;
         R.dimen.notification_big_circle_margin = 2131166130;
         R.dimen.notification_content_margin_start = 2131166131;
         R.dimen.notification_large_icon_height = 2131166132;
         R.dimen.notification_large_icon_width = 2131166133;
         R.dimen.notification_main_column_padding_top = 2131166134;
         R.dimen.notification_media_narrow_margin = 2131166135;
         R.dimen.notification_right_icon_size = 2131166136;
         R.dimen.notification_right_side_padding_top = 2131166137;
         R.dimen.notification_small_icon_background_padding = 2131166138;
         R.dimen.notification_small_icon_size_as_large = 2131166139;
         R.dimen.notification_subtext_size = 2131166140;
         R.dimen.notification_top_pad = 2131166141;
         R.dimen.notification_top_pad_large_text = 2131166142;
      }
   }

   public static final class drawable {
      public static int notification_action_background;
      public static int notification_bg;
      public static int notification_bg_low;
      public static int notification_bg_low_normal;
      public static int notification_bg_low_pressed;
      public static int notification_bg_normal;
      public static int notification_bg_normal_pressed;
      public static int notification_icon_background;
      public static int notification_template_icon_bg;
      public static int notification_template_icon_low_bg;
      public static int notification_tile_bg;
      public static int notify_panel_notification_icon_bg;

      private drawable() {
         super();
      }

      static {
         R.drawable.notification_action_background = 2131231620;
         R.drawable.notification_bg = 2131231621;
         R.drawable.notification_bg_low = 2131231622;
         R.drawable.notification_bg_low_normal = 2131231623;
         R.drawable.notification_bg_low_pressed = 2131231624;
         R.drawable.notification_bg_normal = 2131231625;
         R.drawable.notification_bg_normal_pressed = 2131231626;
         R.drawable.notification_icon_background = 2131231628;
         R.drawable.notification_template_icon_bg = 2131231630;
         R.drawable.notification_template_icon_low_bg = 2131231631;
         R.drawable.notification_tile_bg = 2131231632;
         R.drawable.notify_panel_notification_icon_bg = 2131231634;
      }
   }

   public static final class id {
      public static int accessibility_action_clickable_span;
      public static int accessibility_custom_action_0;
      public static int accessibility_custom_action_1;
      public static int accessibility_custom_action_10;
      public static int accessibility_custom_action_11;
      public static int accessibility_custom_action_12;
      public static int accessibility_custom_action_13;
      public static int accessibility_custom_action_14;
      public static int accessibility_custom_action_15;
      public static int accessibility_custom_action_16;
      public static int accessibility_custom_action_17;
      public static int accessibility_custom_action_18;
      public static int accessibility_custom_action_19;
      public static int accessibility_custom_action_2;
      public static int accessibility_custom_action_20;
      public static int accessibility_custom_action_21;
      public static int accessibility_custom_action_22;
      public static int accessibility_custom_action_23;
      public static int accessibility_custom_action_24;
      public static int accessibility_custom_action_25;
      public static int accessibility_custom_action_26;
      public static int accessibility_custom_action_27;
      public static int accessibility_custom_action_28;
      public static int accessibility_custom_action_29;
      public static int accessibility_custom_action_3;
      public static int accessibility_custom_action_30;
      public static int accessibility_custom_action_31;
      public static int accessibility_custom_action_4;
      public static int accessibility_custom_action_5;
      public static int accessibility_custom_action_6;
      public static int accessibility_custom_action_7;
      public static int accessibility_custom_action_8;
      public static int accessibility_custom_action_9;
      public static int action_container;
      public static int action_divider;
      public static int action_image;
      public static int action_text;
      public static int actions;
      public static int async;
      public static int blocking;
      public static int chronometer;
      public static int dialog_button;
      public static int forever;
      public static int icon;
      public static int icon_group;
      public static int info;
      public static int italic;
      public static int line1;
      public static int line3;
      public static int normal;
      public static int notification_background;
      public static int notification_main_column;
      public static int notification_main_column_container;
      public static int right_icon;
      public static int right_side;
      public static int tag_accessibility_actions;
      public static int tag_accessibility_clickable_spans;
      public static int tag_accessibility_heading;
      public static int tag_accessibility_pane_title;
      public static int tag_screen_reader_focusable;
      public static int tag_transition_group;
      public static int tag_unhandled_key_event_manager;
      public static int tag_unhandled_key_listeners;
      public static int text;
      public static int text2;
      public static int time;
      public static int title;

      private id() {
         super();
      }

      static {
         R.id.accessibility_action_clickable_span = 2131361819;
         R.id.accessibility_custom_action_0 = 2131361820;
         R.id.accessibility_custom_action_1 = 2131361821;
         R.id.accessibility_custom_action_10 = 2131361822;
         R.id.accessibility_custom_action_11 = 2131361823;
         R.id.accessibility_custom_action_12 = 2131361824;
         R.id.accessibility_custom_action_13 = 2131361825;
         R.id.accessibility_custom_action_14 = 2131361826;
         R.id.accessibility_custom_action_15 = 2131361827;
         R.id.accessibility_custom_action_16 = 2131361828;
         R.id.accessibility_custom_action_17 = 2131361829;
         R.id.accessibility_custom_action_18 = 2131361830;
         R.id.accessibility_custom_action_19 = 2131361831;
         R.id.accessibility_custom_action_2 = 2131361832;
         R.id.accessibility_custom_action_20 = 2131361833;
         R.id.accessibility_custom_action_21 = 2131361834;
         R.id.accessibility_custom_action_22 = 2131361835;
         R.id.accessibility_custom_action_23 = 2131361836;
         R.id.accessibility_custom_action_24 = 2131361837;
         R.id.accessibility_custom_action_25 = 2131361838;
         R.id.accessibility_custom_action_26 = 2131361839;
         R.id.accessibility_custom_action_27 = 2131361840;
         R.id.accessibility_custom_action_28 = 2131361841;
         R.id.accessibility_custom_action_29 = 2131361842;
         R.id.accessibility_custom_action_3 = 2131361843;
         R.id.accessibility_custom_action_30 = 2131361844;
         R.id.accessibility_custom_action_31 = 2131361845;
         R.id.accessibility_custom_action_4 = 2131361846;
         R.id.accessibility_custom_action_5 = 2131361847;
         R.id.accessibility_custom_action_6 = 2131361848;
         R.id.accessibility_custom_action_7 = 2131361849;
         R.id.accessibility_custom_action_8 = 2131361850;
         R.id.accessibility_custom_action_9 = 2131361851;
         R.id.action_container = 2131361873;
         R.id.action_divider = 2131361878;
         R.id.action_image = 2131361879;
         R.id.action_text = 2131361889;
         R.id.actions = 2131361891;
         R.id.async = 2131362001;
         R.id.blocking = 2131362057;
         R.id.chronometer = 2131362304;
         R.id.dialog_button = 2131362491;
         R.id.forever = 2131362712;
         R.id.icon = 2131362829;
         R.id.icon_group = 2131362832;
         R.id.info = 2131362854;
         R.id.italic = 2131362873;
         R.id.line1 = 2131362923;
         R.id.line3 = 2131362924;
         R.id.normal = 2131363096;
         R.id.notification_background = 2131363098;
         R.id.notification_main_column = 2131363099;
         R.id.notification_main_column_container = 2131363100;
         R.id.right_icon = 2131363323;
         R.id.right_side = 2131363324;
         R.id.tag_accessibility_actions = 2131363675;
         R.id.tag_accessibility_clickable_spans = 2131363676;
         R.id.tag_accessibility_heading = 2131363677;
         R.id.tag_accessibility_pane_title = 2131363678;
         R.id.tag_screen_reader_focusable = 2131363683;
         R.id.tag_transition_group = 2131363686;
         R.id.tag_unhandled_key_event_manager = 2131363687;
         R.id.tag_unhandled_key_listeners = 2131363688;
         R.id.text = 2131363696;
         R.id.text2 = 2131363697;
         R.id.time = 2131363758;
         R.id.title = 2131363763;
      }
   }

   public static final class integer {
      public static int status_bar_notification_info_maxnum;

      private integer() {
         super();
      }

      static {
         R.integer.status_bar_notification_info_maxnum = 2131427451;
      }
   }

   public static final class layout {
      public static int custom_dialog;
      public static int notification_action;
      public static int notification_action_tombstone;
      public static int notification_template_custom_big;
      public static int notification_template_icon_group;
      public static int notification_template_part_chronometer;
      public static int notification_template_part_time;

      private layout() {
         super();
      }

      static {
         R.layout.custom_dialog = 2131558820;
         R.layout.notification_action = 2131559530;
         R.layout.notification_action_tombstone = 2131559531;
         R.layout.notification_template_custom_big = 2131559540;
         R.layout.notification_template_icon_group = 2131559541;
         R.layout.notification_template_part_chronometer = 2131559545;
         R.layout.notification_template_part_time = 2131559546;
      }
   }

   public static final class string {
      public static int status_bar_notification_info_overflow;

      private string() {
         super();
      }

      static {
         R.string.status_bar_notification_info_overflow = 2131953402;
      }
   }

   public static final class style {
      public static int TextAppearance_Compat_Notification;
      public static int TextAppearance_Compat_Notification_Info;
      public static int TextAppearance_Compat_Notification_Line2;
      public static int TextAppearance_Compat_Notification_Time;
      public static int TextAppearance_Compat_Notification_Title;
      public static int Widget_Compat_NotificationActionContainer;
      public static int Widget_Compat_NotificationActionText;

      private style() {
         super();
      }

      static {
         R.style.TextAppearance_Compat_Notification = 2132018157;
         R.style.TextAppearance_Compat_Notification_Info = 2132018158;
         R.style.TextAppearance_Compat_Notification_Line2 = 2132018160;
         R.style.TextAppearance_Compat_Notification_Time = 2132018163;
         R.style.TextAppearance_Compat_Notification_Title = 2132018165;
         R.style.Widget_Compat_NotificationActionContainer = 2132018670;
         R.style.Widget_Compat_NotificationActionText = 2132018671;
      }
   }

   public static final class styleable {
      public static int[] ColorStateListItem = new int[]{
         16843173, 16843551, 16844359, 2130968638, 2130969398
      };
      public static int ColorStateListItem_alpha = 3;
      public static int ColorStateListItem_android_alpha;
      public static int ColorStateListItem_android_color;
      public static int ColorStateListItem_android_lStar;
      public static int ColorStateListItem_lStar;
      public static int[] FontFamily = new int[]{2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249};
      public static int[] FontFamilyFont = new int[]{
         16844082, 16844083, 16844095, 16844143, 16844144, 2130969240, 2130969250, 2130969251, 2130969252, 2130970337
      };
      public static int FontFamilyFont_android_font;
      public static int FontFamilyFont_android_fontStyle;
      public static int FontFamilyFont_android_fontVariationSettings;
      public static int FontFamilyFont_android_fontWeight;
      public static int FontFamilyFont_android_ttcIndex;
      public static int FontFamilyFont_font;
      public static int FontFamilyFont_fontStyle;
      public static int FontFamilyFont_fontVariationSettings;
      public static int FontFamilyFont_fontWeight;
      public static int FontFamilyFont_ttcIndex;
      public static int FontFamily_fontProviderAuthority;
      public static int FontFamily_fontProviderCerts;
      public static int FontFamily_fontProviderFallbackQuery;
      public static int FontFamily_fontProviderFetchStrategy;
      public static int FontFamily_fontProviderFetchTimeout;
      public static int FontFamily_fontProviderPackage;
      public static int FontFamily_fontProviderQuery;
      public static int FontFamily_fontProviderSystemFontFamily;
      public static int[] GradientColor = new int[]{
         16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
      };
      public static int GradientColorItem_android_color;
      public static int GradientColorItem_android_offset;
      public static int[] GradientColorItem = new int[]{16843173, 16844052};
      public static int GradientColor_android_centerColor;
      public static int GradientColor_android_centerX;
      public static int GradientColor_android_centerY;
      public static int GradientColor_android_endColor;
      public static int GradientColor_android_endX;
      public static int GradientColor_android_endY;
      public static int GradientColor_android_gradientRadius;
      public static int GradientColor_android_startColor;
      public static int GradientColor_android_startX;
      public static int GradientColor_android_startY;
      public static int GradientColor_android_tileMode;
      public static int GradientColor_android_type;

      private styleable() {
         super();
      }

      static {
         R.styleable.FontFamily_fontProviderAuthority = 0;
         R.styleable.FontFamily_fontProviderCerts = 1;
         R.styleable.FontFamily_fontProviderFallbackQuery = 2;
         R.styleable.FontFamily_fontProviderFetchStrategy = 3;
         R.styleable.FontFamily_fontProviderFetchTimeout = 4;
         R.styleable.FontFamily_fontProviderPackage = 5;
         R.styleable.FontFamily_fontProviderQuery = 6;
         R.styleable.FontFamily_fontProviderSystemFontFamily = 7;
         R.styleable.FontFamilyFont_android_font = 0;
         R.styleable.FontFamilyFont_android_fontWeight = 1;
         R.styleable.FontFamilyFont_android_fontStyle = 2;
         R.styleable.FontFamilyFont_android_ttcIndex = 3;
         R.styleable.FontFamilyFont_android_fontVariationSettings = 4;
         R.styleable.FontFamilyFont_font = 5;
         R.styleable.FontFamilyFont_fontStyle = 6;
         R.styleable.FontFamilyFont_fontVariationSettings = 7;
         R.styleable.FontFamilyFont_fontWeight = 8;
         R.styleable.FontFamilyFont_ttcIndex = 9;
         R.styleable.GradientColor_android_startColor = 0;
         R.styleable.GradientColor_android_endColor = 1;
         R.styleable.GradientColor_android_type = 2;
         R.styleable.GradientColor_android_centerX = 3;
         R.styleable.GradientColor_android_centerY = 4;
         R.styleable.GradientColor_android_gradientRadius = 5;
         R.styleable.GradientColor_android_tileMode = 6;
         R.styleable.GradientColor_android_centerColor = 7;
         R.styleable.GradientColor_android_startX = 8;
         R.styleable.GradientColor_android_startY = 9;
         R.styleable.GradientColor_android_endX = 10;
         R.styleable.GradientColor_android_endY = 11;
         R.styleable.GradientColorItem_android_color = 0;
         R.styleable.GradientColorItem_android_offset = 1;
         R.styleable.ColorStateListItem_android_color = 0;
         R.styleable.ColorStateListItem_android_alpha = 1;
         R.styleable.ColorStateListItem_android_lStar = 2;
         R.styleable.ColorStateListItem_alpha = 3;
         R.styleable.ColorStateListItem_lStar = 4;
      }
   }
}

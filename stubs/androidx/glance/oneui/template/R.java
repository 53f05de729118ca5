// Stand-in: the R class of the widget template library (not served). Its resources ship in src/main/res
// (values/glance_templates.xml, drawable/sesl_glance_*); each field points at the app's R, like the lean R of each AAR.
package androidx.glance.oneui.template;

public final class R {
  public static final class dimen {
    public static final int sesl_glance_circular_progress_large_icon_size = com.samsung.sree.R.dimen.sesl_glance_circular_progress_large_icon_size;
    public static final int sesl_glance_circular_progress_medium_icon_size = com.samsung.sree.R.dimen.sesl_glance_circular_progress_medium_icon_size;
    public static final int sesl_glance_circular_progress_small_icon_size = com.samsung.sree.R.dimen.sesl_glance_circular_progress_small_icon_size;
    public static final int sesl_glance_combine_body_medium_linear_progress_height = com.samsung.sree.R.dimen.sesl_glance_combine_body_medium_linear_progress_height;
    public static final int sesl_glance_combine_body_medium_linear_progress_vertical_margin = com.samsung.sree.R.dimen.sesl_glance_combine_body_medium_linear_progress_vertical_margin;
    public static final int sesl_glance_combine_max_button_large_size = com.samsung.sree.R.dimen.sesl_glance_combine_max_button_large_size;
    public static final int sesl_glance_combine_max_button_medium_size = com.samsung.sree.R.dimen.sesl_glance_combine_max_button_medium_size;
    public static final int sesl_glance_combine_primary_large_with_titlebar_bottom_margin = com.samsung.sree.R.dimen.sesl_glance_combine_primary_large_with_titlebar_bottom_margin;
    public static final int sesl_glance_combine_primary_large_with_titlebar_end_margin = com.samsung.sree.R.dimen.sesl_glance_combine_primary_large_with_titlebar_end_margin;
    public static final int sesl_glance_combine_primary_medium_default_padding = com.samsung.sree.R.dimen.sesl_glance_combine_primary_medium_default_padding;
    public static final int sesl_glance_combine_primary_medium_larger_padding = com.samsung.sree.R.dimen.sesl_glance_combine_primary_medium_larger_padding;
    public static final int sesl_glance_grid_item_text_size = com.samsung.sree.R.dimen.sesl_glance_grid_item_text_size;
    public static final int sesl_glance_grid_item_text_view_height = com.samsung.sree.R.dimen.sesl_glance_grid_item_text_view_height;
    public static final int sesl_glance_grid_item_text_view_height_over_2_line = com.samsung.sree.R.dimen.sesl_glance_grid_item_text_view_height_over_2_line;
    public static final int sesl_glance_list_body_text_size = com.samsung.sree.R.dimen.sesl_glance_list_body_text_size;
    public static final int sesl_glance_list_body_text_size_over_medium_size = com.samsung.sree.R.dimen.sesl_glance_list_body_text_size_over_medium_size;
    public static final int sesl_glance_list_body_text_size_with_3_line = com.samsung.sree.R.dimen.sesl_glance_list_body_text_size_with_3_line;
    public static final int sesl_glance_list_description_text_size = com.samsung.sree.R.dimen.sesl_glance_list_description_text_size;
    public static final int sesl_glance_list_display_text_over_medium_size = com.samsung.sree.R.dimen.sesl_glance_list_display_text_over_medium_size;
    public static final int sesl_glance_list_display_text_size = com.samsung.sree.R.dimen.sesl_glance_list_display_text_size;
    public static final int sesl_glance_list_label_text_size = com.samsung.sree.R.dimen.sesl_glance_list_label_text_size;
    public static final int sesl_glance_list_progress_item_medium_height = com.samsung.sree.R.dimen.sesl_glance_list_progress_item_medium_height;
    public static final int sesl_glance_list_title_text_size = com.samsung.sree.R.dimen.sesl_glance_list_title_text_size;
    public static final int sesl_glance_multi_textblock_medium_display_text_size = com.samsung.sree.R.dimen.sesl_glance_multi_textblock_medium_display_text_size;
    public static final int sesl_glance_multi_textblock_small_display_text_size = com.samsung.sree.R.dimen.sesl_glance_multi_textblock_small_display_text_size;
    public static final int sesl_glance_multi_textblock_widesmall_display_text_size = com.samsung.sree.R.dimen.sesl_glance_multi_textblock_widesmall_display_text_size;
    public static final int sesl_glance_single_textblock_body_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_body_size;
    public static final int sesl_glance_single_textblock_description_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_description_size;
    public static final int sesl_glance_single_textblock_small_display_couple_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_small_display_couple_size;
    public static final int sesl_glance_single_textblock_small_display_solo_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_small_display_solo_size;
    public static final int sesl_glance_single_textblock_small_label_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_small_label_size;
    public static final int sesl_glance_single_textblock_tiny_display_2_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_tiny_display_2_size;
    public static final int sesl_glance_single_textblock_tiny_display_3_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_tiny_display_3_size;
    public static final int sesl_glance_single_textblock_tiny_display_4_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_tiny_display_4_size;
    public static final int sesl_glance_single_textblock_tiny_label_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_tiny_label_size;
    public static final int sesl_glance_single_textblock_title_size = com.samsung.sree.R.dimen.sesl_glance_single_textblock_title_size;
  }
  public static final class drawable {
    public static final int sesl_glance_checkbox_checked = com.samsung.sree.R.drawable.sesl_glance_checkbox_checked;
    public static final int sesl_glance_checkbox_unchecked = com.samsung.sree.R.drawable.sesl_glance_checkbox_unchecked;
    public static final int sesl_glance_ic_add = com.samsung.sree.R.drawable.sesl_glance_ic_add;
    public static final int sesl_glance_ic_refresh = com.samsung.sree.R.drawable.sesl_glance_ic_refresh;
    public static final int sesl_glance_ic_more = com.samsung.sree.R.drawable.sesl_glance_ic_more;
    public static final int sesl_glance_ic_previous = com.samsung.sree.R.drawable.sesl_glance_ic_previous;
    public static final int sesl_glance_ic_next = com.samsung.sree.R.drawable.sesl_glance_ic_next;
  }
  public static final class integer {
    public static final int sesl_glance_combine_body_small_2nd_text__visibility = com.samsung.sree.R.integer.sesl_glance_combine_body_small_2nd_text__visibility;
    public static final int sesl_glance_combine_body_tiny_2nd_text_visibility = com.samsung.sree.R.integer.sesl_glance_combine_body_tiny_2nd_text_visibility;
  }
}

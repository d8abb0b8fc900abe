/*
 * Holds fixed int constants that FormatUtils passes to Context.getString when it builds
 * relative-time text. They fall into three groups: toolbar and search descriptions, relative-time
 * phrases, and font-family names. The values are not in ascending order across these groups.
 * Because every entry is a compile-time constant, Java copies its value into each class that reads
 * it, so changing a value here takes effect only after those classes are recompiled.
 */
package com.privira.foundation;

// String resource ids of the foundation library.
public final class ResourceIds {

    /**
     * FormatUtils reads just_now directly, and passes one rounded integer count as the format
     * argument to each of x_minutes_before, x_hours_before and x_days_before.
     */
    public static final int
            abc_action_bar_home_description = 2131361792,
            abc_action_bar_home_description_format = 2131361793,
            abc_action_bar_home_subtitle_description_format = 2131361794,
            abc_action_bar_up_description = 2131361795,
            abc_action_menu_overflow_description = 2131361796,
            abc_action_mode_done = 2131361797,
            abc_activity_chooser_view_see_all = 2131361798,
            abc_activitychooserview_choose_application = 2131361799,
            abc_capital_off = 2131361800,
            abc_capital_on = 2131361801,
            abc_search_hint = 2131361802,
            abc_searchview_description_clear = 2131361803,
            abc_searchview_description_query = 2131361804,
            abc_searchview_description_search = 2131361805,
            abc_searchview_description_submit = 2131361806,
            abc_searchview_description_voice = 2131361807,
            abc_shareactionprovider_share_with = 2131361808,
            abc_shareactionprovider_share_with_application = 2131361809,
            abc_toolbar_collapse_description = 2131361810,
            search_menu_title = 2131361811,
            status_bar_notification_info_overflow = 2131361812,

            just_now = 2131362350,

            x_days_before = 2131362898,

            x_hours_before = 2131362899,

            x_minutes_before = 2131362900,

            today = 2131362834,

            zero_minutes_after = 2131362902,

            zero_minutes_before = 2131362903,

            abc_font_family_body_1_material = 2131361935,

            abc_font_family_body_2_material = 2131361936,

            abc_font_family_button_material = 2131361937,

            abc_font_family_caption_material = 2131361938,

            abc_font_family_display_1_material = 2131361939,

            abc_font_family_display_2_material = 2131361940,

            abc_font_family_display_3_material = 2131361941,

            abc_font_family_display_4_material = 2131361942,

            abc_font_family_headline_material = 2131361943,

            abc_font_family_menu_material = 2131361944,

            abc_font_family_subhead_material = 2131361945,

            abc_font_family_title_material = 2131361946;
}

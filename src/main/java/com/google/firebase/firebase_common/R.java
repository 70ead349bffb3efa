package com.google.firebase.firebase_common;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 2130903261;

    public static final int fontProviderAuthority = 2130903263;

    public static final int fontProviderCerts = 2130903264;

    public static final int fontProviderFetchStrategy = 2130903265;

    public static final int fontProviderFetchTimeout = 2130903266;

    public static final int fontProviderPackage = 2130903267;

    public static final int fontProviderQuery = 2130903268;

    public static final int fontStyle = 2130903269;

    public static final int fontWeight = 2130903271;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 2130968576;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131034240;

    public static final int notification_icon_bg_color = 2131034241;

    public static final int notification_material_background_media_default_color = 2131034242;

    public static final int primary_text_default_material_dark = 2131034248;

    public static final int ripple_material_light = 2131034254;

    public static final int secondary_text_default_material_dark = 2131034255;

    public static final int secondary_text_default_material_light = 2131034256;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131099737;

    public static final int compat_button_inset_vertical_material = 2131099738;

    public static final int compat_button_padding_horizontal_material = 2131099739;

    public static final int compat_button_padding_vertical_material = 2131099740;

    public static final int compat_control_corner_material = 2131099741;

    public static final int notification_action_icon_size = 2131099858;

    public static final int notification_action_text_size = 2131099859;

    public static final int notification_big_circle_margin = 2131099860;

    public static final int notification_content_margin_start = 2131099861;

    public static final int notification_large_icon_height = 2131099862;

    public static final int notification_large_icon_width = 2131099863;

    public static final int notification_main_column_padding_top = 2131099864;

    public static final int notification_media_narrow_margin = 2131099865;

    public static final int notification_right_icon_size = 2131099866;

    public static final int notification_right_side_padding_top = 2131099867;

    public static final int notification_small_icon_background_padding = 2131099868;

    public static final int notification_small_icon_size_as_large = 2131099869;

    public static final int notification_subtext_size = 2131099870;

    public static final int notification_top_pad = 2131099871;

    public static final int notification_top_pad_large_text = 2131099872;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131165352;

    public static final int notification_bg = 2131165353;

    public static final int notification_bg_low = 2131165354;

    public static final int notification_bg_low_normal = 2131165355;

    public static final int notification_bg_low_pressed = 2131165356;

    public static final int notification_bg_normal = 2131165357;

    public static final int notification_bg_normal_pressed = 2131165358;

    public static final int notification_icon_background = 2131165359;

    public static final int notification_template_icon_bg = 2131165360;

    public static final int notification_template_icon_low_bg = 2131165361;

    public static final int notification_tile_bg = 2131165362;

    public static final int notify_panel_notification_icon_bg = 2131165363;
  }

  public static final class id {
    private id() {}

    public static final int action0 = 2131296262;

    public static final int action_container = 2131296270;

    public static final int action_divider = 2131296272;

    public static final int action_image = 2131296273;

    public static final int action_text = 2131296279;

    public static final int actions = 2131296280;

    public static final int async = 2131296289;

    public static final int blocking = 2131296293;

    public static final int cancel_action = 2131296308;

    public static final int chronometer = 2131296314;

    public static final int end_padder = 2131296339;

    public static final int forever = 2131296350;

    public static final int icon = 2131296358;

    public static final int icon_group = 2131296359;

    public static final int info = 2131296375;

    public static final int italic = 2131296377;

    public static final int line1 = 2131296386;

    public static final int line3 = 2131296387;

    public static final int media_actions = 2131296398;

    public static final int normal = 2131296416;

    public static final int notification_background = 2131296417;

    public static final int notification_main_column = 2131296421;

    public static final int notification_main_column_container = 2131296422;

    public static final int right_icon = 2131296440;

    public static final int right_side = 2131296441;

    public static final int status_bar_latest_event_content = 2131296482;

    public static final int text = 2131296495;

    public static final int text2 = 2131296496;

    public static final int time = 2131296506;

    public static final int title = 2131296507;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha = 2131361796;

    public static final int google_play_services_version = 2131361800;

    public static final int status_bar_notification_info_maxnum = 2131361807;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131492926;

    public static final int notification_action_tombstone = 2131492927;

    public static final int notification_media_action = 2131492928;

    public static final int notification_media_cancel_action = 2131492929;

    public static final int notification_template_big_media = 2131492930;

    public static final int notification_template_big_media_custom = 2131492931;

    public static final int notification_template_big_media_narrow = 2131492932;

    public static final int notification_template_big_media_narrow_custom = 2131492933;

    public static final int notification_template_custom_big = 2131492934;

    public static final int notification_template_icon_group = 2131492935;

    public static final int notification_template_lines_media = 2131492936;

    public static final int notification_template_media = 2131492937;

    public static final int notification_template_media_custom = 2131492938;

    public static final int notification_template_part_chronometer = 2131492939;

    public static final int notification_template_part_time = 2131492940;
  }

  public static final class string {
    private string() {}

    public static final int common_google_play_services_unknown_issue = 2131755064;

    public static final int status_bar_notification_info_overflow = 2131755130;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131820831;

    public static final int TextAppearance_Compat_Notification_Info = 2131820832;

    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820833;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131820834;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820835;

    public static final int TextAppearance_Compat_Notification_Media = 2131820836;

    public static final int TextAppearance_Compat_Notification_Time = 2131820837;

    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820838;

    public static final int TextAppearance_Compat_Notification_Title = 2131820839;

    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820840;

    public static final int Widget_Compat_NotificationActionContainer = 2131821008;

    public static final int Widget_Compat_NotificationActionText = 2131821009;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = {
      2130903263, 2130903264, 2130903265, 2130903266,
      2130903267, 2130903268
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130903261, 2130903269, 2130903270,
      2130903271, 2130903575
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;
  }
}

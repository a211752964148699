package com.meltenex.sheepmergefight;

/**
 * String resource IDs. Passing one to a method that takes an int resource ID shows the text, while
 * concatenating it shows only the number.
 */
public final class R$string {
  public static final int activate_advanced = 0x7f12001b;

  public static final int activate_advanced_bind = 0x7f12001c;

  public static final int activate_advanced_login = 0x7f12001d;

  public static final int activate_advanced_lucky_draw = 0x7f12001e;

  public static final int activate_advanced_succeed = 0x7f12001f;

  public static final int activation_action = 0x7f120020;

  public static final int activation_go_now = 0x7f120021;

  public static final int activation_parameter_error = 0x7f120022;

  public static final int activation_successful = 0x7f120023;

  public static final int activation_uid_repeat = 0x7f120024;

  public static final int activation_unlock_title = 0x7f120025;

  public static final int activation_wid_repeat = 0x7f120026;

  /**
   * admob_key, applovin_key, facebook_app_id and google_client_id hold only IDs. The actual values
   * are read from the string resources at run time.
   */
  public static final int admob_key = 0x7f120028;

  public static final int app_name = 0x7f12006a;

  public static final int applovin_key = 0x7f120083;

  public static final int building_income = 0x7f12008a;

  public static final int building_lock = 0x7f12008b;

  public static final int building_normal_title = 0x7f12008c;

  /**
   * building_special_1 to building_special_8 use consecutive IDs 0x7f12008d to 0x7f120094. An
   * index-based lookup must stop at 8, or it reads 0x7f120095, which is building_special_require.
   */
  public static final int building_special_1 = 0x7f12008d;

  public static final int building_special_2 = 0x7f12008e;

  public static final int building_special_3 = 0x7f12008f;

  public static final int building_special_4 = 0x7f120090;

  public static final int building_special_5 = 0x7f120091;

  public static final int building_special_6 = 0x7f120092;

  public static final int building_special_7 = 0x7f120093;

  public static final int building_special_8 = 0x7f120094;

  public static final int building_special_require = 0x7f120095;

  public static final int building_special_title = 0x7f120096;

  public static final int building_unlock = 0x7f120097;

  /**
   * building_unlock2 is a separate entry from building_unlock, not a plural or an indexed form of
   * it.
   */
  public static final int building_unlock2 = 0x7f120098;

  public static final int building_unlock_special = 0x7f120099;

  public static final int building_update_add = 0x7f12009a;

  public static final int building_update_success = 0x7f12009b;

  public static final int common_auth_device_error = 0x7f12009e;

  public static final int common_auth_device_retry = 0x7f12009f;

  public static final int common_auth_exit = 0x7f1200a0;

  public static final int common_ban = 0x7f1200a1;

  public static final int common_cancel = 0x7f1200a2;

  public static final int common_check_your_network = 0x7f1200a3;

  public static final int common_connection_failed = 0x7f1200a4;

  public static final int common_copy_successfully = 0x7f1200a5;

  public static final int common_empty = 0x7f1200a6;

  public static final int common_network_anomaly = 0x7f1200b6;

  public static final int common_network_error = 0x7f1200b7;

  public static final int common_network_not_connected = 0x7f1200b8;

  public static final int common_no_ad = 0x7f1200b9;

  public static final int common_no_data_toast = 0x7f1200ba;

  public static final int common_parse_error = 0x7f1200bc;

  public static final int common_response_failed = 0x7f1200bd;

  public static final int common_server_busy = 0x7f1200be;

  public static final int common_server_error = 0x7f1200bf;

  public static final int common_server_maintained = 0x7f1200c0;

  public static final int common_unknown_error = 0x7f1200c3;

  public static final int common_update = 0x7f1200c4;

  public static final int common_update_now = 0x7f1200c5;

  public static final int common_update_text = 0x7f1200c6;

  public static final int common_virtual_title = 0x7f1200c7;

  public static final int common_virtual_x86 = 0x7f1200c8;

  public static final int common_vpn_title = 0x7f1200c9;

  public static final int congratulation_title = 0x7f1200ca;

  /**
   * empty and common_empty are distinct IDs, 0x7f1200ce and 0x7f1200a6, so swapping one for the
   * other changes which text is shown.
   */
  public static final int empty = 0x7f1200ce;

  public static final int facebook_app_id = 0x7f1200cf;

  public static final int function_gift_box = 0x7f1200d0;

  public static final int function_lucky_draw = 0x7f1200d1;

  public static final int function_mystery_gift_box = 0x7f1200d2;

  public static final int function_premium = 0x7f1200d3;

  public static final int function_shop = 0x7f1200d4;

  public static final int function_task = 0x7f1200d5;

  public static final int function_upgrade = 0x7f1200d6;

  public static final int game_coins_not_enough = 0x7f1200d7;

  public static final int game_no_place = 0x7f1200d8;

  public static final int game_unlock_level = 0x7f1200d9;

  public static final int gift_box_open = 0x7f1200da;

  public static final int go_google_play_error_toast = 0x7f1200db;

  public static final int google_client_id = 0x7f1200dc;

  public static final int increase_coins = 0x7f1200de;

  public static final int offline_double_success = 0x7f1200e4;

  public static final int offline_left_time = 0x7f1200e5;

  public static final int offline_reward = 0x7f1200ed;

  public static final int offline_title = 0x7f1200ee;

  public static final int open_now = 0x7f1200f0;

  public static final int privacy_policy_agree_and_continue = 0x7f1200f1;

  public static final int privacy_policy_content = 0x7f1200f2;

  public static final int privacy_policy_content_end = 0x7f1200f3;

  public static final int privacy_policy_content_top = 0x7f1200f4;

  public static final int privacy_policy_disagree = 0x7f1200f5;

  public static final int privacy_policy_reminder = 0x7f1200f6;

  public static final int publicity_buy_successed = 0x7f1200f7;

  public static final int publicity_content = 0x7f1200f8;

  public static final int publicity_free = 0x7f1200f9;

  public static final int publicity_time = 0x7f1200fa;

  public static final int publicity_title = 0x7f1200fb;

  public static final int rating_content = 0x7f1200fe;

  public static final int rating_thanks = 0x7f1200ff;

  public static final int rating_title = 0x7f120100;

  public static final int retry_content = 0x7f120101;

  public static final int retry_title = 0x7f120102;

  public static final int setting_english = 0x7f12010c;

  public static final int setting_language_title = 0x7f12010d;

  public static final int setting_privacy_policy = 0x7f12010e;

  public static final int setting_rating = 0x7f12010f;

  public static final int setting_simplified_chinese = 0x7f120110;

  public static final int setting_title = 0x7f120111;

  public static final int setting_traditional_chinese = 0x7f120112;

  public static final int setting_version = 0x7f120113;

  public static final int success_income = 0x7f120116;

  public static final int task_achievement = 0x7f120119;

  public static final int task_daily = 0x7f12011a;

  public static final int task_receive = 0x7f12011b;

  public static final int task_title = 0x7f12011c;

  public static final int tips_empty = 0x7f12011e;

  public static final int tutorial_click_tip = 0x7f1201ac;

  public static final int tutorial_step_1 = 0x7f1201ad;

  /**
   * Text ordering puts tutorial_step_11 (0x7f1201ae) before tutorial_step_2 (0x7f1201af). Step
   * numbers cannot be turned into IDs by offset.
   */
  public static final int tutorial_step_11 = 0x7f1201ae;

  public static final int tutorial_step_2 = 0x7f1201af;

  public static final int tutorial_step_3 = 0x7f1201b0;

  public static final int tutorial_step_4 = 0x7f1201b1;

  public static final int tutorial_step_6 = 0x7f1201b2;

  public static final int tutorial_step_8 = 0x7f1201b3;

  public static final int tutorial_step_9 = 0x7f1201b4;

  public static final int upgrade_discounted_prices = 0x7f1201b5;

  public static final int upgrade_offline_revenue = 0x7f1201b6;

  public static final int upgrade_title = 0x7f1201b7;

  public static final int user_account = 0x7f1201b8;

  public static final int user_login = 0x7f1201b9;

  public static final int user_login_cancel = 0x7f1201ba;

  public static final int user_login_fail = 0x7f1201bb;

  public static final int user_login_success = 0x7f1201bc;

  public static final int user_name_title = 0x7f1201bd;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$string() {}
}

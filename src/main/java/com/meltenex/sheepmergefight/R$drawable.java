package com.meltenex.sheepmergefight;

/**
 * Drawable IDs are numbered in text order of the names, not by numeric suffix. Adding an offset to
 * one icon_building ID lands on an unrelated image.
 */
public final class R$drawable {
  /**
   * ic_animation_0 to ic_animation_6 hold consecutive IDs 0x7f080164 to 0x7f08016a. A frame list
   * should still name each one, because a new drawable whose name sorts between them would shift
   * the numbers.
   */
  public static final int ic_animation_0 = 0x7f080164;

  public static final int ic_animation_1 = 0x7f080165;

  public static final int ic_animation_2 = 0x7f080166;

  public static final int ic_animation_3 = 0x7f080167;

  public static final int ic_animation_4 = 0x7f080168;

  public static final int ic_animation_5 = 0x7f080169;

  public static final int ic_animation_6 = 0x7f08016a;

  public static final int ic_launcher_background = 0x7f08016b;

  public static final int icon_activated_ok = 0x7f08016c;

  public static final int icon_activated_tips_img = 0x7f08016d;

  public static final int icon_activated_title = 0x7f08016e;

  public static final int icon_add_top_bar = 0x7f08016f;

  public static final int icon_avatar_bg = 0x7f080170;

  public static final int icon_avatar_default = 0x7f080171;

  /**
   * Text ordering puts icon_building_10 (0x7f080173) right after icon_building_1 (0x7f080172),
   * while icon_building_2 is 0x7f0801c2. Map a building number to its drawable through an explicit
   * table or by name, never by icon_building_1 plus n.
   */
  public static final int icon_building_1 = 0x7f080172;

  public static final int icon_building_10 = 0x7f080173;

  /**
   * icon_building_100 to icon_building_109 sit between icon_building_10 and icon_building_11,
   * which is another reason suffix order and ID order differ.
   */
  public static final int icon_building_100 = 0x7f080174;

  public static final int icon_building_101 = 0x7f080175;

  public static final int icon_building_102 = 0x7f080176;

  public static final int icon_building_103 = 0x7f080177;

  public static final int icon_building_104 = 0x7f080178;

  public static final int icon_building_105 = 0x7f080179;

  public static final int icon_building_106 = 0x7f08017a;

  public static final int icon_building_107 = 0x7f08017b;

  public static final int icon_building_108 = 0x7f08017c;

  public static final int icon_building_109 = 0x7f08017d;

  public static final int icon_building_11 = 0x7f08017e;

  public static final int icon_building_110 = 0x7f08017f;

  public static final int icon_building_111 = 0x7f080180;

  public static final int icon_building_112 = 0x7f080181;

  public static final int icon_building_113 = 0x7f080182;

  public static final int icon_building_114 = 0x7f080183;

  public static final int icon_building_115 = 0x7f080184;

  public static final int icon_building_116 = 0x7f080185;

  public static final int icon_building_117 = 0x7f080186;

  public static final int icon_building_118 = 0x7f080187;

  public static final int icon_building_119 = 0x7f080188;

  public static final int icon_building_12 = 0x7f080189;

  public static final int icon_building_120 = 0x7f08018a;

  public static final int icon_building_121 = 0x7f08018b;

  public static final int icon_building_122 = 0x7f08018c;

  public static final int icon_building_123 = 0x7f08018d;

  public static final int icon_building_124 = 0x7f08018e;

  public static final int icon_building_125 = 0x7f08018f;

  public static final int icon_building_126 = 0x7f080190;

  public static final int icon_building_127 = 0x7f080191;

  public static final int icon_building_128 = 0x7f080192;

  public static final int icon_building_129 = 0x7f080193;

  public static final int icon_building_13 = 0x7f080194;

  public static final int icon_building_130 = 0x7f080195;

  public static final int icon_building_131 = 0x7f080196;

  public static final int icon_building_132 = 0x7f080197;

  public static final int icon_building_133 = 0x7f080198;

  public static final int icon_building_134 = 0x7f080199;

  public static final int icon_building_135 = 0x7f08019a;

  public static final int icon_building_136 = 0x7f08019b;

  public static final int icon_building_137 = 0x7f08019c;

  public static final int icon_building_138 = 0x7f08019d;

  public static final int icon_building_139 = 0x7f08019e;

  public static final int icon_building_14 = 0x7f08019f;

  public static final int icon_building_140 = 0x7f0801a0;

  public static final int icon_building_141 = 0x7f0801a1;

  public static final int icon_building_142 = 0x7f0801a2;

  public static final int icon_building_143 = 0x7f0801a3;

  public static final int icon_building_144 = 0x7f0801a4;

  public static final int icon_building_145 = 0x7f0801a5;

  public static final int icon_building_146 = 0x7f0801a6;

  public static final int icon_building_147 = 0x7f0801a7;

  public static final int icon_building_148 = 0x7f0801a8;

  public static final int icon_building_149 = 0x7f0801a9;

  public static final int icon_building_15 = 0x7f0801aa;

  public static final int icon_building_150 = 0x7f0801ab;

  public static final int icon_building_151 = 0x7f0801ac;

  public static final int icon_building_152 = 0x7f0801ad;

  public static final int icon_building_153 = 0x7f0801ae;

  public static final int icon_building_154 = 0x7f0801af;

  public static final int icon_building_155 = 0x7f0801b0;

  public static final int icon_building_156 = 0x7f0801b1;

  public static final int icon_building_157 = 0x7f0801b2;

  public static final int icon_building_158 = 0x7f0801b3;

  public static final int icon_building_159 = 0x7f0801b4;

  public static final int icon_building_16 = 0x7f0801b5;

  public static final int icon_building_160 = 0x7f0801b6;

  public static final int icon_building_161 = 0x7f0801b7;

  public static final int icon_building_162 = 0x7f0801b8;

  public static final int icon_building_163 = 0x7f0801b9;

  public static final int icon_building_164 = 0x7f0801ba;

  public static final int icon_building_165 = 0x7f0801bb;

  public static final int icon_building_166 = 0x7f0801bc;

  public static final int icon_building_167 = 0x7f0801bd;

  public static final int icon_building_168 = 0x7f0801be;

  public static final int icon_building_17 = 0x7f0801bf;

  public static final int icon_building_18 = 0x7f0801c0;

  public static final int icon_building_19 = 0x7f0801c1;

  /**
   * icon_building_2 comes only after all names starting with 1, so its ID is 0x4f above
   * icon_building_1.
   */
  public static final int icon_building_2 = 0x7f0801c2;

  public static final int icon_building_20 = 0x7f0801c3;

  public static final int icon_building_21 = 0x7f0801c4;

  public static final int icon_building_22 = 0x7f0801c5;

  public static final int icon_building_23 = 0x7f0801c6;

  public static final int icon_building_24 = 0x7f0801c7;

  public static final int icon_building_25 = 0x7f0801c8;

  public static final int icon_building_26 = 0x7f0801c9;

  public static final int icon_building_27 = 0x7f0801ca;

  public static final int icon_building_28 = 0x7f0801cb;

  public static final int icon_building_29 = 0x7f0801cc;

  public static final int icon_building_3 = 0x7f0801cd;

  public static final int icon_building_30 = 0x7f0801ce;

  public static final int icon_building_31 = 0x7f0801cf;

  public static final int icon_building_32 = 0x7f0801d0;

  public static final int icon_building_33 = 0x7f0801d1;

  public static final int icon_building_34 = 0x7f0801d2;

  public static final int icon_building_35 = 0x7f0801d3;

  public static final int icon_building_36 = 0x7f0801d4;

  public static final int icon_building_37 = 0x7f0801d5;

  public static final int icon_building_38 = 0x7f0801d6;

  public static final int icon_building_39 = 0x7f0801d7;

  public static final int icon_building_4 = 0x7f0801d8;

  public static final int icon_building_40 = 0x7f0801d9;

  public static final int icon_building_41 = 0x7f0801da;

  public static final int icon_building_42 = 0x7f0801db;

  public static final int icon_building_43 = 0x7f0801dc;

  public static final int icon_building_44 = 0x7f0801dd;

  public static final int icon_building_45 = 0x7f0801de;

  public static final int icon_building_46 = 0x7f0801df;

  public static final int icon_building_47 = 0x7f0801e0;

  public static final int icon_building_48 = 0x7f0801e1;

  public static final int icon_building_49 = 0x7f0801e2;

  public static final int icon_building_5 = 0x7f0801e3;

  public static final int icon_building_50 = 0x7f0801e4;

  public static final int icon_building_51 = 0x7f0801e5;

  public static final int icon_building_52 = 0x7f0801e6;

  public static final int icon_building_53 = 0x7f0801e7;

  public static final int icon_building_54 = 0x7f0801e8;

  public static final int icon_building_55 = 0x7f0801e9;

  public static final int icon_building_56 = 0x7f0801ea;

  public static final int icon_building_57 = 0x7f0801eb;

  public static final int icon_building_58 = 0x7f0801ec;

  public static final int icon_building_59 = 0x7f0801ed;

  public static final int icon_building_6 = 0x7f0801ee;

  public static final int icon_building_60 = 0x7f0801ef;

  public static final int icon_building_61 = 0x7f0801f0;

  public static final int icon_building_62 = 0x7f0801f1;

  public static final int icon_building_63 = 0x7f0801f2;

  public static final int icon_building_64 = 0x7f0801f3;

  public static final int icon_building_65 = 0x7f0801f4;

  public static final int icon_building_66 = 0x7f0801f5;

  public static final int icon_building_67 = 0x7f0801f6;

  public static final int icon_building_68 = 0x7f0801f7;

  public static final int icon_building_69 = 0x7f0801f8;

  public static final int icon_building_7 = 0x7f0801f9;

  public static final int icon_building_70 = 0x7f0801fa;

  public static final int icon_building_71 = 0x7f0801fb;

  public static final int icon_building_72 = 0x7f0801fc;

  public static final int icon_building_73 = 0x7f0801fd;

  public static final int icon_building_74 = 0x7f0801fe;

  public static final int icon_building_75 = 0x7f0801ff;

  public static final int icon_building_76 = 0x7f080200;

  public static final int icon_building_77 = 0x7f080201;

  public static final int icon_building_78 = 0x7f080202;

  public static final int icon_building_79 = 0x7f080203;

  public static final int icon_building_8 = 0x7f080204;

  public static final int icon_building_80 = 0x7f080205;

  public static final int icon_building_81 = 0x7f080206;

  public static final int icon_building_82 = 0x7f080207;

  public static final int icon_building_83 = 0x7f080208;

  public static final int icon_building_84 = 0x7f080209;

  public static final int icon_building_85 = 0x7f08020a;

  public static final int icon_building_86 = 0x7f08020b;

  public static final int icon_building_87 = 0x7f08020c;

  public static final int icon_building_88 = 0x7f08020d;

  public static final int icon_building_89 = 0x7f08020e;

  public static final int icon_building_9 = 0x7f08020f;

  public static final int icon_building_90 = 0x7f080210;

  public static final int icon_building_91 = 0x7f080211;

  public static final int icon_building_92 = 0x7f080212;

  public static final int icon_building_93 = 0x7f080213;

  public static final int icon_building_94 = 0x7f080214;

  public static final int icon_building_95 = 0x7f080215;

  public static final int icon_building_96 = 0x7f080216;

  public static final int icon_building_97 = 0x7f080217;

  public static final int icon_building_98 = 0x7f080218;

  public static final int icon_building_99 = 0x7f080219;

  /**
   * icon_building_btn, icon_building_income and icon_building_new sort after every numbered
   * building. Any range check over building IDs has to end before 0x7f08021a.
   */
  public static final int icon_building_btn = 0x7f08021a;

  public static final int icon_building_income = 0x7f08021b;

  public static final int icon_building_new = 0x7f08021c;

  /**
   * The eight specials run from 0x7f08021d to 0x7f080224 for suffixes 1001 to 1008. This holds
   * only while no other name sorts between them.
   */
  public static final int icon_building_special_1001 = 0x7f08021d;

  public static final int icon_building_special_1002 = 0x7f08021e;

  public static final int icon_building_special_1003 = 0x7f08021f;

  public static final int icon_building_special_1004 = 0x7f080220;

  public static final int icon_building_special_1005 = 0x7f080221;

  public static final int icon_building_special_1006 = 0x7f080222;

  public static final int icon_building_special_1007 = 0x7f080223;

  public static final int icon_building_special_1008 = 0x7f080224;

  /**
   * icon_building_special_ok follows the 1008 entry directly but is not a ninth special building,
   * so an index past 8 reaches this image.
   */
  public static final int icon_building_special_ok = 0x7f080225;

  /**
   * Button drawables must be referenced with their exact generated names as listed here. A
   * corrected spelling would not compile.
   */
  public static final int icon_button_ad = 0x7f080226;

  public static final int icon_button_ad_disenable = 0x7f080227;

  public static final int icon_button_building_ad = 0x7f080228;

  public static final int icon_button_buliding_buy = 0x7f080229;

  public static final int icon_button_buliding_diamond = 0x7f08022a;

  public static final int icon_button_common = 0x7f08022b;

  public static final int icon_button_common_disenable = 0x7f08022c;

  public static final int icon_button_create = 0x7f08022d;

  public static final int icon_button_login = 0x7f08022e;

  public static final int icon_button_publicity = 0x7f08022f;

  public static final int icon_button_shop_ad = 0x7f080230;

  public static final int icon_button_shop_diamond = 0x7f080231;

  public static final int icon_button_shop_gold = 0x7f080232;

  public static final int icon_button_task = 0x7f080233;

  public static final int icon_button_task_ad = 0x7f080234;

  public static final int icon_button_task_ad_normal = 0x7f080235;

  public static final int icon_button_task_normal = 0x7f080236;

  public static final int icon_button_upgrade = 0x7f080237;

  public static final int icon_close_button = 0x7f080238;

  public static final int icon_congratulation_bg = 0x7f080239;

  public static final int icon_diamond_top_bar = 0x7f08023a;

  public static final int icon_discounted_prices_level = 0x7f08023b;

  public static final int icon_empty = 0x7f08023c;

  public static final int icon_finger = 0x7f08023d;

  public static final int icon_game_bottom = 0x7f08023e;

  public static final int icon_gift_bottom_bar = 0x7f08023f;

  public static final int icon_gift_page = 0x7f080240;

  public static final int icon_gift_publicity = 0x7f080241;

  public static final int icon_gold_congratulation = 0x7f080242;

  public static final int icon_gold_top_bar = 0x7f080243;

  public static final int icon_green_leaves_left = 0x7f080244;

  public static final int icon_green_leaves_right = 0x7f080245;

  public static final int icon_ground_game = 0x7f080246;

  public static final int icon_income = 0x7f080247;

  public static final int icon_item_shop = 0x7f080248;

  public static final int icon_item_task = 0x7f080249;

  public static final int icon_item_task_lock = 0x7f08024a;

  public static final int icon_language_up = 0x7f08024b;

  public static final int icon_loading = 0x7f08024c;

  public static final int icon_lock_building = 0x7f08024d;

  public static final int icon_login_bg = 0x7f08024e;

  public static final int icon_login_top = 0x7f08024f;

  public static final int icon_lucky_draw = 0x7f080250;

  public static final int icon_lucky_draw_bg = 0x7f080251;

  public static final int icon_lucky_draw_dsic = 0x7f080252;

  public static final int icon_lucky_draw_indication = 0x7f080253;

  public static final int icon_music_off = 0x7f080254;

  public static final int icon_music_on = 0x7f080255;

  public static final int icon_normal_gift = 0x7f080256;

  public static final int icon_offline_level = 0x7f080257;

  public static final int icon_offline_tips = 0x7f080258;

  public static final int icon_premium = 0x7f080259;

  public static final int icon_publicity_btn = 0x7f08025a;

  public static final int icon_publicity_buff = 0x7f08025b;

  public static final int icon_publicity_content_bg = 0x7f08025c;

  public static final int icon_publicity_title_bg = 0x7f08025d;

  public static final int icon_rating_bar = 0x7f08025e;

  public static final int icon_recycle = 0x7f08025f;

  public static final int icon_setting = 0x7f080260;

  public static final int icon_setting_page = 0x7f080261;

  public static final int icon_shop = 0x7f080262;

  public static final int icon_sound_off = 0x7f080263;

  public static final int icon_sound_on = 0x7f080264;

  public static final int icon_special_arrow = 0x7f080265;

  public static final int icon_special_buff = 0x7f080266;

  public static final int icon_special_lock_sheep = 0x7f080267;

  public static final int icon_task = 0x7f080268;

  public static final int icon_title_common = 0x7f080269;

  public static final int icon_toast_bg = 0x7f08026a;

  public static final int icon_treasure = 0x7f08026b;

  public static final int icon_tutorial_bg = 0x7f08026c;

  public static final int icon_upgrade = 0x7f08026d;

  public static final int icon_upgrade_app_bg = 0x7f08026e;

  /**
   * Private so this constants-only holder is never instantiated.
   */
  private R$drawable() {}
}

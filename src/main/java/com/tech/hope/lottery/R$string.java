/*
 * Maps each string resource name of the app to the int ID that Android lookups such as
 * Context.getString(int), Resources.getText(int) and TextView.setText(int) take. The class holds
 * only public static final int fields and an empty public constructor, so it has no state, no
 * logic and no call order to respect. The 967 values form one unbroken run from 2131623936 to
 * 2131624902, one per field. The fields appear in ascending byte order of their names, so a
 * field's position in the list fixes its value. Each value is a compile-time constant, so Java
 * copies it into every class that reads it when that class is built.
 */
package com.tech.hope.lottery;

/**
 * Declared final, so no subclass can add or shadow entries. Each name resolves to exactly one int
 * with no lookup beyond this class. Every value shares the upper 16 bits 0x7F0E. Under Android's
 * ID layout, other resource types of the same app carry a different middle byte, so these two
 * bytes set string IDs apart from the rest.
 */
public final class R$string {
    /**
     * Entry at offset 0. 2131623936 is 0x7F0E0000. By Android's layout the top byte 0x7F marks the
     * app's own package, the next byte the resource type, and the low 16 bits the entry index.
     * Every later field is this base plus its position, so the next field, at position 1, holds
     * 2131623937.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    /**
     * The twelve abc_font_family_ entries on this line and the next eleven take offsets 8 to 19.
     * The display_1 to display_4 names are ordered by their final digit, so display_4 sits at
     * 2131623951, three above display_1 at 2131623948.
     */
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    /**
     * The nine abc_menu_ shortcut labels run alt, ctrl, delete, enter, function, meta, shift,
     * space, sym. That is spelling order, not any keyboard order. They hold offsets 20 to 28, and
     * the abc_prepend entry after them takes 29.
     */
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    /**
     * Offset 30, written in hex as 0x7F0E001E. The five abc_searchview_description_ entries that
     * follow take offsets 31 to 35, ordered clear, query, search, submit, voice by spelling.
     */
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    /**
     * The first value past the abc_ block. Its offset, 39, equals the number of abc_ entries above
     * it, so 2131623936 + 39 = 2131623975. The trailing digits order this pair, because '1' (0x31)
     * sorts below '2' (0x32).
     */
    public static final int account_rules1 = 2131623975;
    public static final int account_rules2 = 2131623976;
    public static final int accumulated_earnings = 2131623977;
    public static final int accumulated_earnings_today = 2131623978;
    public static final int after_transfer_balance = 2131623979;
    public static final int agreement_title = 2131623980;
    public static final int all_turn_in = 2131623981;
    public static final int all_turn_out = 2131623982;
    public static final int annual_rate = 2131623983;
    /**
     * Offset 48, or 0x7F0E0030. Passing an int that the running app's resource table lacks makes
     * Resources.getString throw Resources.NotFoundException. 2131623984 therefore names this entry
     * only alongside the resource table this list matches.
     */
    public static final int app_name = 2131623984;
    /**
     * Sorts after app_name because the comparison stops at the fourth character, where '_' (0x5F)
     * is below 'b' (0x62). A value's place depends on the byte order of the whole name, not on the
     * words inside it.
     */
    public static final int appbar_scrolling_view_behavior = 2131623985;
    public static final int bottom_sheet_behavior = 2131623986;
    /**
     * First of seven btn_ entries, offsets 51 to 57, so the block spans 2131623987 to 2131623993.
     * The gap between two of them equals the number of btn_ names that sort between them.
     */
    public static final int btn_append = 2131623987;
    public static final int btn_free_try = 2131623988;
    public static final int btn_login = 2131623989;
    public static final int btn_one_note_again = 2131623990;
    public static final int btn_reset = 2131623991;
    public static final int btn_save = 2131623992;
    public static final int btn_setting = 2131623993;
    /**
     * Both buy_play_ entries, at offsets 58 and 59, come before the three buyplay_create_ entries
     * at 60 to 62. At the fourth character '_' (0x5F) sorts below 'p' (0x70).
     */
    public static final int buy_play_content = 2131623994;
    public static final int buy_play_title = 2131623995;
    public static final int buyplay_create_description = 2131623996;
    public static final int buyplay_create_hint1 = 2131623997;
    public static final int buyplay_create_hint2 = 2131623998;
    public static final int can_turn_in_amount = 2131623999;
    /**
     * Offset 64, or 0x7F0E0040. The round decimal 2131624000 carries no meaning beyond this
     * position in the list.
     */
    public static final int can_turn_out_amount = 2131624000;
    public static final int character_counter_content_description = 2131624001;
    /**
     * Whether this entry holds format specifiers can't be seen from its ID. Context.getString(int,
     * Object...) passes the stored text through String.format, which ignores surplus arguments, so
     * the ID alone doesn't say how many arguments a lookup needs.
     */
    public static final int character_counter_pattern = 2131624002;
    public static final int connect_info_content = 2131624003;
    public static final int contact_customer_service = 2131624004;
    public static final int daily_rate = 2131624005;
    public static final int earnings_yesterday = 2131624006;
    public static final int fab_transformation_scrim_behavior = 2131624007;
    public static final int fab_transformation_sheet_behavior = 2131624008;
    /**
     * Offset 73. Names that read as sums follow spelling, not size: fifty_yuan is 2131624009,
     * one_hundred_yuan 2131624044 and three_hundred_yuan 2131624824. Comparing these IDs
     * numerically says nothing about the sums their names read as.
     */
    public static final int fifty_yuan = 2131624009;
    public static final int filter_vcode = 2131624010;
    public static final int five_hundred_yuan = 2131624011;
    public static final int five_thousand_yuan = 2131624012;
    /**
     * The four follow_setting_hint entries take offsets 77 to 80. Their digit suffix gives
     * consecutive IDs, so a loop from 2131624013 to 2131624016 visits them in suffix order. That
     * holds only while no other name sorts between them.
     */
    public static final int follow_setting_hint1 = 2131624013;
    public static final int follow_setting_hint2 = 2131624014;
    public static final int follow_setting_hint3 = 2131624015;
    public static final int follow_setting_hint4 = 2131624016;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624017;
    public static final int hint_feedback_contact = 2131624018;
    public static final int hint_feedback_content = 2131624019;
    /**
     * Offsets 84 and 85. A name that is a prefix of another sorts first, so the unsuffixed name
     * gets the lower value 2131624020.
     */
    public static final int historical_accumulated_earnings = 2131624020;
    public static final int historical_accumulated_earnings2 = 2131624021;
    /**
     * First of ten input_ entries, offsets 86 to 95. Within them input_password (90) precedes
     * input_password_agin (91) by the same shorter-prefix rule. The name spellings are used as
     * they stand, because lookups must match them byte for byte.
     */
    public static final int input_captcha = 2131624022;
    public static final int input_new_pwd = 2131624023;
    public static final int input_new_pwd_again = 2131624024;
    public static final int input_old_pwd = 2131624025;
    public static final int input_password = 2131624026;
    public static final int input_password_agin = 2131624027;
    public static final int input_real_name = 2131624028;
    public static final int input_recharge_amount = 2131624029;
    public static final int input_turn_in_amout = 2131624030;
    public static final int input_username = 2131624031;
    /**
     * Offset 96, which is 0x60. The resource APIs return the text for the device's current
     * configuration, so this ID stays the same whatever language is shown.
     */
    public static final int is_loading = 2131624032;
    public static final int jump_to_login = 2131624033;
    /**
     * Offsets 98, 99 and 100. They differ at the sixth character, 'a', 'o' and 'w', which fixes
     * the order march, month, week.
     */
    public static final int last_march = 2131624034;
    public static final int last_month = 2131624035;
    public static final int last_week = 2131624036;
    /**
     * Offsets 101 and 102, with the unsuffixed name first. Keeping both names distinct matters,
     * because a lookup by the wrong one still succeeds and silently shows other text.
     */
    public static final int login_password = 2131624037;
    public static final int login_password1 = 2131624038;
    public static final int lottery_agreenment = 2131624039;
    public static final int main_account_balance = 2131624040;
    public static final int monthly_rate = 2131624041;
    public static final int mtrl_chip_close_icon_content_description = 2131624042;
    public static final int next = 2131624043;
    public static final int one_hundred_yuan = 2131624044;
    public static final int one_thousand_yuan = 2131624045;
    public static final int out_turn_in = 2131624046;
    public static final int out_turn_out = 2131624047;
    /**
     * Offset 112, or 0x7F0E0070. It sits between the out_turn_ pair and password_again purely by
     * spelling.
     */
    public static final int parked_domain = 2131624048;
    public static final int password_again = 2131624049;
    public static final int password_toggle_content_description = 2131624050;
    /**
     * Four path_password_ entries, offsets 115 to 118. The bare eye name comes first, its two
     * _mask_ variants follow, and strike_through comes last because "eye" sorts before "str".
     */
    public static final int path_password_eye = 2131624051;
    public static final int path_password_eye_mask_strike_through = 2131624052;
    public static final int path_password_eye_mask_visible = 2131624053;
    public static final int path_password_strike_through = 2131624054;
    /**
     * Five pull_to_refresh entries, offsets 119 to 123. refresh_success (121) precedes
     * refreshing_label (122), because at the eighth character of "refresh" '_' (0x5F) is below 'i'
     * (0x69).
     */
    public static final int pull_to_refresh_pull_down_label = 2131624055;
    public static final int pull_to_refresh_pull_up_label = 2131624056;
    public static final int pull_to_refresh_refresh_success = 2131624057;
    public static final int pull_to_refresh_refreshing_label = 2131624058;
    public static final int pull_to_refresh_release_label = 2131624059;
    public static final int real_name = 2131624060;
    public static final int rebate_proportion = 2131624061;
    public static final int rebate_record = 2131624062;
    public static final int recent_day_income = 2131624063;
    public static final int recent_day_income_statistics = 2131624064;
    public static final int recharge = 2131624065;
    public static final int recharge_amount = 2131624066;
    public static final int recharge_details = 2131624067;
    /**
     * Five recycler_swipe_ entries, offsets 132 to 136. The group is ordered click, data,
     * load_error, load_more, more, each settled at the first differing byte.
     */
    public static final int recycler_swipe_click_load_more = 2131624068;
    public static final int recycler_swipe_data_empty = 2131624069;
    public static final int recycler_swipe_load_error = 2131624070;
    public static final int recycler_swipe_load_more_message = 2131624071;
    public static final int recycler_swipe_more_not = 2131624072;
    /**
     * The bare register name takes offset 137 ahead of its six suffixed forms at 138 to 143. A
     * name that is the prefix of others always leads them.
     */
    public static final int register = 2131624073;
    public static final int register_click_verify = 2131624074;
    public static final int register_now = 2131624075;
    public static final int register_safe_verify = 2131624076;
    public static final int register_tips = 2131624077;
    public static final int register_verify_fail = 2131624078;
    public static final int register_verify_success = 2131624079;
    public static final int report_description = 2131624080;
    public static final int request_fail = 2131624081;
    public static final int rule_password = 2131624082;
    public static final int search_menu_title = 2131624083;
    public static final int select_recharge_method = 2131624084;
    public static final int serial_number = 2131624085;
    /**
     * Opens 17 srl_ entries, offsets 150 to 166. The seven srl_footer_ names (152 to 158) come
     * before the eight srl_header_ names (159 to 166) because 'f' sorts below 'h'.
     */
    public static final int srl_component_falsify = 2131624086;
    public static final int srl_content_empty = 2131624087;
    public static final int srl_footer_failed = 2131624088;
    public static final int srl_footer_finish = 2131624089;
    public static final int srl_footer_loading = 2131624090;
    public static final int srl_footer_nothing = 2131624091;
    public static final int srl_footer_pulling = 2131624092;
    public static final int srl_footer_refreshing = 2131624093;
    public static final int srl_footer_release = 2131624094;
    /**
     * Header entries run failed, finish, loading, pulling, refreshing, release, secondary, update.
     * Their IDs rise by one in that spelling order, from 2131624095 to 2131624102.
     */
    public static final int srl_header_failed = 2131624095;
    public static final int srl_header_finish = 2131624096;
    public static final int srl_header_loading = 2131624097;
    public static final int srl_header_pulling = 2131624098;
    public static final int srl_header_refreshing = 2131624099;
    public static final int srl_header_release = 2131624100;
    public static final int srl_header_secondary = 2131624101;
    public static final int srl_header_update = 2131624102;
    /**
     * Offset 167, the last entry before the str_ block. It sorts here because 'a' in "stat" is
     * below 'r' in "str_".
     */
    public static final int status_bar_notification_info_overflow = 2131624103;
    /**
     * Offset 168, or 0x7F0E00A8. It opens the 719-entry str_ block that ends at offset 886. The
     * digit '2' (0x32) sorts below every letter, so a name starting with a digit leads the block.
     */
    public static final int str_20_trend = 2131624104;
    public static final int str_about = 2131624105;
    public static final int str_about_us = 2131624106;
    public static final int str_account = 2131624107;
    public static final int str_account_balance_yuan = 2131624108;
    public static final int str_account_change_type = 2131624109;
    public static final int str_account_transaction = 2131624110;
    public static final int str_account_type = 2131624111;
    public static final int str_activity = 2131624112;
    /**
     * Offset 177. The suffix '1' (0x31) sorts below '_' (0x5F), so the bare name is followed first
     * by the digit form and only then by the _apply, _center and other underscore forms.
     */
    public static final int str_activity1 = 2131624113;
    public static final int str_activity_apply = 2131624114;
    public static final int str_activity_center = 2131624115;
    public static final int str_activity_colon = 2131624116;
    public static final int str_activity_related = 2131624117;
    public static final int str_activity_rules = 2131624118;
    public static final int str_activity_title_colon = 2131624119;
    /**
     * Offsets 184 to 186 for add, add_time and addresser_colon. At the fifth letter after the
     * prefix, '_' (0x5F) beats 'r' (0x72).
     */
    public static final int str_add = 2131624120;
    public static final int str_add_time = 2131624121;
    public static final int str_addresser_colon = 2131624122;
    public static final int str_adopted_info = 2131624123;
    public static final int str_after_changed_balance = 2131624124;
    public static final int str_agent = 2131624125;
    public static final int str_agent_system = 2131624126;
    public static final int str_alipay_number = 2131624127;
    public static final int str_alipay_transto_bank = 2131624128;
    public static final int str_alipay_transto_bank_finished = 2131624129;
    public static final int str_alipay_transto_bank_hint = 2131624130;
    public static final int str_alipay_transto_bank_number = 2131624131;
    public static final int str_alipay_transto_bank_openAPP = 2131624132;
    public static final int str_alipay_transto_bank_time = 2131624133;
    /**
     * The str_all family, offsets 198 to 202, starts with the bare name. Four longer _game,
     * _lottery, _subordinates and _type forms follow in spelling order.
     */
    public static final int str_all = 2131624134;
    public static final int str_all_game = 2131624135;
    public static final int str_all_lottery = 2131624136;
    public static final int str_all_subordinates = 2131624137;
    public static final int str_all_type = 2131624138;
    /**
     * Offsets 203 to 207: amount, amount1, amount2, amount_limit, amount_used. Digits sort below
     * the underscore, so both numbered forms precede the underscore forms.
     */
    public static final int str_amount = 2131624139;
    public static final int str_amount1 = 2131624140;
    public static final int str_amount2 = 2131624141;
    public static final int str_amount_limit = 2131624142;
    public static final int str_amount_used = 2131624143;
    public static final int str_answer = 2131624144;
    public static final int str_app_qrcode = 2131624145;
    /**
     * Seven str_append entries, offsets 210 to 216, with the bare name first and _double through
     * _setting after it in spelling order.
     */
    public static final int str_append = 2131624146;
    public static final int str_append_double = 2131624147;
    public static final int str_append_intelligent = 2131624148;
    public static final int str_append_list = 2131624149;
    public static final int str_append_recording = 2131624150;
    public static final int str_append_same = 2131624151;
    public static final int str_append_setting = 2131624152;
    public static final int str_apply_agent = 2131624153;
    public static final int str_apply_amount_tip = 2131624154;
    public static final int str_apply_credit_tip = 2131624155;
    public static final int str_apply_for_domin = 2131624156;
    public static final int str_apply_lottery_credit = 2131624157;
    public static final int str_apply_order_colon = 2131624158;
    public static final int str_apply_recording = 2131624159;
    public static final int str_apply_reviewing_review = 2131624160;
    public static final int str_apply_right_now = 2131624161;
    /**
     * Offset 226. The capital 'C' (0x43) sorts below lower-case 'b' (0x62), so this entry precedes
     * str_apply_success_becomeagent at 2131624163 even though the two differ only in a later word.
     * Case matters to the order.
     */
    public static final int str_apply_success_Congratulations = 2131624162;
    public static final int str_apply_success_becomeagent = 2131624163;
    /**
     * Offsets 228 to 230: PClink, PClink_copied, then credit_link. Upper-case 'P' (0x50) sorts
     * below 'l' (0x6C), and the shorter PClink leads its _copied form.
     */
    public static final int str_apply_success_credit_PClink = 2131624164;
    public static final int str_apply_success_credit_PClink_copied = 2131624165;
    public static final int str_apply_success_credit_link = 2131624166;
    public static final int str_apply_success_lottry_surroundings = 2131624167;
    public static final int str_apply_success_mobile_to_visit = 2131624168;
    public static final int str_apply_time = 2131624169;
    /**
     * Offset 234. The str_applyagent_ names come after str_apply_time (233), because '_' (0x5F)
     * sorts below 'a' (0x61). The seven applyagent entries fill 234 to 240.
     */
    public static final int str_applyagent_agencyagreement = 2131624170;
    public static final int str_applyagent_applyagent_hint = 2131624171;
    public static final int str_applyagent_applycontent = 2131624172;
    public static final int str_applyagent_applyinstruction = 2131624173;
    public static final int str_applyagent_audit_failed = 2131624174;
    public static final int str_applyagent_mostnumber = 2131624175;
    public static final int str_applyagent_submitapplication = 2131624176;
    /**
     * Thirteen str_applyfor_ entries, offsets 241 to 253. They follow the applyagent run because
     * 'f' sorts above 'a' at the same position.
     */
    public static final int str_applyfor_amount = 2131624177;
    public static final int str_applyfor_amount_colon = 2131624178;
    public static final int str_applyfor_content_colon = 2131624179;
    public static final int str_applyfor_creditline_hint1 = 2131624180;
    public static final int str_applyfor_creditline_hint2 = 2131624181;
    public static final int str_applyfor_hint1 = 2131624182;
    public static final int str_applyfor_hint2 = 2131624183;
    public static final int str_applyfor_limit_colon = 2131624184;
    public static final int str_applyfor_limit_hint = 2131624185;
    public static final int str_applyfor_time_colon = 2131624186;
    public static final int str_applyfor_tips1 = 2131624187;
    public static final int str_applyfor_tips2 = 2131624188;
    public static final int str_applyfor_tips3 = 2131624189;
    public static final int str_apprentice_explain = 2131624190;
    /**
     * Offset 255, the value 2131624191, or 0x7F0E00FF. The next field rolls to 0x7F0E0100. The
     * carry stays inside the 16-bit entry index and never reaches the 0x0E type byte.
     */
    public static final int str_available_credit = 2131624191;
    public static final int str_available_credit_colon = 2131624192;
    public static final int str_balance = 2131624193;
    public static final int str_balance1 = 2131624194;
    public static final int str_balance_colon = 2131624195;
    public static final int str_bank = 2131624196;
    public static final int str_bank_hint = 2131624197;
    public static final int str_bank_number = 2131624198;
    public static final int str_bankbranch = 2131624199;
    public static final int str_bankbranch_hint = 2131624200;
    public static final int str_bankcard = 2131624201;
    public static final int str_bankcard_hint = 2131624202;
    public static final int str_bankcity = 2131624203;
    public static final int str_bankcity_hint = 2131624204;
    public static final int str_bei = 2131624205;
    public static final int str_beneficiary = 2131624206;
    public static final int str_beneficiary_info = 2131624207;
    /**
     * Offsets 272, 273 and 274: bet, bet_amount, then the betting_ run. "bet_" sorts below "bett"
     * because '_' (0x5F) is below 't' (0x74).
     */
    public static final int str_bet = 2131624208;
    public static final int str_bet_amount = 2131624209;
    public static final int str_betting_back = 2131624210;
    public static final int str_betting_fun_colon = 2131624211;
    public static final int str_betting_list = 2131624212;
    public static final int str_betting_multiple = 2131624213;
    public static final int str_betting_note = 2131624214;
    public static final int str_betting_number = 2131624215;
    public static final int str_betting_number_colon = 2131624216;
    public static final int str_betting_odds = 2131624217;
    public static final int str_betting_order_number = 2131624218;
    public static final int str_betting_order_oddnumber = 2131624219;
    public static final int str_betting_payment = 2131624220;
    public static final int str_betting_relative = 2131624221;
    public static final int str_betting_time = 2131624222;
    public static final int str_betting_total_amount = 2131624223;
    public static final int str_betting_total_money = 2131624224;
    /**
     * Offset 289, one above str_betting_total_money at 288. Both spellings share "bettin" and then
     * differ with 'g' against 'n', so every "betting" name precedes every "bettinng" name.
     */
    public static final int str_bettinng_success = 2131624225;
    public static final int str_bettinng_success_1 = 2131624226;
    public static final int str_bettinng_success_2 = 2131624227;
    public static final int str_big_or_small = 2131624228;
    public static final int str_borrow_amount = 2131624229;
    public static final int str_borrow_amount_colon = 2131624230;
    public static final int str_borrow_time_colon = 2131624231;
    public static final int str_bose = 2131624232;
    public static final int str_btn_copy = 2131624233;
    public static final int str_btn_post = 2131624234;
    public static final int str_btn_sure = 2131624235;
    public static final int str_buy_assistant = 2131624236;
    public static final int str_buy_detail = 2131624237;
    public static final int str_buy_follow = 2131624238;
    public static final int str_buy_participants = 2131624239;
    public static final int str_buy_play = 2131624240;
    public static final int str_buylottery = 2131624241;
    public static final int str_calculation_of_charges = 2131624242;
    public static final int str_calculation_of_charges_hint = 2131624243;
    public static final int str_can_get = 2131624244;
    public static final int str_canbe_get = 2131624245;
    /**
     * Offsets 310 and 311. Because every field is a constant expression, an ID such as 2131624246
     * may appear as a case label in a switch on an int.
     */
    public static final int str_cancel = 2131624246;
    public static final int str_cancel_betting = 2131624247;
    public static final int str_captcha = 2131624248;
    public static final int str_cardholder = 2131624249;
    public static final int str_cardholder_hint = 2131624250;
    public static final int str_cash_net = 2131624251;
    public static final int str_championship = 2131624252;
    public static final int str_change_amount = 2131624253;
    public static final int str_change_lottery = 2131624254;
    public static final int str_chat = 2131624255;
    public static final int str_chating_title = 2131624256;
    public static final int str_check_code = 2131624257;
    public static final int str_check_detail = 2131624258;
    public static final int str_check_more = 2131624259;
    public static final int str_check_more_arrow = 2131624260;
    public static final int str_check_more_prize = 2131624261;
    public static final int str_check_report = 2131624262;
    public static final int str_check_step_instruction = 2131624263;
    public static final int str_check_winners_list = 2131624264;
    public static final int str_chinese_zodiac_signs = 2131624265;
    public static final int str_choice_of_play = 2131624266;
    public static final int str_choose_date = 2131624267;
    public static final int str_classic_mode = 2131624268;
    public static final int str_clean = 2131624269;
    public static final int str_clean_cache = 2131624270;
    public static final int str_clean_success = 2131624271;
    public static final int str_cloudflash_number = 2131624272;
    /**
     * Five str_commission entries, offsets 337 to 341. The bare name leads, then _colon, _inquiry,
     * _time and _type in spelling order.
     */
    public static final int str_commission = 2131624273;
    public static final int str_commission_colon = 2131624274;
    public static final int str_commission_inquiry = 2131624275;
    public static final int str_commission_time = 2131624276;
    public static final int str_commission_type = 2131624277;
    public static final int str_condition = 2131624278;
    public static final int str_confirm_new_pwd_colon = 2131624279;
    public static final int str_congratulation_update = 2131624280;
    public static final int str_congratulations = 2131624281;
    public static final int str_connect_email = 2131624282;
    public static final int str_connect_info = 2131624283;
    public static final int str_connect_info_title = 2131624284;
    public static final int str_connect_others = 2131624285;
    public static final int str_connect_phone = 2131624286;
    public static final int str_connect_qq = 2131624287;
    public static final int str_contact = 2131624288;
    public static final int str_continue_append_colon = 2131624289;
    public static final int str_continue_recharge = 2131624290;
    public static final int str_copy_share_link = 2131624291;
    public static final int str_create_play = 2131624292;
    public static final int str_create_time_colon = 2131624293;
    public static final int str_creater = 2131624294;
    /**
     * Seven str_credit_ entries, offsets 359 to 365. agree precedes disagree and line precedes
     * manager_notice, each pair settled at its first differing byte.
     */
    public static final int str_credit_agree = 2131624295;
    public static final int str_credit_disagree = 2131624296;
    public static final int str_credit_line = 2131624297;
    public static final int str_credit_manager_notice1 = 2131624298;
    public static final int str_credit_manager_notice2 = 2131624299;
    public static final int str_credit_manager_notice3 = 2131624300;
    public static final int str_credit_net = 2131624301;
    public static final int str_cumulative_input = 2131624302;
    public static final int str_current_level = 2131624303;
    public static final int str_current_level_colon = 2131624304;
    public static final int str_current_period = 2131624305;
    public static final int str_custom_server = 2131624306;
    /**
     * Offset 371. The digit '2' sorts below 's', so this entry precedes str_customer_service at
     * 372.
     */
    public static final int str_customer_24 = 2131624307;
    public static final int str_customer_service = 2131624308;
    public static final int str_customs_trans_info = 2131624309;
    public static final int str_data = 2131624310;
    public static final int str_day = 2131624311;
    public static final int str_delete = 2131624312;
    public static final int str_deposit_acceleration = 2131624313;
    public static final int str_deposit_time = 2131624314;
    public static final int str_depositor_name = 2131624315;
    public static final int str_description = 2131624316;
    /**
     * Offsets 381 to 383: detail, details, details1. Each adds one trailing byte to the name
     * before, so each takes the next ID.
     */
    public static final int str_detail = 2131624317;
    public static final int str_details = 2131624318;
    public static final int str_details1 = 2131624319;
    public static final int str_di = 2131624320;
    public static final int str_dialog_btn = 2131624321;
    public static final int str_dialog_message = 2131624322;
    public static final int str_directly_next = 2131624323;
    public static final int str_disabled = 2131624324;
    public static final int str_domain_advantage = 2131624325;
    public static final int str_domain_hint = 2131624326;
    public static final int str_domain_step1 = 2131624327;
    public static final int str_domain_step2 = 2131624328;
    public static final int str_double_bonus_colon = 2131624329;
    public static final int str_download_now = 2131624330;
    public static final int str_earnings_rate = 2131624331;
    /**
     * Six str_edit_ entries, offsets 396 to 401. The login_pwd and nickname forms precede the four
     * pwd forms, and plain edit_pwd leads its _by_ and _title variants.
     */
    public static final int str_edit_login_pwd = 2131624332;
    public static final int str_edit_nickname = 2131624333;
    public static final int str_edit_pwd = 2131624334;
    public static final int str_edit_pwd_by_connect = 2131624335;
    public static final int str_edit_pwd_by_security = 2131624336;
    public static final int str_edit_pwd_title = 2131624337;
    public static final int str_every_other = 2131624338;
    public static final int str_exchange_amount = 2131624339;
    public static final int str_exclusize_domain = 2131624340;
    public static final int str_exit_login = 2131624341;
    public static final int str_feedback = 2131624342;
    public static final int str_feedback_content = 2131624343;
    public static final int str_feedback_discription = 2131624344;
    public static final int str_feedback_hint = 2131624345;
    public static final int str_feedback_type = 2131624346;
    public static final int str_fen = 2131624347;
    public static final int str_filter = 2131624348;
    public static final int str_filter_criteria = 2131624349;
    public static final int str_final_repayment_day = 2131624350;
    public static final int str_final_repayment_day_colon = 2131624351;
    public static final int str_firstpage = 2131624352;
    public static final int str_follow_setting = 2131624353;
    public static final int str_forget_password = 2131624354;
    public static final int str_forward_spread = 2131624355;
    public static final int str_freeze = 2131624356;
    public static final int str_fund_record = 2131624357;
    /**
     * Nine str_game_ entries, offsets 422 to 430. The two time names, game_time and
     * game_time_colon, sit at 428 and 429 with the shorter one first.
     */
    public static final int str_game_betting = 2131624358;
    public static final int str_game_commission = 2131624359;
    public static final int str_game_effective_betting = 2131624360;
    public static final int str_game_factory = 2131624361;
    public static final int str_game_nickname = 2131624362;
    public static final int str_game_rebate = 2131624363;
    public static final int str_game_time = 2131624364;
    public static final int str_game_time_colon = 2131624365;
    public static final int str_game_winning = 2131624366;
    public static final int str_general_diagram = 2131624367;
    public static final int str_general_diagram_tips = 2131624368;
    /**
     * Five str_generate_ entries, offsets 433 to 437, ordered code, invate_code, link, setting,
     * time.
     */
    public static final int str_generate_code = 2131624369;
    public static final int str_generate_invate_code = 2131624370;
    public static final int str_generate_link = 2131624371;
    public static final int str_generate_setting = 2131624372;
    public static final int str_generate_time = 2131624373;
    public static final int str_gift_money = 2131624374;
    public static final int str_gong = 2131624375;
    public static final int str_grab_red_envelope = 2131624376;
    public static final int str_growth_detail = 2131624377;
    public static final int str_growth_value = 2131624378;
    public static final int str_growth_value_get = 2131624379;
    /**
     * Offsets 444 to 451 cover two had_ names and six have_ names. "had" sorts below "hav" because
     * 'd' (0x64) is below 'v' (0x76).
     */
    public static final int str_had_done = 2131624380;
    public static final int str_had_sent = 2131624381;
    public static final int str_have_betting = 2131624382;
    public static final int str_have_cancelled = 2131624383;
    public static final int str_have_done = 2131624384;
    public static final int str_have_login = 2131624385;
    public static final int str_have_payed = 2131624386;
    public static final int str_have_revoked = 2131624387;
    public static final int str_head_number = 2131624388;
    public static final int str_hierarchical_relation = 2131624389;
    public static final int str_high_win = 2131624390;
    public static final int str_host_lottery = 2131624391;
    public static final int str_hour = 2131624392;
    public static final int str_how_get_growth = 2131624393;
    public static final int str_inbox = 2131624394;
    public static final int str_income_expenditure_order = 2131624395;
    public static final int str_info = 2131624396;
    public static final int str_input_game_nickname = 2131624397;
    public static final int str_input_id_search = 2131624398;
    public static final int str_input_loan_amount_colon = 2131624399;
    public static final int str_input_muliple = 2131624400;
    public static final int str_input_simple_amount = 2131624401;
    public static final int str_instant_recharge = 2131624402;
    public static final int str_instruction = 2131624403;
    public static final int str_instruction_3 = 2131624404;
    public static final int str_intelligent_tip = 2131624405;
    public static final int str_interest = 2131624406;
    public static final int str_introduction = 2131624407;
    /**
     * The three str_introduction_step entries take offsets 472 to 474, ahead of the three
     * str_introduction_tip_step entries at 475 to 477, because "step" sorts below "tip".
     */
    public static final int str_introduction_step1 = 2131624408;
    public static final int str_introduction_step2 = 2131624409;
    public static final int str_introduction_step3 = 2131624410;
    public static final int str_introduction_tip_step1 = 2131624411;
    public static final int str_introduction_tip_step2 = 2131624412;
    public static final int str_introduction_tip_step3 = 2131624413;
    /**
     * Offset 478. "invate" sorts below "invit" because 'a' is below 'i', so this entry precedes
     * the four str_invitation_code names at 479 to 482.
     */
    public static final int str_invate_code_hint = 2131624414;
    public static final int str_invitation_code = 2131624415;
    public static final int str_invitation_code1 = 2131624416;
    public static final int str_invitation_code_details = 2131624417;
    public static final int str_invitation_code_hint = 2131624418;
    public static final int str_is_overdue_colon = 2131624419;
    public static final int str_issue = 2131624420;
    public static final int str_issue_number = 2131624421;
    public static final int str_jiao = 2131624422;
    public static final int str_join_the_lottery = 2131624423;
    public static final int str_ju_di = 2131624424;
    public static final int str_last_login_time = 2131624425;
    public static final int str_later_processing = 2131624426;
    /**
     * Eight str_level entries, offsets 491 to 498, with bare level first. On this run's title
     * entries, title1 lands at 495, which is 0x7F0E01EF, or 2131624431.
     */
    public static final int str_level = 2131624427;
    public static final int str_level_gift = 2131624428;
    public static final int str_level_gift_colon = 2131624429;
    public static final int str_level_growth = 2131624430;
    public static final int str_level_title1 = 2131624431;
    public static final int str_level_title2 = 2131624432;
    public static final int str_level_title3 = 2131624433;
    public static final int str_level_title4 = 2131624434;
    public static final int str_line = 2131624435;
    public static final int str_line_of_credit_colon = 2131624436;
    public static final int str_loan_amount_hint = 2131624437;
    public static final int str_loan_recording = 2131624438;
    public static final int str_loan_space = 2131624439;
    public static final int str_lobby = 2131624440;
    public static final int str_lookover_quota = 2131624441;
    /**
     * Offsets 506 to 511: the bare lottery name, then _betting, _commission, _rebate, _type,
     * _winning. That range partly overlaps the offsets of the level block above only in count,
     * never in value.
     */
    public static final int str_lottery = 2131624442;
    public static final int str_lottery_betting = 2131624443;
    public static final int str_lottery_commission = 2131624444;
    public static final int str_lottery_rebate = 2131624445;
    public static final int str_lottery_type = 2131624446;
    public static final int str_lottery_winning = 2131624447;
    /**
     * Offset 512, or 0x7F0E0200, a second carry into the upper byte of the entry index. Name order
     * alone placed it here.
     */
    public static final int str_low_win_colon = 2131624448;
    public static final int str_lucky_bet = 2131624449;
    public static final int str_lucky_handsel = 2131624450;
    public static final int str_lucky_money_record_tips = 2131624451;
    public static final int str_lucky_money_type = 2131624452;
    public static final int str_marked_as_read = 2131624453;
    public static final int str_member = 2131624454;
    public static final int str_member_username = 2131624455;
    public static final int str_membership_list = 2131624456;
    public static final int str_membership_list_content = 2131624457;
    public static final int str_message = 2131624458;
    public static final int str_million = 2131624459;
    public static final int str_mine = 2131624460;
    public static final int str_minute = 2131624461;
    public static final int str_month_lulu = 2131624462;
    public static final int str_month_lulu_colon = 2131624463;
    public static final int str_more_lottery = 2131624464;
    public static final int str_multiple = 2131624465;
    public static final int str_multiple_x = 2131624466;
    public static final int str_must_input = 2131624467;
    /**
     * Eleven str_my_ entries, offsets 532 to 542. They sort by the word after "my_", so bank_card
     * at 2131624468 leads and total_prize at 2131624478 closes.
     */
    public static final int str_my_bank_card = 2131624468;
    public static final int str_my_bank_card_hint = 2131624469;
    public static final int str_my_chase = 2131624470;
    public static final int str_my_create = 2131624471;
    public static final int str_my_domain_list = 2131624472;
    public static final int str_my_level = 2131624473;
    public static final int str_my_play = 2131624474;
    public static final int str_my_praticipant = 2131624475;
    public static final int str_my_ranking = 2131624476;
    public static final int str_my_red_envelope = 2131624477;
    public static final int str_my_total_prize = 2131624478;
    public static final int str_network_mode = 2131624479;
    public static final int str_network_mode_colon = 2131624480;
    public static final int str_new_pwd_colon = 2131624481;
    public static final int str_new_translation_pwd = 2131624482;
    public static final int str_new_winning = 2131624483;
    /**
     * Seven str_next_ entries, offsets 548 to 554. Each _content variant directly follows its
     * shorter base name, for example next_change at 548 and next_change_content at 549.
     */
    public static final int str_next_change = 2131624484;
    public static final int str_next_change_content = 2131624485;
    public static final int str_next_need = 2131624486;
    public static final int str_next_order = 2131624487;
    public static final int str_next_order_content = 2131624488;
    public static final int str_next_range = 2131624489;
    public static final int str_next_user = 2131624490;
    public static final int str_nickname_description = 2131624491;
    /**
     * Offsets 556 to 559. The three "no_" names precede str_normal, because after "no" the byte
     * '_' (0x5F) is below 'r' (0x72).
     */
    public static final int str_no_betting = 2131624492;
    public static final int str_no_data = 2131624493;
    public static final int str_no_login_tip = 2131624494;
    public static final int str_normal = 2131624495;
    public static final int str_not_append = 2131624496;
    public static final int str_not_bind_card = 2131624497;
    public static final int str_not_overdue = 2131624498;
    public static final int str_notice = 2131624499;
    public static final int str_number = 2131624500;
    public static final int str_odds = 2131624501;
    public static final int str_odds_description = 2131624502;
    public static final int str_offical_mode = 2131624503;
    public static final int str_ok = 2131624504;
    public static final int str_old_translation_pwd = 2131624505;
    public static final int str_online = 2131624506;
    public static final int str_online_service = 2131624507;
    /**
     * Six str_open_ entries, offsets 572 to 577. The two str_openlottery names then take 578 and
     * 579, because '_' sorts below 'l'.
     */
    public static final int str_open_betting_notification = 2131624508;
    public static final int str_open_cache = 2131624509;
    public static final int str_open_cache_hint = 2131624510;
    public static final int str_open_number = 2131624511;
    public static final int str_open_shake_random = 2131624512;
    public static final int str_open_status = 2131624513;
    public static final int str_openlottery = 2131624514;
    public static final int str_openlottery_history = 2131624515;
    public static final int str_openlottery_rules = 2131624516;
    public static final int str_operation = 2131624517;
    public static final int str_order_content = 2131624518;
    public static final int str_order_limit = 2131624519;
    public static final int str_order_number = 2131624520;
    public static final int str_order_number_test = 2131624521;
    public static final int str_order_setting = 2131624522;
    public static final int str_origin_bei = 2131624523;
    public static final int str_origin_bei_colon = 2131624524;
    public static final int str_origin_periods_colon = 2131624525;
    public static final int str_overage = 2131624526;
    public static final int str_overdue = 2131624527;
    public static final int str_overdue_colon = 2131624528;
    public static final int str_overdue_days = 2131624529;
    public static final int str_overdue_days_colon = 2131624530;
    /**
     * Offset 595, the value 2131624531. It closes the five overdue entries that begin at 591, and
     * str_overage at 590 leads them because 'a' is below 'd'.
     */
    public static final int str_overdue_payment = 2131624531;
    public static final int str_participant_list = 2131624532;
    public static final int str_password = 2131624533;
    public static final int str_password_sure = 2131624534;
    public static final int str_pay_growth = 2131624535;
    public static final int str_payment_account = 2131624536;
    public static final int str_payment_bank = 2131624537;
    public static final int str_payment_branch = 2131624538;
    public static final int str_payment_man = 2131624539;
    public static final int str_pen = 2131624540;
    public static final int str_pen_torepay = 2131624541;
    public static final int str_people = 2131624542;
    public static final int str_percent = 2131624543;
    public static final int str_peroid_betting_cutoff = 2131624544;
    public static final int str_peroid_cutoff = 2131624545;
    public static final int str_personal_betting = 2131624546;
    public static final int str_personal_report = 2131624547;
    public static final int str_personal_team_name = 2131624548;
    public static final int str_placing = 2131624549;
    public static final int str_play = 2131624550;
    public static final int str_play_amount_limit = 2131624551;
    public static final int str_play_rule = 2131624552;
    public static final int str_post = 2131624553;
    public static final int str_post_apply = 2131624554;
    public static final int str_post_success = 2131624555;
    public static final int str_primary_balance_colon = 2131624556;
    public static final int str_prize = 2131624557;
    public static final int str_prize_amount_colon = 2131624558;
    public static final int str_prize_order_colon = 2131624559;
    public static final int str_prize_ranking_instruction = 2131624560;
    public static final int str_prize_rebate = 2131624561;
    public static final int str_prize_recording = 2131624562;
    /**
     * First of 21 str_profit_ entries, offsets 627 to 647. The sub-groups details_ and report_
     * stay together only because their shared prefix keeps them adjacent in byte order.
     */
    public static final int str_profit_access = 2131624563;
    public static final int str_profit_all_amount = 2131624564;
    public static final int str_profit_amount1 = 2131624565;
    public static final int str_profit_betting_amount = 2131624566;
    public static final int str_profit_details_betting = 2131624567;
    public static final int str_profit_details_profit = 2131624568;
    public static final int str_profit_details_profit_date = 2131624569;
    public static final int str_profit_details_rebate = 2131624570;
    public static final int str_profit_details_sort = 2131624571;
    public static final int str_profit_details_winning = 2131624572;
    public static final int str_profit_free_reward = 2131624573;
    public static final int str_profit_loss = 2131624574;
    public static final int str_profit_loss1 = 2131624575;
    public static final int str_profit_loss_today = 2131624576;
    public static final int str_profit_making = 2131624577;
    public static final int str_profit_recharge_amount = 2131624578;
    public static final int str_profit_report_research_details = 2131624579;
    public static final int str_profit_report_rules = 2131624580;
    public static final int str_profit_return_amount = 2131624581;
    public static final int str_profit_winning_amount = 2131624582;
    public static final int str_profit_withdraw_amount = 2131624583;
    public static final int str_proxy_operation = 2131624584;
    public static final int str_qi = 2131624585;
    public static final int str_qq_number = 2131624586;
    public static final int str_quick_amount = 2131624587;
    public static final int str_quick_numerical_selection = 2131624588;
    public static final int str_quick_operation = 2131624589;
    public static final int str_quota_number = 2131624590;
    public static final int str_quotas_colon = 2131624591;
    /**
     * Offsets 656 to 660: random, random_1, random_5, random_amount_setting, random_generate. The
     * digits '1' and '5' sort below the letters after the same underscore.
     */
    public static final int str_random = 2131624592;
    public static final int str_random_1 = 2131624593;
    public static final int str_random_5 = 2131624594;
    public static final int str_random_amount_setting = 2131624595;
    public static final int str_random_generate = 2131624596;
    /**
     * Offsets 661 to 663. rank_reward precedes ranking and ranking_list, because '_' is below 'i'
     * in the fifth byte.
     */
    public static final int str_rank_reward = 2131624597;
    public static final int str_ranking = 2131624598;
    public static final int str_ranking_list = 2131624599;
    public static final int str_reading = 2131624600;
    /**
     * Offset 665. '1' (0x31) sorts below '_' (0x5F), so this entry comes before
     * str_rebate_condition_colon at 666 and the rest of the rebate_ run.
     */
    public static final int str_rebate1 = 2131624601;
    public static final int str_rebate_condition_colon = 2131624602;
    public static final int str_rebate_get = 2131624603;
    public static final int str_rebate_instruction = 2131624604;
    public static final int str_rebate_instruction1 = 2131624605;
    public static final int str_rebate_instruction2 = 2131624606;
    public static final int str_rebate_instruction3 = 2131624607;
    public static final int str_rebate_instruction4 = 2131624608;
    public static final int str_rebate_rebate = 2131624609;
    public static final int str_rebate_status = 2131624610;
    public static final int str_rebate_value = 2131624611;
    public static final int str_rebate_wait = 2131624612;
    public static final int str_receive_time_colon = 2131624613;
    /**
     * First of 25 str_recharge_ entries, offsets 678 to 702. str_recharging_amount then takes 703,
     * because after "recharg" 'e' is below 'i'.
     */
    public static final int str_recharge_account = 2131624614;
    public static final int str_recharge_account1 = 2131624615;
    public static final int str_recharge_code = 2131624616;
    public static final int str_recharge_code_tips = 2131624617;
    public static final int str_recharge_growth = 2131624618;
    public static final int str_recharge_inout = 2131624619;
    public static final int str_recharge_instruction = 2131624620;
    public static final int str_recharge_instruction1 = 2131624621;
    public static final int str_recharge_instruction2 = 2131624622;
    public static final int str_recharge_instruction3 = 2131624623;
    public static final int str_recharge_limit = 2131624624;
    public static final int str_recharge_method = 2131624625;
    public static final int str_recharge_open_app_recharge = 2131624626;
    public static final int str_recharge_save_code = 2131624627;
    public static final int str_recharge_success_tips1 = 2131624628;
    public static final int str_recharge_success_tips2 = 2131624629;
    public static final int str_recharge_success_tips3 = 2131624630;
    /**
     * Offset 695, or 0x7F0E02B7, the value 2131624631. The four success_tips entries sit at 692 to
     * 695 in digit order.
     */
    public static final int str_recharge_success_tips4 = 2131624631;
    public static final int str_recharge_time = 2131624632;
    public static final int str_recharge_title_QQpay = 2131624633;
    public static final int str_recharge_title_alipay = 2131624634;
    public static final int str_recharge_title_cloudflash = 2131624635;
    public static final int str_recharge_title_wechat = 2131624636;
    public static final int str_recharge_type = 2131624637;
    public static final int str_recharge_used = 2131624638;
    public static final int str_recharging_amount = 2131624639;
    public static final int str_recipients = 2131624640;
    public static final int str_red_envelope_record = 2131624641;
    public static final int str_register_description = 2131624642;
    public static final int str_register_next = 2131624643;
    public static final int str_register_next_content = 2131624644;
    public static final int str_register_time = 2131624645;
    public static final int str_regression = 2131624646;
    public static final int str_remark_colon = 2131624647;
    /**
     * Seven str_repay_ entries, offsets 712 to 718, come before str_repayment_method at 719 and
     * str_repayments at 720. '_' sorts below 'm', and below 's' after "repayment".
     */
    public static final int str_repay_amount_colon = 2131624648;
    public static final int str_repay_date_colon = 2131624649;
    public static final int str_repay_right_now = 2131624650;
    public static final int str_repay_status = 2131624651;
    public static final int str_repay_status_colon = 2131624652;
    public static final int str_repay_success = 2131624653;
    public static final int str_repay_time_colon = 2131624654;
    public static final int str_repayment_method = 2131624655;
    public static final int str_repayments = 2131624656;
    public static final int str_report = 2131624657;
    public static final int str_request_failed = 2131624658;
    public static final int str_reset_login_pwd = 2131624659;
    public static final int str_reset_security = 2131624660;
    public static final int str_reset_transation_pwd = 2131624661;
    public static final int str_return_amount_colon = 2131624662;
    public static final int str_rmb_symbol = 2131624663;
    public static final int str_rule_detail = 2131624664;
    public static final int str_save = 2131624665;
    public static final int str_search = 2131624666;
    public static final int str_search_game = 2131624667;
    public static final int str_search_username = 2131624668;
    public static final int str_second = 2131624669;
    public static final int str_security_kit = 2131624670;
    public static final int str_security_kit_description = 2131624671;
    public static final int str_security_kit_hint = 2131624672;
    /**
     * Offset 737. The security words order as one (737), question (738), three (739), two (740).
     * That is spelling order, so the numeric IDs don't follow the counting order the words
     * suggest.
     */
    public static final int str_security_one = 2131624673;
    public static final int str_security_question = 2131624674;
    public static final int str_security_three = 2131624675;
    public static final int str_security_two = 2131624676;
    public static final int str_select_period = 2131624677;
    public static final int str_select_period_please = 2131624678;
    public static final int str_select_play = 2131624679;
    public static final int str_select_security_question = 2131624680;
    /**
     * Offsets 745 to 747: send_message, send_space, sendbox. "send_" sorts below "sendb" because
     * '_' (0x5F) is below 'b' (0x62).
     */
    public static final int str_send_message = 2131624681;
    public static final int str_send_space = 2131624682;
    public static final int str_sendbox = 2131624683;
    public static final int str_serial_number = 2131624684;
    public static final int str_server_reply_colon = 2131624685;
    public static final int str_set_account = 2131624686;
    public static final int str_setting_nickname = 2131624687;
    public static final int str_share_to = 2131624688;
    public static final int str_show_pwd = 2131624689;
    public static final int str_sign_success = 2131624690;
    public static final int str_simple_amount_limit = 2131624691;
    public static final int str_simple_money = 2131624692;
    public static final int str_simple_or_double = 2131624693;
    public static final int str_specify_subordinate = 2131624694;
    public static final int str_spread = 2131624695;
    public static final int str_ssc_rules1 = 2131624696;
    public static final int str_ssc_rules3 = 2131624697;
    public static final int str_start_game = 2131624698;
    public static final int str_state = 2131624699;
    public static final int str_statistics = 2131624700;
    public static final int str_status = 2131624701;
    public static final int str_status1 = 2131624702;
    public static final int str_submit_payment = 2131624703;
    /**
     * Offset 768, or 0x7F0E0300, the third carry into the upper byte of the entry index. It leaves
     * all later entries one apart as before.
     */
    public static final int str_superior_agent = 2131624704;
    public static final int str_sure_append_betting = 2131624705;
    public static final int str_sure_clean_cache = 2131624706;
    public static final int str_sure_create = 2131624707;
    public static final int str_sure_edit = 2131624708;
    public static final int str_sure_post = 2131624709;
    public static final int str_surplus_balance_colon = 2131624710;
    public static final int str_tail_number = 2131624711;
    public static final int str_take = 2131624712;
    public static final int str_task_growth = 2131624713;
    public static final int str_task_prize = 2131624714;
    public static final int str_team_report = 2131624715;
    public static final int str_time = 2131624716;
    public static final int str_time_colon = 2131624717;
    public static final int str_time_interval = 2131624718;
    /**
     * Offsets 783 to 794 interleave by byte order: to_borrow_money, to_repay, to_repay_tip, then
     * toborrow_notice, today_ and torepay. '_' sorts below 'b', 'b' below 'd', and 'd' below 'r'.
     */
    public static final int str_to_borrow_money = 2131624719;
    public static final int str_to_repay = 2131624720;
    public static final int str_to_repay_tip = 2131624721;
    public static final int str_toborrow_notice = 2131624722;
    public static final int str_toborrow_notice1 = 2131624723;
    public static final int str_toborrow_notice2 = 2131624724;
    public static final int str_toborrow_notice3 = 2131624725;
    public static final int str_today_profit = 2131624726;
    public static final int str_today_recharge = 2131624727;
    public static final int str_today_withdraw = 2131624728;
    public static final int str_torepay = 2131624729;
    public static final int str_torepay_number_colon = 2131624730;
    /**
     * Offset 795, or 0x7F0E031B, the value 2131624731. It opens eleven str_total_ entries that end
     * at 805.
     */
    public static final int str_total_amount = 2131624731;
    public static final int str_total_amount_colon = 2131624732;
    public static final int str_total_betting = 2131624733;
    public static final int str_total_commission_colon = 2131624734;
    public static final int str_total_credit = 2131624735;
    public static final int str_total_deposit1 = 2131624736;
    public static final int str_total_issue = 2131624737;
    public static final int str_total_profit_loss = 2131624738;
    public static final int str_total_ranking = 2131624739;
    public static final int str_total_withdrawal1 = 2131624740;
    public static final int str_total_zhushu = 2131624741;
    public static final int str_tournament_detail_tip = 2131624742;
    /**
     * Offsets 807 to 813 run transaction_pwd, the four transfer names, then the two translation
     * names. The letters after "trans" decide the order: 'a', 'f', 'l'.
     */
    public static final int str_transaction_pwd = 2131624743;
    public static final int str_transfer = 2131624744;
    public static final int str_transfer_amount_hint = 2131624745;
    public static final int str_transfer_bank = 2131624746;
    public static final int str_transfer_username = 2131624747;
    public static final int str_translation_password = 2131624748;
    public static final int str_translation_password_hint = 2131624749;
    public static final int str_trend = 2131624750;
    public static final int str_trend1 = 2131624751;
    public static final int str_type = 2131624752;
    public static final int str_type_colon = 2131624753;
    public static final int str_update_colon = 2131624754;
    public static final int str_update_now = 2131624755;
    public static final int str_upgrade_gift = 2131624756;
    /**
     * Offsets 821 to 832. The two use_play names precede used, the used_ forms, user and the user_
     * and username forms. After "use", the bytes '_', 'd', 'r' rise in that order.
     */
    public static final int str_use_play_betting = 2131624757;
    public static final int str_use_play_hint = 2131624758;
    public static final int str_used = 2131624759;
    public static final int str_used_credit_colon = 2131624760;
    public static final int str_used_repay_colon = 2131624761;
    public static final int str_user = 2131624762;
    public static final int str_user_status = 2131624763;
    public static final int str_user_type = 2131624764;
    public static final int str_user_type_colon = 2131624765;
    public static final int str_username = 2131624766;
    public static final int str_username1 = 2131624767;
    public static final int str_username_input = 2131624768;
    /**
     * Offsets 833 to 835. verify and verify_login_pwd precede verity_username, because 'f' sorts
     * below 't' at the fifth byte.
     */
    public static final int str_verify = 2131624769;
    public static final int str_verify_login_pwd = 2131624770;
    public static final int str_verity_username = 2131624771;
    public static final int str_version_colon = 2131624772;
    public static final int str_version_update = 2131624773;
    public static final int str_vip = 2131624774;
    public static final int str_warm_tips = 2131624775;
    public static final int str_web_download = 2131624776;
    /**
     * Offset 841, one below str_wechat_transto_bank at 842. 'r' sorts below 't' at the sixth byte,
     * so the name must be used exactly as spelled.
     */
    public static final int str_wechar_number = 2131624777;
    public static final int str_wechat_transto_bank = 2131624778;
    public static final int str_wechat_transto_bank_number = 2131624779;
    public static final int str_week_lulu = 2131624780;
    public static final int str_week_lulu_colon = 2131624781;
    public static final int str_win = 2131624782;
    public static final int str_winning_case = 2131624783;
    public static final int str_winning_money = 2131624784;
    public static final int str_winning_situation = 2131624785;
    /**
     * First of 30 str_withdraw_ entries, offsets 850 to 879. The name "str_withdraw_account" sorts
     * far from the bare withdraw entry at offset 963, because the "str_" prefix places it in the
     * big block.
     */
    public static final int str_withdraw_account = 2131624786;
    public static final int str_withdraw_account2 = 2131624787;
    public static final int str_withdraw_addcard = 2131624788;
    public static final int str_withdraw_addcard_sure = 2131624789;
    public static final int str_withdraw_area_title = 2131624790;
    public static final int str_withdraw_balance = 2131624791;
    public static final int str_withdraw_bank = 2131624792;
    public static final int str_withdraw_banktitle = 2131624793;
    public static final int str_withdraw_bindcard = 2131624794;
    public static final int str_withdraw_btn_sure = 2131624795;
    public static final int str_withdraw_cardnumber = 2131624796;
    public static final int str_withdraw_city_title = 2131624797;
    public static final int str_withdraw_citytest = 2131624798;
    public static final int str_withdraw_claim = 2131624799;
    public static final int str_withdraw_current = 2131624800;
    public static final int str_withdraw_description = 2131624801;
    public static final int str_withdraw_province_title = 2131624802;
    public static final int str_withdraw_pwd = 2131624803;
    public static final int str_withdraw_pwd_again = 2131624804;
    public static final int str_withdraw_selectedcard1 = 2131624805;
    public static final int str_withdraw_success = 2131624806;
    public static final int str_withdraw_text3 = 2131624807;
    public static final int str_withdraw_text4 = 2131624808;
    /**
     * Offsets 873 and 874. The shorter text5 precedes text5_hint, and the two are unrelated to
     * text3 and text4 at 871 and 872 except by spelling.
     */
    public static final int str_withdraw_text5 = 2131624809;
    public static final int str_withdraw_text5_hint = 2131624810;
    public static final int str_withdraw_tips = 2131624811;
    public static final int str_withdraw_tips1 = 2131624812;
    public static final int str_withdraw_tips3 = 2131624813;
    public static final int str_withdraw_tips4 = 2131624814;
    public static final int str_withdraw_title = 2131624815;
    public static final int str_write_content_hint = 2131624816;
    public static final int str_write_domain = 2131624817;
    public static final int str_write_plan = 2131624818;
    public static final int str_write_title_hint = 2131624819;
    public static final int str_your_username = 2131624820;
    public static final int str_yuan = 2131624821;
    /**
     * Offset 886, or 0x7F0E0376, closing the str_ block. Its size is 886 − 168 + 1 = 719 entries.
     */
    public static final int str_zhu = 2131624822;
    /**
     * Offset 887. "the_" sorts below "thr" because 'e' is below 'r', so this entry precedes the
     * three_hundred and three_thousand names at 888 and 889.
     */
    public static final int the_day = 2131624823;
    public static final int three_hundred_yuan = 2131624824;
    public static final int three_thousand_yuan = 2131624825;
    /**
     * First of 56 title_ entries, offsets 890 to 945, or 0x7F0E037A to 0x7F0E03B1.
     * title_account_details2 at 892 follows title_account_details at 891 as a one-byte extension.
     */
    public static final int title_account_and_safe = 2131624826;
    public static final int title_account_details = 2131624827;
    public static final int title_account_details2 = 2131624828;
    public static final int title_activity_description = 2131624829;
    public static final int title_apply_detail = 2131624830;
    /**
     * Offset 895, the value 2131624831. The two applyfor titles order by their final word,
     * activity before creditline.
     */
    public static final int title_applyfor_activity = 2131624831;
    public static final int title_applyfor_creditline = 2131624832;
    public static final int title_apprentice_list = 2131624833;
    public static final int title_bank_list = 2131624834;
    public static final int title_betting_recording = 2131624835;
    public static final int title_borrow_detail = 2131624836;
    public static final int title_borrow_recording = 2131624837;
    public static final int title_commission_list = 2131624838;
    public static final int title_create_play = 2131624839;
    public static final int title_credit_manager = 2131624840;
    public static final int title_edit_play = 2131624841;
    public static final int title_edit_translation_pwd = 2131624842;
    public static final int title_exclusive_domain = 2131624843;
    public static final int title_explain = 2131624844;
    public static final int title_feedback_detail = 2131624845;
    public static final int title_feedback_list = 2131624846;
    public static final int title_find_login_password = 2131624847;
    public static final int title_find_password = 2131624848;
    public static final int title_game_betting_condition = 2131624849;
    public static final int title_general_setting = 2131624850;
    public static final int title_grab_red_envelope = 2131624851;
    public static final int title_introduction = 2131624852;
    public static final int title_loan = 2131624853;
    public static final int title_lottery_details = 2131624854;
    public static final int title_lottery_order = 2131624855;
    public static final int title_message_center = 2131624856;
    public static final int title_my_cobuy = 2131624857;
    public static final int title_next_details = 2131624858;
    public static final int title_next_order_details = 2131624859;
    public static final int title_openlottery = 2131624860;
    public static final int title_personal_prize_record = 2131624861;
    public static final int title_prize_detail = 2131624862;
    public static final int title_rank_detail = 2131624863;
    public static final int title_rebate = 2131624864;
    public static final int title_receive_reward = 2131624865;
    public static final int title_recharge_details = 2131624866;
    public static final int title_recharge_recording = 2131624867;
    public static final int title_repayment = 2131624868;
    public static final int title_room_list = 2131624869;
    public static final int title_select_play = 2131624870;
    public static final int title_setting_security = 2131624871;
    public static final int title_share = 2131624872;
    public static final int title_step_introduction = 2131624873;
    public static final int title_suggestion = 2131624874;
    public static final int title_task_detail = 2131624875;
    public static final int title_tournament_detail = 2131624876;
    public static final int title_verify_security = 2131624877;
    public static final int title_winners_list = 2131624878;
    public static final int title_withdraw_description = 2131624879;
    public static final int title_withdraw_details = 2131624880;
    public static final int title_withdraw_recording = 2131624881;
    /**
     * Offset 946. Names sharing a word don't cluster: to_yeb_index is 2131624882, turn_in_yeb
     * 2131624890, turn_out_yeb 2131624893 and yeb_account_balance 2131624900. Any grouping by
     * meaning must be done by name, not by ID range.
     */
    public static final int to_yeb_index = 2131624882;
    public static final int topbar_close = 2131624883;
    public static final int topbar_login = 2131624884;
    public static final int topbar_login_register = 2131624885;
    public static final int total_money = 2131624886;
    /**
     * Seven turn_ entries, offsets 951 to 957. All in-names precede all out-names, since 'i' sorts
     * below 'o', and each bare form precedes its suffixed forms.
     */
    public static final int turn_in = 2131624887;
    public static final int turn_in_amount = 2131624888;
    public static final int turn_in_explain = 2131624889;
    public static final int turn_in_yeb = 2131624890;
    public static final int turn_out = 2131624891;
    public static final int turn_out_amount = 2131624892;
    public static final int turn_out_yeb = 2131624893;
    /**
     * Offset 958, the value 2131624894. Of the names that read as sums, it sits near the end only
     * because 't' then 'w' sorts late.
     */
    public static final int two_thousand_yuan = 2131624894;
    public static final int user_register = 2131624895;
    public static final int view_details = 2131624896;
    public static final int view_rebate_record = 2131624897;
    public static final int winning_time = 2131624898;
    /**
     * Offset 963. This bare name is 113 IDs past str_withdraw_title at 2131624815, because both
     * words sort by their full names, including any prefix.
     */
    public static final int withdraw = 2131624899;
    public static final int yeb_account_balance = 2131624900;
    public static final int yue_bao = 2131624901;
    /**
     * Offset 966, or 0x7F0E03C6, the last and largest value. 967 entries fit easily in the 16-bit
     * entry index, whose limit is 65535. 2131624902 stays 15,858,745 below Integer.MAX_VALUE, so
     * every ID is a positive int.
     */
    public static final int yue_bao_detail = 2131624902;

    /**
     * Public no-argument constructor with an empty body. An instance carries no data, and every
     * member is static, so each value is read through the class name without creating an object.
     */
    public R$string() {
    }
}

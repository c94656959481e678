package com.norradex.thaimillionaire;

public final class R {
    private R() {
    }

    public static final class array {
    public static int province_arrays = 0x7f030000;
        private array() {
        }
    }

    public static final class color {
    public static int black = 0x7f050021;
    public static int colorAccent = 0x7f050032;
    public static int colorPrimary = 0x7f050033;
    public static int colorPrimaryDark = 0x7f050034;
    public static int white = 0x7f050313;
        private color() {
        }
    }

    public static final class drawable {
    public static int bg_main = 0x7f08007b;
    public static int bg_question = 0x7f08007c;
    public static int bg_splash = 0x7f08007d;
    public static int blank = 0x7f08007e;
    public static int bt_choice = 0x7f08007f;
    public static int bt_choice_off = 0x7f080080;
    public static int bt_choice_on = 0x7f080081;
    public static int bt_choice_player = 0x7f080082;
    public static int bt_choice_player_off = 0x7f080083;
    public static int bt_choice_player_on = 0x7f080084;
    public static int bt_level2 = 0x7f080085;
    public static int bt_question3 = 0x7f080086;
    public static int ic_launcher_update = 0x7f0800ad;
    public static int icon_play72x72 = 0x7f0800b6;
    public static int iv_about = 0x7f0800b7;
    public static int iv_clock1 = 0x7f0800b8;
    public static int iv_clock10 = 0x7f0800b9;
    public static int iv_clock11 = 0x7f0800ba;
    public static int iv_clock12 = 0x7f0800bb;
    public static int iv_clock13 = 0x7f0800bc;
    public static int iv_clock2 = 0x7f0800bd;
    public static int iv_clock3 = 0x7f0800be;
    public static int iv_clock4 = 0x7f0800bf;
    public static int iv_clock5 = 0x7f0800c0;
    public static int iv_clock6 = 0x7f0800c1;
    public static int iv_clock7 = 0x7f0800c2;
    public static int iv_clock8 = 0x7f0800c3;
    public static int iv_clock9 = 0x7f0800c4;
    public static int iv_com = 0x7f0800c5;
    public static int iv_correct_off = 0x7f0800c6;
    public static int iv_correct_on = 0x7f0800c7;
    public static int iv_correct_on_orange = 0x7f0800c8;
    public static int iv_line = 0x7f0800c9;
    public static int iv_line_update = 0x7f0800ca;
    public static int iv_logo = 0x7f0800cb;
    public static int iv_option_answer2 = 0x7f0800cc;
    public static int iv_option_answer2_selected = 0x7f0800cd;
    public static int iv_option_change_question = 0x7f0800ce;
    public static int iv_option_change_question_selected = 0x7f0800cf;
    public static int iv_option_cut_choice = 0x7f0800d0;
    public static int iv_option_cut_choice_selected = 0x7f0800d1;
    public static int iv_prize = 0x7f0800d2;
    public static int iv_prize2 = 0x7f0800d3;
    public static int iv_sound_off = 0x7f0800d4;
    public static int iv_sound_on = 0x7f0800d5;
    public static int levelshape = 0x7f0800d6;
    public static int myshape = 0x7f080111;
        private drawable() {
        }
    }

    public static final class id {
    public static int adView = 0x7f090046;
    public static int bt_addprofile = 0x7f09006a;
    public static int bt_addprofile2 = 0x7f09006b;
    public static int bt_chart = 0x7f09006c;
    public static int bt_confirm_cancel = 0x7f09006d;
    public static int bt_confirm_ok = 0x7f09006e;
    public static int bt_done = 0x7f09006f;
    public static int bt_play = 0x7f090070;
    public static int bt_player_all = 0x7f090071;
    public static int bt_player_new = 0x7f090072;
    public static int bt_result_cancel = 0x7f090073;
    public static int bt_result_ok = 0x7f090074;
    public static int bt_share = 0x7f090075;
    public static int bt_start = 0x7f090076;
    public static int bt_update_version_ok = 0x7f090077;
    public static int et_name = 0x7f0900c9;
    public static int fl_frame = 0x7f0900d8;
    public static int fl_player_header = 0x7f0900d9;
    public static int imageView = 0x7f0900f5;
    public static int imageView1 = 0x7f0900f6;
    public static int iv_about = 0x7f0900ff;
    public static int iv_blank = 0x7f090100;
    public static int iv_clock = 0x7f090101;
    public static int iv_logo = 0x7f090102;
    public static int iv_option_answer2 = 0x7f090103;
    public static int iv_option_change_question = 0x7f090104;
    public static int iv_option_cut_choice = 0x7f090105;
    public static int iv_prize = 0x7f090106;
    public static int iv_r10_c2 = 0x7f090107;
    public static int iv_r11_c2 = 0x7f090108;
    public static int iv_r12_c2 = 0x7f090109;
    public static int iv_r13_c2 = 0x7f09010a;
    public static int iv_r14_c2 = 0x7f09010b;
    public static int iv_r15_c2 = 0x7f09010c;
    public static int iv_r16_c2 = 0x7f09010d;
    public static int iv_r1_c2 = 0x7f09010e;
    public static int iv_r2_c2 = 0x7f09010f;
    public static int iv_r3_c2 = 0x7f090110;
    public static int iv_r4_c2 = 0x7f090111;
    public static int iv_r5_c2 = 0x7f090112;
    public static int iv_r6_c2 = 0x7f090113;
    public static int iv_r7_c2 = 0x7f090114;
    public static int iv_r8_c2 = 0x7f090115;
    public static int iv_r9_c2 = 0x7f090116;
    public static int iv_sound = 0x7f090117;
    public static int listView1 = 0x7f090124;
    public static int ll_banner = 0x7f090126;
    public static int ll_header = 0x7f090127;
    public static int ll_header_level = 0x7f090128;
    public static int ll_name = 0x7f090129;
    public static int ll_player_footer = 0x7f09012a;
    public static int ll_province = 0x7f09012b;
    public static int rl_banner = 0x7f0901a8;
    public static int rl_ch1 = 0x7f0901a9;
    public static int rl_ch2 = 0x7f0901aa;
    public static int rl_ch3 = 0x7f0901ab;
    public static int rl_ch4 = 0x7f0901ac;
    public static int rl_header = 0x7f0901ad;
    public static int rl_question = 0x7f0901ae;
    public static int scrollView1 = 0x7f0901ba;
    public static int spinner1 = 0x7f0901da;
    public static int tableLayout1 = 0x7f0901f1;
    public static int textView1 = 0x7f090206;
    public static int textView2 = 0x7f090207;
    public static int textView3 = 0x7f090208;
    public static int textView4 = 0x7f090209;
    public static int textView5 = 0x7f09020a;
    public static int tr_r1 = 0x7f09021c;
    public static int tr_r10 = 0x7f09021d;
    public static int tr_r11 = 0x7f09021e;
    public static int tr_r12 = 0x7f09021f;
    public static int tr_r13 = 0x7f090220;
    public static int tr_r14 = 0x7f090221;
    public static int tr_r15 = 0x7f090222;
    public static int tr_r16 = 0x7f090223;
    public static int tr_r2 = 0x7f090224;
    public static int tr_r3 = 0x7f090225;
    public static int tr_r4 = 0x7f090226;
    public static int tr_r5 = 0x7f090227;
    public static int tr_r6 = 0x7f090228;
    public static int tr_r7 = 0x7f090229;
    public static int tr_r8 = 0x7f09022a;
    public static int tr_r9 = 0x7f09022b;
    public static int tr_score = 0x7f09022c;
    public static int tv_ch1 = 0x7f090235;
    public static int tv_ch2 = 0x7f090236;
    public static int tv_ch3 = 0x7f090237;
    public static int tv_ch4 = 0x7f090238;
    public static int tv_confirm = 0x7f090239;
    public static int tv_confirm2 = 0x7f09023a;
    public static int tv_confirm3 = 0x7f09023b;
    public static int tv_name = 0x7f09023c;
    public static int tv_no = 0x7f09023d;
    public static int tv_player_title = 0x7f09023e;
    public static int tv_province = 0x7f09023f;
    public static int tv_question = 0x7f090240;
    public static int tv_r10_c1 = 0x7f090241;
    public static int tv_r10_c3 = 0x7f090242;
    public static int tv_r11_c1 = 0x7f090243;
    public static int tv_r11_c3 = 0x7f090244;
    public static int tv_r12_c1 = 0x7f090245;
    public static int tv_r12_c3 = 0x7f090246;
    public static int tv_r13_c1 = 0x7f090247;
    public static int tv_r13_c3 = 0x7f090248;
    public static int tv_r14_c1 = 0x7f090249;
    public static int tv_r14_c3 = 0x7f09024a;
    public static int tv_r15_c1 = 0x7f09024b;
    public static int tv_r15_c3 = 0x7f09024c;
    public static int tv_r16_c1 = 0x7f09024d;
    public static int tv_r16_c3 = 0x7f09024e;
    public static int tv_r1_c1 = 0x7f09024f;
    public static int tv_r1_c3 = 0x7f090250;
    public static int tv_r2_c1 = 0x7f090251;
    public static int tv_r2_c3 = 0x7f090252;
    public static int tv_r3_c1 = 0x7f090253;
    public static int tv_r3_c3 = 0x7f090254;
    public static int tv_r4_c1 = 0x7f090255;
    public static int tv_r4_c3 = 0x7f090256;
    public static int tv_r5_c1 = 0x7f090257;
    public static int tv_r5_c3 = 0x7f090258;
    public static int tv_r6_c1 = 0x7f090259;
    public static int tv_r6_c3 = 0x7f09025a;
    public static int tv_r7_c1 = 0x7f09025b;
    public static int tv_r7_c3 = 0x7f09025c;
    public static int tv_r8_c1 = 0x7f09025d;
    public static int tv_r8_c3 = 0x7f09025e;
    public static int tv_r9_c1 = 0x7f09025f;
    public static int tv_r9_c3 = 0x7f090260;
    public static int tv_result = 0x7f090261;
    public static int tv_result1 = 0x7f090262;
    public static int tv_result2 = 0x7f090263;
    public static int tv_result3 = 0x7f090264;
    public static int tv_result4 = 0x7f090265;
    public static int tv_score = 0x7f090266;
    public static int tv_summary = 0x7f090267;
    public static int tv_timer = 0x7f090268;
    public static int tv_title = 0x7f090269;
    public static int tv_winner = 0x7f09026a;
        private id() {
        }
    }

    public static final class layout {
    public static int about = 0x7f0c001c;
    public static int activity_level = 0x7f0c001d;
    public static int activity_main = 0x7f0c001e;
    public static int activity_player_all = 0x7f0c001f;
    public static int activity_player_new = 0x7f0c0020;
    public static int activity_profile = 0x7f0c0021;
    public static int activity_question = 0x7f0c0022;
    public static int activity_splash = 0x7f0c0023;
    public static int activity_summary = 0x7f0c0024;
    public static int dialog_confirm = 0x7f0c0038;
    public static int dialog_exit = 0x7f0c0039;
    public static int dialog_result = 0x7f0c003a;
    public static int dialog_update_version = 0x7f0c003b;
    public static int player_all_item_adapter = 0x7f0c0075;
    public static int player_new_item_adapter = 0x7f0c0076;
        private layout() {
        }
    }

    public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;
    public static int ic_launcher_round = 0x7f0e0001;
        private mipmap() {
        }
    }

    public static final class raw {
    public static int mallionaire_ver8 = 0x7f100001;
    public static int s_10second = 0x7f100002;
    public static int s_change_question = 0x7f100003;
    public static int s_confirm = 0x7f100004;
    public static int s_correct = 0x7f100005;
    public static int s_intro = 0x7f100006;
    public static int s_level = 0x7f100007;
    public static int s_question = 0x7f100008;
    public static int s_winner = 0x7f100009;
    public static int s_wrong = 0x7f10000a;
        private raw() {
        }
    }

    public static final class string {
    public static int ad_test_device1 = 0x7f11001b;
    public static int ad_test_device2 = 0x7f11001c;
    public static int ad_test_device3 = 0x7f11001d;
    public static int ad_test_device4 = 0x7f11001e;
    public static int ad_test_device5 = 0x7f11001f;
    public static int ad_unit_id_banner = 0x7f110020;
    public static int ad_unit_id_interstitial = 0x7f110021;
    public static int admob_app_id = 0x7f110022;
    public static int app_name = 0x7f110024;
    public static int blank = 0x7f110026;
    public static int msg_about = 0x7f110075;
    public static int msg_about_title = 0x7f110076;
    public static int msg_chart = 0x7f110077;
    public static int msg_help1 = 0x7f110078;
    public static int msg_help2 = 0x7f110079;
    public static int msg_help3 = 0x7f11007a;
    public static int msg_help3_1 = 0x7f11007b;
    public static int msg_help3_2 = 0x7f11007c;
    public static int msg_input_name = 0x7f11007d;
    public static int msg_input_name2 = 0x7f11007e;
    public static int msg_item1 = 0x7f11007f;
    public static int msg_item2 = 0x7f110080;
    public static int msg_item3 = 0x7f110081;
    public static int msg_last_question = 0x7f110082;
    public static int msg_load_error = 0x7f110083;
    public static int msg_loading = 0x7f110084;
    public static int msg_millionaire = 0x7f110085;
    public static int msg_play = 0x7f110086;
    public static int msg_player_all = 0x7f110087;
    public static int msg_player_new = 0x7f110088;
    public static int msg_please_online = 0x7f110089;
    public static int msg_province = 0x7f11008a;
    public static int msg_question_no = 0x7f11008b;
    public static int msg_result1 = 0x7f11008c;
    public static int msg_result2 = 0x7f11008d;
    public static int msg_result3 = 0x7f11008e;
    public static int msg_result_1 = 0x7f11008f;
    public static int msg_result_11 = 0x7f110090;
    public static int msg_result_12 = 0x7f110091;
    public static int msg_result_2 = 0x7f110092;
    public static int msg_result_3 = 0x7f110093;
    public static int msg_result_4 = 0x7f110094;
    public static int msg_result_5 = 0x7f110095;
    public static int msg_result_6 = 0x7f110096;
    public static int msg_result_7 = 0x7f110097;
    public static int msg_result_8 = 0x7f110098;
    public static int msg_result_9 = 0x7f110099;
    public static int msg_send_score = 0x7f11009a;
    public static int msg_setting = 0x7f11009b;
    public static int msg_share = 0x7f11009c;
    public static int msg_share_desc = 0x7f11009d;
    public static int msg_share_title = 0x7f11009e;
    public static int msg_start = 0x7f11009f;
    public static int msg_timer = 0x7f1100a0;
    public static int msg_try_again = 0x7f1100a1;
    public static int msg_update_app = 0x7f1100a2;
    public static int tracking_id = 0x7f110101;
        private string() {
        }
    }

    public static final class style {
    public static int AppTheme = 0x7f12000b;
    public static int Base_Theme_ThaiMillionaire2024 = 0x7f120079;
    public static int ConfirmDialog = 0x7f120124;
    public static int TextLarge = 0x7f12020e;
    public static int TextLargeLevel = 0x7f12020f;
    public static int TextLargeLevelOrange = 0x7f120210;
    public static int TextNormal = 0x7f120211;
    public static int TextNormalLevel = 0x7f120212;
    public static int TextNormalLevelOrange = 0x7f120213;
    public static int TextSSmall = 0x7f120214;
    public static int TextSSmallLevel = 0x7f120215;
    public static int TextSSmallLevelOrange = 0x7f120216;
    public static int TextSmall = 0x7f120217;
    public static int TextSmallLevel = 0x7f120218;
    public static int TextSmallLevel1 = 0x7f120219;
    public static int TextSmallLevel1Orange = 0x7f12021a;
    public static int TextSmallLevel2 = 0x7f12021b;
    public static int TextSmallLevel2Orange = 0x7f12021c;
    public static int TextSmallLevelOrange = 0x7f12021d;
    public static int Theme_ThaiMillionaire2024 = 0x7f120285;
        private style() {
        }
    }

    public static final class xml {
    public static int backup_rules = 0x7f140000;
    public static int data_extraction_rules = 0x7f140001;
    public static int network_security_config = 0x7f140005;
        private xml() {
        }
    }
}

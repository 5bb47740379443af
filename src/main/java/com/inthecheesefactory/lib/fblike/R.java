package com.inthecheesefactory.lib.fblike;

public final class R {

    public static final class attr {
        public static final int auxiliary_view_position = 2130772733;
        public static final int confirm_logout = 2130772735;
        public static final int foreground_color = 2130772729;
        public static final int horizontal_alignment = 2130772734;
        public static final int is_cropped = 2130772740;
        public static final int login_text = 2130772736;
        public static final int logout_text = 2130772737;
        public static final int object_id = 2130772730;
        public static final int object_type = 2130772731;
        public static final int preset_size = 2130772739;
        public static final int style = 2130772732;
        public static final int tooltip_mode = 2130772738;
    }

    public static final class color {
        public static final int com_facebook_blue = 2131558436;
        public static final int com_facebook_button_background_color = 2131558437;
        public static final int com_facebook_button_background_color_disabled = 2131558438;
        public static final int com_facebook_button_background_color_pressed = 2131558439;
        public static final int com_facebook_button_like_background_color_selected = 2131558440;
        public static final int com_facebook_button_login_silver_background_color = 2131558441;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131558442;
        public static final int com_facebook_button_send_background_color = 2131558443;
        public static final int com_facebook_button_send_background_color_pressed = 2131558444;
        public static final int com_facebook_likeboxcountview_border_color = 2131558445;
        public static final int com_facebook_likeboxcountview_text_color = 2131558446;
        public static final int com_facebook_likeview_text_color = 2131558447;
        public static final int com_facebook_share_button_text_color = 2131558448;
    }

    public static final class dimen {
        public static final int com_facebook_likeboxcountview_border_radius = 2131296356;
        public static final int com_facebook_likeboxcountview_border_width = 2131296357;
        public static final int com_facebook_likeboxcountview_caret_height = 2131296358;
        public static final int com_facebook_likeboxcountview_caret_width = 2131296359;
        public static final int com_facebook_likeboxcountview_text_padding = 2131296360;
        public static final int com_facebook_likeboxcountview_text_size = 2131296361;
        public static final int com_facebook_likeview_edge_padding = 2131296362;
        public static final int com_facebook_likeview_internal_padding = 2131296363;
        public static final int com_facebook_likeview_text_size = 2131296364;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131296365;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131296366;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131296367;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131296368;
        public static final int com_facebook_share_button_padding_bottom = 2131296369;
        public static final int com_facebook_share_button_padding_left = 2131296370;
        public static final int com_facebook_share_button_padding_right = 2131296371;
        public static final int com_facebook_share_button_padding_top = 2131296372;
        public static final int com_facebook_share_button_text_size = 2131296373;
        public static final int com_facebook_tooltip_horizontal_padding = 2131296374;
    }

    public static final class drawable {
        public static final int com_facebook_button_background = 2130837602;
        public static final int com_facebook_button_icon = 2130837603;
        public static final int com_facebook_button_like_background = 2130837604;
        public static final int com_facebook_button_like_icon_selected = 2130837605;
        public static final int com_facebook_button_login_silver_background = 2130837606;
        public static final int com_facebook_button_send_background = 2130837607;
        public static final int com_facebook_button_send_icon = 2130837608;
        public static final int com_facebook_close = 2130837609;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837610;
        public static final int com_facebook_profile_picture_blank_square = 2130837611;
        public static final int com_facebook_tooltip_black_background = 2130837612;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837613;
        public static final int com_facebook_tooltip_black_topnub = 2130837614;
        public static final int com_facebook_tooltip_black_xout = 2130837615;
        public static final int com_facebook_tooltip_blue_background = 2130837616;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837617;
        public static final int com_facebook_tooltip_blue_topnub = 2130837618;
        public static final int com_facebook_tooltip_blue_xout = 2130837619;
        public static final int messenger_bubble_large_blue = 2130837695;
        public static final int messenger_bubble_large_white = 2130837696;
        public static final int messenger_bubble_small_blue = 2130837697;
        public static final int messenger_bubble_small_white = 2130837698;
        public static final int messenger_button_blue_bg_round = 2130837699;
        public static final int messenger_button_blue_bg_selector = 2130837700;
        public static final int messenger_button_send_round_shadow = 2130837701;
        public static final int messenger_button_white_bg_round = 2130837702;
        public static final int messenger_button_white_bg_selector = 2130837703;
    }

    public static final class id {
        public static final int automatic = 2131689612;
        public static final int bottom = 2131689545;
        public static final int box_count = 2131689608;
        public static final int btnLoginToLike = 2131689839;
        public static final int button = 2131689609;
        public static final int center = 2131689546;
        public static final int com_facebook_body_frame = 2131689702;
        public static final int com_facebook_button_xout = 2131689704;
        public static final int com_facebook_fragment_container = 2131689700;
        public static final int com_facebook_login_activity_progress_bar = 2131689701;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131689706;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131689705;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131689703;
        public static final int display_always = 2131689613;
        public static final int inline = 2131689611;
        public static final int large = 2131689615;
        public static final int left = 2131689551;
        public static final int likeView = 2131689841;
        public static final int messenger_send_button = 2131689847;
        public static final int never_display = 2131689614;
        public static final int normal = 2131689505;
        public static final int open_graph = 2131689605;
        public static final int page = 2131689606;
        public static final int right = 2131689552;
        public static final int small = 2131689616;
        public static final int standard = 2131689610;
        public static final int top = 2131689554;
        public static final int tvLogin = 2131689840;
        public static final int unknown = 2131689607;
    }

    public static final class layout {
        public static final int com_facebook_activity_layout = 2130968609;
        public static final int com_facebook_login_fragment = 2130968610;
        public static final int com_facebook_tooltip_bubble = 2130968611;
        public static final int login_to_like = 2130968669;
        public static final int messenger_button_send_blue_large = 2130968672;
        public static final int messenger_button_send_blue_round = 2130968673;
        public static final int messenger_button_send_blue_small = 2130968674;
        public static final int messenger_button_send_white_large = 2130968675;
        public static final int messenger_button_send_white_round = 2130968676;
        public static final int messenger_button_send_white_small = 2130968677;
    }

    public static final class string {
        public static final int app_name = 2131230776;
        public static final int com_facebook_image_download_unknown_error = 2131230742;
        public static final int com_facebook_internet_permission_error_message = 2131230743;
        public static final int com_facebook_internet_permission_error_title = 2131230744;
        public static final int com_facebook_like_button_liked = 2131230780;
        public static final int com_facebook_like_button_not_liked = 2131230781;
        public static final int com_facebook_loading = 2131230745;
        public static final int com_facebook_loginview_cancel_action = 2131230746;
        public static final int com_facebook_loginview_log_in_button = 2131230747;
        public static final int com_facebook_loginview_log_in_button_long = 2131230782;
        public static final int com_facebook_loginview_log_out_action = 2131230748;
        public static final int com_facebook_loginview_log_out_button = 2131230749;
        public static final int com_facebook_loginview_logged_in_as = 2131230750;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131230751;
        public static final int com_facebook_send_button_text = 2131230783;
        public static final int com_facebook_share_button_text = 2131230784;
        public static final int com_facebook_tooltip_default = 2131230785;
        public static final int messenger_send_button_text = 2131230737;
    }

    public static final class style {
        public static final int MessengerButton = 2131362095;
        public static final int MessengerButtonText = 2131362102;
        public static final int MessengerButtonText_Blue = 2131362103;
        public static final int MessengerButtonText_Blue_Large = 2131362104;
        public static final int MessengerButtonText_Blue_Small = 2131362105;
        public static final int MessengerButtonText_White = 2131362106;
        public static final int MessengerButtonText_White_Large = 2131362107;
        public static final int MessengerButtonText_White_Small = 2131362108;
        public static final int MessengerButton_Blue = 2131362096;
        public static final int MessengerButton_Blue_Large = 2131362097;
        public static final int MessengerButton_Blue_Small = 2131362098;
        public static final int MessengerButton_White = 2131362099;
        public static final int MessengerButton_White_Large = 2131362100;
        public static final int MessengerButton_White_Small = 2131362101;
        public static final int com_facebook_button = 2131362282;
        public static final int com_facebook_button_like = 2131362283;
        public static final int com_facebook_button_send = 2131362284;
        public static final int com_facebook_button_share = 2131362285;
        public static final int com_facebook_loginview_default_style = 2131362286;
        public static final int com_facebook_loginview_silver_style = 2131362287;
        public static final int tooltip_bubble_text = 2131362288;
    }

    public static final class styleable {
        public static final int com_facebook_like_view_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_foreground_color = 0;
        public static final int com_facebook_like_view_horizontal_alignment = 5;
        public static final int com_facebook_like_view_object_id = 1;
        public static final int com_facebook_like_view_object_type = 2;
        public static final int com_facebook_like_view_style = 3;
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_login_text = 1;
        public static final int com_facebook_login_view_logout_text = 2;
        public static final int com_facebook_login_view_tooltip_mode = 3;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int[] com_facebook_like_view = {R.attr.foreground_color, R.attr.object_id, R.attr.object_type, R.attr.style, R.attr.auxiliary_view_position, R.attr.horizontal_alignment};
        public static final int[] com_facebook_login_view = {R.attr.confirm_logout, R.attr.login_text, R.attr.logout_text, R.attr.tooltip_mode};
        public static final int[] com_facebook_profile_picture_view = {R.attr.preset_size, R.attr.is_cropped};
    }
}

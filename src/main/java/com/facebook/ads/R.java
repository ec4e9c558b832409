package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int circleCrop = 2130968671;
        public static final int imageAspectRatio = 2130968797;
        public static final int imageAspectRatioAdjust = 2130968798;
        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int buttonSize = 2130968655;
        public static final int colorScheme = 2130968690;
        public static final int scopeUris = 2130968979;
        public static final int layoutManager = 2130968812;
        public static final int spanCount = 2130968997;
        public static final int reverseLayout = 2130968968;
        public static final int stackFromEnd = 2130969004;
    }
    
    public static final class color {
        public static final int common_google_signin_btn_text_dark_default = 2131099723;
        public static final int common_google_signin_btn_text_dark = 2131099722;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099726;
        public static final int common_google_signin_btn_text_light_default = 2131099728;
        public static final int common_google_signin_btn_text_light = 2131099727;
        public static final int common_google_signin_btn_text_light_pressed = 2131099731;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099724;
        public static final int common_google_signin_btn_text_dark_focused = 2131099725;
        public static final int common_google_signin_btn_text_light_disabled = 2131099729;
        public static final int common_google_signin_btn_text_light_focused = 2131099730;
    }
    
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165337;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165338;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165339;
    }
    
    public static final class drawable {
        public static final int common_google_signin_btn_text_dark_normal = 2131230863;
        public static final int common_google_signin_btn_icon_light_normal = 2131230859;
        public static final int common_full_open_on_phone = 2131230851;
        public static final int common_google_signin_btn_text_light_focused = 2131230867;
        public static final int common_google_signin_btn_text_light_normal = 2131230868;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230853;
        public static final int common_google_signin_btn_text_dark_focused = 2131230862;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230854;
        public static final int common_google_signin_btn_icon_light_focused = 2131230858;
        public static final int common_google_signin_btn_icon_light = 2131230857;
        public static final int common_google_signin_btn_icon_dark = 2131230852;
        public static final int common_google_signin_btn_text_light = 2131230866;
        public static final int common_google_signin_btn_text_dark = 2131230861;
    }
    
    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131296450;
        public static final int auto = 2131296298;
        public static final int dark = 2131296370;
        public static final int wide = 2131296692;
        public static final int normal = 2131296540;
        public static final int icon_only = 2131296441;
        public static final int standard = 2131296635;
        public static final int adjust_height = 2131296289;
        public static final int text = 2131296642;
        public static final int light = 2131296467;
        public static final int radio = 2131296567;
        public static final int text2 = 2131296643;
        public static final int none = 2131296539;
        public static final int toolbar = 2131296656;
        public static final int center = 2131296328;
        public static final int wrap_content = 2131296695;
        public static final int adjust_width = 2131296290;
        public static final int button = 2131296322;
    }
    
    public static final class integer {
        public static final int google_play_services_version = 2131361799;
    }
    
    public static final class string {
        public static final int common_google_play_services_update_button = 2131689539;
        public static final int common_google_play_services_install_title = 2131689534;
        public static final int common_signin_button_text = 2131689545;
        public static final int common_google_play_services_install_text = 2131689533;
        public static final int common_signin_button_text_long = 2131689546;
        public static final int common_open_on_phone = 2131689544;
        public static final int common_google_play_services_update_title = 2131689541;
        public static final int common_google_play_services_update_text = 2131689540;
        public static final int common_google_play_services_wear_update_text = 2131689543;
        public static final int common_google_play_services_enable_title = 2131689531;
        public static final int common_google_play_services_unsupported_text = 2131689538;
        public static final int common_google_play_services_install_button = 2131689532;
        public static final int common_google_play_services_unknown_issue = 2131689537;
        public static final int common_google_play_services_enable_text = 2131689530;
        public static final int common_google_play_services_notification_ticker = 2131689536;
        public static final int common_google_play_services_updating_text = 2131689542;
        public static final int common_google_play_services_enable_button = 2131689529;
    }
    
    public static final class style {
        public static final int Theme_IAPTheme = 2131755319;
    }
    
    public static final class styleable {
        public static final int[] AdsAttrs = {2130968610, 2130968611, 2130968612};
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int[] RecyclerView;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int[] SignInButton = {2130968655, 2130968690, 2130968979};
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int SignInButton_buttonSize = 0;
        
        static {
            LoadingImageView = new int[] { 2130968671, 2130968797, 2130968798 };
            RecyclerView = new int[] { 16842948, 16842993, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968812, 2130968968, 2130968997, 2130969004 };
        }
    }
}

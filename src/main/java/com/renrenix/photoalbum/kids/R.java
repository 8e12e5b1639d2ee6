package com.renrenix.photoalbum.kids;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2130968585;
        public static final int common_signin_btn_dark_text_default = 2130968576;
        public static final int common_signin_btn_dark_text_disabled = 2130968578;
        public static final int common_signin_btn_dark_text_focused = 2130968579;
        public static final int common_signin_btn_dark_text_pressed = 2130968577;
        public static final int common_signin_btn_default_background = 2130968584;
        public static final int common_signin_btn_light_text_default = 2130968580;
        public static final int common_signin_btn_light_text_disabled = 2130968582;
        public static final int common_signin_btn_light_text_focused = 2130968583;
        public static final int common_signin_btn_light_text_pressed = 2130968581;
        public static final int common_signin_btn_text_dark = 2130968588;
        public static final int common_signin_btn_text_light = 2130968589;
        public static final int red = 2130968587;
        public static final int yellow = 2130968586;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int action_item_btn = 2130837504;
        public static final int action_item_selected = 2130837505;
        public static final int add_photo_icon = 2130837506;
        public static final int bg = 2130837507;
        public static final int c1 = 2130837508;
        public static final int c10 = 2130837509;
        public static final int c10_t = 2130837510;
        public static final int c11 = 2130837511;
        public static final int c11_t = 2130837512;
        public static final int c12 = 2130837513;
        public static final int c12_t = 2130837514;
        public static final int c13 = 2130837515;
        public static final int c13_t = 2130837516;
        public static final int c14 = 2130837517;
        public static final int c14_t = 2130837518;
        public static final int c1_t = 2130837519;
        public static final int c2 = 2130837520;
        public static final int c2_t = 2130837521;
        public static final int c3 = 2130837522;
        public static final int c3_t = 2130837523;
        public static final int c4 = 2130837524;
        public static final int c4_t = 2130837525;
        public static final int c5 = 2130837526;
        public static final int c5_t = 2130837527;
        public static final int c6 = 2130837528;
        public static final int c6_t = 2130837529;
        public static final int c7 = 2130837530;
        public static final int c7_t = 2130837531;
        public static final int c8 = 2130837532;
        public static final int c8_t = 2130837533;
        public static final int c9 = 2130837534;
        public static final int c9_t = 2130837535;
        public static final int camera = 2130837536;
        public static final int common_signin_btn_icon_dark = 2130837537;
        public static final int common_signin_btn_icon_disabled_dark = 2130837538;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837539;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837540;
        public static final int common_signin_btn_icon_disabled_light = 2130837541;
        public static final int common_signin_btn_icon_focus_dark = 2130837542;
        public static final int common_signin_btn_icon_focus_light = 2130837543;
        public static final int common_signin_btn_icon_light = 2130837544;
        public static final int common_signin_btn_icon_normal_dark = 2130837545;
        public static final int common_signin_btn_icon_normal_light = 2130837546;
        public static final int common_signin_btn_icon_pressed_dark = 2130837547;
        public static final int common_signin_btn_icon_pressed_light = 2130837548;
        public static final int common_signin_btn_text_dark = 2130837549;
        public static final int common_signin_btn_text_disabled_dark = 2130837550;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837551;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837552;
        public static final int common_signin_btn_text_disabled_light = 2130837553;
        public static final int common_signin_btn_text_focus_dark = 2130837554;
        public static final int common_signin_btn_text_focus_light = 2130837555;
        public static final int common_signin_btn_text_light = 2130837556;
        public static final int common_signin_btn_text_normal_dark = 2130837557;
        public static final int common_signin_btn_text_normal_light = 2130837558;
        public static final int common_signin_btn_text_pressed_dark = 2130837559;
        public static final int common_signin_btn_text_pressed_light = 2130837560;
        public static final int createalbum = 2130837561;
        public static final int d1 = 2130837562;
        public static final int d10 = 2130837563;
        public static final int d11 = 2130837564;
        public static final int d12 = 2130837565;
        public static final int d13 = 2130837566;
        public static final int d14 = 2130837567;
        public static final int d15 = 2130837568;
        public static final int d16 = 2130837569;
        public static final int d17 = 2130837570;
        public static final int d18 = 2130837571;
        public static final int d19 = 2130837572;
        public static final int d2 = 2130837573;
        public static final int d20 = 2130837574;
        public static final int d21 = 2130837575;
        public static final int d22 = 2130837576;
        public static final int d23 = 2130837577;
        public static final int d24 = 2130837578;
        public static final int d25 = 2130837579;
        public static final int d26 = 2130837580;
        public static final int d27 = 2130837581;
        public static final int d28 = 2130837582;
        public static final int d29 = 2130837583;
        public static final int d3 = 2130837584;
        public static final int d30 = 2130837585;
        public static final int d4 = 2130837586;
        public static final int d5 = 2130837587;
        public static final int d6 = 2130837588;
        public static final int d7 = 2130837589;
        public static final int d8 = 2130837590;
        public static final int d9 = 2130837591;
        public static final int delete_album = 2130837592;
        public static final int download = 2130837593;
        public static final int edit_album = 2130837594;
        public static final int effect_bar = 2130837595;
        public static final int effect_icon = 2130837596;
        public static final int frame_icon = 2130837597;
        public static final int gallery = 2130837598;
        public static final int home_icon = 2130837599;
        public static final int homebg = 2130837600;
        public static final int ic_launcher = 2130837601;
        public static final int ic_plusone_medium_off_client = 2130837602;
        public static final int ic_plusone_small_off_client = 2130837603;
        public static final int ic_plusone_standard_off_client = 2130837604;
        public static final int ic_plusone_tall_off_client = 2130837605;
        public static final int menu_bg = 2130837606;
        public static final int myalbum = 2130837607;
        public static final int ok_button_icon = 2130837608;
        public static final int photoselection = 2130837609;
        public static final int progress = 2130837610;
        public static final int progress_fill = 2130837611;
        public static final int rotate_left_icon = 2130837612;
        public static final int rotate_right_icon = 2130837613;
        public static final int share_icon = 2130837614;
        public static final int slideshow_icon = 2130837615;
    }

    public static final class id {
        public static final int actionLayout = 2131361835;
        public static final int action_delele_photo = 2131361866;
        public static final int action_share_photos = 2131361867;
        public static final int adViewHome_albumlist = 2131361860;
        public static final int adView_addphoto = 2131361818;
        public static final int bel = 2131361849;
        public static final int bottomLayout = 2131361803;
        public static final int btnAddPhotoToAlbum = 2131361822;
        public static final int btnCreateAlbum = 2131361801;
        public static final int btnCreateAlbum1 = 2131361798;
        public static final int btnDeleteAlbum = 2131361865;
        public static final int btnEditAlbum = 2131361864;
        public static final int btnHome = 2131361821;
        public static final int btnMyAlbum = 2131361802;
        public static final int btnMyAlbum1 = 2131361799;
        public static final int btnSaveAlbumName = 2131361826;
        public static final int btnShowAlbum = 2131361863;
        public static final int btnmoreapp = 2131361852;
        public static final int btnrateapp = 2131361853;
        public static final int btnshareapp = 2131361851;
        public static final int coverpage = 2131361827;
        public static final int deleteBtn = 2131361858;
        public static final int editAlbumName = 2131361825;
        public static final int effectBtn = 2131361840;
        public static final int effectLayout = 2131361834;
        public static final int effectName = 2131361844;
        public static final int effectOkBtn = 2131361838;
        public static final int frameImage = 2131361833;
        public static final int framePhotoGallery = 2131361831;
        public static final int frame_image = 2131361845;
        public static final int gridview = 2131361848;
        public static final int gridviewCover = 2131361829;
        public static final int gridviewphotos = 2131361824;
        public static final int hybrid = 2131361792;
        public static final int image = 2131361832;
        public static final int imageLayout = 2131361856;
        public static final int imgDisplay = 2131361850;
        public static final int layout = 2131361830;
        public static final int layoutaddphotopage = 2131361817;
        public static final int layouttop = 2131361819;
        public static final int layouttop2 = 2131361820;
        public static final int leftRotateBtn = 2131361841;
        public static final int lvAlbum = 2131361859;
        public static final int moreapp1 = 2131361805;
        public static final int moreapp2 = 2131361807;
        public static final int moreapp3 = 2131361809;
        public static final int moreapp4 = 2131361811;
        public static final int moreapp5 = 2131361813;
        public static final int moreapp6 = 2131361815;
        public static final int moreapp_tv1 = 2131361806;
        public static final int moreapp_tv2 = 2131361808;
        public static final int moreapp_tv3 = 2131361810;
        public static final int moreapp_tv4 = 2131361812;
        public static final int moreapp_tv5 = 2131361814;
        public static final int moreapp_tv6 = 2131361816;
        public static final int none = 2131361793;
        public static final int normal = 2131361794;
        public static final int okBtn = 2131361843;
        public static final int pager = 2131361797;
        public static final int rightRotateBtn = 2131361842;
        public static final int satellite = 2131361795;
        public static final int seekbar = 2131361837;
        public static final int selectFrameBg = 2131361846;
        public static final int selectFrameBtn = 2131361839;
        public static final int selectPhoto = 2131361855;
        public static final int shareBtn = 2131361857;
        public static final int takePhoto = 2131361854;
        public static final int terrain = 2131361796;
        public static final int textEffect = 2131361836;
        public static final int textView1 = 2131361861;
        public static final int titleBar = 2131361847;
        public static final int topLayout = 2131361800;
        public static final int tvAdTitle = 2131361804;
        public static final int tvCoverTitle = 2131361828;
        public static final int tvTotalAlbumPhoto = 2131361823;
        public static final int tv_list_item = 2131361862;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131099648;
    }

    public static final class layout {
        public static final int activity_fullscreen_view = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int activity_main_new = 2130903042;
        public static final int addphototoalbum = 2130903043;
        public static final int album_name_dialog = 2130903044;
        public static final int coverpageselection = 2130903045;
        public static final int edit_image = 2130903046;
        public static final int effect_item = 2130903047;
        public static final int frame_item = 2130903048;
        public static final int frames = 2130903049;
        public static final int layout_fullscreen_image = 2130903050;
        public static final int moreapp = 2130903051;
        public static final int photoselection = 2130903052;
        public static final int preview = 2130903053;
        public static final int show_album_listview = 2130903054;
        public static final int show_album_row = 2130903055;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int app_name = 2131034139;
        public static final int auth_client_needs_enabling_title = 2131034133;
        public static final int auth_client_needs_installation_title = 2131034134;
        public static final int auth_client_needs_update_title = 2131034135;
        public static final int auth_client_play_services_err_notification_msg = 2131034136;
        public static final int auth_client_requested_by_msg = 2131034137;
        public static final int auth_client_using_bad_version_title = 2131034132;
        public static final int common_google_play_services_enable_button = 2131034118;
        public static final int common_google_play_services_enable_text = 2131034117;
        public static final int common_google_play_services_enable_title = 2131034116;
        public static final int common_google_play_services_install_button = 2131034115;
        public static final int common_google_play_services_install_text_phone = 2131034113;
        public static final int common_google_play_services_install_text_tablet = 2131034114;
        public static final int common_google_play_services_install_title = 2131034112;
        public static final int common_google_play_services_invalid_account_text = 2131034124;
        public static final int common_google_play_services_invalid_account_title = 2131034123;
        public static final int common_google_play_services_network_error_text = 2131034122;
        public static final int common_google_play_services_network_error_title = 2131034121;
        public static final int common_google_play_services_unknown_issue = 2131034125;
        public static final int common_google_play_services_unsupported_date_text = 2131034128;
        public static final int common_google_play_services_unsupported_text = 2131034127;
        public static final int common_google_play_services_unsupported_title = 2131034126;
        public static final int common_google_play_services_update_button = 2131034129;
        public static final int common_google_play_services_update_text = 2131034120;
        public static final int common_google_play_services_update_title = 2131034119;
        public static final int common_signin_button_text = 2131034130;
        public static final int common_signin_button_text_long = 2131034131;
        public static final int location_client_powered_by_google = 2131034138;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}

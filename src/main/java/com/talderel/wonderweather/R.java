package com.talderel.wonderweather;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int behindOffset=0x7f010003;
        public static final int behindScrollScale=0x7f010005;
        public static final int behindWidth=0x7f010004;
        public static final int fadeDegree=0x7f01000b;
        public static final int fadeEnabled=0x7f01000a;
        public static final int mode=0x7f010000;
        public static final int selectorDrawable=0x7f01000d;
        public static final int selectorEnabled=0x7f01000c;
        public static final int shadowDrawable=0x7f010008;
        public static final int shadowWidth=0x7f010009;
        public static final int touchModeAbove=0x7f010006;
        public static final int touchModeBehind=0x7f010007;
        public static final int viewAbove=0x7f010001;
        public static final int viewBehind=0x7f010002;
    }
    public static final class color {
        public static final int about_text_color=0x7f050006;
        public static final int acitivity_background=0x7f050001;
        public static final int background=0x7f050000;
        public static final int day_text_color=0x7f05000a;
        public static final int day_text_color_select=0x7f050009;
        public static final int day_weekofday_text_color=0x7f05000b;
        public static final int header_background=0x7f050004;
        public static final int header_text_color=0x7f050005;
        public static final int hour_text_color=0x7f050008;
        public static final int hour_text_color_select=0x7f050007;
        public static final int text_color=0x7f050003;
        public static final int transparency=0x7f050002;
    }
    public static final class dimen {
        public static final int about_app_text_size=0x7f06001e;
        public static final int about_margin_bottom=0x7f06001f;
        public static final int about_text_size=0x7f060020;
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int add_city_grid_item_checked_padding_right=0x7f06001d;
        public static final int add_city_grid_item_location_width=0x7f06001c;
        public static final int add_city_grid_item_padding_left=0x7f06001a;
        public static final int add_city_grid_item_padding_right=0x7f06001b;
        public static final int add_city_header_bar_back_font_size=0x7f060019;
        public static final int add_city_header_bar_height=0x7f060018;
        public static final int city_list_header_city_margin_left=0x7f060013;
        public static final int city_list_header_height=0x7f060012;
        public static final int city_list_item_height=0x7f060014;
        public static final int city_list_item_remove_margin_left=0x7f060015;
        public static final int city_list_item_text_size=0x7f060017;
        public static final int city_list_item_weather_image_margin_left=0x7f060016;
        public static final int main_5days_gap_height=0x7f06000c;
        public static final int main_5days_margin_bottom=0x7f06000d;
        public static final int main_city_font_size=0x7f060004;
        public static final int main_current_temperature=0x7f060009;
        public static final int main_dayforcast_item_width=0x7f060011;
        public static final int main_header_height=0x7f06000b;
        public static final int main_humidity_text_size=0x7f06000e;
        public static final int main_pm25_margin_left=0x7f060007;
        public static final int main_temperature_hourfrocast_item_padding=0x7f060010;
        public static final int main_temperature_margin_left=0x7f060006;
        public static final int main_temperature_margin_top=0x7f060008;
        public static final int main_temperature_range=0x7f06000a;
        public static final int main_temperature_range_degress_margintop=0x7f06000f;
        public static final int main_time_font_size=0x7f060005;
        public static final int shadow_width=0x7f060002;
        public static final int slidingmenu_offset=0x7f060003;
    }
    public static final class drawable {
        public static final int add_city=0x7f020000;
        public static final int add_city_search=0x7f020001;
        public static final int border_index=0x7f020002;
        public static final int border_vertical=0x7f020003;
        public static final int bpush_gray_logo=0x7f020004;
        public static final int bpush_list_item_bg=0x7f020005;
        public static final int bpush_message_prompt=0x7f020006;
        public static final int bpush_return_btn=0x7f020007;
        public static final int bpush_top_bg=0x7f020008;
        public static final int check=0x7f020009;
        public static final int checked=0x7f02000a;
        public static final int city_border=0x7f02000b;
        public static final int city_menu=0x7f02000c;
        public static final int city_menu_add=0x7f02000d;
        public static final int city_menu_edit=0x7f02000e;
        public static final int city_menu_finish=0x7f02000f;
        public static final int city_menu_remove=0x7f020010;
        public static final int city_selector=0x7f020011;
        public static final int cloud=0x7f020012;
        public static final int cloud_background=0x7f020013;
        public static final int cloud_light=0x7f020014;
        public static final int cloudy=0x7f02007c;
        public static final int cloudy_backgrund=0x7f020015;
        public static final int cloudy_light=0x7f02007d;
        public static final int days_background=0x7f020016;
        public static final int days_background_alpha_low=0x7f020017;
        public static final int degree=0x7f020018;
        public static final int degress_small=0x7f020019;
        public static final int degress_small_small=0x7f02001a;
        public static final int degress_small_small_selected=0x7f02001b;
        public static final int digit0=0x7f02001c;
        public static final int digit1=0x7f02001d;
        public static final int digit2=0x7f02001e;
        public static final int digit3=0x7f02001f;
        public static final int digit4=0x7f020020;
        public static final int digit5=0x7f020021;
        public static final int digit6=0x7f020022;
        public static final int digit7=0x7f020023;
        public static final int digit8=0x7f020024;
        public static final int digit9=0x7f020025;
        public static final int duststorm=0x7f020026;
        public static final int duststorm_light=0x7f020027;
        public static final int fog=0x7f020028;
        public static final int haze=0x7f020029;
        public static final int haze_background=0x7f02002a;
        public static final int haze_light=0x7f02002b;
        public static final int heavyrain=0x7f02002c;
        public static final int heavysnow=0x7f02002d;
        public static final int ic_about=0x7f02002e;
        public static final int ic_city_menu=0x7f02002f;
        public static final int ic_index=0x7f020030;
        public static final int ic_index_air=0x7f020031;
        public static final int ic_index_car=0x7f020032;
        public static final int ic_index_cloth=0x7f020033;
        public static final int ic_index_cold=0x7f020034;
        public static final int ic_index_comfort=0x7f020035;
        public static final int ic_index_shopping=0x7f020036;
        public static final int ic_index_sport=0x7f020037;
        public static final int ic_index_tour=0x7f020038;
        public static final int ic_index_ultraviolet=0x7f020039;
        public static final int ic_index_umbrella=0x7f02003a;
        public static final int ic_launcher=0x7f02003b;
        public static final int ic_location=0x7f02003c;
        public static final int ic_menu_back=0x7f02003d;
        public static final int ic_pm25=0x7f02003e;
        public static final int ic_weather_report=0x7f02003f;
        public static final int ic_wind=0x7f020040;
        public static final int index_img=0x7f020041;
        public static final int lightrain=0x7f020042;
        public static final int lightsnow=0x7f020043;
        public static final int location=0x7f020044;
        public static final int mai=0x7f02007e;
        public static final int mai_light=0x7f02007f;
        public static final int moon=0x7f020045;
        public static final int pm25_background=0x7f020046;
        public static final int pm_background=0x7f020047;
        public static final int pm_background_2=0x7f020048;
        public static final int pm_background_3=0x7f020049;
        public static final int pm_background_4=0x7f02004a;
        public static final int pm_background_5=0x7f02004b;
        public static final int pm_background_6=0x7f02004c;
        public static final int rain=0x7f02004d;
        public static final int rain002=0x7f020080;
        public static final int rain_background=0x7f02004e;
        public static final int rain_light=0x7f02004f;
        public static final int rainandsnow=0x7f020050;
        public static final int rainsnow=0x7f020081;
        public static final int rainsnowtwo_light=0x7f020082;
        public static final int raintwo=0x7f020083;
        public static final int raintwo_light=0x7f020084;
        public static final int shachenbao=0x7f020085;
        public static final int shochenbao_light=0x7f020086;
        public static final int shower=0x7f020051;
        public static final int simple_notification_icon=0x7f020052;
        public static final int snow=0x7f020053;
        public static final int snow_background=0x7f020054;
        public static final int snow_light=0x7f020055;
        public static final int snowone=0x7f020087;
        public static final int sonwtwo_light=0x7f020088;
        public static final int stormrain=0x7f020056;
        public static final int stromrain=0x7f020057;
        public static final int stromrain_light=0x7f020058;
        public static final int sun=0x7f020059;
        public static final int sun_backgrond=0x7f02005a;
        public static final int sun_light=0x7f02005b;
        public static final int sunny=0x7f02005c;
        public static final int thunderrain=0x7f02005d;
        public static final int thunderrain_light=0x7f02005e;
        public static final int thunderrainwithhail=0x7f02005f;
        public static final int umeng_common_gradient_green=0x7f020060;
        public static final int umeng_common_gradient_orange=0x7f020061;
        public static final int umeng_common_gradient_red=0x7f020062;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020063;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020064;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020065;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020066;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020067;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020068;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020069;
        public static final int umeng_update_button_cancel_bg_normal=0x7f02006a;
        public static final int umeng_update_button_cancel_bg_selector=0x7f02006b;
        public static final int umeng_update_button_cancel_bg_tap=0x7f02006c;
        public static final int umeng_update_button_check_selector=0x7f02006d;
        public static final int umeng_update_button_close_bg_selector=0x7f02006e;
        public static final int umeng_update_button_ok_bg_focused=0x7f02006f;
        public static final int umeng_update_button_ok_bg_normal=0x7f020070;
        public static final int umeng_update_button_ok_bg_selector=0x7f020071;
        public static final int umeng_update_button_ok_bg_tap=0x7f020072;
        public static final int umeng_update_close_bg_normal=0x7f020073;
        public static final int umeng_update_close_bg_tap=0x7f020074;
        public static final int umeng_update_dialog_bg=0x7f020075;
        public static final int umeng_update_title_bg=0x7f020076;
        public static final int umeng_update_wifi_disable=0x7f020077;
        public static final int wu=0x7f020078;
        public static final int wu_light=0x7f020079;
        public static final int wus=0x7f020089;
        public static final int wus_light=0x7f02008a;
        public static final int yin=0x7f02007a;
        public static final int yin_light=0x7f02007b;
    }
    public static final class id {
        public static final int about=0x7f040038;
        public static final int about_name=0x7f040007;
        public static final int about_version=0x7f040008;
        public static final int action_settings=0x7f04006e;
        public static final int add_city_back=0x7f04000d;
        public static final int add_city_city_name=0x7f04001e;
        public static final int add_city_location=0x7f040020;
        public static final int add_city_recommendation_cities=0x7f040010;
        public static final int add_city_recommendation_city_container=0x7f04000f;
        public static final int add_city_search_box=0x7f04000e;
        public static final int add_city_search_result=0x7f040011;
        public static final int add_city_selected=0x7f04001f;
        public static final int bpush_download_icon=0x7f040012;
        public static final int bpush_download_progress=0x7f040016;
        public static final int bpush_media_list_from_text=0x7f04001c;
        public static final int bpush_media_list_img=0x7f04001a;
        public static final int bpush_media_list_return_btn=0x7f040017;
        public static final int bpush_media_list_time_text=0x7f04001d;
        public static final int bpush_media_list_title=0x7f04001b;
        public static final int bpush_media_none_layout=0x7f040018;
        public static final int bpush_progress_percent=0x7f040013;
        public static final int bpush_progress_text=0x7f040015;
        public static final int bpush_progress_title=0x7f040014;
        public static final int bpush_type_listview=0x7f040019;
        public static final int current_city_list_delete=0x7f04003c;
        public static final int current_city_list_weather=0x7f040040;
        public static final int day_forecast_date=0x7f040024;
        public static final int day_forecast_day_of_week=0x7f040023;
        public static final int day_forecast_day_of_wind=0x7f04002a;
        public static final int day_forecast_degree_left=0x7f040027;
        public static final int day_forecast_degree_right=0x7f040029;
        public static final int day_forecast_temperature_high=0x7f040028;
        public static final int day_forecast_temperature_low=0x7f040026;
        public static final int day_forecast_weather_image=0x7f040025;
        public static final int feel_left_view=0x7f04002b;
        public static final int feel_right_view=0x7f04002c;
        public static final int fullscreen=0x7f040003;
        public static final int header=0x7f040006;
        public static final int header_bar_back=0x7f040030;
        public static final int header_bar_text=0x7f040031;
        public static final int hour_forecast_container=0x7f040059;
        public static final int hour_forecast_degree=0x7f040035;
        public static final int hour_forecast_hour=0x7f040032;
        public static final int hour_forecast_temperature=0x7f040034;
        public static final int hour_forecast_weather_image=0x7f040033;
        public static final int img_checked=0x7f040022;
        public static final int index_context=0x7f04002f;
        public static final int index_image=0x7f04002d;
        public static final int index_name=0x7f04002e;
        public static final int left=0x7f040000;
        public static final int left_menu_add_city=0x7f04003b;
        public static final int left_menu_content=0x7f040036;
        public static final int left_menu_edit=0x7f040039;
        public static final int left_menu_edit_finish=0x7f04003a;
        public static final int left_view_city_list=0x7f040037;
        public static final int left_view_item_city_name=0x7f04003d;
        public static final int left_view_temperature_high=0x7f04003f;
        public static final int left_view_temperature_low=0x7f04003e;
        public static final int main_background=0x7f04000a;
        public static final int main_city_name=0x7f040045;
        public static final int main_city_name1=0x7f040044;
        public static final int main_content=0x7f040051;
        public static final int main_current_temperature=0x7f040046;
        public static final int main_day_forecast_day1=0x7f040053;
        public static final int main_day_forecast_day2=0x7f040054;
        public static final int main_day_forecast_day3=0x7f040055;
        public static final int main_day_forecast_day4=0x7f040056;
        public static final int main_day_forecast_day5=0x7f040057;
        public static final int main_humidity_img=0x7f04004a;
        public static final int main_humidity_txt=0x7f04004b;
        public static final int main_layer_top=0x7f040050;
        public static final int main_new_container=0x7f04000b;
        public static final int main_pm25=0x7f04004f;
        public static final int main_pm_img=0x7f04004e;
        public static final int main_show_city_menu=0x7f040042;
        public static final int main_temperature_high=0x7f040048;
        public static final int main_temperature_low=0x7f040047;
        public static final int main_weather_image=0x7f040049;
        public static final int main_wind=0x7f04004d;
        public static final int main_wind_img=0x7f04004c;
        public static final int margin=0x7f040002;
        public static final int more_info=0x7f040058;
        public static final int none=0x7f040004;
        public static final int notification_icon=0x7f04005a;
        public static final int notification_text=0x7f04005c;
        public static final int notification_time=0x7f04005d;
        public static final int notification_title=0x7f04005b;
        public static final int refresh=0x7f040043;
        public static final int refresh_title_cover=0x7f04000c;
        public static final int right=0x7f040001;
        public static final int scroll_content=0x7f040052;
        public static final int selected_view=0x7f040005;
        public static final int slidingmenumain=0x7f04005e;
        public static final int textView1=0x7f040009;
        public static final int title_header=0x7f040041;
        public static final int tv_cityname=0x7f040021;
        public static final int umeng_common_icon_view=0x7f04005f;
        public static final int umeng_common_notification=0x7f040063;
        public static final int umeng_common_notification_controller=0x7f040060;
        public static final int umeng_common_rich_notification_cancel=0x7f040062;
        public static final int umeng_common_rich_notification_continue=0x7f040061;
        public static final int umeng_common_title=0x7f040064;
        public static final int umeng_common_progress_bar = 0x7f040066;
        public static final int umeng_common_progress_text = 0x7f040065;
        public static final int umeng_update_wifi_indicator = 0x7f040067;
        public static final int umeng_update_id_close = 0x7f040068;
        public static final int umeng_update_content = 0x7f040069;
        public static final int umeng_update_id_check = 0x7f04006a;
        public static final int umeng_update_id_ok = 0x7f04006b;
        public static final int umeng_update_id_cancel = 0x7f04006c;
        public static final int umeng_update_id_ignore = 0x7f04006d;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int add_city=0x7f030002;
        public static final int bpush_download_progress=0x7f030003;
        public static final int bpush_media_list=0x7f030004;
        public static final int bpush_media_list_item=0x7f030005;
        public static final int city_button=0x7f030006;
        public static final int city_gridlayout_item=0x7f030007;
        public static final int day_forecast=0x7f030008;
        public static final int feeltempindex=0x7f030009;
        public static final int feeltempindex_item=0x7f03000a;
        public static final int header_bar=0x7f03000b;
        public static final int hour_forecast=0x7f03000c;
        public static final int left_menu=0x7f03000d;
        public static final int left_menu_header=0x7f03000e;
        public static final int left_view_item=0x7f03000f;
        public static final int main_contentlayer_section_header=0x7f030010;
        public static final int main_ontentlayer_section1=0x7f030011;
        public static final int main_ontentlayer_section2=0x7f030012;
        public static final int main_scrolllayer=0x7f030013;
        public static final int notification_custom_builder=0x7f030014;
        public static final int slidingmenumain=0x7f030015;
        public static final int umeng_common_download_notification = 0x7f030016;
        public static final int umeng_update_dialog = 0x7f030017;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int UMAppUpdate = 0x7f070038;
        public static final int UMBreak_Network = 0x7f070030;
        public static final int UMNewVersion = 0x7f070032;
        public static final int UMUpdateContent = 0x7f070033;
        public static final int UMUpdateSize = 0x7f070034;
        public static final int UMTargetSize = 0x7f070035;
        public static final int UMGprsCondition = 0x7f070036;
        public static final int UMUpdateNow = 0x7f070037;
        public static final int UMNotNow = 0x7f070039;
        public static final int UMIgnore = 0x7f07003a;
        public static final int UMToast_IsUpdating = 0x7f07003b;
        public static final int UMDialog_InstallAPK = 0x7f07003c;
        public static final int UMUpdateCheck = 0x7f07003d;
        public static final int UMUpdateTitle = 0x7f070031;
        public static final int about_appname=0x7f070019;
        public static final int about_copyright=0x7f07001b;
        public static final int about_copyright_en_tip1=0x7f07001c;
        public static final int about_copyright_en_tip2=0x7f07001d;
        public static final int about_title=0x7f070018;
        public static final int about_version=0x7f07001a;
        public static final int action_settings=0x7f070001;
        public static final int add_city_title=0x7f070013;
        public static final int air_quality=0x7f07000f;
        public static final int alert=0x7f07000c;
        public static final int app_name=0x7f070000;
        public static final int back=0x7f070004;
        public static final int cancel=0x7f07000e;
        public static final int celsius=0x7f070007;
        public static final int city=0x7f070003;
        public static final int city_capacity_is_full=0x7f070015;
        public static final int feedback_commit=0x7f07001e;
        public static final int feedback_contact_hint=0x7f07001f;
        public static final int feedback_content_hint=0x7f070020;
        public static final int finish=0x7f070009;
        public static final int hello_world=0x7f070002;
        public static final int humidity=0x7f070008;
        public static final int image_description=0x7f070006;
        public static final int level=0x7f070010;
        public static final int life_index=0x7f070011;
        public static final int ok=0x7f07000d;
        public static final int percentage=0x7f07000a;
        public static final int please_open_gps=0x7f070017;
        public static final int please_select_city=0x7f070016;
        public static final int refreshing=0x7f07000b;
        public static final int remove_city_confirm=0x7f070014;
        public static final int search=0x7f070005;
        public static final int umeng_common_action_cancel = 0x7f070025;
        public static final int umeng_common_action_continue = 0x7f070024;
        public static final int umeng_common_action_info_exist = 0x7f070021;
        public static final int umeng_common_action_pause = 0x7f070023;
        public static final int umeng_common_download_failed = 0x7f07002b;
        public static final int umeng_common_download_finish = 0x7f07002c;
        public static final int umeng_common_download_notification_prefix = 0x7f070026;
        public static final int umeng_common_icon = 0x7f07002f;
        public static final int umeng_common_info_interrupt = 0x7f070022;
        public static final int umeng_common_network_break_alert = 0x7f07002a;
        public static final int umeng_common_patch_finish = 0x7f07002d;
        public static final int umeng_common_pause_notification_prefix = 0x7f070027;
        public static final int umeng_common_silent_download_finish = 0x7f07002e;
        public static final int umeng_common_start_download_notification = 0x7f070028;
        public static final int umeng_common_start_patch_notification = 0x7f070029;
        public static final int weather_forecast=0x7f070012;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
    public static final class styleable {
        /**  Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_fadeDegree fadeDegree}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeEnabled fadeEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_mode mode}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable selectorDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled selectorEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable shadowDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth shadowWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindOffset behindOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale behindScrollScale}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth behindWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove touchModeAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeBehind touchModeBehind}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove viewAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind viewBehind}</code></td><td></td></tr>
           </table>
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_fadeDegree
        */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_fadeEnabled
        */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_mode
        */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_selectorDrawable
        */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_selectorEnabled
        */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_shadowDrawable
        */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_shadowWidth
        */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_behindOffset
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_behindScrollScale
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_behindWidth
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_touchModeAbove
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_touchModeBehind
        */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_viewAbove
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset where the attribute's value can be found.
         @see #SlidingMenu_viewBehind
        */
        public static final int SlidingMenu_viewBehind = 2;
    };
}

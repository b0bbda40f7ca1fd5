package net.evnoria.whoa;

public final class R {
    public static final class anim {
        public static final int fade_in_1000=0x7f040000;
        public static final int push_down_in=0x7f040001;
        public static final int push_left_in=0x7f040002;
        public static final int push_left_out=0x7f040003;
        public static final int push_right_in=0x7f040004;
        public static final int push_up_in=0x7f040005;
        public static final int push_up_out=0x7f040006;
    }
    public static final class array {
        public static final int entries_list_preference=0x7f070000;
        public static final int entries_paddle_preference=0x7f070002;
        public static final int entryvalues_list_preference=0x7f070001;
        public static final int entryvalues_paddle_preference=0x7f070003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int dark_green=0x7f080003;
        public static final int solid_blue=0x7f080001;
        public static final int solid_green=0x7f080002;
        public static final int solid_red=0x7f080000;
        public static final int solid_white=0x7f080005;
        public static final int solid_yellow=0x7f080004;
    }
    public static final class drawable {
        public static final int alert_dialog_icon=0x7f020000;
        public static final int bgboom=0x7f020001;
        public static final int bgmorning=0x7f020002;
        public static final int bgnight=0x7f020003;
        public static final int blue=0x7f02002a;
        public static final int button01_focused=0x7f020004;
        public static final int button01_idle=0x7f020005;
        public static final int button01_pressed=0x7f020006;
        public static final int button02_focused=0x7f020007;
        public static final int button02_idle=0x7f020008;
        public static final int button02_pressed=0x7f020009;
        public static final int button_bg=0x7f02000a;
        public static final int button_bg2=0x7f02000b;
        public static final int button_bg_2=0x7f02000c;
        public static final int button_facebook_3states=0x7f02000d;
        public static final int button_facebook_focused=0x7f02000e;
        public static final int button_facebook_idle=0x7f02000f;
        public static final int button_facebook_pressed=0x7f020010;
        public static final int close=0x7f020011;
        public static final int dynamite_skin=0x7f020012;
        public static final int facebook_dialog_title=0x7f020013;
        public static final int facebook_icon=0x7f020014;
        public static final int green=0x7f02002b;
        public static final int hand02=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int icon_ad_btb=0x7f020017;
        public static final int icon_ad_btb_002=0x7f020018;
        public static final int icon_ad_click=0x7f020019;
        public static final int icon_ad_cpingpong=0x7f02001a;
        public static final int icon_ad_cpingpong_002=0x7f02001b;
        public static final int icon_ad_dsg=0x7f02001c;
        public static final int icon_ad_dsg2=0x7f02001d;
        public static final int icon_ad_dsg2_002=0x7f02001e;
        public static final int icon_ad_dsg_002=0x7f02001f;
        public static final int icon_ad_finger=0x7f020020;
        public static final int icon_ad_hammer=0x7f020021;
        public static final int icon_ad_paddlebounce=0x7f020022;
        public static final int icon_ad_paddlebounce_002=0x7f020023;
        public static final int icon_ad_picross=0x7f020024;
        public static final int icon_ad_picross_002=0x7f020025;
        public static final int icon_ad_shuriken=0x7f020026;
        public static final int icon_ad_stomp=0x7f020027;
        public static final int particle02=0x7f020028;
        public static final int red=0x7f020029;
        public static final int screen_background_black=0x7f02002d;
        public static final int translucent_background=0x7f02002e;
        public static final int transparent_background=0x7f02002f;
        public static final int yellow=0x7f02002c;
    }
    public static final class id {
        public static final int button_facebook=0x7f0a000f;
        public static final int button_global_score=0x7f0a0020;
        public static final int button_main_menu2=0x7f0a0003;
        public static final int button_moregames_back=0x7f0a0008;
        public static final int button_postscore_heyzap=0x7f0a0018;
        public static final int button_resume_game=0x7f0a0002;
        public static final int button_retry=0x7f0a001f;
        public static final int button_settings2=0x7f0a0004;
        public static final int game_over_blackbar_container=0x7f0a0015;
        public static final int game_over_button_container=0x7f0a001e;
        public static final int gameglsurfaceview=0x7f0a000d;
        public static final int hint_blackbar_container=0x7f0a0013;
        public static final int id_button_more=0x7f0a001d;
        public static final int id_button_more2=0x7f0a0021;
        public static final int id_button_settings=0x7f0a001c;
        public static final int id_button_startgame=0x7f0a001b;
        public static final int id_titlemenucontainer2=0x7f0a0001;
        public static final int list_icon=0x7f0a000a;
        public static final int list_moregames=0x7f0a0007;
        public static final int list_text=0x7f0a000b;
        public static final int list_text2=0x7f0a000c;
        public static final int mopub_main=0x7f0a0022;
        public static final int mopub_more=0x7f0a0009;
        public static final int mopub_paused=0x7f0a0005;
        public static final int ready_blackbar_container=0x7f0a0011;
        public static final int ready_container=0x7f0a0010;
        public static final int social_container=0x7f0a000e;
        public static final int textview_click_to_view=0x7f0a0006;
        public static final int textview_game_over=0x7f0a0016;
        public static final int textview_game_over_score=0x7f0a0017;
        public static final int textview_game_paused_title=0x7f0a0000;
        public static final int textview_hint=0x7f0a0014;
        public static final int textview_ready=0x7f0a0012;
        public static final int title_button_container=0x7f0a001a;
        public static final int title_menu_container=0x7f0a0019;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int game_paused=0x7f030001;
        public static final int linear_layout_9=0x7f030002;
        public static final int list_item_icon_text=0x7f030003;
        public static final int surface_view_overlay=0x7f030004;
    }
    public static final class raw {
        public static final int chor_explosion_csharp6=0x7f060000;
        public static final int help01=0x7f060001;
        public static final int hey01=0x7f060002;
        public static final int hey02=0x7f060003;
        public static final int hey03=0x7f060004;
        public static final int hey04=0x7f060005;
        public static final int hey05=0x7f060006;
        public static final int hey06=0x7f060007;
        public static final int hey07=0x7f060008;
        public static final int hey08=0x7f060009;
        public static final int no01=0x7f06000a;
        public static final int no02=0x7f06000b;
    }
    public static final class string {
        public static final int Back=0x7f09001c;
        public static final int ClickToView=0x7f09001e;
        public static final int More=0x7f09001b;
        public static final int MoreGames=0x7f09001d;
        public static final int app_name=0x7f090000;
        public static final int cancel_quit=0x7f090022;
        public static final int eula=0x7f090007;
        public static final int eula_accept=0x7f090009;
        public static final int eula_refuse=0x7f09000a;
        public static final int eula_title=0x7f090008;
        public static final int facebook_message_to_post=0x7f090025;
        public static final int facebook_share=0x7f090023;
        public static final int facebook_wallpost=0x7f090024;
        public static final int game_over=0x7f09000f;
        public static final int game_paused=0x7f09000c;
        public static final int game_settings=0x7f09000b;
        public static final int heyzap_postscore=0x7f09001f;
        public static final int hint=0x7f09001a;
        public static final int ok_quit=0x7f090021;
        public static final int prompt_quit=0x7f090020;
        public static final int ready=0x7f09000e;
        public static final int resume=0x7f090015;
        public static final int resume_game=0x7f09000d;
        public static final int retry=0x7f090005;
        public static final int settings=0x7f090002;
        public static final int start_game=0x7f090001;
        public static final int string_about=0x7f090010;
        public static final int string_about_body=0x7f090012;
        public static final int string_about_body3=0x7f090014;
        public static final int string_about_title1=0x7f090011;
        public static final int string_about_title3=0x7f090013;
        public static final int summary_sound_preference=0x7f090019;
        public static final int summary_vibration_preference=0x7f090017;
        public static final int text_gameover=0x7f090006;
        public static final int text_global_high_scores=0x7f090004;
        public static final int text_main_menu=0x7f090003;
        public static final int title_sound_preference=0x7f090018;
        public static final int title_vibration_preference=0x7f090016;
        public static final int view_deals=0x7f090026;
    }
    public static final class xml {
        public static final int preferences=0x7f050000;
    }
}

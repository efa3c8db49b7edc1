package com.evberio.dream.adview.ui;

public final class R {
    public static final class attr {
        public static final int autoStart=0x7f010006;
        public static final int backgroundColor=0x7f010001;
        public static final int goneIfFail=0x7f010004;
        public static final int refreshInterval=0x7f010003;
        public static final int resId=0x7f010000;
        public static final int showLoadingHint=0x7f010005;
        public static final int testAdType=0x7f010008;
        public static final int testMode=0x7f010007;
        public static final int textColor=0x7f010002;
        public static final int transition=0x7f010009;
    }
    public static final class color {
        public static final int black_alpha50=0x7f050008;
        public static final int gray=0x7f050007;
        public static final int main_widget_delete_color_filter=0x7f05000b;
        public static final int pink=0x7f05000a;
        public static final int solid_blue=0x7f050001;
        public static final int solid_green=0x7f050002;
        public static final int solid_red=0x7f050000;
        public static final int solid_white=0x7f050004;
        public static final int solid_yellow=0x7f050003;
        public static final int trans_50_white=0x7f050005;
        public static final int white=0x7f050006;
        public static final int white_alpha50=0x7f050009;
    }
    public static final class dimen {
        public static final int font_size=0x7f060001;
        public static final int title_font_size=0x7f060000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int about_click=0x7f020001;
        public static final int about_down=0x7f020002;
        public static final int back=0x7f020003;
        public static final int back_button=0x7f020004;
        public static final int back_down=0x7f020005;
        public static final int bg=0x7f020006;
        public static final int blue=0x7f02001f;
        public static final int bottom_bg=0x7f020007;
        public static final int exit=0x7f020008;
        public static final int exit_click=0x7f020009;
        public static final int exit_down=0x7f02000a;
        public static final int green=0x7f020020;
        public static final int help=0x7f02000b;
        public static final int help_click=0x7f02000c;
        public static final int help_down=0x7f02000d;
        public static final int home=0x7f02000e;
        public static final int home_click=0x7f02000f;
        public static final int home_down=0x7f020010;
        public static final int icon=0x7f020011;
        public static final int line=0x7f020012;
        public static final int list_bg=0x7f020013;
        public static final int list_button_click=0x7f020014;
        public static final int list_button_down=0x7f020015;
        public static final int list_button_on=0x7f020016;
        public static final int list_click=0x7f020017;
        public static final int list_title=0x7f020018;
        public static final int red=0x7f02001e;
        public static final int screen_background_black=0x7f020022;
        public static final int search=0x7f020019;
        public static final int search_click=0x7f02001a;
        public static final int search_down=0x7f02001b;
        public static final int title_bg=0x7f02001c;
        public static final int transparent_background=0x7f020023;
        public static final int welcome=0x7f02001d;
        public static final int yellow=0x7f020021;
    }
    public static final class id {
        public static final int about_button=0x7f04001c;
        public static final int about_content=0x7f040010;
        public static final int about_text=0x7f040011;
        public static final int adLayout=0x7f04000f;
        public static final int banner=0x7f040001;
        public static final int bck_button=0x7f04000c;
        public static final int bottom=0x7f04000e;
        public static final int bottomPush=0x7f040009;
        public static final int content_text=0x7f040013;
        public static final int dream_content=0x7f040012;
        public static final int dream_types=0x7f04001a;
        public static final int exit_button=0x7f04001e;
        public static final int fade=0x7f04000a;
        public static final int flipX=0x7f040004;
        public static final int flipY=0x7f040005;
        public static final int fullscreen=0x7f040002;
        public static final int help_button=0x7f04001d;
        public static final int home_button=0x7f04001b;
        public static final int item_button=0x7f04001f;
        public static final int leftPush=0x7f040006;
        public static final int list_text=0x7f040014;
        public static final int meng_list=0x7f040019;
        public static final int random=0x7f040003;
        public static final int rightPush=0x7f040007;
        public static final int search=0x7f040016;
        public static final int search_button=0x7f040018;
        public static final int search_edit=0x7f040017;
        public static final int text=0x7f040000;
        public static final int title=0x7f04000d;
        public static final int title_list=0x7f040015;
        public static final int top=0x7f04000b;
        public static final int topPush=0x7f040008;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int content=0x7f030001;
        public static final int content_item=0x7f030002;
        public static final int list_item=0x7f030003;
        public static final int main=0x7f030004;
        public static final int main_menu=0x7f030005;
        public static final int menu_item=0x7f030006;
        public static final int title_button=0x7f030007;
        public static final int welcome=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int hello=0x7f070000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_wiyun_ad_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_autoStart com.wiyun.ad:autoStart}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_backgroundColor com.wiyun.ad:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_goneIfFail com.wiyun.ad:goneIfFail}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_refreshInterval com.wiyun.ad:refreshInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_resId com.wiyun.ad:resId}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_showLoadingHint com.wiyun.ad:showLoadingHint}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_testAdType com.wiyun.ad:testAdType}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_testMode com.wiyun.ad:testMode}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_textColor com.wiyun.ad:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_wiyun_ad_AdView_transition com.wiyun.ad:transition}</code></td><td></td></tr>
           </table>
           @see #com_wiyun_ad_AdView_autoStart
           @see #com_wiyun_ad_AdView_backgroundColor
           @see #com_wiyun_ad_AdView_goneIfFail
           @see #com_wiyun_ad_AdView_refreshInterval
           @see #com_wiyun_ad_AdView_resId
           @see #com_wiyun_ad_AdView_showLoadingHint
           @see #com_wiyun_ad_AdView_testAdType
           @see #com_wiyun_ad_AdView_testMode
           @see #com_wiyun_ad_AdView_textColor
           @see #com_wiyun_ad_AdView_transition
         */
        public static final int[] com_wiyun_ad_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009
        };
        /**
          <p>
          @attr name com.wiyun.ad:autoStart
        */
        public static final int com_wiyun_ad_AdView_autoStart = 6;
        /**
          <p>
          @attr name com.wiyun.ad:backgroundColor
        */
        public static final int com_wiyun_ad_AdView_backgroundColor = 1;
        /**
          <p>
          @attr name com.wiyun.ad:goneIfFail
        */
        public static final int com_wiyun_ad_AdView_goneIfFail = 4;
        /**
          <p>
          @attr name com.wiyun.ad:refreshInterval
        */
        public static final int com_wiyun_ad_AdView_refreshInterval = 3;
        /**
          <p>
          @attr name com.wiyun.ad:resId
        */
        public static final int com_wiyun_ad_AdView_resId = 0;
        /**
          <p>
          @attr name com.wiyun.ad:showLoadingHint
        */
        public static final int com_wiyun_ad_AdView_showLoadingHint = 5;
        /**
          <p>
          @attr name com.wiyun.ad:testAdType
        */
        public static final int com_wiyun_ad_AdView_testAdType = 8;
        /**
          <p>
          @attr name com.wiyun.ad:testMode
        */
        public static final int com_wiyun_ad_AdView_testMode = 7;
        /**
          <p>
          @attr name com.wiyun.ad:textColor
        */
        public static final int com_wiyun_ad_AdView_textColor = 2;
        /**
          <p>
          @attr name com.wiyun.ad:transition
        */
        public static final int com_wiyun_ad_AdView_transition = 9;
    }
}

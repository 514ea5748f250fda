package me.misavex.library.andersontales;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int info=0x7f020001;
        public static final int question=0x7f020002;
        public static final int uu_bg=0x7f020003;
        public static final int uu_item=0x7f020004;
        public static final int uu_title=0x7f020005;
    }
    public static final class id {
        public static final int Button00=0x7f05000a;
        public static final int Button01=0x7f050005;
        public static final int Button03=0x7f05000b;
        public static final int Button04=0x7f05000c;
        public static final int Button05=0x7f05000d;
        public static final int FrameLayout01=0x7f050006;
        public static final int LinearLayout01=0x7f05000e;
        public static final int ListView01=0x7f050009;
        public static final int RelativeLayout01=0x7f050000;
        public static final int RelativeLayout02=0x7f050002;
        public static final int RelativeLayout03=0x7f050004;
        public static final int ScrollView01=0x7f050007;
        public static final int TextView01=0x7f050003;
        public static final int TextView02=0x7f050008;
        public static final int ad=0x7f050001;
        public static final int text1=0x7f05000f;
        public static final int text2=0x7f050010;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int row=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int provider=0x7f040002;
    }
    public static final class styleable {
        /**
* <p>This symbol is the offset where the com.admob.android.ads:backgroundColor
* attribute's value can be found in the AdView array.
* @attr name com.admob.android.ads:backgroundColor
*/
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        /**
* <p>This symbol is the offset where the com.admob.android.ads:keywords
* attribute's value can be found in the AdView array.
* @attr name com.admob.android.ads:keywords
*/
        public static final int com_admob_android_ads_AdView_keywords=3;
        /**
* <p>This symbol is the offset where the com.admob.android.ads:primaryTextColor
* attribute's value can be found in the AdView array.
* @attr name com.admob.android.ads:primaryTextColor
*/
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        /**
* <p>This symbol is the offset where the com.admob.android.ads:refreshInterval
* attribute's value can be found in the AdView array.
* @attr name com.admob.android.ads:refreshInterval
*/
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        /**
* <p>This symbol is the offset where the com.admob.android.ads:secondaryTextColor
* attribute's value can be found in the AdView array.
* @attr name com.admob.android.ads:secondaryTextColor
*/
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        /** Attributes that can be used with a AdView.
      <p>Includes the following attributes:</p>
      <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Attribute</th><th>Description</th></tr>
      <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads:backgroundColor}</code></td><td></td></tr>
   <tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads:keywords}</code></td><td></td></tr>
   <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.admob.android.ads:primaryTextColor}</code></td><td></td></tr>
   <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads:refreshInterval}</code></td><td></td></tr>
   <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.admob.android.ads:secondaryTextColor}</code></td><td></td></tr>
   </table>
   @see #com_admob_android_ads_AdView_backgroundColor
   @see #com_admob_android_ads_AdView_keywords
   @see #com_admob_android_ads_AdView_primaryTextColor
   @see #com_admob_android_ads_AdView_refreshInterval
   @see #com_admob_android_ads_AdView_secondaryTextColor
   */
        public static final int[] com_admob_android_ads_AdView = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
        0x7f010004
        };
    };
}

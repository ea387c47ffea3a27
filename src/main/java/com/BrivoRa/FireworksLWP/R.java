package com.BrivoRa.FireworksLWP;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int icon_small=0x7f020001;
    }
    public static final class string {
        public static final int app_description=0x7f040001;
        public static final int app_name=0x7f040000;
        public static final int blueRainSummary=0x7f040006;
        public static final int blueRainTitle=0x7f040005;
        public static final int doubleTapSummary=0x7f040004;
        public static final int doubleTapTitle=0x7f040003;
        public static final int emeraldBurstSummary=0x7f040008;
        public static final int emeraldBurstTitle=0x7f040007;
        public static final int fireworksSummary=0x7f040012;
        public static final int fireworksTitle=0x7f040011;
        public static final int pinkPartySummary=0x7f04000c;
        public static final int pinkPartyTitle=0x7f04000b;
        public static final int purpleExplosionSummary=0x7f040010;
        public static final int purpleExplosionTitle=0x7f04000f;
        public static final int rainbowRocketsSummary=0x7f04000e;
        public static final int rainbowRocketsTitle=0x7f04000d;
        public static final int simpleSunsetSummary=0x7f04000a;
        public static final int simpleSunsetTitle=0x7f040009;
        public static final int wallpaper_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f030000;
        public static final int wallpaper_settings=0x7f030001;
    }
}

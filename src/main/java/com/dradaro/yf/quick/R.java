package com.dradaro.yf.quick;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f010000;
        public static int float_transparent = 0x7f010001;
        public static int transparent = 0x7f010002;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int front = 0x7f020000;
        public static int front_bg = 0x7f020001;
        public static int ftzsbg = 0x7f020002;
        public static int ftzsicon = 0x7f020003;
        public static int gamebg = 0x7f020004;
        public static int ic_launcher = 0x7f020005;
        public static int qczicon = 0x7f020006;
        public static int qk_game_load01 = 0x7f020007;
        public static int qk_game_load02 = 0x7f020008;
        public static int qk_game_load03 = 0x7f020009;
        public static int qk_game_load04 = 0x7f02000a;
        public static int qk_game_load05 = 0x7f02000b;
        public static int qk_game_load06 = 0x7f02000c;
        public static int qk_game_load07 = 0x7f02000d;
        public static int qk_game_load08 = 0x7f02000e;
        public static int qk_game_loadbg = 0x7f02000f;
        public static int qk_game_loading = 0x7f020010;
        public static int sg = 0x7f020011;
        public static int smxz = 0x7f020012;
        public static int v20240815icon = 0x7f020013;
    }

    public static final class id {
        private id() {
        }

        public static int foregroundImg = 0x7f030000;
        public static int main_content = 0x7f030001;
        public static int progressBar = 0x7f030002;
        public static int qk_img_loading = 0x7f030003;
        public static int rootLayout = 0x7f030004;
        public static int versionInfo = 0x7f030005;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 0x7f040000;
        public static int qk_game_view_loading = 0x7f040001;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f050000;
    }

    public static final class style {
        private style() {
        }

        public static int FullScreen = 0x7f060000;
        public static int qk_game_style_loading = 0x7f060001;
    }
}

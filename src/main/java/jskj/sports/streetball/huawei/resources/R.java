package jskj.sports.streetball.huawei.resources;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 0x7f0a001c;
        public static final int alarm = 0x7f0a001d;

    }

    public static final class id {

        private id() {
        }

        public static final int btn = 0x7f0700bc;

        public static final int tv = 0x7f07015c;
    }

    public static final class string {

        private string() {
        }

        public static final int action_settings = 0x7f0d001b;
        public static final int app_name = 0x7f0d0031;
        public static final int hello_world = 0x7f0d0065;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f05004e;
        public static final int activity_vertical_margin = 0x7f05004f;
    }

    public static final class style {

        private style() {
        }

        public static final int AppBaseTheme = 0x7f0e0005;
        /**
         * Application theme.
         */
        public static final int AppTheme = 0x7f0e0006;
    }
}

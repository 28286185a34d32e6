package com.sydelix.gautolayout;

public final class R {
    public static final class attr {
        public static final int layout_auto_baseheight = 2130968852;
        public static final int layout_auto_basewidth = 2130968853;
        public static final int metro_divider = 2130968969;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165258;
    }

    public static final class id {
        public static final int height = 2131296509;
        public static final int id_tag_autolayout_margin = 2131296520;
        public static final int id_tag_autolayout_padding = 2131296521;
        public static final int id_tag_autolayout_size = 2131296522;
        public static final int margin = 2131296698;
        public static final int marginBottom = 2131296699;
        public static final int marginLeft = 2131296700;
        public static final int marginRight = 2131296701;
        public static final int marginTop = 2131296702;
        public static final int maxHeight = 2131296705;
        public static final int maxWidth = 2131296706;
        public static final int minHeight = 2131296747;
        public static final int minWidth = 2131296748;
        public static final int padding = 2131296770;
        public static final int paddingBottom = 2131296771;
        public static final int paddingLeft = 2131296772;
        public static final int paddingRight = 2131296773;
        public static final int paddingTop = 2131296774;
        public static final int textSize = 2131296968;
        public static final int width = 2131297242;
    }

    public static final class string {
        public static final int app_name = 2131624112;
    }

    public static final class styleable {
        public static final int[] AutoLayout_Layout = {
                2130968852, 2130968853
        };
        public static final int AutoLayout_Layout_layout_auto_baseheight = 0;
        public static final int AutoLayout_Layout_layout_auto_basewidth = 1;
        public static final int[] MetroLayout = {
                2130968969
        };
        public static final int MetroLayout_metro_divider = 0;
    }
}

package cn.mimemex.bottomtablayout;

public final class R {
    public static final class attr {
        public static final int animDuration=0x7f03002d;
        public static final int colorNormal=0x7f0300bf;
        public static final int colorSelected=0x7f0300cc;
        public static final int exCircleColor=0x7f030141;
        public static final int inCircleColor=0x7f0301a2;
        public static final int textSize=0x7f030355;
    }
    public static final class color {
        public static final int colorExCircle=0x7f050031;
        public static final int colorInCircle=0x7f050032;
        public static final int colorNormal=0x7f050033;
        public static final int colorSelect=0x7f050034;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f0c0073;
    }
    public static final class styleable {
        public static final int[] BottomLayout={0x7f03002d,0x7f0300bf,0x7f0300cc,0x7f030141,
                0x7f0301a2,0x7f030355};
        public static final int BottomLayout_animDuration=0;
        public static final int BottomLayout_colorNormal=1;
        public static final int BottomLayout_colorSelected=2;
        public static final int BottomLayout_exCircleColor=3;
        public static final int BottomLayout_inCircleColor=4;
        public static final int BottomLayout_textSize=5;
    }
}

package cn.mimemex.numberprogressbar;

public final class R {
    public static final class attr {
        public static final int progress_reached_color = 2130903735;
        public static final int progress_reached_height = 2130903736;
        public static final int progress_text_color = 2130903737;
        public static final int progress_text_padding = 2130903738;
        public static final int progress_text_size = 2130903739;
        public static final int progress_unreached_color = 2130903740;
        public static final int progress_unreached_height = 2130903741;
    }

    public static final class styleable {
        public static final int[] HorizontalProgressBarWithNumber = {R.attr.progress_reached_color, R.attr.progress_reached_height, R.attr.progress_text_color, R.attr.progress_text_padding, R.attr.progress_text_size, R.attr.progress_unreached_color, R.attr.progress_unreached_height};
        public static final int HorizontalProgressBarWithNumber_progress_reached_color = 0;
        public static final int HorizontalProgressBarWithNumber_progress_reached_height = 1;
        public static final int HorizontalProgressBarWithNumber_progress_text_color = 2;
        public static final int HorizontalProgressBarWithNumber_progress_text_padding = 3;
        public static final int HorizontalProgressBarWithNumber_progress_text_size = 4;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_color = 5;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_height = 6;
    }
}

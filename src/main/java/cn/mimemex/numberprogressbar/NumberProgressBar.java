/*
 * The constructor takes colours, bar heights, text padding and text size from XML attributes,
 * falling back to fixed defaults given in dp or sp. setProgress clamps the value and triggers a
 * redraw. onMeasure sizes the view's height to fit the text or the thicker bar. onDraw lays out,
 * from left to right, the reached bar, the "N%" label and the unreached bar, so the label moves
 * along with the progress.
 */
package cn.mimemex.numberprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比文字的横向进度条：已完成部分、百分比、未完成部分
 */

public class NumberProgressBar extends View {

    private final int reachedColor;
    private final int unreachedColor;
    private final int textColor;
    private final float reachedHeight;
    private final float unreachedHeight;
    private final float textPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        // The colours are ARGB; 0xFF at the top means fully opaque.
        reachedColor = array.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, 0xFF3F6FE0);
        unreachedColor = array.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, 0xFFCCCCCC);
        textColor = array.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, 0xFF3F6FE0);
        reachedHeight = array.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_height, dp(2));
        unreachedHeight = array.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_height, dp(1));
        textPadding = array.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_padding, dp(4));
        paint.setTextSize(array.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        array.recycle();
    }

    private float dp(int value) {
        // Converts dp to pixels: at density 2.5, dp(4) gives 10px.
        return value * getResources().getDisplayMetrics().density;
    }

    public void setProgress(int progress) {
        // Clamps into 0 to 100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the text height and the reached bar are measured, because the unreached bar is not
        // expected to be thicker than the reached one. The width always takes the size offered by
        // the parent.
        int height = (int) (Math.max(paint.descent() - paint.ascent(), reachedHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The label and both of its gaps are taken out of the track first. With 300px of width, no
        // padding, a 30px label and 8px gaps, 50% gives 0 + (300 - 30 - 16) * 50 / 100 = 127.
        float reachedEnd = left + (right - left - textWidth - textPadding * 2) * progress / 100;
        float centerY = getHeight() / 2f;
        paint.setColor(reachedColor);
        canvas.drawRect(left, centerY - reachedHeight / 2, reachedEnd, centerY + reachedHeight / 2, paint);
        paint.setColor(textColor);
        // Subtracting half of descent + ascent puts the text's vertical middle on centerY.
        canvas.drawText(text, reachedEnd + textPadding, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        // Continuing the example, the unreached bar starts at 127 + 30 + 16 = 173. At 100% this
        // equals right, so the bar has no width.
        float unreachedStart = reachedEnd + textWidth + textPadding * 2;
        paint.setColor(unreachedColor);
        canvas.drawRect(unreachedStart, centerY - unreachedHeight / 2, right, centerY + unreachedHeight / 2, paint);
    }
}

/*
 * TextView that always reports itself focused: isFocused returns true and focus losses from the
 * view and its window are swallowed, so focus-dependent TextView behaviour such as a marquee keeps
 * running.
 */
package cn.mimemex.imagequality;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollTextView extends TextView {
    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {

        // Only gains of focus reach TextView; a loss is dropped, so the view's state is never
        // switched to unfocused.
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context) {
        super(context);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {

        if (focused)
            super.onWindowFocusChanged(focused);
    }
    @Override
    public boolean isFocused() {
        return true;
    }
}

/*
 * Reads its colours, animation length and text size from XML attributes once, in the constructor.
 * setList then builds one vertical icon-and-text tab per entry, gives each tab an equal share of
 * the width and selects the first one. select recolours the labels and animates circleScale from 0
 * to 1, redrawing on every frame. dispatchDraw paints two circles centred on the selected tab's
 * icon before the children are drawn, so the icon sits on top of them. Each tab must keep the icon
 * as child 0 and the text as child 1, because select and dispatchDraw both rely on that order.
 */
package cn.mimemex.bottomtablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mimemex.bottomtablayout.entity.TabEntity;
import cn.mimemex.bottomtablayout.interfaces.OnTabSelectedListener;

import java.util.List;

/**
 * 底部导航：每个按钮一个图标和文字，选中的按钮图标后画内外两个圆
 */

public class BottomLayout extends LinearLayout {

    private final int colorNormal;
    private final int colorSelected;
    private int inCircleColor;
    private int exCircleColor;
    private final int animDuration;
    private final float textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectedListener selectedListener;
    private int selected;
    /**
     * Starts at 1 so that circles drawn before any animation runs are already full size.
     */
    private float circleScale = 1f; // 选中圆的动画进度

    public BottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomLayout);
        colorNormal = array.getColor(R.styleable.BottomLayout_colorNormal, context.getColor(R.color.colorNormal));
        colorSelected = array.getColor(R.styleable.BottomLayout_colorSelected, context.getColor(R.color.colorSelect));
        inCircleColor = array.getColor(R.styleable.BottomLayout_inCircleColor, context.getColor(R.color.colorInCircle));
        exCircleColor = array.getColor(R.styleable.BottomLayout_exCircleColor, context.getColor(R.color.colorExCircle));
        animDuration = array.getInt(R.styleable.BottomLayout_animDuration, 300);
        // The default of 12sp is turned into pixels here, and setList later applies it with
        // COMPLEX_UNIT_PX so the value is not scaled a second time.
        textSize = array.getDimension(R.styleable.BottomLayout_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        array.recycle();
    }

    public void setMenuHeight(int dp) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The layout params must already exist, for example once the view has been added to its
        // parent. At density 3, 56dp gives 168px.
        params.height = (int) (dp * getResources().getDisplayMetrics().density);
        setLayoutParams(params);
    }

    public void setInCircleColor(int color) {
        inCircleColor = color;
        invalidate();
    }

    public void setExCircleColor(int color) {
        exCircleColor = color;
        invalidate();
    }

    public void setSelectedListener(OnTabSelectedListener listener) {
        selectedListener = listener;
    }

    public void setList(List<TabEntity> list) {
        // Clears the old tabs, so calling setList again replaces the tabs rather than adding to
        // them.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // Icons are a fixed 24dp square, for example 72px at density 3.
            int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(list.get(i).icon);
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView text = new TextView(getContext());
            text.setText(list.get(i).text);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    // The listener hears only taps; the select(0) at the end of setList changes
                    // the selection without notifying it.
                    if (selectedListener != null) {
                        selectedListener.onSelected(index);
                    }
                }
            });
            // A width of 0 with weight 1 gives every tab the same share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With an empty list nothing is added, but selected still becomes 0; the child-count check
        // in dispatchDraw then skips the circles.
        select(0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = (TextView) ((ViewGroup) getChildAt(i)).getChildAt(1);
            text.setTextColor(i == index ? colorSelected : colorNormal);
        }
        // Every selection restarts from 0, so the circles grow from nothing up to full size over
        // animDuration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Skips drawing when selected points past the current children, for example when the list
        // is empty.
        if (selected < getChildCount()) {
            ViewGroup tab = (ViewGroup) getChildAt(selected);
            View icon = tab.getChildAt(0);
            float cx = tab.getLeft() + icon.getLeft() + icon.getWidth() / 2f;
            float cy = tab.getTop() + icon.getTop() + icon.getHeight() / 2f;
            // The outer radius is the full icon width: a 48px icon at scale 1 gives radius 48, and
            // the inner circle gets 36.
            float radius = icon.getWidth() * circleScale;
            paint.setColor(exCircleColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(inCircleColor);
            canvas.drawCircle(cx, cy, radius * 0.75f, paint);
        }
        // Children are drawn after the circles, which keeps the icon and text above them.
        super.dispatchDraw(canvas);
    }
}

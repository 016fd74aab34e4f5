/*
 * Wraps a horizontal RecyclerView with a PagerSnapHelper so that swipes settle on one card at a
 * time. setAutoPlaying starts or stops a Runnable that reposts itself and moves one position
 * forward on each tick. The adapter given to setAdapter supplies the item count on every tick.
 * current holds the last position that auto play scrolled to.
 */
package cn.mimemex.bannerlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向卡片轮播：自动播放时每隔一段时间滑到下一张
 */

public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between two auto-play steps, and also the delay before the first step after
     * auto play is switched on.
     */
    private static final int INTERVAL = 3000;
    private final RecyclerView recyclerView;
    private boolean autoPlaying;
    private int current;

    public interface OnBannerItemClickListener {
        void onItemClick(int index);
    }

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            // Stops a tick that was already queued when auto play was turned off, and does not
            // repost, so the loop ends here.
            if (!autoPlaying) {
                return;
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                // Wraps to the start: with 5 items and current at 4, the next position is (4 + 1)
                // % 5 = 0.
                current = (current + 1) % adapter.getItemCount();
                recyclerView.smoothScrollToPosition(current);
            }
            // Reposts even when there is no adapter or it has no items, so auto play carries on by
            // itself once items arrive.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setItemSpace(final int space) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(space / 2, 0, space / 2, 0);
            }
        });
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Any pending tick is removed before a new one is posted, so calling this with true twice
        // still leaves only one loop running.
        removeCallbacks(playNext);
        if (autoPlaying) {
            postDelayed(playNext, INTERVAL);
        }
    }
}

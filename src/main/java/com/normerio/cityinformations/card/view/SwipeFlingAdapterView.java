/*
 * The adapter feeds a stack of at most four card views. setAdapter registers a DataSetObserver, so
 * every data change rebuilds all children through refresh. Touch handling acts only on the top
 * card: a drag moves it sideways and reports progress, and on release the view either reports an
 * exit and asks the listener to remove item 0, or treats a nearly still touch as a click. The card
 * is removed only when the listener changes the adapter and notifies it, which runs refresh again
 * and brings up the next card.
 */
package com.normerio.cityinformations.card.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 可左右滑走的卡片堆：适配器的第0项在最上面；把顶层卡片横向拖过控件宽度的四分之一即滑走
 * （回调 onLeftCardExit/onRightCardExit 和 removeFirstObjectInAdapter），轻点则回调 onItemClicked。
 * 每次数据变化后，剩余不多于 MIN_ADAPTER_STACK 张时回调 onAdapterAboutToEmpty。
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float scrollXProgress);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    /**
     * Caps how many cards get views at once; with 10 items, only positions 0 to 3 are inflated.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * refresh calls onAdapterAboutToEmpty whenever the count is 6 or fewer, including 0. The call
     * repeats on every refresh while the count stays at or below this.
     */
    private static final int MIN_ADAPTER_STACK = 6;

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    /**
     * View for adapter position 0, or null when the adapter is empty or absent; onTouchEvent
     * ignores touches while it is null.
     */
    private View topCard;
    /**
     * Where the last ACTION_DOWN landed; move and up deltas are measured from here.
     */
    private float downX;
    private float downY;

    /**
     * Change and invalidation are handled the same way: refresh keeps no per-position state, so it
     * rebuilds every card from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter first so that its later changes no longer rebuild this
        // view. Setting null leaves an empty stack, and refresh then skips the about-to-empty
        // callback.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Discards all children and creates new views with no recycled view passed in, so each call
     * costs up to four getView calls.
     */
    private void refresh() {
        removeAllViewsInLayout();
        topCard = null;
        int count = adapter == null ? 0 : adapter.getCount();
        // 由下往上添加，第0项最后添加，位于最上层
        for (int i = Math.min(count, MAX_VISIBLE) - 1; i >= 0; i--) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Children without layout params get WRAP_CONTENT in both directions, because
                // addViewInLayout needs non-null params.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Index -1 appends the child. addViewInLayout skips the per-child layout request that
            // addView would make, and requestLayout below asks for layout once for the whole
            // rebuild.
            addViewInLayout(child, -1, params, true);
            topCard = child;
        }
        requestLayout();
        invalidate();
        // Runs after the rebuild. A listener that appends items and notifies from inside this
        // callback makes refresh run again.
        if (flingListener != null && adapter != null && count <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(count);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this view's own size from the specs. Each child is then measured against the
        // same specs so that onLayout can read its measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centers each card horizontally and pins it to the top. Example: a width of 1080 and
            // a card of 900 give l = 90. All cards share one frame and stack in child order.
            int l = (right - left - w) / 2;
            child.layout(l, 0, l + w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null) {
            return false;
        }
        // Computed before the switch from the previous downX. For ACTION_DOWN the value is stale
        // but unused, because that case resets downX.
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                topCard.setTranslationX(dx);
                if (flingListener != null && getWidth() > 0) {
                    // The first value is the drag as a fraction of the width, clamped to [-1, 1]:
                    // 540 px on a 1080 px view gives 0.5, and 2000 px gives 1. The second value is
                    // the raw pixel offset. The width check avoids dividing by zero before layout.
                    flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / getWidth())), dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The card always snaps back. A swipe only takes visible effect once the listener
                // removes item 0 and the adapter notifies.
                topCard.setTranslationX(0);
                // A quarter of the width: on 1080 px, a release past 270 px in either direction is
                // a swipe. At width 0 the threshold is 0, and the threshold > 0 check blocks any
                // swipe.
                float threshold = getWidth() / 4f;
                Object item = adapter.getItem(0);
                if (Math.abs(dx) > threshold && threshold > 0) {
                    // Without a fling listener, a long drag just snaps back and counts as neither
                    // a swipe nor a click.
                    if (flingListener != null) {
                        if (dx < 0) {
                            flingListener.onLeftCardExit(item);
                        } else {
                            flingListener.onRightCardExit(item);
                        }
                        flingListener.removeFirstObjectInAdapter();
                    }
                } else if (Math.abs(dx) < 10 && Math.abs(event.getY() - downY) < 10 && itemClickListener != null) {
                    itemClickListener.onItemClicked(event, topCard, item);
                }
                return true;
            // Other actions are still consumed, so the gesture stays with this view.
            default:
                return true;
        }
    }
}

// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library.PullToRefreshBase):
// a small working replacement. A vertical layout around the refreshable view, with a text
// indicator above it (pull from the start, i.e. down) and below it (pull from the end, i.e. up).
// Dragging the view past its start or end, as the mode allows, and letting go far enough starts a
// refresh through pullToRefresh, which calls the OnRefreshListener2; onRefreshComplete ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** How far, in dp, the view must be pulled for letting go to refresh it. */
    private static final int PULL_DISTANCE_DP = 60;

    private final T refreshableView;
    private final TextView startIndicator;
    private final TextView endIndicator;
    private final int touchSlop;
    private final int pullDistance;
    private CharSequence pullLabel = "拉动刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新...";
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    private Mode pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        startIndicator = newIndicator(context);
        endIndicator = newIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(startIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(endIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(android.view.Gravity.CENTER);
        indicator.setVisibility(GONE);
        return indicator;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its very start, so that pulling down can refresh it. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its very end, so that pulling up can load more. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * Only the two-callback listener is taken; the real library also has an overload for the
     * single-callback OnRefreshListener.
     */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                pullLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                refreshingLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                releaseLabel = label;
            }
        };
    }

    /**
     * Starts a refresh as letting go of a pull from that side does (PULL_FROM_START: pull-down,
     * PULL_FROM_END: pull-up) and calls the listener. Returns false, doing nothing, when the mode
     * does not allow that side or a refresh is already running.
     */
    public final boolean pullToRefresh(Mode from) {
        if (refreshing || from == Mode.BOTH || !mode.permits(from)) {
            return false;
        }
        refreshing = true;
        showIndicator(from, refreshingLabel);
        if (onRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        showIndicator(null, null);
    }

    /**
     * The indicator only appears and disappears in place, with no movement of the content. The
     * real library slides its header or footer into view as the view is pulled.
     */
    private void showIndicator(Mode side, CharSequence label) {
        startIndicator.setVisibility(side == Mode.PULL_FROM_START ? VISIBLE : GONE);
        endIndicator.setVisibility(side == Mode.PULL_FROM_END ? VISIBLE : GONE);
        (side == Mode.PULL_FROM_END ? endIndicator : startIndicator).setText(label);
    }

    /** The side a drag of dy pixels pulls from, or null when it pulls from neither. */
    private Mode pullSide(float dy) {
        if (refreshing || Math.abs(dy) <= touchSlop) {
            return null;
        }
        if (dy > 0 && mode.permits(Mode.PULL_FROM_START) && isReadyForPullStart()) {
            return Mode.PULL_FROM_START;
        }
        if (dy < 0 && mode.permits(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullSide(event.getY() - downY);
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = null;
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    pulling = pullSide(dy);
                }
                if (pulling != null) {
                    showIndicator(pulling, Math.abs(dy) >= pullDistance ? releaseLabel : pullLabel);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Mode side = pulling;
                pulling = null;
                if (side != null && event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dy) >= pullDistance) {
                    pullToRefresh(side);
                } else if (!refreshing) {
                    showIndicator(null, null);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode side) {
            return this == BOTH || this == side;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}

/*
 * Extends ListView with a pull-down refresh header and a load-more footer that works by pulling up
 * or tapping. onTouchEvent turns vertical drags into the header's height or the footer's bottom
 * margin, scaled down by OFFSET_RADIO. On release it compares them with the thresholds and calls
 * startRefresh or startLoadMore. The pullRefreshing and pullLoading flags block repeat callbacks
 * until the caller calls stopRefresh or stopLoadMore. The view registers itself as its own scroll
 * listener and forwards scroll events to the caller's listener.
 */
package com.normerio.cityinformations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normerio.cityinformations.R;

/**
 * 分页列表：顶部下拉刷新，底部上拉（或点"查看更多"）加载下一页。
 * <p>
 * 列表第 0 项是刷新头，所以调用方的条目位置比数据下标大 1（再加上自己加的头部数）。
 * 刷新/加载开始时调用 CustomListViewListener 的 onRefresh / onLoadMore，调用方拿到数据后用
 * stopRefresh / stopLoadMore 收起；一次刷新或加载未结束前不会再次回调。加载更多只在
 * setPullLoadEnable(true) 后可用，关闭时底部不显示。
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	public interface CustomListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 拖动距离与头/尾展开距离之比。 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 刷新头高度，dp；下拉超过它松手即刷新。 */
	private static final int HEADER_HEIGHT_DP = 60;
	/** 上拉超过此距离（dp）松手即加载更多。 */
	private static final int PULL_LOAD_MORE_DELTA_DP = 50;

	private CustomListViewListener listener;
	/**
	 * Holds the caller's scroll listener. The listener actually registered with ListView is always
	 * this view.
	 */
	private OnScrollListener scrollListener;

	private LinearLayout headerContent;
	private TextView headerHint;
	private ProgressBar headerProgress;
	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;

	private int headerHeight;
	private int pullLoadMoreDelta;
	/**
	 * -1 means no drag is being tracked, so the next event's Y becomes the starting point.
	 */
	private float lastY = -1;
	private boolean enablePullLoad;
	private boolean pullRefreshing;
	private boolean pullLoading;
	private boolean footerAdded;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Calls super directly, because the overridden setter only stores the caller's listener.
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		// 60dp at density 2 gives 120px.
		headerHeight = (int) (HEADER_HEIGHT_DP * density);
		pullLoadMoreDelta = (int) (PULL_LOAD_MORE_DELTA_DP * density);

		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.view_custom_list_header, null);
		headerContent = (LinearLayout) header.findViewById(R.id.ll_custom_list_header_content);
		headerHint = (TextView) header.findViewById(R.id.tv_custom_list_header_hint);
		headerProgress = (ProgressBar) header.findViewById(R.id.pb_custom_list_header);
		// Collapses the header content to zero height, so only a pull reveals it.
		setHeaderVisibleHeight(0);
		// Adds the header as not selectable, so taps on it are not treated as item clicks.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.view_custom_list_footer, null);
		footerContent = footer.findViewById(R.id.ll_custom_list_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.tv_custom_list_footer_hint);
		footerProgress = (ProgressBar) footer.findViewById(R.id.pb_custom_list_footer);
		// Sends footer taps through the same checks as a pull, so a tap does nothing while loading
		// is disabled or already running.
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Stays hidden until setPullLoadEnable(true).
		footerContent.setVisibility(View.GONE);
		footerView = footer;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部放在所有条目之后，只加一次。
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setCustomListViewListener(CustomListViewListener listener) {
		this.listener = listener;
	}

	/** 打开或关闭加载更多；关闭时隐藏底部。 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			footerContent.setVisibility(View.VISIBLE);
			setFooterState(R.string.custom_list_footer_hint_normal, false);
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	/** 刷新结束，收起刷新头。 */
	public void stopRefresh() {
		pullRefreshing = false;
		// Collapses the header whatever height it had, and the hint returns to normal.
		setHeaderVisibleHeight(0);
		setHeaderState(R.string.custom_list_header_hint_normal, false);
	}

	/** 加载更多结束，底部回到"查看更多"。 */
	public void stopLoadMore() {
		pullLoading = false;
		// Resets any leftover pull margin as well as the hint and progress.
		setFooterBottomMargin(0);
		setFooterState(R.string.custom_list_footer_hint_normal, false);
	}

	/**
	 * 开始刷新（下拉松手时调用）：展开刷新头并回调 onRefresh；正在刷新时不再回调。
	 */
	public void startRefresh() {
		if (pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		// Snaps the header to its full height while loading, however far the pull went.
		setHeaderVisibleHeight(headerHeight);
		setHeaderState(R.string.custom_list_header_hint_loading, true);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	/**
	 * 开始加载下一页（上拉松手或点底部时调用）：回调 onLoadMore；加载更多关闭或上一页未加载完时不回调。
	 */
	public void startLoadMore() {
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		setFooterState(R.string.custom_list_footer_hint_loading, true);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Does not register the caller's listener with ListView; it only receives the events that
		// this view forwards.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no DOWN has been seen since the last release, the first event sets the starting
		// point, so its delta is 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive deltaY means the finger moved down since the previous event.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Grows the header only while the first row is showing and no refresh is running. Once
			// the header is partly open it also follows upward drags, so the user can push it
			// closed again.
			if (getFirstVisiblePosition() == 0 && !pullRefreshing
					&& (headerContent.getLayoutParams().height > 0 || deltaY > 0)) {
				// 在顶部下拉：展开刷新头
				setHeaderVisibleHeight((int) (headerContent.getLayoutParams().height + deltaY / OFFSET_RADIO));
				// Switches the hint to ready once the header passes headerHeight. At density 2 the
				// header must exceed 120px, which takes a drag of more than 216px at the 1.8
				// ratio.
				setHeaderState(headerContent.getLayoutParams().height > headerHeight
						? R.string.custom_list_header_hint_ready : R.string.custom_list_header_hint_normal, false);
				// Keeps the list pinned at the top while the header grows.
				setSelection(0);
				// Consumes the move, so ListView does not also scroll it.
				return true;
			} else if (enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1
					&& (footerBottomMargin() > 0 || deltaY < 0)) {
				// 在底部上拉：拉高底部
				setFooterBottomMargin((int) (footerBottomMargin() - deltaY / OFFSET_RADIO));
				// Shows ready once the margin passes pullLoadMoreDelta. At density 2 that is
				// 100px, which takes an upward drag of 180px.
				setFooterState(footerBottomMargin() > pullLoadMoreDelta
						? R.string.custom_list_footer_hint_ready : R.string.custom_list_footer_hint_normal, false);
			}
			// Unlike the header branch, the footer branch falls through to ListView's own
			// handling.
			break;
		default:
			// Any other action, such as up or cancel, ends the drag and resets the starting point.
			lastY = -1;
			// A header pulled past its full height starts a refresh. A shorter pull collapses the
			// header without any callback.
			if (!pullRefreshing && headerContent.getLayoutParams().height > 0) {
				if (headerContent.getLayoutParams().height > headerHeight) {
					startRefresh();
				} else {
					setHeaderVisibleHeight(0);
				}
			}
			if (footerBottomMargin() > 0) {
				// Reads the decision before the margin is reset to 0, since the reset would erase
				// it.
				boolean load = footerBottomMargin() > pullLoadMoreDelta;
				setFooterBottomMargin(0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		// Reached for down events, footer moves and releases, so ListView still scrolls and
		// handles clicks in those cases.
		return super.onTouchEvent(ev);
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// Clamps at 0, so a strong upward drag cannot give a negative height.
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
	}

	private void setHeaderState(int hintRes, boolean loading) {
		headerHint.setText(hintRes);
		headerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	private int footerBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		// Clamps at 0 for the same reason, so a downward drag stops at the resting position.
		lp.bottomMargin = Math.max(margin, 0);
		footerContent.setLayoutParams(lp);
	}

	private void setFooterState(int hintRes, boolean loading) {
		footerHint.setText(hintRes);
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
}

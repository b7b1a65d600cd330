// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library.ILoadingLayout):
// the texts the pull indicator shows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** Shown while the list is pulled, not yet far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the list is pulled far enough that letting go refreshes it. */
    void setReleaseLabel(CharSequence releaseLabel);
}

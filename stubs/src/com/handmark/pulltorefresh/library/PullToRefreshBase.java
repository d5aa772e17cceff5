/*
 * Stand-in for handmark's PullToRefresh library, which no registry here serves: a view holding a
 * refreshable view, whose pull down at the top or up at the bottom calls the listener as the mode
 * allows. Only the members that the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three modes here; handmark's Mode also has DISABLED and MANUAL_REFRESH_ONLY.
     */
    public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Here only the flag drops; in the library it also resets and hides the loading header.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }

    /** A pull down, as a finger would make it: it refreshes only at the top, and where the mode allows. */
    public boolean pullDown() {
        if (refreshing || mode == Mode.PULL_FROM_END || !isReadyForPullStart() || listener == null) {
            return false;
        }
        refreshing = true;
        listener.onPullDownToRefresh(this);
        return true;
    }

    /** A pull up: it loads more only at the bottom, and where the mode allows. */
    public boolean pullUp() {
        if (refreshing || mode == Mode.PULL_FROM_START || !isReadyForPullEnd() || listener == null) {
            return false;
        }
        refreshing = true;
        listener.onPullUpToRefresh(this);
        return true;
    }
}

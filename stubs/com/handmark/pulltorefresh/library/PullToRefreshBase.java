/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library; not
 * served by any registry). Only what the app calls, written from those calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A refreshable view under a pull header. Pulling down from the top (mode PULL_FROM_START) past
 * the header's height starts a refresh: the header shows the refreshing label and the listener's
 * onPullDownToRefresh runs; onRefreshComplete hides the header again. Child views declared in a
 * layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullDown() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新";
    private boolean refreshing;
    private boolean dragging;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(pullLabel);
        super.addView(header, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is scrolled to its top. */
    protected abstract boolean isReadyForPullStart();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("the refreshable view takes no children");
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** The header's texts; only the start (top) header exists. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setRefreshingLabel(CharSequence label) {
                refreshingLabel = label;
                if (refreshing) {
                    header.setText(label);
                }
            }
        };
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh and hides the header. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        header.setText(pullLabel);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.canPullDown() || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart() && event.getY() - initialY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.canPullDown() || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE: {
                int pulled = (int) Math.max(0, (event.getY() - initialY) / FRICTION);
                dragging = pulled > 0;
                setHeaderHeight(pulled);
                header.setText(pulled >= headerHeight ? releaseLabel : pullLabel);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int pulled = (int) Math.max(0, (event.getY() - initialY) / FRICTION);
                dragging = false;
                if (pulled >= headerHeight && event.getAction() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    setHeaderHeight(0);
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(headerHeight);
        header.setText(refreshingLabel);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }
}

package com.evtanix.android.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.evtanix.optimize.LockableComponent;
import com.evtanix.optimize.PageQueueCallback;
import com.evtanix.optimize.ScrollerHandler;
import com.evtanix.optimize.ScrollerRunnable;

/**
 * Pages side by side, one screen wide each, moved by horizontal drags or flings and snapped to a
 * whole page (the page queue's view, R.id.queue_scroller). Once a move settles, the view change
 * listener hears the new index.
 */
public class ViewScroller extends ViewGroup {

    /** Message of the scroll handler: a move settled. */
    public static final int MSG_SCROLL_SETTLED = 2;

    private static final int SNAP_VELOCITY = 600;

    /** The page to show as soon as the view knows its width (set before the first layout). */
    public int pendingValue = -1;

    private final Scroller scroller;
    private final Handler handler;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float lastMotionX;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean settling;
    private int currentScreen;
    private int reportedScreen = -1;
    private LockableComponent viewChangeListener;
    private PageQueueCallback barChangeVisibleListener;

    public ViewScroller(Context context) {
        this(context, null);
    }

    public ViewScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new ScrollerHandler(this, null);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewChangeListener(LockableComponent listener) {
        viewChangeListener = listener;
    }

    /** Hears when the navigation bar should hide (a drag) or show again (settled). */
    public void setBarChangeVisibleListener(PageQueueCallback listener) {
        barChangeVisibleListener = listener;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    /** Shows page index at once, without moving and without telling the listener. */
    public void initWorkspace(int index) {
        currentScreen = Math.max(0, Math.min(index, getChildCount() - 1));
        reportedScreen = currentScreen;
        if (getWidth() > 0) {
            scrollTo(currentScreen * getWidth(), 0);
        } else {
            pendingValue = currentScreen;
            post(new ScrollerRunnable(this));
        }
    }

    /** Moves to page index. */
    public void setCurrentView(int index) {
        snapToScreen(index);
    }

    /** A page with this id is being opened: the queue's callback hears it. */
    public void onScreenChange(int screen) {
        if (barChangeVisibleListener != null) {
            barChangeVisibleListener.onIndexChange(screen);
        }
    }

    /** Called from the scroll handler once a move settled. */
    public static void handleScrollMessage(ViewScroller scroller, boolean settled) {
        if (settled) {
            scroller.reportScreen();
        }
    }

    /** Called after the first layout: shows the page that waited for the width. */
    public static void runPending(ViewScroller scroller, int index) {
        if (index >= 0 && scroller.getWidth() > 0) {
            scroller.scrollTo(index * scroller.getWidth(), 0);
            scroller.currentScreen = index;
            scroller.pendingValue = -1;
        } else if (index >= 0) {
            scroller.post(new ScrollerRunnable(scroller));
        }
    }

    private void reportScreen() {
        if (barChangeVisibleListener != null) {
            barChangeVisibleListener.notifyVisibleChange(true);
        }
        if (reportedScreen != currentScreen) {
            reportedScreen = currentScreen;
            if (viewChangeListener != null) {
                viewChangeListener.onViewChange(currentScreen);
            }
        }
    }

    private void snapToScreen(int index) {
        int screen = Math.max(0, Math.min(index, getChildCount() - 1));
        currentScreen = screen;
        int width = getWidth();
        if (width == 0) {
            pendingValue = screen;
            post(new ScrollerRunnable(this));
            handler.sendEmptyMessage(MSG_SCROLL_SETTLED);
            return;
        }
        int dx = screen * width - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 400));
        settling = true;
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** One frame of a snap: moves on until the scroller is done, then reports the page. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postOnAnimation(this);
            } else if (settling) {
                settling = false;
                handler.sendEmptyMessage(MSG_SCROLL_SETTLED);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
        if (changed && pendingValue < 0 && !settling) {
            scrollTo(currentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            lastMotionX = downX;
            dragging = !scroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            if (dx > touchSlop && dx > dy) {
                startDrag();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            break;
        default:
            break;
        }
        return dragging;
    }

    private void startDrag() {
        if (!dragging) {
            dragging = true;
            if (barChangeVisibleListener != null) {
                barChangeVisibleListener.notifyVisibleChange(false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastMotionX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            startDrag();
            int delta = (int) (lastMotionX - ev.getX());
            lastMotionX = ev.getX();
            int max = Math.max(0, (getChildCount() - 1) * getWidth());
            int target = Math.max(0, Math.min(getScrollX() + delta, max));
            scrollTo(target, 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000);
            int velocity = (int) velocityTracker.getXVelocity();
            int width = Math.max(getWidth(), 1);
            if (velocity > SNAP_VELOCITY && currentScreen > 0) {
                snapToScreen(currentScreen - 1);
            } else if (velocity < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                snapToScreen(currentScreen + 1);
            } else {
                snapToScreen((getScrollX() + width / 2) / width);
            }
            velocityTracker.recycle();
            velocityTracker = null;
            dragging = false;
            break;
        default:
            break;
        }
        return true;
    }
}

/*
 * A ListView whose rows keep a horizontally scrollable region, moved in step with a header row by
 * horizontal drags, flings and column snapping. onTouchEvent claims a mostly horizontal move as a
 * drag, shifts every row through itemScrollBy, and on release either flings or snaps through the
 * shared Scroller. computeScroll then copies each animation frame to the header and the rows via
 * computeItemsScroll. Offsets, widths and limits are read from the first visible
 * DragableListViewItem child. The scroll offset, the drag flag, the last direction and the pending
 * column are shared between the touch path and the animation path.
 */
package com.evtanix.android.component;

import com.evtanix.plat.android.HongtaSecurity.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.evtanix.optimize.DragableListViewTouchListener;

import java.util.ArrayList;
import java.util.List;

public class ColumnDragableListView extends ListView implements AbsListView.OnScrollListener {


    private Scroller scroller;

    private DragableListViewItem listHeader;

    int flingVelocity;

    int touchedColumn;

    int initialColumn;

    float downPosition;

    boolean fastScroll;

    /**
     * lastX is the x of the previous move event and gives the per-event delta; dragging stays true
     * from the first qualifying move until up, cancel or the next down.
     */
    private float lastX;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    int lastColumn;

    private int currentColumn;

    /**
     * Holds SCROLL_LEFT or SCROLL_RIGHT from the last dragged move; scrollToColumn resets it to
     * SCROLL_NONE, after which snapToColumn matches neither case and starts nothing.
     */
    private int scrollDirection;

    private float downX;
    private float downY;
    private int touchSlop;

    private Paint paint;
    /**
     * Column set by scrollToColumn and moved into currentColumn by computeScroll once the
     * animation has ended; -1 means nothing is pending.
     */
    private int pendingColumn = -1;

    /**
     * When true, onTouchEvent consumes every event without notifying listeners or the list.
     */
    private boolean touchBlocked;

    /**
     * 条目可滚动区域当前的横向滚动距离
     */
    private int itemScrollX = 0;

    /**
     * Kept by updateSwipeState after each animation frame: at offset 0 only a right swipe is
     * allowed, at the header's end only a left one.
     */
    private boolean canSwipeLeft = false;
    private boolean canSwipeRight = true;

    private List<DragableListViewTouchListener> touchListeners;

    public ColumnDragableListView(final Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ColumnDragableListView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ColumnDragableListView(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Attributes are read by index 0, 1 and 2 of the styleable array; when attrs is null, as with
     * the context-only constructor, the fields keep the Java defaults false, 0 and 0 rather than
     * 1500 and 1.
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        if ((context != null) && (attrs != null)) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ColumnDragableListView);
            fastScroll = a.getBoolean(0, false);
            flingVelocity = a.getInteger(1, 1500);
            initialColumn = a.getInteger(2, 1);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The scroller and the touch slop are created only here, so touch handling that uses them
        // needs the view to have finished inflating.
        scroller = new Scroller(getContext());
        currentColumn = 0;
        paint = new Paint();
        paint.setDither(false);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setFastScrollEnabled(fastScroll);
        touchedColumn = -1;
        downPosition = -1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    public DragableListViewItem getListHeader() {
        return listHeader;
    }

    public void setListHeader(DragableListViewItem listHeader) {
        this.listHeader = listHeader;
    }

    /**
     * Switches drawing-cache use on for every visible row during an animated scroll;
     * disableChildrenCache reverts it once computeScroll settles a pending column.
     */
    private void enableChildrenCache() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final ViewGroup layout = (ViewGroup) this.getChildAt(i);
            layout.setAlwaysDrawnWithCacheEnabled(true);
        }
    }

    void disableChildrenCache() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final ViewGroup layout = (ViewGroup) this.getChildAt(i);
            layout.setAlwaysDrawnWithCacheEnabled(false);
        }
    }

    public int getItemScrollX() {
        return itemScrollX;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // A blocked view still returns true, so the gesture stays with this view but nothing
        // moves.
        if (touchBlocked) {
            return true;
        }
        // Listeners see every event first, including ones that later start a drag or are rewritten
        // to cancel.
        if (touchListeners != null) {
            for (DragableListViewTouchListener l : touchListeners) {
                l.onTouch(ev);
            }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int action = ev.getAction();
        float x = ev.getX(), y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                dragging = false;
                lastX = x;
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = (int) Math.abs(x - downX);
                int deltaY = (int) Math.abs(y - downY);
                // A drag needs the x distance from the down point to pass the touch slop and be
                // more than twice the y distance; with slop 16, a move of 30 across and 10 down
                // qualifies because 30 > 16 and 30 > 20.
                if (deltaX > touchSlop && deltaX > deltaY * 2) {
                    dragging = true;
                }
                if (dragging) {
                    if (x > lastX) {
                        scrollDirection = ColumnDragableListView.SCROLL_RIGHT;
                    } else {
                        scrollDirection = ColumnDragableListView.SCROLL_LEFT;
                    }
                    // delta = lastX - x is positive when the finger moves left, which raises the
                    // offset and shows columns further right.
                    int delta = (int) (lastX - x);
                    lastX = x;

                    if (isCanScrollAble()) {
                        // A rightward finger move is clamped to the current offset so it never
                        // goes below 0: at offset 40 a 60 px move gives max(-40, -60) = -40 and
                        // ends at 0.
                        if (delta < 0) {
                            int half = getMoveItemScrollX();
                            if (half > 0) {
                                delta = Math.max(-half, delta);
                                itemScrollBy(delta, 0);
                            }
                        } else if (delta > 0) {
                            // A leftward move is clamped by the first row's availableToScroll, so
                            // content never runs past its end.
                            int half = getAvailableToScroll();
                            if (half > 0) {
                                itemScrollBy(Math.min(half, delta), 0);
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second; below 500 the offset is snapped to a
                    // column, otherwise it flings with the sign flipped because content moves
                    // against the finger.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) velocityTracker.getXVelocity();

                    if (isCanScrollAble()) {
                        if (Math.abs(velocityX) < 500) {
                            snapToColumn();
                        } else {
                            fling(-velocityX);
                        }
                    }

                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    dragging = false;
                    // After a drag the up event is passed to the list as a cancel, so the list
                    // does not treat it as a tap on a row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                break;
            }
            default:
                break;
        }
        // During a drag the list never sees the events, which keeps it from scrolling vertically
        // at the same time.
        if (!dragging) {
            super.onTouchEvent(ev);
        }
        return true;
    }

    /**
     * Jumps the header and rows back to offset 0 without animating; returns false when they were
     * already there.
     */
    public boolean scrollXRestore() {
        int half = getMoveItemScrollX();
        if (half > 0) {
            int delta = -half;
            itemScrollBy(delta, 0);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Clamps the index to 0..count-1 and computes the content x to animate to. With column widths,
     * r sums the scrollable widths after the fixed ones: fix 1, widths [80,100,100,120] and index
     * 1 give r = 100, the left edge of scroll column 1. SCROLL_LEFT adds one column so r becomes
     * that column's right edge, and the visible width is subtracted so the edge lines up with the
     * right side of the view. The animation lasts 2 ms per pixel moved.
     */
    private void scrollToColumn(int itemIndex) {
        enableChildrenCache();
        int max = getScrollColumnCount() - 1;
        int column = Math.max(0, Math.min(itemIndex, max));
        pendingColumn = column;
        int[] widths = getColumnWidths();
        int delta;
        int r = 0;

        if (widths != null) {
            switch (scrollDirection) {
                case SCROLL_LEFT:
                    column += 1;
                    break;
                case SCROLL_RIGHT:
                    break;
            }
            int fix = getFixCount();
            for (int i = 0; i < column; i++) {
                r += widths[fix + i];
            }
        } else {
            // Without a width array every column counts as getColumnWidth(), so r = column *
            // width.
            int columnWidth = getColumnWidth();
            r = column * columnWidth;

            switch (scrollDirection) {
                case SCROLL_LEFT:
                    column += 1;
                    r = column * columnWidth;
                    break;
                case SCROLL_RIGHT:
                    break;
            }
        }
        // With SCROLL_NONE this first value stands and the target column's left edge aligns with
        // the left side.
        delta = r - getMoveItemScrollX();
        switch (scrollDirection) {
            case SCROLL_LEFT:
                // 目标列的右边缘对齐可见区域的右边缘
                delta = r - getMoveItemScrollX() - getVisiableForScroll();
                break;
            case SCROLL_RIGHT:
                delta = r - getMoveItemScrollX();
                break;
        }

        scrollDirection = SCROLL_NONE;
        scroller.startScroll(getMoveItemScrollX(), 0, delta, 0,
                Math.abs(delta) * 2);
        invalidate();
    }

    /**
     * 根据当前滚动位置和方向，滚动到最近的列
     */
    private void snapToColumn() {

        // A non-positive uniform width stops snapping even when a per-column width array exists.
        int columnWidth = getColumnWidth();

        if (columnWidth <= 0) {
            return;
        }
        if (!isCanScrollAble()) {
            return;
        }

        int itemIndex = 0;
        int[] widths = getColumnWidths();

        if (widths != null) {
            switch (scrollDirection) {
                case SCROLL_LEFT:
                    // v starts as the content x of the visible right edge; widths are subtracted
                    // until v <= 0, so i is the column under that edge and -v is its part hidden
                    // past the edge. With widths 100 each, offset 70 and visible 150, v goes 220,
                    // 120, 20, -80, giving i = 2 and index 1; 80 hidden is not under half, so
                    // index stays 1 and scrollToColumn moves to offset 50, ending the view at x
                    // 200. If the loop never reaches v <= 0, index stays 0.
                    int v = 0, x, n = 0;
                    n = getScrollColumnCount();
                    x = getFixCount();
                    v = getMoveItemScrollX() + getVisiableForScroll();
                    for (int i = 0; i < n; i++) {
                        v -= widths[i + x];
                        if (v > 0) {
                            continue;
                        } else {
                            itemIndex = i - 1;
                            if (-v < widths[i + x] / 2) {
                                itemIndex += 1;
                            }
                            break;
                        }
                    }
                    scrollToColumn(itemIndex);
                    break;
                case SCROLL_RIGHT:
                    v = 0;
                    n = 0;
                    n = getScrollColumnCount();
                    x = getFixCount();
                    // Here v starts at the left edge, and -v is how much of column i is still
                    // visible; under half visible moves on to the next column. Offset 70 with
                    // widths of 100 gives v = -30, so 30 < 50 snaps to column 1 at x 100.
                    v = getMoveItemScrollX();
                    for (int i = 0; i < n; i++) {
                        v -= widths[i + x];
                        if (v > 0) {
                            continue;
                        } else {
                            itemIndex = i;
                            if (-v < widths[i + x] / 2) {
                                itemIndex += 1;
                            }
                            break;
                        }
                    }
                    scrollToColumn(itemIndex);
                    break;
            }
        } else {
            switch (scrollDirection) {
                case SCROLL_LEFT:
                    // Uniform widths round to the nearest boundary by adding half a column before
                    // dividing: width 100, offset 70, visible 150 give (70+150+50)/100 - 1 = 1 for
                    // a left drag, and (70+50)/100 = 1 for a right one.
                    itemIndex = (getMoveItemScrollX() + getVisiableForScroll() + columnWidth / 2)
                            / columnWidth - 1;
                    scrollToColumn(itemIndex);
                    break;
                case SCROLL_RIGHT:
                    itemIndex = (getMoveItemScrollX() + columnWidth / 2)
                            / columnWidth;
                    scrollToColumn(itemIndex);
                    break;
            }
        }

    }

    /**
     * Pulls the offset back so the scrollable part does not end short of the view: content 500,
     * viewport 200 and offset 350 animate to 300 over 100 ms. When the viewport is wider than the
     * content the offset returns to 0; a zero offset is left alone.
     */
    public void snapToWindowDestination() {
        int destination = getMoveItemScrollX();
        int viewport = getScrollableViewPort();
        int total = getScrollItemWidth();

        if (destination > 0) {
            if (viewport > total) {
                destination = 0;
            } else if (destination + viewport > total && total > viewport) {
                destination = total - viewport;
            }
        }

        enableChildrenCache();
        int delta = destination - getMoveItemScrollX();
        scroller.startScroll(getMoveItemScrollX(), 0, delta, 0,
                Math.abs(delta) * 2);
        invalidate();
    }

    /**
     * 横向滚动表头和所有条目的可滚动区域
     */
    public void itemScrollBy(int deltaX, int deltaY) {
        itemScrollX = this.getMoveItemScrollX() + deltaX;
        if (listHeader != null) {
            View view = listHeader.getScrollableView();
            view.scrollTo(itemScrollX, view.getScrollY());
        }
        int count = this.getChildCount();
        DragableListViewItem baseListItem;
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            if (!(view instanceof DragableListViewItem)) {
                continue;
            }
            baseListItem = ((DragableListViewItem) view);
            view = baseListItem.getScrollableView();
            if (view != null) {
                view.scrollTo(itemScrollX, view.getScrollY());
            }
        }

        this.postInvalidate();
    }

    /**
     * Overrides the list's fling so fling calls move the rows horizontally, bounded between 0 and
     * the header's total scroll range; after it ends computeScroll snaps to a column using the
     * direction left by the drag.
     */
    @Override
    public void fling(int velocityX) {
        enableChildrenCache();
        scroller.fling(getMoveItemScrollX(), 0, velocityX, 0, 0,
                getTotalToScroll(), 0, 0);
        invalidate();
    }

    /**
     * Copies the scroller's current x to the header and to every visible row, and records it in
     * itemScrollX. Rows also get the scroller's y, which stays 0 because every scroll here starts
     * with zero y.
     */
    public void computeItemsScroll() {
        if (scroller != null) {
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            if (listHeader != null) {
                View view = listHeader.getScrollableView();
                view.scrollTo(x, view.getScrollY());
            }

            int count = this.getChildCount();
            DragableListViewItem baseListItem;
            for (int i = 0; i < count; i++) {
                View view = this.getChildAt(i);
                if (!(view instanceof DragableListViewItem)) {
                    continue;
                }
                baseListItem = ((DragableListViewItem) view);
                baseListItem.getScrollableView().scrollTo(x, y);
            }
            itemScrollX = x;
            updateSwipeState();
            postInvalidate();
        }
    }

    /**
     * While the scroller runs each frame is applied to the rows; once it stops and no drag is
     * active, snapToColumn may start a final alignment, and a pending column is settled.
     */
    @Override
    public void computeScroll() {
        if (scroller != null) {
            if (scroller.computeScrollOffset()) {
                computeItemsScroll();
            } else {
                if (!dragging) {
                    snapToColumn();
                }
                if (pendingColumn != -1) {
                    // The pending column is clamped to the range of visible child indices before
                    // being kept as the current column.
                    int column = Math.max(0,
                            Math.min(pendingColumn, this.getChildCount() - 1));
                    if (currentColumn != column) {
                        currentColumn = column;
                        pendingColumn = -1;
                        disableChildrenCache();
                    }
                }
            }
            updateRightArrow();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only growth in width triggers the clamp, so a wider view does not leave empty space past
        // the last column.
        if (w > oldw) {
            snapToWindowDestination();
        }
    }

    /**
     * The visible width of the scrollable region, taken from the first visible row; 0 when no such
     * row is laid out.
     */
    private int getVisiableForScroll() {
        int page = 0, n;
        n = this.getChildCount();
        DragableListViewItem tmpChild = null;
        for (int i = 0; i < n; i++) {
            View view = this.getChildAt(i);
            if (view instanceof DragableListViewItem) {
                tmpChild = (DragableListViewItem) view;
                break;
            }
        }
        if (tmpChild != null) {
            page = tmpChild.getScrollableView().getWidth();
        }
        return page;
    }

    /**
     * The header's right arrow shows only at offset 0 with at least one column width of content
     * left to reveal.
     */
    private void updateRightArrow() {
        if (!(listHeader instanceof DragableListViewItemExt)) {
            return;
        }
        int half = getMoveItemScrollX();
        DragableListViewItemExt temp = (DragableListViewItemExt) listHeader;
        if (half > 0 || (getTotalToScroll() < temp.getColumnWidth())) {
            temp.setRightArrowVisiable(false);
        } else {
            temp.setRightArrowVisiable(true);
        }
    }

    private int getAvailableToScroll() {
        int r = 0;
        int count = this.getChildCount();
        DragableListViewItem baseListItem = null;
        for (int i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            if (view instanceof DragableListViewItem) {
                baseListItem = (((DragableListViewItem) view));
                break;
            }
        }

        if (baseListItem != null) {
            r = baseListItem.availableToScroll();
        }
        return r;
    }

    private int getTotalToScroll() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return 0;
        }
        return baseListItem.totalToScroll();
    }

    /**
     * With no row laid out yet this returns true, so dragging is allowed and the scroll queries
     * fall back to zero.
     */
    public boolean isCanScrollAble() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return true;
        }
        return baseListItem.isCanScrollAble();
    }

    private int getScrollColumnCount() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return 0;
        }
        return baseListItem.getScrollColumnCount();
    }

    private int getFixCount() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return 0;
        }
        return baseListItem.getFixCount();
    }

    private int[] getColumnWidths() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return null;
        }
        return baseListItem.getColumnWidths();
    }

    private int getColumnWidth() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return 0;
        }
        return baseListItem.getColumnWidth();
    }

    /**
     * The width left to the scrollable region: the list width minus the region's left position
     * inside its row.
     */
    private int getScrollableViewPort() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return 0;
        }
        return this.getWidth() - baseListItem.getScrollableView().getLeft();
    }

    /**
     * The current horizontal offset is read from the first visible row rather than from
     * itemScrollX, so it follows what is actually on screen.
     */
    public int getMoveItemScrollX() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return 0;
        }
        return baseListItem.getScrollableView().getScrollX();
    }

    private int getScrollItemWidth() {
        DragableListViewItem baseListItem = findListHeaderChild();
        if (baseListItem == null || (baseListItem.getScrollableView() == null)) {
            return 0;
        }
        return baseListItem.getScrollItemWidth();
    }

    /**
     * Despite its name this returns the first visible child that is a DragableListViewItem; the
     * listHeader field is not used here.
     */
    private DragableListViewItem findListHeaderChild() {
        int count = this.getChildCount(), i;
        DragableListViewItem baseListItem = null;
        for (i = 0; i < count; i++) {
            View view = this.getChildAt(i);
            if (view instanceof DragableListViewItem) {
                baseListItem = (((DragableListViewItem) view));
                break;
            }
        }

        return baseListItem;
    }

    static final int SCROLL_NONE = 0;

    static final int SCROLL_LEFT = 1;

    static final int SCROLL_RIGHT = 2;

    /**
     * The list is created on first add, and a listener already in it, compared by equals, is not
     * added again.
     */
    public void setDragableListViewTouchListener(
            DragableListViewTouchListener l) {
        if (this.touchListeners == null) {
            this.touchListeners = new ArrayList<DragableListViewTouchListener>();
        }
        if (!this.touchListeners.contains(l))
            this.touchListeners.add(l);
    }

    public void removeDragableListViewTouchListener(
            DragableListViewTouchListener l) {
        if (this.touchListeners != null) {
            this.touchListeners.remove(l);
        }
    }

    /**
     * Reads the end-of-content state from listHeader, not from the first row as the other geometry
     * queries do.
     */
    private void updateSwipeState() {
        if (itemScrollX == 0) {
            canSwipeRight = true;
            canSwipeLeft = false;
        } else if (listHeader.availableToScroll() == 0) {
            canSwipeRight = false;
            canSwipeLeft = true;
        } else {
            canSwipeRight = true;
            canSwipeLeft = true;
        }
    }

    public boolean isCanSwipeLeft() {
        return canSwipeLeft;
    }

    public boolean isCanSwipeRight() {
        return canSwipeRight;
    }

}

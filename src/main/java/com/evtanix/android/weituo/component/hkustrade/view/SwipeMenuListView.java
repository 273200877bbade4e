package com.evtanix.android.weituo.component.hkustrade.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evtanix.optimize.SwipeMenu;
import com.evtanix.optimize.SwipeMenuCreator;
import com.evtanix.optimize.SwipeMenuItem;
import com.evtanix.optimize.SwipeMenuItemClickListener;

/**
 * A list whose rows uncover a menu of buttons at their right: a swipe to the left opens the menu
 * of that row, a swipe to the right (or a new list content) closes it; {@link #smoothOpenMenu}
 * opens it from code (the pages open it on a tap). At most one row has its menu open. Without a
 * {@link SwipeMenuCreator} the rows have no menu.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private MenuAdapter menuAdapter;
    private int openPosition = -1;

    private float downX;
    private float downY;
    private int downPosition = -1;
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        openPosition = -1;
        super.setAdapter(menuAdapter);
    }

    /** The creator of the rows' menus; null: the rows have none (an open menu closes). */
    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
        openPosition = -1;
        if (menuAdapter != null) {
            menuAdapter.notifyChanged();
        }
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Opens the menu of the row (closing another open one); a second call on it closes it. */
    public void smoothOpenMenu(int position) {
        if (menuCreator == null || menuAdapter == null || position < 0 || position >= menuAdapter.getCount()) {
            return;
        }
        openPosition = openPosition == position ? -1 : position;
        refreshRows();
    }

    /** Closes the open menu, if any. */
    public void smoothCloseMenu() {
        if (openPosition != -1) {
            openPosition = -1;
            refreshRows();
        }
    }

    /** The row whose menu is open, -1 when none. */
    public int getOpenPosition() {
        return openPosition;
    }

    private void refreshRows() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow) {
                ((MenuRow) child).showMenu(((MenuRow) child).position == openPosition);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuCreator == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            swiping = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (swiping) {
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (swiping) {
                swiping = false;
                int position = downPosition - getHeaderViewsCount();
                if (ev.getX() < downX) {
                    if (position >= 0 && position != openPosition) {
                        smoothOpenMenu(position);
                    }
                } else {
                    smoothCloseMenu();
                }
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    private void onMenuButton(int position, SwipeMenu menu, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) {
            smoothCloseMenu();
        }
    }

    /** A row: the adapter's view with the menu over its right end. */
    private final class MenuRow extends FrameLayout {
        final LinearLayout menuView;
        int position;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
        }

        void bind(View content, int position) {
            this.position = position;
            if (getChildCount() == 0 || getChildAt(0) != content) {
                removeAllViews();
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                addView(menuView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                        Gravity.END | Gravity.CENTER_VERTICAL));
            }
            fillMenu();
            showMenu(position == openPosition);
        }

        private void fillMenu() {
            menuView.removeAllViews();
            if (menuCreator == null) {
                return;
            }
            final SwipeMenu menu = new SwipeMenu(getContext());
            menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                ImageView button = new ImageView(getContext());
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.getIcon() != 0) {
                    button.setImageResource(item.getIcon());
                }
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT,
                        item.getHeight() > 0 ? item.getHeight() : LayoutParams.MATCH_PARENT);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuButton(position, menu, index);
                    }
                });
                menuView.addView(button, lp);
            }
        }

        void showMenu(boolean show) {
            menuView.setVisibility(show && menuView.getChildCount() > 0 ? VISIBLE : GONE);
        }
    }

    /** Wraps the page's adapter: each row view is put in a {@link MenuRow}. */
    private final class MenuAdapter implements ListAdapter {
        private final ListAdapter inner;
        private final android.database.DataSetObservable observers = new android.database.DataSetObservable();

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    openPosition = -1;
                    observers.notifyChanged();
                }

                @Override
                public void onInvalidated() {
                    openPosition = -1;
                    observers.notifyInvalidated();
                }
            });
        }

        void notifyChanged() {
            observers.notifyChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            View content = inner.getView(position, old, row);
            row.bind(content, position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.unregisterObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}

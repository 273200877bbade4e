package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Header row of a trading table ({@link ColumnDragableTableWeiTuo#header}): shows the column
 * captions in the same fixed/scrolling layout as the rows. {@code setValues(captions, ids)}
 * takes the column ids (not colors) as second argument. When sortable, a tap on a caption sends
 * {@link ColumnDragableTableWeiTuo#SORT_ORDER_CHANGED} with the column id in arg1 to the handler
 * given by {@link #setMhandler}.
 */
public class DragableListViewItemExtWeiTuo extends DragableListViewItem implements View.OnClickListener {

    private BaseListModel model;
    private boolean sortable = true;
    private Handler mhandler;
    private int[] columnIds;

    public DragableListViewItemExtWeiTuo(Context context) {
        super(context);
    }

    public DragableListViewItemExtWeiTuo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The table data the header describes. */
    public void setModel(BaseListModel model) {
        this.model = model;
    }

    public BaseListModel getModel() {
        return model;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isSortable() {
        return sortable;
    }

    /** Handler that receives the sort requests of a sortable header. */
    public void setMhandler(Handler handler) {
        this.mhandler = handler;
    }

    /**
     * Shows the captions; ids are the column ids of the captions (one per caption).
     */
    @Override
    public void setValues(String[] values, int[] ids) {
        if (values == null) {
            return;
        }
        columnIds = ids;
        // black, as the tables' default color: the default text color, and plain cells (the
        // credit lists' checkbox cells are for rows, not captions)
        int[] colors = new int[values.length];
        java.util.Arrays.fill(colors, android.graphics.Color.BLACK);
        super.setValues(values, colors);
        bindSortClicks();
    }

    /**
     * Captions with their column ids and the reply's column flags; the header only needs the
     * captions and ids.
     */
    @Override
    public void setValues(String[] values, int[] ids, int[] flags) {
        setValues(values, ids);
    }

    /** Applies the theme colors again (after a theme change). */
    public void initTheme() {
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
    }

    private void bindSortClicks() {
        bindSortClicks(headerLayout);
        bindSortClicks(contentLayout);
    }

    private void bindSortClicks(ViewGroup layout) {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setOnClickListener(sortable ? this : null);
        }
    }

    @Override
    public void onClick(View v) {
        if (!sortable || mhandler == null || columnIds == null) {
            return;
        }
        int index = -1;
        if (headerLayout != null && v.getParent() == headerLayout) {
            index = headerLayout.indexOfChild(v);
        } else if (contentLayout != null && v.getParent() == contentLayout) {
            index = fixCount + contentLayout.indexOfChild(v);
        }
        if (index >= 0 && index < columnIds.length) {
            Message msg = Message.obtain();
            msg.what = ColumnDragableTableWeiTuo.SORT_ORDER_CHANGED;
            msg.arg1 = columnIds[index];
            mhandler.sendMessage(msg);
        }
    }
}

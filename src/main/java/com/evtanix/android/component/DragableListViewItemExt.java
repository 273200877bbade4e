package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * Header row of a quote table ({@link ColumnDragableTable}): the column captions in the same
 * fixed/scrolling layout as the rows, the sorted column marked with an arrow (↓ descending, ↑
 * ascending), and an arrow at the right edge while more columns lie to the right. A tap on a
 * caption of a sortable header goes to the {@link OnHeaderClickListener} with the column id.
 */
public class DragableListViewItemExt extends DragableListViewItem implements View.OnClickListener {

    /** Hears taps on the captions of a sortable header. */
    public interface OnHeaderClickListener {
        void onHeaderClick(int columnId, String caption);
    }

    private int[] columnIds;
    private String[] captions;
    /** Caption index of each cell: fixed cells first, then the scrolling cells. */
    private int[] cellColumns;
    private boolean sortable = true;
    private OnHeaderClickListener listener;
    private View rightArrow;

    public DragableListViewItemExt(Context context) {
        super(context);
    }

    public DragableListViewItemExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rightArrow = findViewById(R.id.right_arrow);
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the captions.
     *
     * @param names captions, one per column id
     * @param ids the column ids
     * @param hidden caption indexes that have no column in the rows (e.g. the code, which the
     *            fixed part shows under the name); may be null
     * @param sortId the column sorted by, or -1
     * @param sortOrder 1 descending, 0 ascending
     */
    public void setColumns(String[] names, int[] ids, List<Integer> hidden, int sortId, int sortOrder) {
        if (names == null || ids == null || headerLayout == null || contentLayout == null) {
            return;
        }
        captions = names;
        columnIds = ids;
        int shown = 0;
        int count = Math.min(names.length, ids.length);
        int[] cells = new int[count];
        for (int i = 0; i < count; i++) {
            if (hidden == null || !hidden.contains(i)) {
                cells[shown++] = i;
            }
        }
        cellColumns = new int[shown];
        System.arraycopy(cells, 0, cellColumns, 0, shown);
        headerLayout.removeAllViews();
        contentLayout.removeAllViews();
        columnCount = shown;
        int color = ResourceUtil.getColor(getContext(), R.color.text_light_color);
        for (int cell = 0; cell < shown; cell++) {
            int col = cellColumns[cell];
            String text = names[col] == null ? "" : names[col];
            if (ids[col] == sortId) {
                text = text + (sortOrder == 0 ? "↑" : "↓");
            }
            ViewGroup layout = cell < fixCount ? headerLayout : contentLayout;
            int index = cell < fixCount ? cell : cell - fixCount;
            setValue(layout, index, text, color);
            View v = layout.getChildAt(index);
            v.setTag(R.id.item_header, Integer.valueOf(col));
            v.setOnClickListener(this);
        }
    }

    /** The captions shown, or null. */
    public String[] getCaptions() {
        return captions;
    }

    /** Shows or hides the arrow that points at columns further right. */
    public void setRightArrowVisiable(boolean visible) {
        if (rightArrow != null) {
            rightArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.item_header);
        if (!sortable || listener == null || columnIds == null || !(tag instanceof Integer)) {
            return;
        }
        int col = (Integer) tag;
        if (col >= 0 && col < columnIds.length) {
            listener.onHeaderClick(columnIds[col], captions[col]);
        }
    }
}

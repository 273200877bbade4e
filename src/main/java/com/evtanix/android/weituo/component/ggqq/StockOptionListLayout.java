package com.evtanix.android.weituo.component.ggqq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.optimize.ListAdapterSource;

/**
 * A vertical list for the inside of a scrolling page (a ListView would scroll on its own): it shows
 * every row of its {@link ListAdapterSource} as a child view, and draws them again, reusing the
 * row views it has, on {@link #notifyAllDataChanged()}; a tap on a row goes to the row listener.
 */
public class StockOptionListLayout extends LinearLayout {

    /** Hears a tap on a row. */
    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    private ListAdapterSource adapter;
    private OnRowClickListener rowClickListener;

    public StockOptionListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapterSource adapter) {
        this.adapter = adapter;
        notifyAllDataChanged();
    }

    public ListAdapterSource getAdapter() {
        return adapter;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    /** Shows the adapter's rows now. */
    public void notifyAllDataChanged() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View row = adapter.getView(i, old);
            if (row != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(row, i);
            }
            if (rowClickListener != null) {
                final int position = i;
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rowClickListener.onRowClick(position);
                    }
                });
            }
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
    }
}

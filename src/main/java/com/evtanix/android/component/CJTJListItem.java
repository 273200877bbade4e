package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ListItemData;

import java.util.Locale;

/**
 * One row of a deal-statistics list: name, code, change rate and volume, the change rate in the
 * rise or fall colour of its item.
 */
public class CJTJListItem extends LinearLayout {

    private final ListItemData data = new ListItemData(this);
    private final TextView[] cells = new TextView[4];

    public CJTJListItem(Context context) {
        super(context);
        init();
    }

    public CJTJListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(getContext());
            cells[i].setGravity(Gravity.CENTER);
            addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The item this row shows; fill it with its setters, then call {@link #refresh()}. */
    public ListItemData getData() {
        return data;
    }

    public void refresh() {
        cells[0].setText(data.getName());
        cells[1].setText(data.getCode());
        cells[2].setText(String.format(Locale.ROOT, "%+.2f%%", data.getChangeRate()));
        cells[2].setTextColor(data.getChangeValue() > 0 ? data.getRiseColor()
                : data.getChangeValue() < 0 ? data.getFallColor() : Color.GRAY);
        cells[3].setText(data.getVolume() + "手");
    }
}

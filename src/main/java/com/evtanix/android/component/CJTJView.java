package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.ViewItemData;

import java.util.Locale;

/**
 * One stock of the deal statistics drawn as a block: name and code on the first line, change
 * rate and change on the second (rise colour up, fall colour down), volume and amount on the
 * third.
 */
public class CJTJView extends View {

    private final ViewItemData data = new ViewItemData(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CJTJView(Context context) {
        super(context);
    }

    public CJTJView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item this view draws; fill it with its setters, then invalidate(). */
    public ViewItemData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getResources().getDisplayMetrics().scaledDensity * 14;
        paint.setTextSize(size);
        float x = getPaddingLeft();
        float y = getPaddingTop() + size;
        paint.setColor(Color.BLACK);
        String name = ViewItemData.getName(data);
        String code = ViewItemData.getCode(data);
        canvas.drawText((name == null ? "--" : name) + "  " + (code == null ? "" : code), x, y, paint);
        float rate = ViewItemData.getChangeRate(data);
        float change = ViewItemData.getChangeValue(data);
        paint.setColor(change > 0 ? ViewItemData.getRiseColor(data)
                : change < 0 ? ViewItemData.getFallColor(data) : Color.GRAY);
        canvas.drawText(String.format(Locale.ROOT, "%+.2f%%  %+.2f", rate, change), x, y + size * 1.5f, paint);
        paint.setColor(Color.GRAY);
        canvas.drawText(ViewItemData.getVolume(data) + "手  " + ViewItemData.getAmount(data), x, y + size * 3, paint);
    }
}

package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.optimize.FundFlowDataModel;
import com.evtanix.optimize.FundFlowListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The bar chart of the sector fund flow: one column per sector, up (red) for a net inflow, down
 * (green) for a net outflow, scaled to the largest amount, with the sector's name under it and
 * the amount (万) over it. Tapping a column tells the listener the sector.
 */
public class BanKuaiFundFlowView extends View {

    private FundFlowDataModel model;
    private FundFlowListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BanKuaiFundFlowView(Context context) {
        super(context);
    }

    public BanKuaiFundFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFundFlowDataModel(FundFlowDataModel model) {
        this.model = model;
        StringBuilder sb = new StringBuilder();
        int rows = model.getData() != null ? model.getData().rowCount : 0;
        for (int i = 0; i < rows; i++) {
            sb.append(model.getData().getValue(i, 55)).append(' ').append(model.getData().getValue(i, 34391)).append('\n');
        }
        setContentDescription(sb.toString().trim());
        invalidate();
    }


    public void setFundFlowListener(FundFlowListener listener) {
        this.listener = listener;
    }

    private int columnCount() {
        return model != null && model.getData() != null ? model.getData().rowCount : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = columnCount();
        if (n == 0 || !model.hasValidData()) {
            return;
        }
        float max = model.getMaxValue();
        if (max <= 0) {
            max = 1;
        }
        float width = getWidth();
        float height = getHeight();
        float textSize = Math.max(10f, height / 14f);
        float axis = height / 2f;
        float barSpace = width / n;
        float maxBar = axis - textSize * 2.5f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
        canvas.drawLine(0, axis, width, axis, paint);
        for (int i = 0; i < n; i++) {
            float value = model.getFloatValue(i);
            float left = barSpace * i + barSpace * 0.2f;
            float right = barSpace * (i + 1) - barSpace * 0.2f;
            float barHeight = Math.abs(value) / max * maxBar;
            int color = ResourceUtil.getColor(getContext(), value >= 0 ? R.color.new_red : R.color.new_green);
            paint.setColor(color);
            if (value >= 0) {
                canvas.drawRect(left, axis - barHeight, right, axis, paint);
                canvas.drawText(model.getData().getValue(i, 34391), (left + right) / 2, axis - barHeight - 4, paint);
            } else {
                canvas.drawRect(left, axis, right, axis + barHeight, paint);
                canvas.drawText(model.getData().getValue(i, 34391), (left + right) / 2, axis + barHeight + textSize, paint);
            }
            paint.setColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            float nameY = value >= 0 ? axis + textSize * 1.2f : axis - textSize * 0.4f;
            canvas.drawText(String.valueOf(model.getData().getValue(i, 55)), (left + right) / 2, nameY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = columnCount();
        if (n == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int index = (int) (event.getX() / (getWidth() / (float) n));
            index = Math.max(0, Math.min(n - 1, index));
            if (listener != null && model.getStockInfo(index) != null) {
                listener.onFundFlowItem(index, model.getStockInfo(index));
            }
        }
        return true;
    }
}

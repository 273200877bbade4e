package com.evtanix.android.weituo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.TaskCallback;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The cancel-order confirmation (root of layout chedan_dialog_view): shows the order's fields and
 * three buttons. The listener given to {@link #addClickListener} hears: close ({@code onBegin}),
 * cancel the order ({@code onComplete}), cancel and then place the order again on the same side
 * ({@code onCancel}).
 */
public class CheDanDialogView extends LinearLayout implements View.OnClickListener {

    private TaskCallback listener;

    public CheDanDialogView(Context context) {
        super(context);
    }

    public CheDanDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.chedan_close_btn).setOnClickListener(this);
        findViewById(R.id.chedan_ok_btn).setOnClickListener(this);
        findViewById(R.id.chedan_again_btn).setOnClickListener(this);
    }

    /** Sets the listener of the buttons; null drops it. */
    public void addClickListener(TaskCallback listener) {
        this.listener = listener;
    }

    /**
     * Shows the order.
     *
     * @param isBuy true for a buy order: the third button then buys again, else it sells again
     */
    public void setData(String operation, String code, String name, String price, String amount,
            String orderNo, boolean isBuy) {
        ((TextView) findViewById(R.id.chedan_operation)).setText(operation);
        ((TextView) findViewById(R.id.chedan_code)).setText(code);
        ((TextView) findViewById(R.id.chedan_name)).setText(name);
        ((TextView) findViewById(R.id.chedan_price)).setText(price);
        ((TextView) findViewById(R.id.chedan_amount)).setText(amount);
        ((TextView) findViewById(R.id.chedan_order_no)).setText(orderNo);
        ((Button) findViewById(R.id.chedan_again_btn)).setText(
                isBuy ? R.string.chedan_and_buy : R.string.chedan_and_sale);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.chedan_close_btn) {
            listener.onBegin();
        } else if (id == R.id.chedan_ok_btn) {
            listener.onComplete();
        } else if (id == R.id.chedan_again_btn) {
            listener.onCancel();
        }
    }
}

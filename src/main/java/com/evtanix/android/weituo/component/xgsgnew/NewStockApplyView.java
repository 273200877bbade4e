package com.evtanix.android.weituo.component.xgsgnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The form of the new-share subscription (inside page_weituo_newstock_apply): the share chosen
 * (a tappable line that opens today's shares), its code and name, the issue price, the amount, a
 * tip about the amount, the share's limit, the account's quota of each market and the button.
 */
public class NewStockApplyView extends ScrollView {

    private TextView stockContentView;
    private TextView codeInfoView;
    private EditText priceEdit;
    private EditText volumnEdit;
    private TextView tipView;
    private TextView limitView;
    private TextView hsLimitView;
    private Button applyButton;

    public NewStockApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockContentView = (TextView) findViewById(R.id.xgsg_stock_content_tv);
        codeInfoView = (TextView) findViewById(R.id.xgsg_code_info_tv);
        priceEdit = (EditText) findViewById(R.id.xgsg_price_et);
        volumnEdit = (EditText) findViewById(R.id.xgsg_volumn_et);
        tipView = (TextView) findViewById(R.id.xgsg_tip_tv);
        limitView = (TextView) findViewById(R.id.xgsg_limit_tv);
        hsLimitView = (TextView) findViewById(R.id.xgsg_hs_limit_tv);
        applyButton = (Button) findViewById(R.id.xgsg_apply_btn);
        applyButton.setEnabled(false);
    }

    public TextView getStockContentView() {
        return stockContentView;
    }

    public Button getApplyButton() {
        return applyButton;
    }

    public EditText getApplyPriceEdit() {
        return priceEdit;
    }

    public EditText getApplyVolumnEdit() {
        return volumnEdit;
    }

    /** Whether the price may be typed (it is the issue price unless the field is enabled). */
    public boolean isPriceEditable() {
        return priceEdit.isEnabled();
    }

    public void setApplyButtonEnable(boolean enable) {
        applyButton.setEnabled(enable);
    }

    /** Shows the chosen share: its code and name, and the price. */
    public void setApplyCodeInfo(String codeInfo, String price) {
        codeInfoView.setText(codeInfo);
        priceEdit.setText(price);
    }

    public void setApplyTip(String tip) {
        tipView.setText(tip);
    }

    public void setApplyTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void setStockLimit(String limit) {
        limitView.setText(limit);
        limitView.setVisibility(View.VISIBLE);
    }

    public void setApplyLimitViewVisible(boolean visible) {
        limitView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHSLimit(String limit) {
        hsLimitView.setText(limit);
    }

    public void setHSLimitViewVisible(boolean visible) {
        hsLimitView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The line of the chosen share (or what to do). */
    public void setStockContent(String content) {
        stockContentView.setText(content);
    }

    /** Whether a tap on the share's line opens today's shares. */
    public void setStockContentClickable(boolean clickable) {
        stockContentView.setClickable(clickable);
        stockContentView.setEnabled(clickable);
    }
}

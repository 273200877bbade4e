package com.evtanix.android.component.jhlc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evtanix.android.weituo.component.HexinSpinnerExpandViewWeiTuo;
import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.WeiTuoSpinnerItemListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the collective-plan contract pages (签约, 解约): the contracts' table and a drop-down
 * (R.id.jhlc_spinner, its text R.id.spinner_view) to choose a product from, shown in
 * {@link #popupView}.
 */
public abstract class JhlcContractBase extends FundTablePage implements WeiTuoSpinnerItemListener {

    /** The drop-down's list while it is shown. */
    public HexinSpinnerExpandViewWeiTuo popupView;
    protected RelativeLayout spinnerLayout;
    private PopupWindow popup;

    public JhlcContractBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        spinnerLayout = (RelativeLayout) findViewById(R.id.jhlc_spinner);
        spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
    }

    /** The products the drop-down offers. */
    protected abstract String[] choices();

    /** The drop-down was closed. */
    protected abstract PopupWindow.OnDismissListener dismissListener();

    private void showChoices() {
        String[] items = choices();
        if (items == null || items.length == 0) {
            return;
        }
        popupView = (HexinSpinnerExpandViewWeiTuo) LayoutInflater.from(getContext())
                .inflate(R.layout.component_weituo_spinner_expand_list, null);
        popupView.setAdapter(getContext(), items, 0, this);
        popup = new PopupWindow(spinnerLayout);
        popup.setWidth(spinnerLayout.getWidth());
        popup.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setContentView(popupView);
        popup.setOnDismissListener(dismissListener());
        popup.showAsDropDown(spinnerLayout);
    }

    /** Closes the drop-down. */
    protected void closeChoices() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /** Closes the waiting dialog of a page load. */
    public void dismissProgressBar() {
        CurrentPage page = AppContext.getInstance().getCurrentPage();
        if (page != null) {
            page.dismissWaitingDialog();
        }
    }
}

/*
 * Resets the spinner area of a MicroLoanDealShow screen when its popup closes: the arrow goes back
 * to the down drawable and the expanded spinner view is emptied and released.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.HexinSpinnerExpandView;
import com.evtanix.android.weituo.component.microloan.MicroLoanDealShow;
import com.evtanix.plat.android.HongtaSecurity.R;

public class DealShowDismissListener implements PopupWindow.OnDismissListener {
    final MicroLoanDealShow show;

    public DealShowDismissListener(MicroLoanDealShow show) {
        this.show = show;
    }

    @Override
    public void onDismiss() {
        MicroLoanDealShow.getArrowImage(show).setImageResource(
                ResourceUtil.getDrawableRes(show.getContext(), R.drawable.jiaoyi_login_arrow_down));
        // Data is cleared before the reference is nulled, because afterwards the view can no
        // longer be reached; a dismiss with no expand view set would throw here.
        MicroLoanDealShow.getSpinnerExpandView(show).clearData();
        MicroLoanDealShow.setSpinnerExpandView(show, (HexinSpinnerExpandView) null);
    }
}

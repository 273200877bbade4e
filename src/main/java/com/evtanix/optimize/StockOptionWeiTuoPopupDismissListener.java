package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.ggqq.StockOptionWeiTuoQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockOptionWeiTuoPopupDismissListener implements PopupWindow.OnDismissListener {

    final StockOptionWeiTuoQuery query;

    public StockOptionWeiTuoPopupDismissListener(StockOptionWeiTuoQuery w) {
        this.query = w;
    }

    /**
     * Restores the right-pointing arrow before passing the dismiss on to the query, so the arrow
     * matches a closed popup.
     */
    public void onDismiss() {
        StockOptionWeiTuoQuery.getArrowImage(query).setImageResource(ResourceUtil.getDrawableRes(query.getContext(), R.drawable.stock_option_arrow_right));
        query.onDismiss();
    }
}

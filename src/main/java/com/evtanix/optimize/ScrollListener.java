/*
 * Scrolls the transaction's scroll view when a view enters and scrolls it back when the view
 * leaves. Price type 1 moves by the fixed component-height dimension and type 2 by the
 * transaction's current scroll offset. Either moves only while that offset is above zero, and
 * other types or a null scroll view do nothing.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ScrollListener implements HkScrollCallback{

    final FjjjTransaction transaction;
    public ScrollListener(FjjjTransaction winTransaction)
    {
        super();
        transaction = winTransaction;
    }
    @Override
    public void onViewEnter(int mPriceType, View v) {
        int scrollHeight;
        if (null != transaction.scrollView) {
            // Enter scrolls down and leave scrolls up by the same amount, so a matching pair
            // returns to the start. For type 2 this holds only if the offset read at leave equals
            // the one read at enter.
            scrollHeight = FjjjTransaction.getScrollOffset(transaction);
            switch (mPriceType) {
                case 1:
                    if (scrollHeight > 0) {
                        int headerheight = transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height);
                        // The x argument of scrollBy is the transaction's left edge, so a non-zero
                        // left also moves the view sideways.
                        transaction.scrollView.scrollBy(transaction.getLeft(), headerheight);
                    }
                    break;
                case 2:
                    if (scrollHeight > 0) {
                        transaction.scrollView.scrollBy(transaction.getLeft(), scrollHeight);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewLeave(int mPriceType, View v) {
        int scrollHeight;
        if (null != transaction.scrollView) {
            scrollHeight = FjjjTransaction.getScrollOffset(transaction);
            
            switch (mPriceType) {
                case 1:
                    if (scrollHeight > 0) {
                        int headerheight = transaction.getResources().getDimensionPixelSize(R.dimen.weituo_buysale_component_height);
                        transaction.scrollView.scrollBy(transaction.getLeft(), -headerheight);
                    }
                    break;
                case 2:
                    if (scrollHeight > 0) {
                        transaction.scrollView.scrollBy(transaction.getLeft(), -scrollHeight);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
}

/*
 * Scrolls the owner's scroll view when a step is shown and scrolls it back when the step is
 * hidden. Step 1 moves by the weituo_buysale_component_height dimension, and step 2 moves by the
 * owner's current scroll offset. Nothing moves when the scroll view is null, the offset is not
 * positive, or the step is neither 1 nor 2.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransactionScrollListener implements ScrollStepListener {
    final TransactionHG owner;
    public TransactionScrollListener(TransactionHG owner) {
        this.owner = owner;
    }
    @Override
    public void onShow(int which) {
        if (null != TransactionHG.getScrollView(owner)) {
            int scrolloffset = TransactionHG.getScrollOffset(owner);
            switch (which) {
            case 1:
                if (scrolloffset > 0) {
                    // The owner's left edge is passed as the horizontal amount along with the
                    // vertical one.
                    TransactionHG.getScrollView(owner).scrollBy(owner.getLeft(),
                            owner.getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.weituo_buysale_component_height));
                }
                break;
            case 2:
                if (scrolloffset > 0) {
                    TransactionHG.getScrollView(owner).scrollBy(owner.getLeft(), scrolloffset);
                }

                break;

            default:
                break;
            }
        }
    }

    @Override
    public void onHide(int which) {

        if (null != TransactionHG.getScrollView(owner)) {
            int scrolloffset = TransactionHG.getScrollOffset(owner);
            switch (which) {
            case 1:
                if (scrolloffset > 0) {
                    // Negates the same amounts as onShow, so showing then hiding one step with an
                    // unchanged offset returns the view to where it started.
                    TransactionHG.getScrollView(owner).scrollBy(owner.getLeft(),
                            -owner.getResources().getDimensionPixelSize(
                                    R.dimen.weituo_buysale_component_height));
                }
                break;
            case 2:

                if (scrolloffset > 0) {
                    TransactionHG.getScrollView(owner).scrollBy(owner.getLeft(), -scrolloffset);
                }

                break;

            default:
                break;
            }
        }
    }
}

/*
 * On click, hands the four strings fixed at construction to the component's applySelection as one
 * array, in their given order. It then closes the dialog currently stored in the component's
 * dialog field.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyDZXY;

/**
 * DZXY确认点击监听器
 */
public class FxgpjyConfirmClickListener implements View.OnClickListener {

    final WeiTuoFxgpjyDZXY dzxy;
    final String firstText;
    final String secondText;
    final String thirdText;
    final String fourthText;

    public FxgpjyConfirmClickListener(WeiTuoFxgpjyDZXY dzxy, String firstText, String secondText, String thirdText, String fourthText) {
        this.dzxy = dzxy;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public void onClick(View view) {
        WeiTuoFxgpjyDZXY.applySelection(dzxy, new String[]{firstText, secondText, thirdText, fourthText});
        // The dialog field is read at click time, so the dialog closed is whichever one the
        // component last assigned.
        dzxy.dialog.dismiss();
    }
}

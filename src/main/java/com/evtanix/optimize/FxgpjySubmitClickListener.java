/*
 * On click, builds a text request that pairs the component's request ids with the four strings
 * fixed at construction. It sends the request through RequestDispatcher with the component's
 * instance id, then closes the component's current dialog.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyDZXY;

/**
 * DZXY提交点击监听器
 */
public class FxgpjySubmitClickListener implements View.OnClickListener {

    final WeiTuoFxgpjyDZXY dzxy;
    final String firstText;
    final String secondText;
    final String thirdText;
    final String fourthText;

    public FxgpjySubmitClickListener(WeiTuoFxgpjyDZXY dzxy, String firstText, String secondText, String thirdText, String fourthText) {
        this.dzxy = dzxy;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public void onClick(View view) {
        TextParam request = TextParamBuilder.createRequestWithContent(
                WeiTuoFxgpjyDZXY.getRequestIds(dzxy),
                new String[]{firstText, secondText, thirdText, fourthText});
        // The request is sent before the dialog is closed, so if sending throws, the dialog stays
        // open.
        RequestDispatcher.sendRequestDefault(2604, 22425, dzxy.getInstanceId(), request.build());
        dzxy.dialog.dismiss();
    }
}

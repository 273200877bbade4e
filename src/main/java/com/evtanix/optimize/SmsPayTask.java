/*
 * Runnable that CurveController posts to the UI manager's handler with the sms-pay config map;
 * payType, taken from that map, picks the action. Three types show SmsPayDialog with the map, or
 * submit a 2788 request on old API levels. Two other types submit 1719 or 1720 requests carrying
 * the map.
 */
package com.evtanix.optimize;

import android.os.Build;

import com.evtanix.android.component.TejiBuyDescriptionDialog;

import java.util.HashMap;

/**
 * 查询特殊股票支付短信任务
 */
class SmsPayTask implements Runnable{
    final CurveController owner;
    final int payType;
    final HashMap payData;
    SmsPayTask(CurveController owner,int payType,HashMap payData){
        this.owner = owner;
        this.payType = payType;
        this.payData = payData;
    }

    @Override
    public void run(){
        showPayDialog();
    }

    private void showPayDialog(){
        // Any other payType does nothing.
        if (payType == TejiBuyDescriptionDialog.ONESENDSMS
                || payType == TejiBuyDescriptionDialog.GOTOJINGDOU
                || payType == TejiBuyDescriptionDialog.URLBUY) {
            // 获取手机版本
            int currentApiVersion = Build.VERSION.SDK_INT;
            // API 14及以上执行以下操作
            if (currentApiVersion >= 14) {
                SmsPayDialog f = new SmsPayDialog(payData);
                // The UI manager and its activity must be present when the task runs; the dialog
                // is added under the tag "dialog" to the activity's fragment manager.
                f.show(RequestDispatcher.getUiManager().getActivity()
                        .getFragmentManager(), "dialog");
            }
            // API 14以下执行以下操作
            else {
                RequestPacket request = new RequestPacket(1, 2788);
                request.setParam(new RuntimeParam(0, payData));
                RequestDispatcher.submitTask(request);
            }
        } else if (payType == TejiBuyDescriptionDialog.TWOSENDSMS) {
            RequestPacket request = new RequestPacket(1, 1719);
            request.setParam(new RuntimeParam(0, payData));
            RequestDispatcher.submitTask(request);
        } else if (payType == TejiBuyDescriptionDialog.THREESENDSMS) {
            RequestPacket request = new RequestPacket(1, 1720);
            request.setParam(new RuntimeParam(0, payData));
            RequestDispatcher.submitTask(request);
        }
    }
}

/*
 * Routes each server response for the owner by type. Fund responses become a ResultTable posted to
 * the owner's handler with what 1. Message responses open a dialog or submit a refresh request,
 * and control replies go to handlePriceResponse. The owner is notified of receipt before any type
 * check, so a response of an unrecognised type still counts as received.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

/**
 * Response listener for HkUsWeiTuo
 */
public class HkUsResponseReceiver implements DataReceiver {
    final HkUsWeiTuo owner;
    public HkUsResponseReceiver(HkUsWeiTuo owner) {
        this.owner = owner;
    }
    @Override
    public void receive(Response response) {
        HkUsWeiTuo.notifyReceived(owner);
        if (response instanceof FundResponse) {
            FundResponse fundResponse = (FundResponse) response;
            int count = fundResponse.getCount();
            int columnCount = HkUsWeiTuo.getDataIds(owner).length;
            // Rows follow the response count and columns follow the owner's data ids, so column i
            // holds the values for id i.
            String[][] content = new String[count][columnCount];
            int[][] colors = new int[count][columnCount];
            // Every flag stays false; nothing below sets any of them.
            boolean[] flag = new boolean[count];
            for (int i = 0; i < columnCount
                    && i < HkUsWeiTuo.getDataIds(owner).length; i++) {
                int id = HkUsWeiTuo.getDataIds(owner)[i];
                String[] temp = fundResponse.getStringArray(id);
                int[] colorTemp = fundResponse.getIntArray(id);
                // A missing string or color array leaves that whole column null in content and 0
                // in colors, and the loop moves on; an array that is present must hold at least
                // count entries.
                if (null == temp || null == colorTemp)
                    continue;
                for (int j = 0; j < count; j++) {
                    content[j][i] = temp[j];
                    colors[j][i] = colorTemp[j];
                }
            }
            ResultTable resultTable = new ResultTable(owner,
                    content, colors, flag);
            Message msg = HkUsWeiTuo.getHandler(owner)
                    .obtainMessage(1, resultTable);
            HkUsWeiTuo.getHandler(owner).sendMessage(msg);
        } else if (response instanceof MessageResponse) {
            MessageResponse messageResponse = (MessageResponse) response;
            // The message's count field is used as its id.
            int messageID = messageResponse.getCount();
            switch (messageID) {
                case 3024:
                    String name = messageResponse.getName();
                    String url = messageResponse.getUrl();
                    owner.showDialog(name, url, owner.getContext());
                    break;
                case 3000:
                    RequestPacket refresh = new RequestPacket(0, 2602);
                    refresh.setNeedLogin(false);
                    RequestDispatcher.submitTask(refresh);
                    break;
                default:
                    String titleStr = messageResponse.getName();
                    String messageBody = messageResponse.getUrl();
                    HkUsWeiTuo.showMessageDialog(owner, titleStr, messageBody, messageID);
                    break;
            }
        } else if (response instanceof CtrlDataReply) {
            HkUsWeiTuo.handlePriceResponse(owner, (CtrlDataReply) response);
        }
    }
    @Override
    public void request() {
    }
}

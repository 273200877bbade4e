/*
 * Handles search messages for the transaction view. Code 1 starts a search, and codes 2 and 3 pass
 * a local cursor or an online list on, with the bundle_key string from the message data. Code 4
 * makes submit clickable again.
 */
package com.evtanix.optimize;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

import java.util.ArrayList;

public class HkUsTransactionMessageHandler extends Handler {
    final HkUsTransaction transaction;

    public HkUsTransactionMessageHandler(HkUsTransaction hkUsTransaction) {
        this.transaction = hkUsTransaction;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Stale messages are dropped: a search runs only if the text the message carries
                // still equals the current input code. For example, a queued "00" is skipped once
                // the field holds "007".
                if (HkUsTransaction.getInputCode(this.transaction) != null && HkUsTransaction.getInputCode(this.transaction).equals((String) msg.obj)) {
                    HkUsTransaction.startSearch(this.transaction, HkUsTransaction.getInputCode(this.transaction));
                }
                break;
            case 2:
                HkUsTransaction.handleLocalResult(this.transaction, (Cursor) msg.obj, msg.getData().getString("bundle_key"));
                break;
            case 3:
                HkUsTransaction.handleOnlineResult(this.transaction, (ArrayList) msg.obj, msg.getData().getString("bundle_key"));
                break;
            case 4:
                HkUsTransaction.getSubmitButton(this.transaction).setClickable(true);
                break;
            default:
                break;
        }
    }
}

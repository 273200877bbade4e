/*
 * Plain holder of a numeric code and text, tied to the batch-order transaction given at
 * construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;

/**
 * 消息内容
 */
public class MessagePayload {
    final BatchOrderTransaction owner;
    int code;
    String text;

    MessagePayload(BatchOrderTransaction owner) {
        this.owner = owner;
    }
}

package com.evtanix.android.component;

/** Kinds of message-centre entries (FundInfo.getCount() of a message): how it is opened. */
public final class MessageCenterNew {

    /** A smart message (智能消息): opened by its address. */
    public static final int OPERATYPE_ZNX = 1;
    /** A pushed message: opened by its key in the message centre, or shown as a price alert. */
    public static final int OPERATYPE_PUSH = 2;

    private MessageCenterNew() {
    }
}

package com.evtanix.optimize;

import android.content.Context;

/** Sends an order action made by {@link OrderFactory}. */
public class OrderSender {

    private final RequestPacket order;

    private OrderSender(RequestPacket order) {
        this.order = order;
    }

    public static OrderSender create(RequestPacket order, Context context) {
        return new OrderSender(order);
    }

    public void send() {
        RequestDispatcher.submitTask(order);
    }
}

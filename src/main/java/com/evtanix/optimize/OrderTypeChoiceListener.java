/*
 * Click listener for the market order type dialog built by OrderTypeDialogRunnable. A tap on a
 * list item stores its index on the transaction, shows the matching type name, copies the matching
 * code into the order code and closes the dialog. The negative button reapplies the index already
 * stored on the transaction, so the label and code agree with it again; BUTTON1 does nothing.
 * Order type "0" selects the buy name array and code list and "1" the sell ones; null or any other
 * value leaves the label and code unchanged.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class OrderTypeChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Starts at the caller's index and is overwritten on each item tap or cancel.
     */
    private int selectedIndex;
    final RzrqTransaction transaction;

    public OrderTypeChoiceListener(RzrqTransaction ctx, int index) {
        this.transaction = ctx;
        selectedIndex = index;
    }

    public void onClick(DialogInterface dialog, int which) {
        // List items report their position, 0 or more, while dialog buttons report negative
        // constants, so this test separates item taps from button presses.
        if (which >= 0) {
            selectedIndex = which;
            // The index is written to the transaction first because every lookup below reads it
            // back from there; the names array and the code list must both have an entry at that
            // index. Example: tapping item 2 with order type "1" shows sell name [2] and sets the
            // order code to element 2 of the sell code list.
            RzrqTransaction.setSelectedIndex(transaction, selectedIndex);
            if (RzrqTransaction.getOrderType(transaction) != null) {
                if (RzrqTransaction.getOrderType(transaction).equals("0")) {
                    RzrqTransaction.getOrderTypeView(transaction).setText(
                            RzrqTransaction.getBuyTypeNames(transaction)[RzrqTransaction.getSelectedIndex(transaction)]);
                    RzrqTransaction.setOrderCode(transaction, RzrqTransaction.getBuyCodeList(transaction).
                            elementAt(RzrqTransaction.getSelectedIndex(transaction)));
                } else if (RzrqTransaction.getOrderType(transaction).equals("1")) {
                    RzrqTransaction.getOrderTypeView(transaction).setText(
                            RzrqTransaction.getSellTypeNames(transaction)[RzrqTransaction.getSelectedIndex(transaction)]);
                    RzrqTransaction.setOrderCode(transaction, RzrqTransaction.getSellCodeList(transaction).
                            elementAt(RzrqTransaction.getSelectedIndex(transaction)));
                }
            }
            // Only item taps dismiss here; AlertDialog closes itself after a button press.
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON1) {

        } else if (which == DialogInterface.BUTTON2) {
            // Cancelling goes back to the index stored on the transaction, which a tap in the open
            // dialog has already overwritten.
            selectedIndex = RzrqTransaction.getSelectedIndex(transaction);
            if (RzrqTransaction.getOrderType(transaction) != null) {
                if (RzrqTransaction.getOrderType(transaction).equals("0")) {
                    RzrqTransaction.getOrderTypeView(transaction).setText(
                            RzrqTransaction.getBuyTypeNames(transaction)[RzrqTransaction.getSelectedIndex(transaction)]);
                    RzrqTransaction.setOrderCode(transaction, RzrqTransaction.getBuyCodeList(transaction).
                            elementAt(RzrqTransaction.getSelectedIndex(transaction)));
                } else if (RzrqTransaction.getOrderType(transaction).equals("1")) {
                    RzrqTransaction.getOrderTypeView(transaction).setText(
                            RzrqTransaction.getSellTypeNames(transaction)[RzrqTransaction.getSelectedIndex(transaction)]);
                    RzrqTransaction.setOrderCode(transaction, RzrqTransaction.getSellCodeList(transaction).
                            elementAt(RzrqTransaction.getSelectedIndex(transaction)));
                }
            }
        }
    }
}

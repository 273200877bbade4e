package com.evtanix.android.weituo.component.rzrq;

import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock field of a margin order form that picks from a list (batch collateral orders, prepaid
 * orders): it shows the chosen stock as "code name", keeps the choices, and closes the drop-down
 * list the form opened when the price keypad comes up.
 */
public class RzrqStockSelector {

    private final TextView view;
    private final String hint;
    private final List<String[]> stocks = new ArrayList<String[]>();
    private String code;
    private PopupWindow dropdown;

    public RzrqStockSelector(TextView view) {
        this.view = view;
        this.hint = view.getHint() == null ? "" : view.getHint().toString();
    }

    /** The choices (code, name); the stock shown stays when it is still one of them. */
    public void update(List<String[]> choices) {
        if (choices != stocks) {
            stocks.clear();
            stocks.addAll(choices);
        }
        String kept = null;
        for (String[] stock : stocks) {
            if (stock[0].equals(code)) {
                kept = code;
            }
        }
        setStock(kept);
    }

    /** Shows the stock of the code (its name when it is one of the choices). */
    public void setStock(String code) {
        this.code = code;
        if (code == null || code.length() == 0) {
            view.setText("");
            view.setHint(hint);
            return;
        }
        String name = "";
        for (String[] stock : stocks) {
            if (stock[0].equals(code)) {
                name = stock[1];
            }
        }
        view.setText(code + " " + name);
    }

    public String getCode() {
        return code;
    }

    public List<String[]> getStocks() {
        return stocks;
    }

    /** The drop-down list the form opened for the choices. */
    public void setDropdown(PopupWindow dropdown) {
        this.dropdown = dropdown;
    }

    /** Closes the drop-down list if it is open. */
    public void close() {
        if (dropdown != null && dropdown.isShowing()) {
            dropdown.dismiss();
        }
    }
}

/*
 * Caches the name, code, date and price labels of one inflated pre-public row for reuse.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.zheshang.NewStockPrePublic;

public class NewStockPrePublicHolder {
    TextView nameView;
    TextView codeView;
    TextView dateView;
    TextView priceView;
    final NewStockPrePublic page;

    NewStockPrePublicHolder(NewStockPrePublic master) {
        page = master;
    }
}

/*
 * Click handler for one list row. It flips that row's flag in the page's shared expand-state list
 * and shows or hides the row's operate layout to match.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

class ItemExpandClickListener implements View.OnClickListener {
    final StockOptionAutoAdapter adapter;
    final int position;
    final View operateLayout;

    ItemExpandClickListener(StockOptionAutoAdapter stockOptionAutoAdapter, int position,
               View operateLayout) {
        this.adapter = stockOptionAutoAdapter;
        this.position = position;
        this.operateLayout = operateLayout;
    }

    public void onClick(View view) {
        // Storing the flag lets StockOptionAutoAdapter.convert restore the same visibility when
        // the row is bound again. The list must already hold an entry at this position.
        StockOptionXQAuto.getExpandStates(adapter.xqAuto).set(position,!StockOptionXQAuto.getExpandStates(adapter.xqAuto).get(position));
        // Only GONE and VISIBLE are swapped. A layout left INVISIBLE keeps its visibility,
        // although its flag still flips.
        if(operateLayout.getVisibility() == View.GONE) {
            operateLayout.setVisibility(View.VISIBLE);
        } else if(operateLayout.getVisibility() == View.VISIBLE) {
            operateLayout.setVisibility(View.GONE);
        }
    }
}

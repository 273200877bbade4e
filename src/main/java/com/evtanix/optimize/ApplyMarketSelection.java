/*
 * Runnable that makes a MarketTable's adapter update with a listener and then restores a saved
 * list position once. The position comes from the application's stock config, and the config is
 * set to null after it is applied, so later runs skip the selection. A position of -1 leaves the
 * selection and the config alone. Nothing runs when the table has no adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.MarketTable;
import com.evtanix.plat.android.HexinApplication;

public class ApplyMarketSelection implements Runnable {
    final MarketTable table;
    final MarketDataListener callback;
    
    public ApplyMarketSelection(MarketTable table, MarketDataListener listener) {
        this.table = table;
        callback = listener;
    }
    
    public void run() {
        
        if (MarketTable.getAdapter(table) != null) {
            MarketTable.getAdapter(table).update(callback);
            
            AppConfig config = ((HexinApplication) 
                    table.getContext().getApplicationContext()).getStockConfig();
            if (config != null && config.position != -1) {
                table.setSelection(config.position);
                ((HexinApplication)table.getContext().getApplicationContext())
                .setStockConfig(null);
            }
        }
        
    }
}

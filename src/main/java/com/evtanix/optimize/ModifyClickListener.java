/*
 * Click handler for a row's modify button. It copies five columns of that table row into the
 * page's shared OptionInfo, creating the holder if absent, then sends a navigation request that
 * carries the copied option market.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

class ModifyClickListener implements View.OnClickListener {
        final StockOptionAutoAdapter adapter;

        final int position;

        ModifyClickListener(StockOptionAutoAdapter stockOptionAutoAdapter, int position) {
            this.adapter = stockOptionAutoAdapter;
            this.position = position;
        }

        public void onClick(View view) {
            // Creating the holder here lets the assignments below run without null checks. An
            // existing holder is reused, and its five fields are overwritten.
            if (StockOptionXQAuto.getOptionInfo(adapter.xqAuto) == null) {
                StockOptionXQAuto.setOptionInfo(adapter.xqAuto,new OptionInfo());
            }
            StockOptionXQAuto.getOptionInfo(adapter.xqAuto).optionMarket = adapter.tableData.getValue(position,
                    3950);
            StockOptionXQAuto.getOptionInfo(adapter.xqAuto).strategy = adapter.tableData.getValue(position,
                    2682);
            StockOptionXQAuto.getOptionInfo(adapter.xqAuto).strategyValue = adapter.tableData.getValue(position,
                    2658);
            StockOptionXQAuto.getOptionInfo(adapter.xqAuto).optionCode = adapter.tableData.getValue(position,
                    3016);
            StockOptionXQAuto.getOptionInfo(adapter.xqAuto).extraValue = adapter.tableData.getValue(position,
                    3916);


            // The payload is a newline-separated key=value list naming two controls. The second
            // control's value is the option market assigned above, so the copies must finish
            // before send is called.
            StockOptionXQAuto.getNavigator(adapter.xqAuto).send(3619,
                        22002,
                        "ctrlcount=2\nctrlid_0=34321\nctrlvalue_0=1315\nctrlid_1=2102\nctrlvalue_1="
                                + StockOptionXQAuto.getOptionInfo(adapter.xqAuto).optionMarket);
        }
    }

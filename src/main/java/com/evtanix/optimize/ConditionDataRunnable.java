/*
 * Copies a quote snapshot from string arrays into the condition's stock info and then refreshes
 * the quote display. Only the first element of each row is read: values rows 0 to 4 hold the
 * current price, price change, ratio text, name and code.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.PrewraningAddCondition;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ConditionDataRunnable implements Runnable {
	final PrewraningAddCondition condition;
	final String[][] values;
	final int[][] indexes;
	
	public ConditionDataRunnable(PrewraningAddCondition condition,String[][] values,int[][] indexes) {
		this.condition = condition;
		this.values = values;
		this.indexes = indexes;
	}

	@Override
	public void run() {
		// Name and code are set first, so a NumberFormatException from a numeric row still leaves
		// them updated but skips every field after it.
		try {
		    PrewraningAddCondition.getStockInfo(condition).setStockName(values[3][0]);
		    PrewraningAddCondition.getStockInfo(condition).setStockCode(values[4][0]);
		    PrewraningAddCondition.getStockInfo(condition).setCurrentPrice(Double.parseDouble(values[0][0]));
		    PrewraningAddCondition.getStockInfo(condition).setPriceChange(Double.parseDouble(values[1][0]));
		    String zdf = values[2][0];
		    // Ratio text equal to the price_warning_null string is skipped; otherwise the text
		    // from the percent symbol onward is cut, so with % as the symbol '2.35%' becomes 2.35.
		    if(zdf != null && !condition.getResources().getString(R.string.price_warning_null).equals(zdf)){
		    	int endIndex = zdf.indexOf(condition.getResources().getString(R.string.price_warning_condition_symbol_percent));
		    	zdf = endIndex >= 0 ? zdf.substring(0, endIndex) : zdf;
		    	PrewraningAddCondition.getStockInfo(condition).setChangeRatio(Double.parseDouble(zdf));
		    }
		} catch (NumberFormatException e) {

            e.printStackTrace();

        }
        // This runs even after a parse failure, so the inputs are re-enabled in every case.
        PrewraningAddCondition.setConditionsEditable(condition, true);
        // Recolouring needs both arrays to have exactly five rows.
        if(this.values.length==5 && this.indexes.length==5){
            int value1 = indexes[0][0];
            int value2 = indexes[1][0];
            int value3 = indexes[2][0];

            value1 = PrewraningAddCondition.getValueColor(condition, value1);
            value2 = PrewraningAddCondition.getValueColor(condition, value2);
            value3 = PrewraningAddCondition.getValueColor(condition, value3);
            PrewraningAddCondition.getHangqingContainer(condition).resetHQData(PrewraningAddCondition.getStockInfo(condition), value1, value2, value3);

            PrewraningAddCondition.updateStockInfo(condition, PrewraningAddCondition.getStockInfo(condition));
        }
		
	}

}

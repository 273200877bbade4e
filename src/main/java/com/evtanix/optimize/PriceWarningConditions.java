/*
 * Builds the list of price-warning conditions for one warning type and works out a style code for
 * it. The type is a numeric code held as a string. The constructor sets the style code from the
 * type. getConditions then fills the list with six items, whose labels and units come from string
 * resources. The sell type has its own labels for the first two items. Two sets of types get a
 * currency unit of their own, and every other type, unknown ones included, gets the yuan unit.
 * Each item keeps a reference to this object and an index from 0 to 5.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.content.res.Resources;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

public class PriceWarningConditions{
	
	/**
	 * Never null after construction, because a null argument is stored as the empty string.
	 */
	private String type;
	
	/**
	 * getConditions appends to this list and never clears it, and returns the list itself rather
	 * than a copy.
	 */
	private List<ConditionItem> conditions;
	
	/**
	 * Supplies the string resources for labels and units, and is read only when getConditions
	 * runs.
	 */
	private Context context;
	
	/**
	 * 3 for the fifteen type codes listed in the constructor, 2 for any other type.
	 */
	private int styleCode;
	
	public PriceWarningConditions(String type, Context context){
		if(type!=null){
			this.type = type;
		}else{
			this.type = "";
		}
		conditions = new ArrayList<ConditionItem>();
		this.context = context;
		
		// Compares the constant's text with the type, so the match is exact: "177" matches, but
		// "0177" or " 177" does not and falls to style 2.
		if(
				String.valueOf(177).equals(this.type)||
				String.valueOf(178).equals(this.type)||
				String.valueOf(176).equals(this.type)||
				String.valueOf(73).equals(this.type)||
				String.valueOf(179).equals(this.type)||
				String.valueOf(180).equals(this.type)||
				String.valueOf(181).equals(this.type)||
				String.valueOf(182).equals(this.type)||
				String.valueOf(186).equals(this.type)||
				String.valueOf(188).equals(this.type)||
				String.valueOf(189).equals(this.type)||
				String.valueOf(170).equals(this.type)||
				String.valueOf(185).equals(this.type)||
				String.valueOf(171).equals(this.type)||
				String.valueOf(169).equals(this.type)
				)
		{
			// Example: type "185" is listed and gets style 3, while type "41" is not listed and
			// gets style 2.
			styleCode = 3;
		}
		else{
			styleCode = 2;
		}
	}
	
	/**
	 * Exactly one builder runs per call, chosen by type, and callers get the stored list, so
	 * changes they make to it stay.
	 */
	public List<ConditionItem> getConditions(){
		// Type 41 takes the sell wording for the first two items and uses yuan as their unit.
		if(String.valueOf(41).equals(type)){//卖
			buildSellConditions();
		}
		else if(String.valueOf(177).equals(type) ||
				String.valueOf(178).equals(type)){//港币
			// Types 177 and 178 use the Hong Kong dollar unit for the first two items; both also
			// have style 3.
			buildHkdConditions();
		}
		else if(String.valueOf(185).equals(type) ||
				String.valueOf(169).equals(type)){//美元
			// Types 185 and 169 use the dollar unit for the first two items; both also have style
			// 3.
			buildUsdConditions();
		}
		else{//人民币
			// Any other type falls through here; for example type 176 gets yuan units but still
			// has style 3.
			buildCnyConditions();
		}
		return conditions;
	}
	
	public int getStyleCode(){
		return styleCode;
	}
	
	/**
	 * Each builder follows the same pattern: items 0 and 1 carry a currency unit, items 2 to 5 the
	 * percent symbol, and the index argument equals the item's list position only when the list
	 * starts empty.
	 */
	private void buildCnyConditions(){
		Resources resources = context.getResources();
		ConditionItem item1 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_1), resources.getString(R.string.price_warning_condition_unit_yuan),0);
		conditions.add(item1);
		
		ConditionItem item2 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_2), resources.getString(R.string.price_warning_condition_unit_yuan),1);
		conditions.add(item2);
		
		ConditionItem item3 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_3), resources.getString(R.string.price_warning_condition_symbol_percent),2);
		conditions.add(item3);
		
		ConditionItem item4 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_4), resources.getString(R.string.price_warning_condition_symbol_percent),3);
		conditions.add(item4);
		
		ConditionItem item5 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_5), resources.getString(R.string.price_warning_condition_symbol_percent),4);
		conditions.add(item5);
		
		ConditionItem item6 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_6), resources.getString(R.string.price_warning_condition_symbol_percent),5);
		conditions.add(item6);
	}
	
	/**
	 * Same as the yuan list except for the unit of the first two items.
	 */
	private void buildUsdConditions(){
		Resources resources = context.getResources();
		ConditionItem item1 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_1), resources.getString(R.string.price_warning_condition_unit_dollor),0);
		conditions.add(item1);
		
		ConditionItem item2 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_2), resources.getString(R.string.price_warning_condition_unit_dollor),1);
		conditions.add(item2);
		
		ConditionItem item3 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_3), resources.getString(R.string.price_warning_condition_symbol_percent),2);
		conditions.add(item3);
		
		ConditionItem item4 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_4), resources.getString(R.string.price_warning_condition_symbol_percent),3);
		conditions.add(item4);
		
		ConditionItem item5 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_5), resources.getString(R.string.price_warning_condition_symbol_percent),4);
		conditions.add(item5);
		
		ConditionItem item6 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_6), resources.getString(R.string.price_warning_condition_symbol_percent),5);
		conditions.add(item6);
	}
	
	/**
	 * Same as the yuan list except that the first two items use the Hong Kong dollar unit.
	 */
	private void buildHkdConditions(){
		Resources resources = context.getResources();
		ConditionItem item1 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_1), resources.getString(R.string.price_warning_condition_unit_HongKong_dollor),0);
		conditions.add(item1);
		
		ConditionItem item2 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_2), resources.getString(R.string.price_warning_condition_unit_HongKong_dollor),1);
		conditions.add(item2);
		
		ConditionItem item3 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_3), resources.getString(R.string.price_warning_condition_symbol_percent),2);
		conditions.add(item3);
		
		ConditionItem item4 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_4), resources.getString(R.string.price_warning_condition_symbol_percent),3);
		conditions.add(item4);
		
		ConditionItem item5 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_5), resources.getString(R.string.price_warning_condition_symbol_percent),4);
		conditions.add(item5);
		
		ConditionItem item6 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_6), resources.getString(R.string.price_warning_condition_symbol_percent),5);
		conditions.add(item6);
	}
	
	/**
	 * Only the labels of items 0 and 1 differ from the yuan list; items 2 to 5 are the same as in
	 * every other list.
	 */
	private void buildSellConditions(){
		Resources resources = context.getResources();
		ConditionItem item1 = new ConditionItem(this, resources.getString(R.string.sell_price_warning_condition_1), resources.getString(R.string.price_warning_condition_unit_yuan),0);
		conditions.add(item1);
		
		ConditionItem item2 = new ConditionItem(this, resources.getString(R.string.sell_price_warning_condition_2), resources.getString(R.string.price_warning_condition_unit_yuan),1);
		conditions.add(item2);
		
		ConditionItem item3 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_3), resources.getString(R.string.price_warning_condition_symbol_percent),2);
		conditions.add(item3);
		
		ConditionItem item4 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_4), resources.getString(R.string.price_warning_condition_symbol_percent),3);
		conditions.add(item4);
		
		ConditionItem item5 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_5), resources.getString(R.string.price_warning_condition_symbol_percent),4);
		conditions.add(item5);
		
		ConditionItem item6 = new ConditionItem(this, resources.getString(R.string.price_warning_condition_6), resources.getString(R.string.price_warning_condition_symbol_percent),5);
		conditions.add(item6);
	}
	
	
}

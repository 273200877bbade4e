/*
 * Checks a warning-condition input as the user types and writes a hint into the condition's tip
 * view. afterTextChanged first trims surplus decimals. Then, for non-empty text with quote data
 * present, it checks the value against the condition type. The tip then shows either a derived
 * price or percentage in the light text colour, or a range message in red. Types 0 and 1 treat the
 * input as a price, types 2 and 3 as a daily percentage, and types 4 and 5 get only a range check.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.component.PrewarningCondition;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PriceWarningTextWatcher implements TextWatcher {

    final PrewarningCondition condition;

    /**
     * The watched field; its text is rewritten whenever surplus decimals are trimmed.
     */
    private EditText editText = null;

    public PriceWarningTextWatcher(PrewarningCondition condition, EditText editText){
        this.condition = condition;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String strValue = s.toString();
        // A lone decimal point is left as it is and produces no tip, since it cannot be parsed
        // yet.
        if(".".equals(strValue)){
            return;
        }

        int index = strValue.indexOf(".");

        // Truncation applies only when getDecimalPlaces is positive. With 2 places, '12.345' has
        // its point at index 2 and a 3-digit fraction, so it is cut to substring(0, 5), which is
        // '12.34'.
        if (index >= 0 && PrewarningCondition.getDecimalPlaces(condition) > 0
                && strValue.substring(index+1, strValue.length()).length() > PrewarningCondition.getDecimalPlaces(condition)) {
            strValue = strValue.substring(0, index+1+PrewarningCondition.getDecimalPlaces(condition));
            // setText fires this watcher again with the shortened text, which then takes the else
            // branch; setSelection puts the cursor back at the end of the new text.
            this.editText.setText(strValue);
            this.editText.setSelection(strValue.length());
        } else {

            // updateTipVisibility shows the tip for any non-empty text, so the branches below only
            // change its text and colour, or hide it again for types 4 and 5.
            boolean isContent = updateTipVisibility(strValue);
            if(isContent){
                Double value = Double.parseDouble(strValue);
                // Without quote data no hint is computed, and the visible tip keeps its previous
                // text.
                if(PrewarningCondition.getStockHQInfo(condition) != null){
                    switch(PrewarningCondition.getConditionType(condition)){
                        case 0://股价达到

                            // A valid price is compared with a base price, which is the current
                            // price minus the price change. With current 10.5 and change 0.5 the
                            // base is 10, so 11 gives (11-10)*100/10 = 10 with the rise label, and
                            // 9 gives -10 with the drop label.
                            boolean isTrue = PrewarningCondition.checkValidPrice(condition, value.doubleValue());
                            if(isTrue){
                                double tempPrice = PrewarningCondition.getStockHQInfo(condition).getCurrentPrice()-PrewarningCondition.getStockHQInfo(condition).getPriceChange();
                                double  rasePercentage = (value-tempPrice)*100/tempPrice;
                                // Zero counts as a rise, so a price equal to the base shows the
                                // rise label with 0.
                                if(rasePercentage >= 0){
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning_rase)+""+condition.priceFormat.format(rasePercentage)+condition.getResources().getString(R.string.price_warning_condition_symbol_percent));
                                }else{
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning_drop)+""+condition.priceFormat.format(rasePercentage)+condition.getResources().getString(R.string.price_warning_condition_symbol_percent));
                                }
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.text_light_color));
                            }else{
                                // An invalid price above 99999 gets the too-high message; any
                                // other invalid price gets the too-low message.
                                if(value>99999){
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning_exceed_high));
                                    PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.new_red));
                                }else{
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning_exceed_low));
                                    PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.new_red));
                                }
                            }
                            break;
                        case 1:

                            // Type 1 derives the same percentage from the base price when
                            // checkBelowLimit passes; otherwise it shows the
                            // price_more_than_current message in red.
                            if(PrewarningCondition.checkBelowLimit(condition, value.doubleValue())){
                                double tempPrice = PrewarningCondition.getStockHQInfo(condition).getCurrentPrice()-PrewarningCondition.getStockHQInfo(condition).getPriceChange();
                                double  rasePercentage = (value-tempPrice)*100/tempPrice;
                                if(rasePercentage >= 0){
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning_rase)+""+condition.priceFormat.format(rasePercentage)+condition.getResources().getString(R.string.price_warning_condition_symbol_percent));
                                }else{
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning_drop)+""+condition.priceFormat.format(rasePercentage)+condition.getResources().getString(R.string.price_warning_condition_symbol_percent));
                                }
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.text_light_color));
                            }else{
                                PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_more_than_current));
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.new_red));
                            }
                            break;
                        case 2://日涨幅达到

                            // A valid rise percentage becomes a target price, the base plus value
                            // percent of the base: base 10 and input 5 give 10 + 0.5 = 10.5.
                            isTrue = PrewarningCondition.checkValidRatio(condition, value.doubleValue());
                            if(isTrue){
                                double tempPrice = PrewarningCondition.getStockHQInfo(condition).getCurrentPrice()-PrewarningCondition.getStockHQInfo(condition).getPriceChange();
                                double tempPriceRatio = value.doubleValue()*tempPrice/100;
                                double temp = tempPrice +tempPriceRatio;
                                // Three decimal places select preciseFormat; any other setting
                                // uses priceFormat.
                                PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning)+(PrewarningCondition.getDecimalPlaces(condition) == 3?condition.preciseFormat.format(temp):condition.priceFormat.format(temp)));

                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.text_light_color));
                            }else{
                                // Invalid rises above 999 show the too-high message, and all other
                                // invalid rises show the too-low message, both in red.
                                if(value>999){
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.day_rase_exceed_high));
                                }else{
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.day_rase_exceed_low));
                                }
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.new_red));
                            }
                            break;
                        case 3://日跌幅达到

                            // A valid drop percentage gives the base minus value percent of the
                            // base: base 10 and input 5 give 10 - 0.5 = 9.5.
                            isTrue = PrewarningCondition.checkValidChange(condition, value.doubleValue());
                            if(isTrue){
                                double tempPrice = PrewarningCondition.getStockHQInfo(condition).getCurrentPrice()-PrewarningCondition.getStockHQInfo(condition).getPriceChange();
                                double tempPriceRatio = value.doubleValue()*tempPrice/100;
                                double temp = tempPrice - tempPriceRatio;
                                PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.price_warning)+(PrewarningCondition.getDecimalPlaces(condition) == 3?condition.preciseFormat.format(temp):condition.priceFormat.format(temp)));
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.text_light_color));
                            }else{
                                // Here the split is at 100: invalid drops above it get the
                                // too-high message, and the rest get the too-low message.
                                if(value>100){
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.day_drop_exceed_high));
                                }else{
                                    PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.day_drop_exceed_low));
                                }
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.new_red));
                            }
                            break;
                        case 4:

                            // Types 4 and 5 derive no price: a valid value clears and hides the
                            // tip, and an invalid one shows range_exceed in red.
                            isTrue = PrewarningCondition.checkValidPercentage(condition, value.doubleValue());
                            if(isTrue){
                                PrewarningCondition.getTipView(condition).setText("");
                                PrewarningCondition.getTipView(condition).setVisibility(View.GONE);
                            }else{
                                PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.range_exceed));
                                PrewarningCondition.getTipView(condition).setVisibility(View.VISIBLE);
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.new_red));
                            }
                            break;
                        case 5:

                            // Same pattern as type 4, but the check is checkValidTurnover, which
                            // receives the boxed Double.
                            isTrue = PrewarningCondition.checkValidTurnover(condition, value);
                            if(isTrue){
                                PrewarningCondition.getTipView(condition).setText("");
                                PrewarningCondition.getTipView(condition).setVisibility(View.GONE);
                            }else{
                                PrewarningCondition.getTipView(condition).setText(condition.getResources().getString(R.string.range_exceed));
                                PrewarningCondition.getTipView(condition).setVisibility(View.VISIBLE);
                                PrewarningCondition.getTipView(condition).setTextColor(ResourceUtil.getColor(condition.getContext(), R.color.new_red));
                            }
                            break;
                        // Any other condition type leaves the tip visible with its current text.
                        default:
                            break;
                    }
                }

            }
        }
    }
	
	/**
	 * Shows the tip view for non-empty input, otherwise clears and hides it.
	 *
	 * @param value the input text
	 * @return true if the input is not empty
	 */
	private boolean updateTipVisibility(String value){
		// This runs on every edit that is not trimmed, so deleting all the text also removes any
		// earlier hint.
		boolean isContent = false;
		if (value != null && !"".equals(value)) {
			PrewarningCondition.getTipView(condition).setVisibility(View.VISIBLE);
			isContent = true;
		}else{
			PrewarningCondition.getTipView(condition).setText("");
			PrewarningCondition.getTipView(condition).setVisibility(View.GONE);
		}
		return isContent;
	}
	

}

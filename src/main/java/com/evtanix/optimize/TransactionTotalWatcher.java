/*
 * Recomputes the total shown on the transaction form whenever the count field changes. The total
 * is the price field times the count, formatted with the transaction's decimal format for that
 * price and prefixed with ￥.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TransactionTotalWatcher implements TextWatcher {

	final FjjjTransaction transaction;
	
	public TransactionTotalWatcher(FjjjTransaction arg1) {
		transaction = arg1;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		String count = s.toString();
		
		String price = transaction.priceEdit.getText().toString();
		// If either field is empty, the total is hidden rather than shown as zero.
		if(count == null || "".equals(count) || price == null || "".equals(price)){
			FjjjTransaction.getTotalView(transaction).setVisibility(View.INVISIBLE);
		}else{
			// Example: price 10.5 and count 3 give 31.5. A non-integer or out-of-range count, or
			// an unparsable price, throws and is logged, and the previous total text and
			// visibility stay as they were.
			try{
				double lePrice = Double.parseDouble(price);
				int leCount = Integer.parseInt(count);
				double total = lePrice * leCount;
				FjjjTransaction.getTotalView(transaction).setText("￥"+FjjjTransaction.getDecimalFormat(transaction, price).format(total));
				// Only INVISIBLE is switched back, so a total set GONE elsewhere stays gone.
				if(FjjjTransaction.getTotalView(transaction).getVisibility() == View.INVISIBLE){
					FjjjTransaction.getTotalView(transaction).setVisibility(View.VISIBLE);
				}
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
	}

}

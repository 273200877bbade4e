/*
 * Watches the bookable-securities code field. Before each change it stores the old text, and after
 * each change it checks the new length. Under six characters marks the code as changed. An empty
 * field, with a clear requested and input enabled, resets the request, empties the list and blanks
 * the query or filter code. Exactly six characters with input enabled stores the code and starts a
 * type 8 query.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 可预约证券代码输入框的文本监听器
 *
 */
public class BookableSecuritiesTextWatcher implements TextWatcher {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesTextWatcher(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		securities = rzrqZrtYyjeBookableSecurities;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		RzrqZrtYyjeBookableSecurities.setPreviousText(securities, s.toString());
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// A null Editable skips every branch.
		if (RzrqZrtYyjeBookableSecurities.getCodeEdit(securities).getText() != null) {
			String stock = RzrqZrtYyjeBookableSecurities.getCodeEdit(securities).getText().toString(); // 输入代码
			// Example: deleting down to "" first sets the changed flag here, then takes the clear
			// branch below if a clear was requested.
			if (stock.length() < 6) {
				RzrqZrtYyjeBookableSecurities.setCodeChanged(securities, true);
			}
			/*代码被清空时重置查询条件*/
			if (RzrqZrtYyjeBookableSecurities.isClearRequested(securities) &&
					stock.length() == 0 && RzrqZrtYyjeBookableSecurities.isInputEnabled(securities)) {
				// The request flag is reset first, so a second empty edit in a row does not clear
				// again.
				RzrqZrtYyjeBookableSecurities.setClearRequested(securities, false);
				RzrqZrtYyjeBookableSecurities.clearList(securities);
				RzrqZrtYyjeBookableSecurities.setInputEnabled(securities, true);
				// Query type 0 blanks the query code and type 1 blanks the filter code. Any other
				// type leaves both.
				if (RzrqZrtYyjeBookableSecurities.getQueryType(securities) == 0) {
					RzrqZrtYyjeBookableSecurities.setQueryCode(securities, "");
				} else if (RzrqZrtYyjeBookableSecurities.getQueryType(securities) == 1) {
					RzrqZrtYyjeBookableSecurities.setFilterCode(securities, "");
				}
			} else if (stock.length() == 6 && RzrqZrtYyjeBookableSecurities.isInputEnabled(securities)) {
				/*证券代码满6位，开始查询*/
				RzrqZrtYyjeBookableSecurities.setCodeChanged(securities, false);
				// The code is stored as current before the query is requested.
				RzrqZrtYyjeBookableSecurities.setCurrentCode(securities, stock);
				RzrqZrtYyjeBookableSecurities.requestQuery(securities, stock, 8);
			}
		}
	}

}

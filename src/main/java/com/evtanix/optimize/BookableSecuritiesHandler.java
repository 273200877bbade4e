/*
 * Handler for the bookable-securities component that acts on two message codes, each carrying a
 * security code string in obj. Code 6 re-enables input and rewrites the code field with that
 * string. Code 8 re-enables input and starts a query by that code. Any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 可预约证券组件消息处理器
 *
 */
public class BookableSecuritiesHandler extends Handler {
	final RzrqZrtYyjeBookableSecurities securities;
	
	private BookableSecuritiesHandler(RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	public BookableSecuritiesHandler(RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities,
			BookableSecuritiesTextWatcher watcher) {
		this(rzrqZrtYyjeBookableSecurities);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
		{
			RzrqZrtYyjeBookableSecurities.setInputEnabled(securities, true);
			// The field is emptied and unfocused before the new code is written into it.
			RzrqZrtYyjeBookableSecurities.getCodeEdit(securities).setText(null);
			RzrqZrtYyjeBookableSecurities.getCodeEdit(securities).clearFocus();
			if (RzrqZrtYyjeBookableSecurities.getCodeEdit(securities) != null) {
				// The changed flag is set before setText, so it is already set when the new text
				// lands.
				RzrqZrtYyjeBookableSecurities.setCodeChanged(securities, true);
				RzrqZrtYyjeBookableSecurities.getCodeEdit(securities).setText((String) msg.obj);
			}
			break;
		}
		case 8:
		{
			RzrqZrtYyjeBookableSecurities.setInputEnabled(securities, true);
			// Input is re-enabled before the query starts.
			RzrqZrtYyjeBookableSecurities.queryByCode(securities, (String) msg.obj);
			break;
		}
		}
	}

}

/*
 * Quote fetcher for QqhyPopupWindow. requestStockQuote sends request 4002 for one stock code.
 * receive parses the reply into a QqhyData and posts a QqhyDataUpdateTask to the popup's
 * main-looper handler, so views change on the UI thread.
 */
package com.evtanix.optimize;

class QqhyDataReceiver implements DataReceiver {

	final QqhyPopupWindow outer;
	
	QqhyDataReceiver(QqhyPopupWindow outer) {
		this.outer = outer;
	}
	
	@Override
	public void request() {}

	@Override
	public void receive(Response response) {
		QqhyData data = parseResponse(response);
		outer.handler.post(new QqhyDataUpdateTask(this, data));
	}
	
	public void requestStockQuote(String stockCode) {
		if (stockCode != null) {
			String content = String.format("stockcode=%s", stockCode);
			RequestDispatcher.sendRequestDefault(4002, 4002, getRequestType(), content);
		}
	}

	/**
	 * Builds row-by-column string and int tables, with column i holding fieldIds[i]. A field
	 * missing either array is skipped. Rows past the shorter array keep null and 0, so a count of
	 * 3 with a 2-element array leaves row 2 empty for that column. Any other response type gives
	 * an empty QqhyData on which process() is never called.
	 */
	private QqhyData parseResponse(Response response) {
		QqhyData data = new QqhyData();
		if (response instanceof FundResponse) {
			FundResponse rsp = (FundResponse)response;
			int rows = rsp.getCount();
			int cols = outer.fieldIds.length;
			
			int matrix[][] = new int[rows][cols];
			String strMatrix[][] = new String[rows][cols];
			for (int i = 0; i < cols; i++) {
				int fieldId = outer.fieldIds[i];
				String[] strArray = rsp.getStringArray(fieldId);
				int[] intArray = rsp.getIntArray(fieldId);
				if (strArray == null || intArray == null) {continue;}
				for (int j = 0; j < rows && j < strArray.length && j < intArray.length; j++) {
					strMatrix[j][i] = strArray[j];
					matrix[j][i] = intArray[j];
				}
			}
			data.setStringTable(strMatrix);
			data.setIntTable(matrix);
			data.setFieldIds(outer.fieldIds);
			data.process();
		}
		
		return data;
	}
	
	/**
	 * Returns the registered instance id, or 0 when the lookup throws RequestException.
	 */
	private int getRequestType() {
		int type = 0;
		try {
			type = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return type;
	}
}

/*
 * Data receiver for the popup window: request sends query 4001 asking for 20 rows sorted by id
 * 34818, and receive posts each FundResponse to the owner's handler as a DataUpdateTask, which
 * calls parseTable to build the owner's DataTable.
 */
package com.evtanix.optimize;

class StockOptionDataReceiver implements DataReceiver {

	/**
	 * Column ids copied from a response, in cell column order: 55 in column 0 and 4 in column 1.
	 */
	public int[] columnIds;

	final QqhyPopupWindow owner;

	StockOptionDataReceiver(QqhyPopupWindow owner) {
		this.columnIds = new int[] { 55, 4 };
		this.owner = owner;
	}

	@Override
	public void receive(Response response) {
		// Other response types are dropped, and parsing runs later on the owner's handler.
		if (response instanceof FundResponse) {
			this.owner.handler.post(new DataUpdateTask(this, response));
		}
	}

	@Override
	public void request() {
		int requestId = 4001;
		int rowcount = getRowCount();
		String content = "rowcount=20\nstartrow=0\nsortid=34818\nsortorder=1";
		RequestDispatcher.sendRequestDefault(requestId, requestId, rowcount,
				content);
	}

	/**
	 * Returns the registry's id for this receiver, or 0 when the lookup throws; request passes it
	 * as the rowcount argument.
	 */
	private int getRowCount() {
		int rows = 0;
		try {
			rows = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return rows;
	}

	public DataTable parseTable(FundResponse fund) {
		int row = fund.getCount();
		int col = this.columnIds.length;
		String[][] cells = new String[row][col];
		for (int j = 0; j < col; j++) {
			String[] column = fund.getStringArray(this.columnIds[j]);
			if (column != null) {
				// Stops at the shorter of the response count and the column array, so a missing
				// column or a short array leaves null cells.
				for (int i = 0; i < row && i < column.length; i++) {
					cells[i][j] = column[i];
				}
			}
		}
		DataTable table = new DataTable(this.owner);
		table.columnIds = this.columnIds;
		table.cells = cells;
		return table;
	}
}

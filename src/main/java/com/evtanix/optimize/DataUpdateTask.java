/*
 * Runnable posted by StockOptionDataReceiver that parses a fund response into the owner's table,
 * lists column 55 in the scroll view, clicks the row found from column 4, and requests that row's
 * quote.
 */
package com.evtanix.optimize;

class DataUpdateTask implements Runnable {
	final StockOptionDataReceiver receiver;
	final Response response;

	DataUpdateTask(StockOptionDataReceiver receiver, Response response) {
		this.receiver = receiver;
		this.response = response;
	}

	@Override
	public void run() {
		this.receiver.owner.dateProvider = this.receiver
				.parseTable((FundResponse) this.response);
		// With null or zero-length cells the table is still replaced, but the scroll view,
		// selection and quote request are left alone.
		if ((this.receiver.owner.dateProvider.cells != null)
				&& (this.receiver.owner.dateProvider.cells.length > 0)) {
			this.receiver.owner.scrollView
					.setList(this.receiver.owner.dateProvider.getColumn(55));
			this.receiver.owner.scrollView.show();

			int index = this.receiver.owner
					.indexOfStock(this.receiver.owner.dateProvider.getColumn(4));
			this.receiver.owner.scrollView.clickTextView(index);

			// Cell column 1 holds id 4, the same values passed to indexOfStock.
			this.receiver.owner.dataReceiver
					.requestStockQuote(this.receiver.owner.dateProvider.cells[index][1]);
		}
	}
}

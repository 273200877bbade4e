/*
 * Runs on the popup's main handler after a quote reply. It stores the data and its dates, relabels
 * the date tabs and clicks the selected date tab, or the first one if none is selected. It then
 * refreshes the list and clicks the type tab for optionType: the first for C, the second
 * otherwise.
 */
package com.evtanix.optimize;

class QqhyDataUpdateTask implements Runnable {

	final QqhyDataReceiver owner;
	final QqhyData data;
	
	QqhyDataUpdateTask(QqhyDataReceiver owner, QqhyData data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public void run() {
		owner.outer.data = data;
		owner.outer.dates = data.getDates();
		owner.outer.updateDateViews();
		if (owner.outer.selectedDateView == null) {
			owner.outer.selectedDateView = owner.outer.dateViews[0];
		}
		owner.outer.selectedDateView.click();
		owner.outer.refreshAdapter();
		if ("C".equals(owner.outer.optionType)) {
			owner.outer.selectedTypeView = owner.outer.typeViews[0];
		} else {
			owner.outer.selectedTypeView = owner.outer.typeViews[1];
		}
		owner.outer.selectedTypeView.click();
	}

}

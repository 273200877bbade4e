package com.evtanix.optimize;

/**
 * Callback for an item chosen in the Qqhy popup, given that item's OptionContractInfo.
 */
public abstract interface QqhyPopupWindowItemClickListener {
	public abstract void onQqhyPopupWindowItemClick(OptionContractInfo stock);
}

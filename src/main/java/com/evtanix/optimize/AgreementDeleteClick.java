/*
 * Handles a tap on delete for one agreement row. It copies that row's cells into the owner's
 * shared OptionInfo, then shows a confirmation dialog. The dialog's AgreementDeleteConfirmClick
 * sends the cancel request, which reads extraValue from that same OptionInfo, so the copy has to
 * happen before the dialog is shown.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

/**
 * 点击协议的删除
 * */
class AgreementDeleteClick implements View.OnClickListener {

	final StockOptionAutoAdapter outer;
	/**
	 * Row index into outer.tableData, fixed at construction and used for every cell read below.
	 */
	final int position;
	
	AgreementDeleteClick(StockOptionAutoAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Creates the shared OptionInfo on first use so that the field writes below have a target.
		if (StockOptionXQAuto.getOptionInfo(outer.owner) == null) {
			StockOptionXQAuto.setOptionInfo(outer.owner, new OptionInfo());
		}
		// 按列号取出所选行的协议内容
		StockOptionXQAuto.getOptionInfo(outer.owner).optionMarket = 
				outer.tableData.getValue(position, 3950);
		StockOptionXQAuto.getOptionInfo(outer.owner).strategy = 
				outer.tableData.getValue(position, 2682);
		StockOptionXQAuto.getOptionInfo(outer.owner).strategyValue = 
				outer.tableData.getValue(position, 2658);
		StockOptionXQAuto.getOptionInfo(outer.owner).extraValue = 
				outer.tableData.getValue(position, 3916);
		StockOptionXQAuto.getOptionInfo(outer.owner).optionCode = 
				outer.tableData.getValue(position, 3016);
		// The dialog text reads the cells again instead of reading OptionInfo, and its confirm
		// button is chained back to this listener.
		StockOptionXQAuto.showConfirmDialog(outer.owner, "自动行权协议删除", 
				"合约名称：" + outer.tableData.getValue(position, 3950) +
				"\n合约编号：" + outer.tableData.getValue(position, 3950) + 
				"\n行权策略：" + outer.tableData.getValue(position, 2682) +
				"\n行权策略值：" + outer.tableData.getValue(position, 2658) +
				"\n协议数量：" + outer.tableData.getValue(position, 3016),
				new AgreementDeleteConfirmClick(this));
		
	}
	
}

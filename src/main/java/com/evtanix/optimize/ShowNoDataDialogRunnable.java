/*
 * Posted to show an alert on the history page saying that no history data matches, with a title
 * from resources and one positive button whose listener receives this runnable.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.microloan.MicroLoanLswt;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowNoDataDialogRunnable implements Runnable{
	
	final MicroLoanLswt page;
	
	public ShowNoDataDialogRunnable(MicroLoanLswt page){
		this.page = page;
	}

	@Override
	public void run() {
        AlertDialog dlg = new AlertDialog.Builder(page.getContext())
		.setTitle(page.getResources().getString(R.string.revise_notice))
		.setMessage("没有符合条件的历史委托数据")
		.setPositiveButton("确定", new MicroLoanLswtNoDataDismissClickListener(this)).create();

  dlg.show();
	}

}

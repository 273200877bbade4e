/*
 * Network client for a StockOptionFristPage. requestData sends request 3601 with id 22034 and an
 * empty body, and receive turns the reply into work posted through the page. A FundResponse with
 * rows becomes a text dialog through ShowResultDialogTask and showResultDialog, and a
 * MessageResponse becomes a PageMessageTask carrying its title and url.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.res.Resources;
import android.widget.Button;

import com.evtanix.android.weituo.component.ggqq.StockOptionFristPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class OptionPageDataReceiver extends BaseNetworkClient
{
	final StockOptionFristPage page;
	
	private int requestId = 22034;
	private int[] fieldIds;
	private String[] fieldNames;

	private OptionPageDataReceiver(StockOptionFristPage page) {
		super();
		this.page = page;
	}

	/**
	 * Delegates to the private constructor, so only page is stored.
	 */
	public OptionPageDataReceiver(StockOptionFristPage page, FirstPageAccessTag tag) {
		this(page);
	}

	public void requestData() {
		RequestDispatcher.sendRequestDefault(3601, requestId, getInstanceId(), "");
	}

	@Override
	public void receive(Response response) {
		if(response instanceof FundResponse){
			FundResponse fundRsp=(FundResponse)response;
			int num=fundRsp.getCount();
			fieldIds = fundRsp.getIds();
			fieldNames = fundRsp.getNames();
			
			// Rows are written one after another, each field as name:value on its own line with a
			// blank line after each row. With fields A and B and two rows the text is A:a0, B:b0,
			// blank, A:a1, B:b1, blank. A count of 0 shows nothing.
			if(num>0){
				StringBuffer buff=new StringBuffer("");
				String title=fundRsp.getTitle();
				for(int i=0;i<num;i++){
					for(int j=0;j<fieldIds.length;j++){
						int id=fieldIds[j];
						String[] values=fundRsp.getStringArray(id);
						buff.append(fieldNames[j]+":").append(values[i]).append("\n");
					}
					buff.append("\n");
				}
				page.post(new ShowResultDialogTask(this, title, buff));
			}
		}else if(response instanceof MessageResponse){
			MessageResponse msgRsp=(MessageResponse)response;
			String title=msgRsp.getTitle();
			String url=msgRsp.getUrl();
			page.post(new PageMessageTask(this, title, url));
		}
	}

	/**
	 * Runs from the page's queue through ShowResultDialogTask. The OK button gets an
	 * OptionResultOkClickListener bound to this receiver and to the dialog.
	 */
	final void showResultDialog(String title, StringBuffer buff) {
		Resources res = page.getResources();
		String btnTxt=res.getString(R.string.button_ok);
		Dialog dialog=DialogFactory.createDialog(page.getContext(), title, buff.toString(), btnTxt);
		Button button= (Button) dialog.findViewById(R.id.ok_btn);
		
		button.setOnClickListener(new OptionResultOkClickListener(this, dialog));
		dialog.show();
	}

}

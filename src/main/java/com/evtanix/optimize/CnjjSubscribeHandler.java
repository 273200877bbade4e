package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CnjjSubscribeHandler extends Handler {

	final CNJJjjsg page;
	
	
	public CnjjSubscribeHandler(CNJJjjsg page) {
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// For codes 3 and 4, an obj of an unexpected type is ignored.
		switch (msg.what) {
		case 3:
			if (msg.obj instanceof FundResponse) {
				CNJJjjsg.showTable(page, (FundResponse) msg.obj);
			}
			break;
		case 4:
			if (msg.obj instanceof CtrlDataReply) {
				CNJJjjsg.showCtrl(page, (CtrlDataReply) msg.obj);
			}
			break;

		case 5:
			if (msg.obj instanceof MessageResponse) {
				// do nothing.
			}

			break;
		case 6:
			ToastMaker.makeText(page.getContext(),
					page.getContext().getResources().getString(R.string.login_first), 4000, ToastMaker.TYPE_INFO).show();
			break;
		case 7:
			// Code 7 clears the fields first. The query is posted, so it runs after this message
			// finishes.
			CNJJjjsg.getCodeEdit(page).setText("");
			CNJJjjsg.getAmountEdit(page).setText("");
			CNJJjjsg.getValueView(page).setText("");
			CNJJjjsg.getNameView(page).setText("");
			post(new SubscribeQueryRunnable(this));
			break;
		case 8:
			// Code 8 switches the page's texts, hint and button to the rengou resources.
			CNJJjjsg.getAmountLabel(page).setText(R.string.cnjj_rengou_amount);
			CNJJjjsg.getAmountEdit(page).setHint(R.string.cnjj_text_rengou_money);
			CNJJjjsg.getSubmitButton(page).setText(R.string.cnjj_btn_rengou);
			CNJJjjsg.setQueryPageId(page, 20604);
			CNJJjjsg.setSubmitPageId(page, 20605);
			CNJJjjsg.getAvailableView(page).setText(CNJJjjsg.getAvailable(page).a);
			CNJJjjsg.getAvailableLabel(page).setText(page.getResources().getString(R.string.jj_rgsx));
			CNJJjjsg.requestAvailable(page);
			break;
		case 9:
			CNJJjjsg.getAvailableView(page).setText(CNJJjjsg.getAvailable(page).a);
			CNJJjjsg.getAvailableLabel(page).setText(page.getResources().getString(R.string.jj_sgsx));
			break;
		default:
			break;
		}
	}
	
}

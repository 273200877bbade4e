package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

public class AddPledgeHandler extends Handler {

	final MicroLoanAddPledge pledge;

	private AddPledgeHandler(MicroLoanAddPledge pledge) {
		this.pledge = pledge;
	}

	/**
	 * The listener argument is not stored; only the pledge is kept.
	 */
	public AddPledgeHandler(MicroLoanAddPledge microLoanAddPledge,
			PledgeInputClickListener pledgeInputClickListener) {
		this(microLoanAddPledge);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			RequestDispatcher.sendRequestDefault(2601,
					21517, MicroLoanAddPledge.getQueryInstanceId(pledge),
					null);
			break;
		case 2:
			if (MicroLoanAddPledge.getPledgeAdapter(pledge) != null) {
				MicroLoanAddPledge.getPledgeAdapter(pledge).notifyDataSetChanged();
			}
			break;
		case 3:
			MicroLoanAddPledge.refreshPledgeInfo(pledge);
			break;
		case 4:
			// msg.obj must be non-null; only msg itself is checked.
			if (msg != null) {
				MicroLoanAddPledge.getTipTextView(pledge).setText(msg.obj.toString());
			}
			break;
		case 5:
			if (msg != null) {
				pledge.showRetMsgDialog(msg.obj.toString(),
						new AddPledgeResetDialogClickListener(pledge));
			}
			break;
		case 6:// 页面恢复初始化
			// Data is reset before the redraw, so the list shows the cleared state.
			pledge.resetPageData();
			if (MicroLoanAddPledge.getPledgeAdapter(pledge) != null) {
				MicroLoanAddPledge.getPledgeAdapter(pledge).notifyDataSetChanged();
			}
			break;
		case 7:
			// 先刷新界面，再重新查询
			if (MicroLoanAddPledge.getPledgeAdapter(pledge) != null) {
				MicroLoanAddPledge.getPledgeAdapter(pledge).notifyDataSetChanged();
			}
			// Same query as case 1, sent after the list refresh.
			RequestDispatcher.sendRequestDefault(2601,
					21517, MicroLoanAddPledge.getQueryInstanceId(pledge),
					null);
			break;
		case 8:
			// Shown when there is no loan to add pledge to.
			pledge.showAlter("您暂无任何借款，无需补充质押");
			break;
		default:
			break;
		}
	}

}

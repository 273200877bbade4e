/*
 * Handler for asynchronous replies. What 1 reports a submit result and then starts a new request.
 * What 2 passes table data to the owner. Other what values, or payloads of the wrong type, are
 * ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 异步消息回调处理器，处理提交结果与表格数据回复
public class MicroLoanMessageHandler extends Handler {
	final MicroLoanByNum owner;

	public MicroLoanMessageHandler(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 提交结果回复，仅在没有剩余待处理条目时显示
			if (msg.obj instanceof MessageResponse && MicroLoanByNum.getSelectedCount(owner) < 1) {
				StringBuffer content = new StringBuffer();
				content.append("成功").append(String.valueOf(MicroLoanByNum.getSuccessCount(owner)))
						.append("条   ").append("失败").append(String.valueOf(MicroLoanByNum.getFailCount(owner)))
						.append("条\n" + MicroLoanByNum.getErrorDetail(owner));
				owner.showRetMsgDialog(content.toString(), new DialogDismissOnClickListener(owner));
				MicroLoanByNum.resetPledgeCode(owner, "");
				MicroLoanByNum.reloadData(owner);
				// After the result is shown, the pledge code is cleared, the data is reloaded and
				// a request with codes 3106 and 21511 is sent for this instance.
				RequestDispatcher.sendRequestDefault(3106, 21511,
						MicroLoanByNum.getInstanceId(owner), "");
			}
			break;
		case 2:
			// 表格数据请求回复
			if (msg.obj instanceof FundResponse) {
				FundResponse resp = (FundResponse) msg.obj;
				owner.handleTableDataReply(resp);
			}
			break;
		}
	}
}

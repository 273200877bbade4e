/*
 * Applies results to the MicroLoanForKY screen, chosen by message.what: 1 tallies batch responses
 * and finally shows a summary, 2 forwards table data, 3 refreshes the product list, 4 to 7 fill or
 * reset the amount, fee, repayment, interest, commission and available-amount labels, and 8 shows
 * a text message. All state read or written lives in the owner.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MicroLoanHandler2 extends Handler {
final MicroLoanForKY owner;

	public MicroLoanHandler2(MicroLoanForKY owner) {
	super();
	this.owner = owner;
	}

	public void handleMessage(Message message) {
		int MSG_WHAT = message.what;
		StringBuffer sb;
		switch (MSG_WHAT) {
		case 1:
			if (message.obj instanceof MessageResponse) {
				MessageResponse data = (MessageResponse) message.obj;
				if (MicroLoanForKY.getPendingCount(owner) > -1) {
					// A response whose count equals 3008 is tallied as a success, any other value
					// as a failure, and either way its URL is appended as a line of the result
					// text.
					if (data.getCount() == 3008) {
						MicroLoanForKY.setSuccessCount(owner,MicroLoanForKY.getSuccessCount(owner)+1);
					} else {
						MicroLoanForKY.setFailCount(owner,MicroLoanForKY.getFailCount(owner)+1);
					}
					MicroLoanForKY.setResultText(owner,MicroLoanForKY.getResultText(owner)+data.getUrl() + "\n");
					MicroLoanForKY.setPendingCount(owner,MicroLoanForKY.getPendingCount(owner)-1);
					// The summary fires when the pending count passes from 0 to -1, so a starting
					// count of 2 shows it after the third response; responses arriving after that
					// are not tallied.
					if (MicroLoanForKY.getPendingCount(owner) == -1) {
						sb = new StringBuffer();
						sb.append("成功").append(String.valueOf(MicroLoanForKY.getSuccessCount(owner)));
						sb.append("条   ");
						sb.append("失败").append(String.valueOf(MicroLoanForKY.getFailCount(owner)));
						sb.append("条\n");
						sb.append(MicroLoanForKY.getResultText(owner));
						owner.showRetMsgDialog(sb.toString(),
								new ForKyResetClickListener(owner));
					}
				}
				// Checked on every code-1 response, not only the last, so each response after the
				// first success sends this request again.
				if (MicroLoanForKY.getSuccessCount(owner) != 0) {
					RequestDispatcher.sendRequestDefault(3105, 21510,
							MicroLoanForKY.getInstanceId(owner), "");
				}
			}
			break;
		case 2:
			if (message.obj instanceof FundResponse) {
				FundResponse res = (FundResponse)message.obj;
				owner.handleTableDataReply(res);
			}
			break;
		case 3:
			if (MicroLoanForKY.getProductAdapter(owner) != null) {
				MicroLoanForKY.getProductAdapter(owner).notifyDataSetChanged();
			}
			break;
		case 4:
			if(message != null) {
				// obj must be a Double[] with at least five non-null entries: 0 amount, 1 fee, 2
				// repayment, 3 interest, and 4 the loan amount shown without a label.
				Double[] values = (Double[])message.obj;
				// DecimalFormat rounds half-even by default while the BigDecimal lines below round
				// half-up, so 0.125 shows as 0.12 here but as 0.13 below.
				DecimalFormat df = new DecimalFormat("#0.00");
				MicroLoanForKY.getAmountView(owner).setText(MicroLoanForKY.getAmountPrefix(owner)
						+ df.format(values[0]));
				MicroLoanForKY.getFeeView(owner).setText("质押登记费:"+df.format(values[1]));
					MicroLoanForKY.getLoanAmountView(owner).setText(""+BigDecimal.valueOf(values[4]).setScale(2, BigDecimal.ROUND_HALF_UP));
				
				MicroLoanForKY.getRepayView(owner).setText("还款金额:"+BigDecimal.valueOf(values[2]).setScale(2, BigDecimal.ROUND_HALF_UP));
				MicroLoanForKY.getInterestView(owner).setText("预计利息:"+BigDecimal.valueOf(values[3]).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			break;
		case 5:
			MicroLoanForKY.getAmountView(owner).setText(MicroLoanForKY.getAmountPrefix(owner) + "0.00");
			MicroLoanForKY.getFeeView(owner).setText("质押登记费:0.00");
			MicroLoanForKY.getRepayView(owner).setText("还款金额:0.00");
			MicroLoanForKY.getInterestView(owner).setText("预计利息:0");
			if(MicroLoanForKY.getCommissionView(owner) != null){
				MicroLoanForKY.getCommissionView(owner).setText("佣金：--");
			}
			MicroLoanForKY.getLoanAmountView(owner).setText("");
			// The available amount is rounded half-up to two places, so 1234.565 shows as 1234.57.
			MicroLoanForKY.getAvailableView(owner).setText("可借金额:"+BigDecimal.valueOf((MicroLoanForKY.getAvailableAmount(owner)).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
			if (MicroLoanForKY.getProductAdapter(owner) != null) {
				MicroLoanForKY.getProductAdapter(owner).notifyDataSetChanged();
			}
			break;
			
		case 6:
			MicroLoanForKY.getAvailableView(owner).setText("可借金额:"+BigDecimal.valueOf((MicroLoanForKY.getAvailableAmount(owner)).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
		break;
		case 7:
			if(message != null){
				Double commission = (Double) message.obj;
				MicroLoanForKY.getCommissionView(owner).setText("佣金："+BigDecimal.valueOf(commission).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			break;
		case 8:
			if(message != null){
				String msg = (String) message.obj;
				owner.showRetMsgDialog(msg, null);
			}
			break;
		default:
			break;
		}
	}

	
}

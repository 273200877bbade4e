/*
 * Dispatches messages by their what code to update the loan screen. Case 1 counts batch submission
 * replies and shows a summary once all have arrived, and 2 hands table replies to the loan. Cases
 * 4 and 7 show computed fees and commission, and 6 refreshes the available amount. Cases 3 and 5
 * refresh the product list, and 5 also clears the fee, interest, repay and total views. The
 * counters, views and adapter live in MicroLoan and are reached through its static accessors.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoan;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MicroLoanHandler extends Handler {

	final MicroLoan loan;

	public MicroLoanHandler(MicroLoan loan) {
		this.loan = loan;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj instanceof MessageResponse) {
				MessageResponse resp = (MessageResponse) msg.obj;
				// The pending count drops by one per reply, and the summary fires when it reaches
				// -1, so it must start at the expected reply count minus one. For example, a start
				// of 2 waits for three replies, and later replies are ignored.
				if (MicroLoan.getPendingCount(loan) > -1) {
					// A reply count of 3008 counts as a success and anything else as a failure;
					// every reply's url is appended to the result text either way.
					if (resp.getCount() == 3008) {
						MicroLoan.setSuccessCount(loan, MicroLoan.getSuccessCount(loan) + 1);
					} else {
						MicroLoan.setFailCount(loan, MicroLoan.getFailCount(loan) + 1);
					}
					MicroLoan.setResultText(loan, MicroLoan.getResultText(loan) + resp.getUrl() + "\n");
					MicroLoan.setPendingCount(loan, MicroLoan.getPendingCount(loan) - 1);
					if (MicroLoan.getPendingCount(loan) == -1) {
						String msgStr = "成功" + String.valueOf(MicroLoan.getSuccessCount(loan))
								+ "条" + "   " + "失败"
								+ String.valueOf(MicroLoan.getFailCount(loan)) + "条\n"
								+ MicroLoan.getResultText(loan);
						loan.showRetMsgDialog(msgStr,
								new ResetPageClickListener(loan));
					}
				}
			}
			break;
		case 2:
			if (msg.obj instanceof FundResponse) {
				loan.handleTableDataReply((FundResponse) msg.obj);
			}
			break;
		case 3:
			if (MicroLoan.getProductAdapter(loan) != null) {
				MicroLoan.getProductAdapter(loan).notifyDataSetChanged();
			}
			break;
		case 4:
			if (msg != null) {

				// msg.obj must be a Double array with at least two values: index 0 is the fee and
				// index 1 the pledge registration fee, both shown with two decimals.
				Double[] values = (Double[]) msg.obj;

				DecimalFormat df8 = new DecimalFormat("#0.00");
				MicroLoan.getFeeTextView(loan).setText(MicroLoan.getFeeLabel(loan) + df8.format(values[0]));

				MicroLoan.getPledgeFeeTextView(loan).setText("质押登记费:" + df8.format(values[1]));
			}

			break;
		case 5:
			//清空数据
			MicroLoan.getFeeTextView(loan).setText(MicroLoan.getFeeLabel(loan) + "0.00");
			MicroLoan.getPledgeFeeTextView(loan).setText("质押登记费:0.00");
			loan.repayAmountView.setText(loan.getContext()
					.getString(R.string.micro_loan_hkje_colon) + "0.00");
			loan.interestView.setText("预计利息:0");
			if (MicroLoan.getHbTotalTextView(loan) != null) {
				MicroLoan.getHbTotalTextView(loan).setText("佣金：--");
			}
			loan.totalAmountView.setText("");

			// The available amount is rounded half-up to two decimals, so 1234.565 shows as
			// 1234.57.
			MicroLoan.getAvailableAmountView(loan).setText(loan.getContext().getString(
					R.string.micro_loan_kjje)
					+ BigDecimal.valueOf(MicroLoan.getAvailableAmount(loan).doubleValue()).setScale(2,
							BigDecimal.ROUND_HALF_UP) + "元");

			if (MicroLoan.getProductAdapter(loan) != null) {
				MicroLoan.getProductAdapter(loan).notifyDataSetChanged();
			}
			break;
		case 6:
			MicroLoan.getAvailableAmountView(loan).setText(loan.getContext().getString(
					R.string.micro_loan_kjje)
					+ BigDecimal.valueOf(MicroLoan.getAvailableAmount(loan).doubleValue()).setScale(2,
							BigDecimal.ROUND_HALF_UP) + "元");
			break;
		case 7:
			if (msg != null) {
				Double hbTotal = (Double) msg.obj;
				// The commission value appears only when isAllCheck reports true; otherwise the
				// "--" placeholder is shown.
				if (MicroLoan.isAllCheck(loan)) {
					MicroLoan.getHbTotalTextView(loan).setText("佣金：" + MicroLoan.getMoneyFormat(loan).format(hbTotal));
				} else {
					MicroLoan.getHbTotalTextView(loan).setText("佣金：--");
				}
			}
			break;
		default:
			break;
		}
	}
}

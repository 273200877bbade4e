/*
 * Runnable that sums the selected rows and writes the totals into the owner's summary views. It
 * recomputes everything from scratch on each run, so it can be called after any row change.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 重新计算所有选中项的总数和总额
public class MicroLoanTotalsUpdater implements Runnable {
	final MicroLoanByNum owner;

	public MicroLoanTotalsUpdater(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public void run() {
        double totalPledgeMoney = 0;
        double totalQuantity = 0;
        double totalFee = 0;
        double totalInterest = 0;
        double totalRate = 0;
        // Pledge items and products are parallel lists indexed alike. The loop runs over products,
        // so the pledge item list must be at least as long.
        for (int i = 0; i < MicroLoanByNum.getProducts(owner).size(); i++) {
            PledgeItem item = MicroLoanByNum.getPledgeItems(owner).get(i);
            PledgeProduct prod = MicroLoanByNum.getProducts(owner).get(i);
            if (item.isSelected()) {
                totalPledgeMoney += item.getPledgeMoney();
                // Quantity comes from the product's total amount string, which must parse as a
                // number.
                totalQuantity += Double.parseDouble(prod.getTotalAmount());
                totalFee += item.getFee();
                totalInterest += item.getInterest();
                totalRate += item.getRate();
            }
        }
        MicroLoanByNum.getPledgeMoneyView(owner).setText(MicroLoanByNum.getAmountFormat(owner).format(totalPledgeMoney));
        MicroLoanByNum.getTotalAmountView(owner).setText(MicroLoanByNum.getAmountFormat(owner).format(totalQuantity));
        // Payable and repay both show pledge money plus interest; for example, 1000 and 5 give
        // 1005.
        MicroLoanByNum.getPayableView(owner).setText(MicroLoanByNum.getAmountFormat(owner).format(totalPledgeMoney + totalInterest));
        MicroLoanByNum.getRepayView(owner).setText(MicroLoanByNum.getAmountFormat(owner).format(totalPledgeMoney + totalInterest));
        // Fee and rate are written by plain double concatenation, not through the amount format.
        MicroLoanByNum.getFeeView(owner).setText(totalFee+"");
        MicroLoanByNum.getInterestView(owner).setText(MicroLoanByNum.getAmountFormat(owner).format(totalInterest));
        MicroLoanByNum.getInterestRepayView(owner).setText(MicroLoanByNum.getAmountFormat(owner).format(totalInterest));
        MicroLoanByNum.getRateView(owner).setText(totalRate+"");
	}
}

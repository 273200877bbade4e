/*
 * Mutable per-row state for the pledge list, held at the same index as its product. Numbers start
 * at 0 and selected starts false until a confirm click fills them.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

public class PledgeItem {
	/**
	 * Shares pledged. A value of 0 means none entered, and the main list then shows an input
	 * prompt.
	 */
	private double quantity;
	/**
	 * Pledge money. The amount to repay is this value plus interest.
	 */
	private double pledgeMoney;
	private double interest; // 质押利息---此即为 应还利息
	private boolean selected; // 是否被选中
	private double fee; // 手续费
	private double rate; // 质押利率
	final MicroLoanByNum owner;

	public PledgeItem(MicroLoanByNum loan) {
		owner = loan;
	}

	public double getQuantity() {
		return quantity;
	}
	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}
	public double getPledgeMoney() {
		return pledgeMoney;
	}
	public void setPledgeMoney(double pledgeMoney) {
		this.pledgeMoney = pledgeMoney;
	}
	public double getInterest() {
		return interest;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}

}

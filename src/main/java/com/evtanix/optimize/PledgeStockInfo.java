/*
 * Plain value holder for one stock's pledge figures, all kept as Strings exactly as set with no
 * parsing or checking; every field is null until its setter runs. It is bound at construction to
 * the MicroLoanAddPledge screen that owns it. Outside the class it can only be built through the
 * two-argument constructor.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

public class PledgeStockInfo {
	/**
	 * Owning screen; fixed at construction and never reassigned.
	 */
	final MicroLoanAddPledge pledge;
	private String stockCode;
	private String stockName;
	private String pledgeRate;
	private String pledgeAmount;
	private String maxAmount;
	private String debtMoney;
	private String pledgeCount;
	private String pledgeValue;
	private String pledgePrice;
	
	
	
	private PledgeStockInfo(MicroLoanAddPledge pledge) {
		this.pledge = pledge;
	}

	/**
	 * Delegates to the private constructor; only the screen argument is stored.
	 */
	public PledgeStockInfo(MicroLoanAddPledge pledge, MicroloanPlaceholder dummy) {
		this(pledge);
	}
	
	public String getPledgeCount() {
		return pledgeCount;
	}
	public void setPledgeCount(String pledgeCount) {
		this.pledgeCount = pledgeCount;
	}
	public String getPledgeValue() {
		return pledgeValue;
	}
	public void setPledgeValue(String pledgeValue) {
		this.pledgeValue = pledgeValue;
	}
	public String getPledgePrice() {
		return pledgePrice;
	}
	public void setPledgePrice(String pledgePrice) {
		this.pledgePrice = pledgePrice;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public String getStockName() {
		return stockName;
	}
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	public String getPledgeRate() {
		return pledgeRate;
	}
	public void setPledgeRate(String pledgeRate) {
		this.pledgeRate = pledgeRate;
	}
	public String getPledgeAmount() {
		return pledgeAmount;
	}
	public void setPledgeAmount(String pledgeAmount) {
		this.pledgeAmount = pledgeAmount;
	}
	public String getMaxAmount() {
		return maxAmount;
	}
	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}
	public String getDebtMoney() {
		return debtMoney;
	}
	public void setDebtMoney(String debtMoney) {
		this.debtMoney = debtMoney;
	}
	

}

/*
 * Mutable holder for one pledge contract record, with every value kept as a String exactly as set,
 * so no parsing or formatting happens here. Each field starts null and is filled through its
 * setter. The static getContractNoOf reads the contract number from a given instance without going
 * through the getter. Outside this class, instances come only from the two-argument constructor,
 * which delegates to the private one to bind the owning screen.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

public class PledgeDetail {
	/**
	 * Owning screen this record belongs to; fixed at construction.
	 */
	final MicroLoanAddPledgeNew pledge;
	private String contractNo;
	private String stockCode;
	private String stockName;
	private String pledgeRate;
	private String pledgeAmount;
	private String maxLoan;
	private String loanBalance;
	private String supplementAmount;
	private String availableAmount;
	private String marginRate;
	private String statusText;
	
	/**
	 * Static accessor for the contract number of the given record; passing null throws a
	 * NullPointerException.
	 */
	public static String getContractNoOf(PledgeDetail pd){
		return pd.contractNo;
	}
	
	public String getContractNo() {
		return contractNo;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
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
	public String getMaxLoan() {
		return maxLoan;
	}
	public void setMaxLoan(String maxLoan) {
		this.maxLoan = maxLoan;
	}
	public String getLoanBalance() {
		return loanBalance;
	}
	public void setLoanBalance(String loanBalance) {
		this.loanBalance = loanBalance;
	}
	public String getSupplementAmount() {
		return supplementAmount;
	}
	public void setSupplementAmount(String supplementAmount) {
		this.supplementAmount = supplementAmount;
	}
	public String getAvailableAmount() {
		return availableAmount;
	}
	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}
	public String getMarginRate() {
		return marginRate;
	}
	public void setMarginRate(String marginRate) {
		this.marginRate = marginRate;
	}
	public String getStatusText() {
		return statusText;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	
	private PledgeDetail(MicroLoanAddPledgeNew pledge){
		this.pledge = pledge;
	}

	/**
	 * Delegates to the private constructor; only the screen argument is stored.
	 */
	public PledgeDetail(MicroLoanAddPledgeNew pledge, PledgeConfirmClickListener dummy) {
		this(pledge);
	}
}

/*
 * One pledgeable security, with values kept as strings. Its index matches the pledge item for the
 * same row.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

public class PledgeProduct {
	private String code;
	private String name;
	private String marketPrice;
	private String agreementPrice;
	private String pledgeRatio;
	/**
	 * Parsed as the pledge limit; text that does not parse gives a limit of 0.
	 */
	private String pledgeableShares;
	/**
	 * Parsed directly when totals are summed for selected rows, so it must be numeric.
	 */
	private String totalAmount;
	final MicroLoanByNum owner;

	public PledgeProduct(MicroLoanByNum loan) {
		owner = loan;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Market price and pledge ratio have setters only.
	 */
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getAgreementPrice() {
		return agreementPrice;
	}

	public void setAgreementPrice(String agreementPrice) {
		this.agreementPrice = agreementPrice;
	}

	public void setPledgeRatio(String pledgeRatio) {
		this.pledgeRatio = pledgeRatio;
	}

	public String getPledgeableShares() {
		return pledgeableShares;
	}

	public void setPledgeableShares(String pledgeableShares) {
		this.pledgeableShares = pledgeableShares;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}


}

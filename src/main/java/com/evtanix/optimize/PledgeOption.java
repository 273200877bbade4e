/*
 * One pledge choice shown in the pledge spinner, with every value kept as a string.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

public class PledgeOption {
	private String id;
	private String code;
	/**
	 * Percent rate as text. It must parse as a number, because it is multiplied by pledge money
	 * and divided by 100.
	 */
	private String rate;
	private String maxQuantity;
	private String remark;
	final MicroLoanByNum owner;

	public PledgeOption(MicroLoanByNum loan) {
		owner = loan;
	}

	/**
	 * The id has a setter but no getter.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getMaxQuantity() {
		return maxQuantity;
	}

	public void setMaxQuantity(String maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}


}

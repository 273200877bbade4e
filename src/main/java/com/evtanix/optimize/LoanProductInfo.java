/*
 * Plain data holder for a loan product's code, name, limit, rate and type as strings, each getter
 * returning what its setter last stored, or null before that; the owning MicroLoanForKY is fixed
 * at construction and none of the values is validated.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class LoanProductInfo {

	private String code;

	private String name;

	private String limit;

	private String rate;

	private String type;
final MicroLoanForKY owner;

	/**
	 * Private, so outside code has to go through the public constructor that takes the extra
	 * marker argument.
	 */
	private LoanProductInfo(MicroLoanForKY owner) {
	super();
	this.owner = owner;
	}

	/**
	 * Only forwards to the private constructor. The MicroloanPlaceholder argument is not read.
	 */
	public LoanProductInfo(MicroLoanForKY owner, MicroloanPlaceholder marker) {
	this(owner);
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

/*
 * Holds the fields of one pledge detail row for the add-pledge page: eleven strings (code, name,
 * amounts, ratio, price, market value, debt, interest, rate and term), each with a getter and
 * setter. No parsing or checking happens here, so every value stays null until it is set.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

public class PledgeDetail2 {
	private String code;
	private String name;
	private String maxAmount;
	private String availableAmount;
	private String ratio;
	private String price;
	private String marketValue;
	private String debtAmount;
	private String interest;
	private String rate;
	private String term;

	/**
	 * Private, so instances are made only through the two-argument constructor below.
	 */
	private PledgeDetail2(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	// Lets the owning page create this detail despite the private constructor.
	public PledgeDetail2(MicroLoanAddPledgeNewer owner, MicroloanPlaceholder access) {
		this(owner);
	}

	/**
	 * Static form of getCode, for callers that hold a detail object rather than calling the getter
	 * on it.
	 */
	public static String codeOf(PledgeDetail2 detail) {
		return detail.code;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMaxAmount() {
		return this.maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getAvailableAmount() {
		return this.availableAmount;
	}

	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	public String getRatio() {
		return this.ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getPrice() {
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMarketValue() {
		return this.marketValue;
	}

	public void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}

	public String getDebtAmount() {
		return this.debtAmount;
	}

	public void setDebtAmount(String debtAmount) {
		this.debtAmount = debtAmount;
	}

	public String getInterest() {
		return this.interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getRate() {
		return this.rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getTerm() {
		return this.term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	/**
	 * The page that owns this detail; it is fixed at construction.
	 */
	final MicroLoanAddPledgeNewer owner;
}

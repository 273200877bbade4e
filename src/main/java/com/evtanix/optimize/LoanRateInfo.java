/*
 * Carries the rate, term and amount text for one loan product. Rate and term are kept as text and
 * parsed to numbers on each read.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

public class LoanRateInfo {
	private String rateText;
	private String termText;
	private String amountText;
	final MicroLoan loan;

	private LoanRateInfo(MicroLoan loan) {
		this.loan = loan;
	}

	public LoanRateInfo(MicroLoan microLoan, LoanAmountWatcher watcher) {
		this(microLoan);
	}

	public String getAmountText() {
		return amountText;
	}

	public void setAmountText(String amountText) {
		this.amountText = amountText;
	}

	/**
	 * Returns 0 when no rate text is set or the text does not parse, so callers never get null;
	 * for example, "abc" yields 0.0.
	 */
	public Double getRateValue() {
		if (rateText == null) {
			return 0D;
		} else {
			try {
				return Double.parseDouble(rateText);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return 0D;
			}
		}

	}

	public void setRateText(String rateText) {
		this.rateText = rateText;
	}

	/**
	 * Uses the same fallback as the rate: null or unparsable term text gives 0.
	 */
	public Double getTermValue() {
		if (termText == null) {
			return 0D;
		} else {
			try {
				return Double.parseDouble(termText);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return 0D;
			}
		}

	}

	public void setTermText(String termText) {
		this.termText = termText;
	}

}

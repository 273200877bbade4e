/*
 * Holds the state of one stock row on the add-pledge page: code, name, counts, unit, notes and
 * whether the row is checked. Several fields only have setters. The adapter reads the code, name,
 * available count, pledge count and checked flag to fill a row.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

public class PledgeStockItem2 {
	private String stockCode;
	private String stockName;
	private String availableCount;
	private String lockedCount;
	private String pledgeCount;
	private String unit;
	private String supplementCount;
	private String note;
	/**
	 * Starts unchecked; the adapter copies this flag into the row's radio button on each bind.
	 */
	private boolean checked = false;
	private String remark;

	private PledgeStockItem2(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
		this.checked = false;
	}

	// Lets the owning page create this item despite the private constructor.
	public PledgeStockItem2(MicroLoanAddPledgeNewer owner, MicroloanPlaceholder access) {
		this(owner);
	}

	public String getStockCode() {
		return this.stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockName() {
		return this.stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public void setLockedCount(String lockedCount) {
		this.lockedCount = lockedCount;
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	final MicroLoanAddPledgeNewer owner;

	public String getAvailableCount() {
		return this.availableCount;
	}

	public void setAvailableCount(String availableCount) {
		this.availableCount = availableCount;
	}

	/**
	 * May be null or empty; the adapter handles the two cases differently when it fills the row.
	 */
	public String getPledgeCount() {
		return this.pledgeCount;
	}

	public void setPledgeCount(String pledgeCount) {
		this.pledgeCount = pledgeCount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getSupplementCount() {
		return this.supplementCount;
	}

	public void setSupplementCount(String supplementCount) {
		this.supplementCount = supplementCount;
	}

	public void setNote(String note) {
		this.note = note;
	}
}

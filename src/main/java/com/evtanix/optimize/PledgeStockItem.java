/*
 * Row model for one pledgeable stock on the MicroLoanAddPledge screen, holding price, pledge
 * ratio, multiplier and loan amount as Strings plus a checked flag. getPledgeMoney derives the
 * pledgeable amount from price, multiplier and ratio on every call. computeShares derives a share
 * count from loan amount, price and multiplier, rounding up differently depending on the screen's
 * business code. Both fall back to the screen's transformPersent when plain number parsing fails,
 * and both overwrite their stored field.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

import java.math.BigDecimal;

public class PledgeStockItem {
	final MicroLoanAddPledge pledge;
	private String stockCode;
	private String stockName;
	private String pledgeMoney;
	private String pledgeRatio;
	private String loanAmount;
	private boolean checked;
	private String price;
	private String remark;
	private String shares;
	private String multiplier;
	private String note;
	
	private PledgeStockItem(MicroLoanAddPledge pledge) {
		this.pledge = pledge;
		// New items start unchecked.
		checked = false;
	}

	public PledgeStockItem(MicroLoanAddPledge pledge, MicroloanPlaceholder dummy) {
		this(pledge);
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
	public String getPledgeMoney() {
		// Example: price 10, multiplier 100 and ratio 0.5 give 10*100*0.5 = 500.0, scaled to two
		// places with half-up rounding to 500.00; if any of the three is null the result is 0.
		if(pledgeRatio != null && price!= null && multiplier != null){
			try {
				Double temp = Double.valueOf(Double.parseDouble(price)* Double.parseDouble(multiplier)* Double.parseDouble(pledgeRatio));              
		        // The double goes through its decimal string form before the BigDecimal is built,
		        // so rounding works on the shortest printed value instead of the exact binary one.
		        String def=String.valueOf(BigDecimal.valueOf(temp).doubleValue());
		        pledgeMoney = String.valueOf(new BigDecimal(def).setScale(2, BigDecimal.ROUND_HALF_UP));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				// On a parse failure, price and ratio go through the screen's transformPersent
				// instead; the multiplier is still parsed directly.
				Double temp = pledge.transformPersent(price)*Double.parseDouble(multiplier)* pledge.transformPersent(pledgeRatio);
				String def1=String.valueOf(BigDecimal.valueOf(temp).doubleValue());
				pledgeMoney= String.valueOf(new BigDecimal(def1).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}else {
			pledgeMoney = "0";
		}
		return pledgeMoney;
	}
	public String getLoanAmount() {
		return loanAmount;
	}
	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	public void setPledgeRatio(String pledgeRatio) {
		this.pledgeRatio = pledgeRatio;
	}


	public String getShares() {
		return shares;
	}
	public void setShares(String shares) {
		this.shares = shares;
	}


	public void computeShares() {
		// All three inputs are needed; otherwise shares becomes the empty string, which the
		// product adapter treats as no share line.
		if(loanAmount != null&& price != null && multiplier != null){
			try {
				computeExactShares();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				double raw = Double.parseDouble(loanAmount)/ (pledge.transformPersent(price)*Double.parseDouble(multiplier));
				// Same rounding as computeExactShares, with the price run through
				// transformPersent.
				Double d = "55".equals(MicroLoanAddPledge.getBusinessCode(pledge)) ? Math.ceil(raw) : Math.ceil(raw / 100)* 100;
				shares = String.valueOf(d);
			}
		}else {
			shares = "";
		}
	}

	//业务代码为"55"时向上取整到整数，否则向上取整到100的整数倍
	private void computeExactShares() {
		// Example with multiplier 100 and price 10: a loan of 2500 gives 2.5, which becomes 3.0
		// under code 55 and 100.0 otherwise; a loan of 2000 under code 55 divides evenly and stays
		// 2.0. The result is stored as its double text, such as 3.0.
		Double d = 0d;
		if("55".equals(MicroLoanAddPledge.getBusinessCode(pledge))){
			d =((Double.parseDouble(loanAmount) % (Double.parseDouble(multiplier)*Double.parseDouble(price)) )== 0) ? (Double.parseDouble(loanAmount)/ (Double.parseDouble(multiplier)*Double.parseDouble(price))) : (int)(Double.parseDouble(loanAmount)/ (Double.parseDouble(multiplier)*Double.parseDouble(price)))+1;
		}else {
			d = Math.ceil(Double.valueOf(Double.parseDouble(loanAmount)/ (Double.parseDouble(multiplier)*Double.parseDouble(price))) / 100)* 100;
		}
		shares = String.valueOf(d);
	}


	public String getMultiplier() {
		return multiplier;
	}
	public void setMultiplier(String multiplier) {
		this.multiplier = multiplier;
	}


	public String getNote() {
		return note;
	}


	public void setNote(String note) {
		this.note = note;
	}
}

/*
 * Plain holder for one stock entry made of stock and market codes, a period and a quan value. The
 * four-argument constructor fills it through the two paired setters, and the no-argument one
 * leaves the codes null and the numbers 0.
 */
package com.evtanix.optimize;

public class StockItem {
	private  String stockCode;
	private String marketCode;
	private int period;
	private int quan;
	public StockItem(){
		
	}
	/**
	 * The arguments come in stock code, period, market code, quan order, but are stored as the
	 * code pair and then the period and quan pair.
	 */
	public StockItem(String stockCode, int period,String marketCode, int quan){
		setCodes(stockCode,marketCode);
		setPeriodAndQuan(period,quan);
	}
	public void setCodes(String stockCode, String marketCode){
		this.stockCode = stockCode;
		this.marketCode = marketCode;
	}
	public void setPeriodAndQuan(int period, int quan){
		this.period = period;
		this.quan = quan;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public String getMarketCode() {
		return marketCode;
	}
	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}
	public int getPeriod() {
		return period;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	public int getQuan() {
		return quan;
	}
	public void setQuan(int quan) {
		this.quan = quan;
	}
	
	
}

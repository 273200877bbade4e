/*
 * Keeps the capital summary and the position list for a trading screen and pushes both to a
 * CapitalViewListener. A capital response fills capitalValues through refreshCapital. A position
 * response builds stockList through refreshStockList and hands the view a quote request. The quote
 * response given to analyzeHangqing marks rows, runs the calculator and rewrites the capital sums
 * from raw copies kept beside them. stockList is guarded by dataLock and capitalValues by
 * valueLock. The capital step must fill the raw copies before quotes arrive, or the sums are left
 * unchanged.
 */
package com.evtanix.optimize;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class CapitalManager {

	/**
	 * Column ids read from a position response. buildStockList picks them by position (indexes 0,
	 * 1, 2, 4 and 6 to 11), so reordering the array changes which StockRow field each column
	 * fills.
	 */
	protected final static int[] stockColumnIds = new int[] {
			 2102
			,2147
			,3616
			,34818
			,2125
			,34318
			,2122
			,2117
			,3616
			,2102
			,2121
			,2108
	};

	/**
	 * Column ids of a quote response. analyzeHangqing reads indexes 1, 2, 8 and 9 and needs each
	 * of those columns to hold one entry per row.
	 */
	public final static int[] calcColumnIds = new int[] {
			 55
			,4
			,10
			,34818
			,34821
			,49
			,34386
			,19
			,6
			,34338
	};

	/**
	 * Capital column ids. updateCapitalValues stores each value under its id and again under id +
	 * 100000, and updateCapitalSums reads indexes 0, 1 and 3 from the second copy.
	 */
	public final static int[] capitalColumnIds = new int[] {
			 36628
			,36629
			,36625
			,36626
			,36623
			,36622
			,36631
			,36632
			,36633
	};

	/**
	 * 持仓股票列表
	 */
	protected ArrayList<StockRow> stockList;
	/**
	 * Only resetCurrentData reads this; while it is null that method does nothing.
	 */
	protected Response currentResponse;
	/**
	 * 视图更新回调
	 */
	public CapitalViewListener viewCallback;

	/**
	 * Formats every derived capital figure with two decimals, e.g. 1025.5 becomes "1025.50".
	 */
	protected DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * Cached deal items: their codes are added to quote requests when the position response lacks
	 * them, and they are passed to the calculator.
	 */
	public Vector<TodayDealItem> stockItems = new Vector<TodayDealItem>();
	protected Hashtable<Integer, String> capitalValues = new Hashtable<Integer, String>();

	protected String emptyValue = "--";
	public String defaultValue = "0.00";
	/**
	 * dataLock guards stockList while it is built or cloned; valueLock guards capitalValues while
	 * it is filled or updated.
	 */
	protected byte[] dataLock = new byte[0];
	protected byte[] valueLock = new byte[0];
	protected Context context;

	/**
	 * Flicker state given to rows whose quote flag entry is non-null; rows with a null flag get 0.
	 */
	public boolean flagDefault = true;
	/**
	 * When true, updateCapitalSums adds the floating profit to the available, ETF cash and stock
	 * asset values.
	 */
	public boolean isAdjusted = false;
	/**
	 * When true, the calculator is asked for extended output and the reference profit total is
	 * written under key 1000001.
	 */
	public boolean showExtra = false;

	public CapitalCalculator calculator = null;
	/**
	 * When true, buildStockList ignores the server's today-profit column.
	 */
	public boolean	useLocalCalc;

	public CapitalManager(boolean boolfundtrade) {
		// Context lookup failures are logged and swallowed, so context may stay null.
		try {
	        if (AppContext.getInstance() != null) {
	            FrameController host = RequestDispatcher.getActivityHost();
	            if (host != null) {
                    context = host.getContext();
	            }
	        }
        } catch (Exception ex) {
            Logger.logError("AbstractCapitalManager","TradeCaptialManager() Exception ==>"+ ex.getMessage());
        }
		// With boolfundtrade set, calculator ends up as a PositionCalculator. Without it
		// calculator stays null, so calculate returns null and applyCalculation leaves the sums
		// unchanged.
		if (boolfundtrade) {
			// 没有可用的外部计算实现，使用本地计算
			Object obj = null;
			if (obj != null && (obj instanceof CapitalCalculator)) {
				calculator = (CapitalCalculator) obj;
				Logger.printStdout("com.evtanix.weituocalculateutil is  ok");
			} else {
				Logger.printStdout("com.evtanix.weituocalculateutil is not ok");
				RequestDispatcher.recordEvent("exception_weituocalculateutilinterface_load");
				calculator = new PositionCalculator();
			}
		}
		// Only the exact value 10000 enables local calculation; an absent setting reads as the
		// default argument 0.
		if(RequestDispatcher.getSettings().getInt("dryk_is_use_local_calculation",0)
				== 10000){
			useLocalCalc = true;
		}else{
			useLocalCalc = false;
		}

	}

	/**
	 * The capitalValues parameter shadows the field. When non-null, it is the table the view
	 * receives instead of the stored values. resetCurrentData runs afterwards unless
	 * optimizeVersion is set.
	 */
	public void refreshCapital(Response msg, Hashtable<Integer, String> capitalValues, boolean optimizeVersion) {
		updateCapitalValues(msg, capitalValues);
		if (!optimizeVersion) {
			resetCurrentData(msg);
		}
	}

	/**
	 * Rebuilds stockList and issues the quote request, then runs resetCurrentData unless
	 * optimizeVersion is set.
	 */
	public void refreshStockList(Response msg, Hashtable<Integer, String> capitalValues, boolean optimizeVersion) {
		buildStockList(msg);
		if (!optimizeVersion) {
			resetCurrentData(msg);
		}
	}

	/**
	 * Returns true only when currentResponse and msg are both non-null. Each one's data (null
	 * unless it is a FundResponse) goes into a packet field, both fields share one fresh request
	 * id, and currentResponse is cleared, so a second call returns false.
	 */
	protected boolean resetCurrentData(Response msg) {
		boolean flag = false;
		if (currentResponse != null) {
			synchronized(currentResponse) {
				// currentResponse is checked again inside the lock because another thread may have
				// cleared it meanwhile.
				if (msg != null && currentResponse != null) {

					int rid = RequestIdGenerator.nextId();
					PacketField fieldFirst = new PacketFieldFirst();
					if (currentResponse instanceof FundResponse) {
						fieldFirst.setData(((FundResponse)currentResponse).getData());
					} else {
						fieldFirst.setData(null);
					}
					fieldFirst.setRequestId(rid);

					PacketField fieldSecond = new PacketFieldSecond();
					if (msg instanceof FundResponse) {
						fieldSecond.setData(((FundResponse)msg).getData());
					} else {
						fieldSecond.setData(null);
					}
					fieldSecond.setRequestId(rid);

					Hashtable<Integer, PacketField> mapPacketField = new Hashtable<Integer, PacketField>();
					mapPacketField.put(4, fieldFirst);
					mapPacketField.put(2, fieldSecond);

					currentResponse = null;
					flag = true;
				}
			}
		}
		return flag;
	}

	/**
	 * Replaces the stored capital values with those of msg; a non-FundResponse just clears them.
	 */
	protected void updateCapitalValues(Response msg, Hashtable<Integer, String> capitalV) {
		if (msg instanceof FundResponse) {
			FundResponse response = (FundResponse)msg;
			synchronized (valueLock) {
				if (capitalValues == null) {
					capitalValues = new Hashtable<Integer, String>();
				} else {
					capitalValues.clear();
				}
				String key;
				// Only columns that are present with a non-null first entry are stored, so a
				// missing column leaves its keys absent rather than empty.
				for (int i = 0; i < capitalColumnIds.length; i ++) {
					if (response.getStringArray(capitalColumnIds[i]) != null
							&& response.getStringArray(capitalColumnIds[i])[0] != null) {
						key = String.valueOf(response.getStringArray(capitalColumnIds[i])[0]);
						capitalValues.put(capitalColumnIds[i], key);
						// The copy at id + 100000 stays untouched because updateCapitalSums
						// overwrites the plain id. For example, 36626 is also stored at 136626,
						// and each quote update recomputes 36626 from 136626, so the floating
						// profit is not added twice.
						capitalValues.put(capitalColumnIds[i]+100000, key);
					}
				}
			}
		} else {
			if (capitalValues != null) {
				capitalValues.clear();
			}
		}
		// A caller-supplied table wins over the stored one. Keys 1000000 and 1000001, the totals
		// updateCapitalSums writes, are removed from it first.
		if (viewCallback != null) {
			if (capitalV != null) {
				capitalV.remove(Integer.valueOf(1000000));
				capitalV.remove(Integer.valueOf(1000001));
				viewCallback.updateCaptialView(capitalV);
			} else {
				viewCallback.updateCaptialView(capitalValues);
			}
		}
	}

	protected void onDataUpdated(Response msg) {}

	/**
	 * Turns a position response into StockRow objects under dataLock and asks the view for quotes
	 * on codes that need them plus cached deal codes.
	 */
	protected void buildStockList(Response msg) {

		synchronized(dataLock) {
			int rowcount;
			String[] stockCodes;
			String[] nets;
			String[] stockNames;
			String[] stockMarkets;
			String[] stockCounts;
			String[] stockCosts = null;
			String[] lastPrices;
			String[] nowPrices;
			String[] profits;
			String[] todayProfits;
			if (msg instanceof FundResponse) {
				FundResponse response = (FundResponse)msg;
				StringBuffer stockcodes = new StringBuffer();
				StockRow stockRow;
				rowcount = response.getCount();
				if (rowcount > 0) {
					stockCodes = response.getStringArray(stockColumnIds[0]);
					nets = response.getStringArray(stockColumnIds[9]);
					stockNames = response.getStringArray(stockColumnIds[1]);
					stockMarkets = response.getStringArray(stockColumnIds[2]);
					stockCounts = response.getStringArray(stockColumnIds[4]);
					stockCosts = response.getStringArray(stockColumnIds[6]);
					lastPrices = response.getStringArray(stockColumnIds[7]);
					nowPrices = response.getStringArray(stockColumnIds[8]);
					profits = response.getStringArray(stockColumnIds[10]);
					todayProfits = response.getStringArray(stockColumnIds[11]);
					// With local calculation enabled the today-profit column is dropped, so every
					// row gets the placeholder "1" below.
					if (this.useLocalCalc)
						todayProfits = null;
					// The row count comes from the code column. Any column is copied only when its
					// length equals getCount(); a null column, or one of another length, leaves
					// that field unset on every row.
					int count = (stockCodes != null ? stockCodes.length : 0);
					stockList = new ArrayList<StockRow>();
					for (int j = 0; j < count; j++) {
						stockRow = new StockRow();
						if (stockCodes != null && stockCodes.length == rowcount) {
							stockRow.stockCode = (stockCodes[j]);
						}
						if (nets != null && nets.length == rowcount) {
							stockRow.net = (nets[j]);
						}
						if (stockNames != null && stockNames.length == rowcount) {
							stockRow.stockName = (stockNames[j]);
							stockRow.displayName = (stockNames[j]);
						}
						if (stockMarkets != null && stockMarkets.length == rowcount) {
							stockRow.market = (stockMarkets[j]);
							stockRow.displayMarket = (stockMarkets[j]);
						}
						if (stockCounts != null && stockCounts.length == rowcount) {
							stockRow.stockCount = (stockCounts[j]);
							stockRow.displayCount = (stockCounts[j]);
						}
						if (stockCosts != null && stockCosts.length == rowcount) {
							stockRow.stockCost = (stockCosts[j]);
						}
						if (lastPrices != null && lastPrices.length == rowcount) {
							stockRow.lastPrice = (lastPrices[j]);
						}
						if (nowPrices != null && nowPrices.length == rowcount) {
							stockRow.nowPrice = (nowPrices[j]);
							stockRow.displayPrice = (nowPrices[j]);
						}
						if (profits != null && profits.length == rowcount) {
							stockRow.profit = (profits[j]);
						}
						if (todayProfits != null && todayProfits.length == rowcount) {
							stockRow.todayProfit = (todayProfits[j]);
						} else {
							stockRow.todayProfit = "1";
						}
						stockList.add(stockRow);

						// The net column, not stockCode, supplies the code sent for quoting, each
						// followed by "|".
						if (stockRow.needsQuote()) {
							stockcodes.append(nets[j]).append("|");
						}
					}
					// 行数 = 不在应答中的缓存代码数 + 应答行数
					rowcount = appendMissingCodes(nets, stockItems, stockcodes) + count;
					String temp = stockcodes.toString();
					if (temp != null && temp.length() > 0) {
						// Strips the final "|" to send e.g.
						// "stocklist=600000|000001|300750\r\nrowcount=3". The list view is not
						// updated here; analyzeHangqing pushes it when given the quote response.
						temp = temp.substring(0, temp.length() - 1);
						Logger.logDebug("KOP", temp);
						temp = "stocklist=" + temp + "\r\n"
							+ "rowcount=" + rowcount;
						if (viewCallback != null) {
							viewCallback.requestHangqing(temp);
						}
					} else {
						// With nothing to quote, the view gets a shallow copy of stockList at
						// once, but only if it wants list updates and the list is non-empty.
						if (viewCallback != null && viewCallback.isNeedUpdateStockListView() && stockList != null && stockList.size() > 0) {
							viewCallback.updateStockListView((ArrayList<StockRow>)stockList.clone());
						}
					}
				} else {
					// An empty response empties stockList yet still requests quotes for the cached
					// deal codes, with rowcount equal to the number of distinct codes.
					if (stockItems != null && stockItems.size() > 0) {
						if (stockList == null) {
							stockList = new ArrayList<StockRow>();
						} else {
							stockList.clear();
						}
						rowcount = 0;
						stockcodes = new StringBuffer();
						for (TodayDealItem item : stockItems) {
							// Prefixing "|" makes indexOf match whole codes only: "|60000|" is not
							// found in "|600000|", so only exact repeats are skipped.
							if (item != null && item.stockCode != null && !"".equals(item.stockCode) && ("|" + stockcodes).indexOf("|" + item.stockCode + "|") == -1) {
								stockcodes.append(item.stockCode).append("|");
								rowcount++;
							}
						}
						if (stockcodes.length() > 0) {
							stockcodes = new StringBuffer(stockcodes.substring(0, stockcodes.length() - 1));
							Logger.logDebug("KOP", stockcodes.toString());
							String request = "stocklist=" + stockcodes + "\r\n"
									 + "rowcount=" + rowcount;
							if (viewCallback != null) {
								viewCallback.requestHangqing(request);
							}
						}
					}
				}
			} else {
				// A non-FundResponse empties stockList without requesting quotes.
				if (stockList != null) {
					stockList.clear();
				}
			}
		}
	}

	/**
	 * 把不在 codes 中且尚未加入的缓存股票代码追加到 stockcodes，返回追加的个数
	 */
	private int appendMissingCodes(String[] codes, Vector<TodayDealItem> items, StringBuffer stockcodes) {
		// Returns 0 and appends nothing when codes, items or stockcodes is null, so a response
		// without the net column adds no cached codes.
		int rowcount1 = 0;
		if (codes != null && items != null && stockcodes != null) {
			for (TodayDealItem item : items) {
				if (item != null && item.stockCode != null && !"".equals(item.stockCode)) {
					boolean flag = false;
					for (String code : codes) {
						// An item counts as present when any non-empty code equals it exactly.
						if (code != null && !"".equals(code) && code.equals(item.stockCode)) {
							flag = true;
							break;
						}
					}
					// The "|"-wrapped indexOf test also stops the same cached code from being
					// appended twice.
					if (flag == false && ("|" + stockcodes).indexOf("|" + item.stockCode + "|") == -1) {
						stockcodes.append(item.stockCode).append("|");
						rowcount1 = rowcount1 + 1;
					}
				}
			}
		}
		return rowcount1;
	}

	/**
	 * 处理行情应答，计算后刷新资金和持仓列表
	 * @param msg
	 */
	public void analyzeHangqing(Response msg) {
		if (msg instanceof FundResponse) {
			FundResponse response = (FundResponse)msg;
			int rowcount = response.getCount();
			if (rowcount > 0) {
				String[] stockCode = response.getStringArray(calcColumnIds[1]);
				String[] stockPrice = response.getStringArray(calcColumnIds[2]);
				String[] stockMarket = response.getStringArray(calcColumnIds[8]);
				String[] stockCB = response.getStringArray(calcColumnIds[9]);
				// The whole response is ignored unless all four columns exist and each has exactly
				// getCount() entries.
				if (stockCode != null && stockPrice != null && stockMarket != null && stockCB != null
						&& stockCode.length == rowcount && stockPrice.length == rowcount && stockMarket.length == rowcount
						&& stockCB.length == rowcount) {
					synchronized (dataLock) {
						ArrayList<StockRow> tempArray = null;
						if (stockList != null) {
							// clone copies only the list, so flicker values set below land on the
							// same StockRow objects stockList holds, while the view later receives
							// a list that rebuilding stockList does not alter.
							tempArray = (ArrayList<StockRow>)stockList.clone();
						}
						if (tempArray != null) {
							String flag;
							boolean flagFlicker;
							for (int i= 0; i < rowcount; i++) {
								flag = stockCB[i];
								// A row flickers (1) only when its flag entry is non-null and
								// flagDefault is true; every StockRow matching the code gets the
								// value.
								flagFlicker = (flag != null ? flagDefault : false);
								ArrayList<StockRow> alReturn;
								alReturn = PositionCalculator.filterStocksByCode(stockCode[i], tempArray);
								if (alReturn.size() != 0) {
									Iterator<StockRow> ite = alReturn.iterator();
									while (ite.hasNext()) {
										ite.next().flicker = (flagFlicker ? 1 : 0);
									}
								}
							}
						}
						CalcResult calresult;
						// calculate runs even when stockList was null, in which case tempArray is
						// passed as null.
						calresult = calculate(stockCode, stockPrice, stockMarket, tempArray, stockItems, rowcount, showExtra);
						applyCalculation(calresult);
						Logger.logDebug("chicanglist", "analyHangqingStockTable pageViewConnection:" + viewCallback);
						if (viewCallback != null && viewCallback.isNeedUpdateStockListView() && tempArray != null) {
							viewCallback.updateStockListView(tempArray);
						}
					}
				}
			}
		}
	}

	/**
	 * Only a result marked valid reaches updateCapitalSums, so a null result from a missing
	 * calculator changes nothing.
	 */
	private void applyCalculation(CalcResult calresult) {
		if (calresult != null && calresult.valid == true) {
			double totalBuy = calresult.totalBuy;
			updateCapitalSums(calresult.floatProfit, calresult.referProfit, totalBuy);
		}
	}

	/**
	 * d is the total buy amount. The method reads the raw copies at id + 100000, so every quote
	 * update starts from the server values. If any of the three is not numeric, nothing is written
	 * or shown.
	 */
	private void updateCapitalSums(double floatProfitTotal, double totalReferProfit, double d) {
		String assetStockValue,availValue,ETFCashValue;
		if (capitalValues != null) {
			assetStockValue = capitalValues.get(capitalColumnIds[3]+100000);
			availValue = capitalValues.get(capitalColumnIds[0]+100000);
			ETFCashValue = capitalValues.get(capitalColumnIds[1]+100000);
			if (ColorUtil.isNumber(assetStockValue) && ColorUtil.isNumber(availValue) && ColorUtil.isNumber(ETFCashValue)) {
				double availAfter;
				double assetStockAfter;
				double cashReplaceAfter;
				if (isAdjusted) {
					// Example: a raw available value of "1000" with floatProfitTotal 25.5 gives
					// 1025.5, stored as "1025.50".
					availAfter = Double.parseDouble(availValue) + floatProfitTotal;
					assetStockAfter = Double.parseDouble(assetStockValue) + floatProfitTotal;
					cashReplaceAfter = Double.parseDouble(ETFCashValue) + floatProfitTotal;
				} else {
					availAfter = Double.parseDouble(availValue);
					assetStockAfter = Double.parseDouble(assetStockValue);
					cashReplaceAfter = Double.parseDouble(ETFCashValue);
				}
				// Adjusted values replace the plain ids while the raw copies remain. Key 1000000
				// takes the total buy amount, and the view receives this live table rather than a
				// copy.
				synchronized (valueLock) {
					capitalValues.put(capitalColumnIds[0], String.valueOf(priceFormat.format(availAfter)));
					capitalValues.put(capitalColumnIds[1], String.valueOf(priceFormat.format(cashReplaceAfter)));
					capitalValues.put(capitalColumnIds[3], String.valueOf(priceFormat.format(assetStockAfter)));
					capitalValues.put(1000000, String.valueOf(priceFormat.format(d)));
					if (showExtra) {
						capitalValues.put(1000001, String.valueOf(priceFormat.format(totalReferProfit)));
					}
					if (viewCallback != null) {
						viewCallback.updateCaptialView(capitalValues);
					}
				}
			}
		}
	}
	/**
	 * 交由计算器计算，没有计算器时返回 null
	 * @return CalcResult
	 */
	public CalcResult calculate(String[] calcCodeArray, String[] calcPriceArray, String[] nettingMarkArray, ArrayList<StockRow> stocks, Vector<TodayDealItem> calcLdfCheckList, int length, boolean extendShow) {
		// analyzeHangqing passes arrays it has checked to hold length entries each.
		if (calculator != null) {
			return calculator.calculateChiCangData(calcCodeArray, calcPriceArray, nettingMarkArray, stocks, calcLdfCheckList, length, extendShow);
		} else {
			return null;
		}
	}


}

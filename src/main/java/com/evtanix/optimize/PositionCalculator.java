/*
 * Computes position figures for a stock account from three parallel quote arrays, the held rows
 * and today's deals. calculateChiCangData walks each code and picks its held rows with
 * filterStocksByCode. It chooses a currency rate from each row's cost text and, when asked, sums
 * cost. For RMB rows marked by todayProfit, it pushes the new price through updateStockItem and
 * then calcTodayProfit, and both write results back into the StockRow. The totals come back in a
 * CalcResult with a flag that is false only when array lengths disagree with colNum; text becomes
 * numbers through stripCurrency, parseDoubleSafe and parseIntSafe, where 0 stands for missing or
 * unreadable input.
 */
package com.evtanix.optimize;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PositionCalculator implements CapitalCalculator {

	/**
	 * Returns the market difference, today's profit and cost totals in that order, and changes the
	 * matched StockRow objects in place; nameno[i] and baoliudecimal1[i] belong to stockCode[i].
	 */
	@Override
	public CalcResult calculateChiCangData(String[] stockCode, String[] nameno, String[] baoliudecimal1, ArrayList<StockRow> htmlTags, Vector<TodayDealItem> conditionList, int colNum, boolean z) {

		// Totals stay 0 unless every check below passes, so both rejection paths return zeros.
		double DRZScd = 0, DRYKcd = 0, DRCBcd = 0;
		boolean flag = true;

		logDebug("calculateChiCangData start");
		// Null arrays, a null htmlTags or a non-positive colNum return zeros with flag true;
		// conditionList may be null.
		if (stockCode != null && nameno != null && baoliudecimal1 != null && htmlTags != null && colNum > 0) {

			// 证券代码
			int len_code = stockCode.length;
			// 最新价
			int len_zuixin = nameno.length;
			// 昨日股价
			int len_zuoshou = baoliudecimal1.length;

			logDebug("length_code:" + len_code + "length_zuixin:" + len_zuixin + "length_zuoshou:" + len_zuoshou + "totalrow:" + colNum);

			// Each quote array must hold exactly colNum entries; any mismatch returns zeros with
			// flag false.
			if (colNum > 0 && len_code == colNum && len_zuixin == colNum && len_zuoshou == colNum) {

				double zhengquanshizhicha = 0;
				double jryk = 0;
				double chengben = 0;

				for (int i = 0; i < colNum; i++) {

					logDebug("calculateChiCangData index:" + i);

					String tempcode = stockCode[i];

					// 排除特定代码
					if (!TextUtils.isEmpty(tempcode) && isValidCode(tempcode)) {

						// 同一支股票可能存在多条持仓，按照股票code进行筛选
						ArrayList<StockRow> filteredStockList = PositionCalculator.filterStocksByCode(tempcode, htmlTags);

						if (!filteredStockList.isEmpty()) {

							for (StockRow stockListModel : filteredStockList) {

								// 成本价
								String buyChengben = stockListModel.stockCost;
								// Parsed with parseIntSafe, so "1.0" also counts as 1 below; other
								// values skip the price refresh and today's profit for this row.
								int isdefaultmesa = parseIntSafe(stockListModel.todayProfit);

								// A row without cost text gets no rate, no cost and no update.
								if (buyChengben == null) {
									logDebug("stockListModel.chengben is null or nil");
									continue;
								}

								// Defaults kept when getRateByPrice returns null; mRateY is later
								// applied to previous-close values and mRate to current and deal
								// prices.
								double mRate = 1;
								double mRateY = 1;
								String mPriceUnit = PositionCalculator.rmbUnit;

								RateInfo mrInfo = PositionCalculator
										.getRateByPrice(buyChengben);

								if (mrInfo != null) {
									mRate = mrInfo.rate;
									mRateY = mrInfo.rateY;
									mPriceUnit = mrInfo.priceUnit;
								}
								// 当前item的price类型-- 成本
								String mTypeOfPrice = PositionCalculator.getPriceType(buyChengben);

								// 计算每一个stockListModel的item的成本
								if (z) {

									// Only when z is set: stripped cost times the integer part of
									// stockCount times mRate, and a negative result is left out of
									// the total.
									double mChengBen = PositionCalculator.calcItemCost(stockListModel, mRate);
									if (mChengBen >= 0)
										chengben += mChengBen;
								}

								// 人民币计价且类型为1的条目需要同步更新价格
								if ("RMB".equals(mTypeOfPrice) && isdefaultmesa == 1) {

									String tempzuixinjia = nameno[i];
									String tempzuoshoujia = baoliudecimal1[i];

									logDebug("calculateChiCangData1 tempzuixinjia:" + tempzuixinjia + " tempzuoshoujia:"
											+ tempzuoshoujia);
									double zuixinjia = parseDoubleSafe(tempzuixinjia);
									double zuoshoujia = parseDoubleSafe(tempzuoshoujia);
									logDebug("calculateChiCangData1 zuixinjia:" + zuixinjia + " zuoshoujia:"
											+ zuoshoujia);
									// 最新价、昨收价不全为空时，用持仓中的价格补齐为空的一项
									if (zuoshoujia == 0 && zuixinjia == 0) {
										// 两者都为空时不做处理
									} else {
										// Example: zuixinjia 10.5 with zuoshoujia 0 takes the
										// previous close from the row's cost. If both stay 0,
										// "0.0" is passed on, and updateStockItem then returns
										// false unless bondMkVal is null or equals that text.
										if (zuoshoujia == 0) {
											zuoshoujia = parseDoubleSafe(stripCurrency(stockListModel.stockCost));
										}
										if (zuixinjia == 0) {
											zuixinjia = parseDoubleSafe(stripCurrency(stockListModel.nowPrice));
										}
										// Still 0 after nowPrice, so the latest price falls back
										// to the previous close, which may itself have come from
										// the cost.
										if (zuixinjia == 0) {
											zuixinjia = parseDoubleSafe(stripCurrency(String.valueOf(zuoshoujia)));
										}
									}
									logDebug("calculateChiCangData2 zuixinjia:" + zuixinjia + " zuoshoujia:"
											+ zuoshoujia);

									logDebug("calculateChiCangData mRate:" + mRate + "mRateY:" + mRateY
											+ "mPriceUnit:" + mPriceUnit);
									// 更新每一个stockListModel的item信息
									boolean isUpdateSuccess = PositionCalculator.updateStockItem(
											stockListModel, String.valueOf(zuixinjia), mRate, mPriceUnit);
									logDebug("calculateChiCangData:isUpdateSuccess:" + isUpdateSuccess);
									// updateStockItem also returns true when it left the row
									// untouched, so the difference and today's profit are computed
									// for such rows too.
									if (isUpdateSuccess) {
										// 计算每一个stockListModel的item的证券市值差
										double mZhengquanshizhicha = PositionCalculator.calcDiff(
												stripCurrency(stockListModel.zongshizhi), stripCurrency(stockListModel.busnQty));
										// calcDiff yields 0 when either text parses to 0, and such
										// rows add nothing.
										if (mZhengquanshizhicha != 0)
											zhengquanshizhicha += mZhengquanshizhicha * mRate;

										// 计算每一个stockListModel的item的今日盈亏
										double mJryk = PositionCalculator.calcTodayProfit(stockListModel, conditionList,
												String.valueOf(zuoshoujia), mRate, mRateY);
										// The row keeps three-decimal text and a percentage of
										// buyPrice, while the running sum uses the unrounded
										// value.
										stockListModel.setJryk(PositionCalculator.formatNumber(mJryk));
										// 计算每一个stockListModel的item的盈亏比率
										stockListModel.setJrykRate(calcRatePercent(stockListModel.buyPrice, mJryk));
										jryk += mJryk;

										logDebug("calculateChiCangData:jryk:" + jryk + " zongshizhicha:"
												+ zhengquanshizhicha);
									}
								}
							}
						} else {
							// 持仓中没有该股票时，查看当日成交
							boolean isExist = hasStockToday(tempcode, conditionList);
							// Only a code that appears in today's deals is looked at here;
							// otherwise it contributes nothing.
							if (isExist) {

								String tempzuoshoujia = baoliudecimal1[i];
								double mZuoshoujia = parseDoubleSafe(tempzuoshoujia);

								double mRate = 1;
								double mRateY = 1;

								// String.valueOf of a double never holds "HK" or "US", so the RMB
								// entry is always chosen here.
								RateInfo mrInfo1 = PositionCalculator.getRateByPrice(String.valueOf(mZuoshoujia));

								if (mrInfo1 != null) {
									mRate = mrInfo1.rate;
									mRateY = mrInfo1.rateY;
								}

								// A previous close that is missing or parses to 0 skips the code.
								if (mZuoshoujia != 0) {
									// 计算在全仓卖出并且持仓数据不存在该股票时的当日盈亏
									double mJryk = PositionCalculator.calcTodayProfitNoPosition(tempcode,
											conditionList, String.valueOf(mZuoshoujia), mRate, mRateY);
									jryk += mJryk;

									logDebug("calculateChiCangData:jryk:" + jryk);
								}
							}
						}

					}
				}
				logDebug("calculateChiCangData:end:jryk:" + jryk + "zongchengben:" + zhengquanshizhicha);

				// Totals are copied out only on this path and are returned unrounded.
				DRZScd = zhengquanshizhicha;
				DRYKcd = jryk;
				DRCBcd = chengben;

			} else {
				flag = false;
				logDebug("calculateChiCangData:数据不合法");
			}

		} else {
			flag = true;
			logDebug("calculateChiCangData false, zongshizhicha,jryk");
		}

		return new CalcResult(DRZScd, DRYKcd, DRCBcd, flag);
	}

	/**
	 * Returns pl as a percentage of buyPrice with three decimals; for example, buyPrice "50" and
	 * pl 5 give "10.000%". A buyPrice that parses to 0 returns the fixed "0.00%" instead of
	 * dividing.
	 */
	public String calcRatePercent(String buyPrice, double pl) {

		double buyPrice1 = parseDoubleSafe(buyPrice);
		double bifenbBeishu = 0;
		if (buyPrice1 != 0) {
			bifenbBeishu = pl * 100 / buyPrice1;
			return formatNumber(bifenbBeishu) + "%";
		} else {
			return "0.00%";
		}

	}

	/**
	 * Refreshes a held row for a new latest price. It writes price and cost with the currency
	 * unit, then derives yingKui, its difference and the percentage in turn, each from the
	 * previous one. It returns true when it updated the row, or when bondMkVal is null or already
	 * equals the new price text, in which case nothing is written. It returns false when the price
	 * parses to 0, after price and cost have already been written but before any profit field.
	 */
	private static boolean updateStockItem(StockRow stockListModel, String zuixinjiaStr, double mRate, String mPriceUnit) {

		// 获取各项参数信息
		// 1.仓位市值
		String bondMkVal = stripCurrency(stockListModel.bondMkVal);
		// 2.发生的资金总额
		String busnQty = stripCurrency(stockListModel.busnQty);
		// 3.落袋盈亏
		String preYingKui = stripCurrency(stockListModel.preYingKui);
		// baoliudecimal3
		String preYingKuiB = stockListModel.preYingKuiB;
		// 4.最新价格
		String zuixinjiaStrValue = stripCurrency(zuixinjiaStr);
		// 5.成本价
		String mChengben = stripCurrency(stockListModel.stockCost);

		logDebug("***用于更新每一个stockListModel的item信息 start");
		// 价格有变化时才更新
		if (bondMkVal != null && !bondMkVal.equals(zuixinjiaStrValue)) {

			double zuixinjia = parseDoubleSafe(zuixinjiaStrValue);
			double chengben = parseDoubleSafe(mChengben);

			stockListModel.setZuixinjia(mPriceUnit + formatNumber(zuixinjia));

			stockListModel.setChengben(mPriceUnit + formatNumber(chengben));

			// 2.更新盈亏
			// 参数预处理 - 最新价
			if (zuixinjia != 0) {
				// 成本价
				if (mChengben != null) {

					// 2.1 盈亏
					String yingKui = formatNumber(calcNewYingKui(busnQty, zuixinjiaStrValue, bondMkVal));
					// Example: busnQty 1000, new price 11 and bondMkVal 10 give yingKui 1100.000
					// (see calcNewYingKui).
					stockListModel.setYingKui(mPriceUnit + yingKui);
					// 2.2 盈亏差值
					String yingKuiDiff = formatNumber(calcYingKuiDiff(preYingKui, yingKui, busnQty));

					// preYingKui goes in as the first argument; with preYingKui 50, yingKui 1100
					// and busnQty 1000 the difference is 150.000, parsed back from the formatted
					// yingKui text.
					stockListModel.setYingKuiDiff(mPriceUnit + yingKuiDiff);
					// 2.3 盈亏百分比
					String yingKuiB = formatNumber(getYingKuiB(yingKuiDiff, preYingKui,
							preYingKuiB));

					// With difference 150, preYingKui 50 and preYingKuiB "5%", this is 150 / (50 /
					// 5) = 15.000.
					stockListModel.setYingKuiB(yingKuiB + "%");
					logDebug("***用于更新每一个stockListModel的item信息 end");

					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	// 计算每一个stockListModel的item的今日盈亏
	private static double calcTodayProfit(StockRow stockListModel, Vector<TodayDealItem> conditionList, String zuoshoujia, double mRate, double mRateY) {

		// Computes one held row's profit for today from the previous close, its current price and
		// today's deals for its code, and stores the day's capital base as drzs. It returns 0 and
		// writes nothing when the previous close is missing or 0, the row or its code is absent,
		// or nowPrice is null. Sold shares are matched in list order: sells first use up
		// yesterday's holding and then today's buys.
		logDebug("***计算每一个stockListModel的item的今日盈亏 start");

		// 0.昨日收盘价
		String zuoshoujiaStr = stripCurrency(zuoshoujia);
		double zuoshoujiaStrValue = parseDoubleSafe(zuoshoujiaStr);

		if (zuoshoujiaStr == null || zuoshoujiaStrValue == 0 || stockListModel == null) {

			return 0;

		}

		// 5.code
		String code = stockListModel.stockCode;
		if (TextUtils.isEmpty(code)) {

			return 0;

		}

		List<TodayDealItem> conditionList1 = new ArrayList<TodayDealItem>();

		List<TodayDealItem> conditionList2 = new ArrayList<TodayDealItem>();

		// Buys and sells for this code are split into two lists and summed, so stockCount +
		// sellNum - buyNum below recovers yesterday's closing quantity: 100 held now after buying
		// 300 and selling 250 means 50 were held yesterday.
		int buyNum = 0, sellNum = 0;

		// 遍历conditionList 获取针对这支code的条目 -- 包含买入
		if (conditionList != null) {
			for (TodayDealItem item : conditionList) {

				// code相同
				String mCode = item.stockCode;
				if (code.equals(mCode)) {
					// 成交数量
					String buynumStr = item.num;
					int buynumStrValue = parseIntSafe(buynumStr);
					if (item.isBuy) {
						conditionList1.add(item);
						buyNum += buynumStrValue;
					}
					// 卖出数量
					else {
						sellNum += buynumStrValue;
						conditionList2.add(item);
					}
				}
			}
		}

		// 计算今日盈亏

		// 1.获取买入数量-卖出数量
		logDebug("***昨天收盘时的持仓");
		// sellNum
		int yesterdayNum = parseIntSafe(stockListModel.stockCount) + sellNum - buyNum;

		// 昨日持仓按昨收价计算的资金
		double hkDRZS = yesterdayNum * zuoshoujiaStrValue * mRateY;

		// The capital base starts as yesterday's holding at the previous close; today's buy
		// capital is added below.
		double hkDRYK = 0;

		double sellBuyTotalCapital = 0;

		String hkshijia = stripCurrency(stockListModel.nowPrice);

		if (hkshijia == null) {

			return 0;

		}

		// 4.现价
		double xianjia = parseDoubleSafe(hkshijia);

		// 与昨日持仓对比(如果存在)
		logDebug("***卖出的总量小于昨天的持仓数据sellNum:" + sellNum + "yesterdayNum:" + yesterdayNum);
		// Selling more than was held yesterday means some of today's buys were also sold. The
		// example used below is stockCount 100, buy 300 at 10, sell 250 at 12, previous close 11,
		// current price 13 and rates 1, which gives yesterdayNum 50.
		if (sellNum > yesterdayNum) {
			logDebug("***卖出的总量大于昨天的持仓数据hkDRYK:"+hkDRYK);

			// (今日)总卖出部分用的今日买的仓位，还需要算出用昨天的仓位
			int todaySellBuyNumInN = 0;
			int yesterdayNumInN = 0;
			int todaySellBuyTotalNum = 0;
			int bbNum = 0;
			// 对今天卖出的部分循环，改变
			int n = 0;
			logDebug("***查找卖出的第n笔正好将昨天的持仓卖完");
			// Finds the sell n at which yesterday's shares run out. Here sell 0 takes 50 from
			// yesterday and 200 from today's buys. Whenever a sell exists the loop breaks, because
			// the sells sum to more than yesterdayNum.
			for (int i = 0, len = conditionList2.size(); i < len; i++) {
				// 计算哪一笔是正好全部卖完
				TodayDealItem item = conditionList2.get(i);
				String bbNumStr = item.num;
				bbNum = parseIntSafe(bbNumStr);
				yesterdayNum -= bbNum;
				if (yesterdayNum <= 0) {
					n = i;
					todaySellBuyNumInN = Math.abs(yesterdayNum);
					yesterdayNumInN = bbNum - todaySellBuyNumInN;

					break;
				}
			}
			logDebug("***今日卖出当日买入部分的卖出时所得资金总额todaySellBuyNumInN:" + todaySellBuyNumInN
					+ "yesterdayNumInN:" + yesterdayNumInN + "n:" + n);
			// Proceeds from shares bought and sold today come from the overflow part of sell n
			// plus every later sell: 200 x 12 = 2400, which leaves todaySellBuyTotalNum at 200.
			for (int i = n, len = conditionList2.size(); i < len; i++) {
				TodayDealItem item = conditionList2.get(i);
				String bbNumStr = item.num;
				bbNum = parseIntSafe(bbNumStr);
				String bbPrice = stripCurrency(item.price);

				if (bbPrice != null) {
					if (i == n) {
						bbNum = todaySellBuyNumInN;
					}
					sellBuyTotalCapital += (bbNum * parseDoubleSafe(bbPrice) * mRate);
					todaySellBuyTotalNum += bbNum;
					
				}
			}

			logDebug("***卖出昨天持仓部分的今日盈亏num:" + bbNum + "sellBuyTotalCapital:" + sellBuyTotalCapital + "hkDRYK:" + hkDRYK);

			// Gain on yesterday's shares sold today, measured against the previous close, with
			// sell n counting only its yesterday part: 50 x (12 - 11) = 50. The size check covers
			// an empty sell list, where n is still 0.
			for (int i = 0; i <= n; i++) {
				int num;
				if (i <= conditionList2.size() - 1) {
					TodayDealItem bbItem = conditionList2.get(i);
					num = parseIntSafe(bbItem.num);

					String bbPrice = stripCurrency(bbItem.price);

					if (bbPrice != null) {
						if (i == n) {
							// 计算昨天持仓数量时的正好部分
							num = yesterdayNumInN;
						}
						// 昨天收盘时持仓在今天卖出时的盈亏
						hkDRYK += num * (parseDoubleSafe(bbPrice) * mRate - zuoshoujiaStrValue * mRateY);
					}
				}
			}

			// 2.就剩买入部分

			// 总买入部分用的今日卖出的仓位，还需要算出用昨天的仓位

			int todaySellBuyNumInM = 0;
			// 对今天买入的部分循环，改变
			int m = 0;
			logDebug("***查找买入的第m笔正好被卖出一部份");
			// Finds the buy m at which the shares sold out of today's buys are covered: 300 covers
			// 200, so m is 0 and 200 of that buy were sold.
			for (int i = 0, len = conditionList1.size(); i < len; i++) {
				// 计算哪一笔是正好被卖出一部分
				TodayDealItem item = conditionList1.get(i);
				String bbNumStr = item.num;
				int buyItemNum = parseIntSafe(bbNumStr);
				todaySellBuyTotalNum -= buyItemNum;
				if (todaySellBuyTotalNum <= 0) {
					m = i;
					todaySellBuyNumInM = buyItemNum - Math.abs(todaySellBuyTotalNum);

					break;
				}
			}
			logDebug("***今日买入并被卖出部分的买入时所用资金总额hkDRYK:"+hkDRYK+"m:"+m+"buySize:"+conditionList1.size()+"todaySellBuyNumInM:"+todaySellBuyNumInM);
			// 2.1 今日买入并被卖出部分的买入资金
			double buyTotalCapital = 0;
			// Cost of today's bought-then-sold shares, with buy m counting only its sold part: 200
			// x 10 = 2000. It is also added to the capital base, which becomes 50 x 11 + 2000 =
			// 2550.
			for (int i = 0; i <= m; i++) {
				int num;
				if (i <= conditionList1.size() - 1) {
					TodayDealItem bbItem = conditionList1.get(i);
					num = parseIntSafe(bbItem.num);
					String bbPrice = stripCurrency(bbItem.price);

					if (bbPrice != null) {
						double bbPriceValue = parseDoubleSafe(bbPrice);
						if (i == m) {
							num = todaySellBuyNumInM;
						}
						buyTotalCapital += num * bbPriceValue * mRate;
						hkDRZS += bbPriceValue * num * mRate;
						
					}
				}
			}
			
			logDebug("***今日买入未卖出部分的今日盈亏"+sellBuyTotalCapital+":"+buyTotalCapital);

			// 用现价去算
			for (int i = m, len = conditionList1.size(); i < len; i++) {
				// Buy m and later buys are still held, so they are marked at the current price.
				// Buy m overlaps the previous loop, which prices only its sold part.
				TodayDealItem item = conditionList1.get(i);
				String buynumStr = item.num;
				int buyNum2 = parseIntSafe(buynumStr);
				String buyPrice = stripCurrency(item.price);

				if (buyPrice != null) {
					double buyPriceValue = parseDoubleSafe(buyPrice);
					if (i == m) {
						buyNum2 = buyNum2 - todaySellBuyNumInM;
					}
					double strdouble = buyNum2 * (xianjia - buyPriceValue) * mRate;
					hkDRYK += strdouble;
					hkDRZS += buyPriceValue * buyNum2;
				}
			}
			
			// 全部算上
			double strdouble = hkDRYK + (sellBuyTotalCapital - buyTotalCapital);
			// Adds the round-trip gain of 2400 - 2000 = 400 to the 50 from yesterday's sold shares
			// and the 100 x (13 - 10) = 300 from shares still held, giving 750.
			hkDRYK = strdouble;
		}

		// 昨天持仓 卖出部分 如果有今天就剩的部分 - 直接用今天的数据即可
		else {

			// Here sells never exceed yesterday's holding, so all of them are priced against the
			// previous close. Example: stockCount 100, buy 20 at 10, sell 30 at 12, close 11 and
			// price 13 give yesterdayNum 110. The kept 80 add 160, the sells add 30 and the buys
			// add 20 x (13 - 10) = 60, for 250 in total, with a base of 110 x 11 + 200 = 1410.
			logDebug("***昨天持有今天仍然持有的部分");

			logDebug("hkDRYK:" + hkDRYK + "yesterdayNum:" + yesterdayNum + "sellNum:" + sellNum + "xj:"
					+ xianjia + "zs:" + "mRateY:" + mRateY);
			// 1.今天剩 与昨天一样
			hkDRYK += (yesterdayNum - sellNum) * (mRate * xianjia - mRateY * zuoshoujiaStrValue);

			// 2.今天卖出的昨天的持仓 (不算卖出的买入部分持仓)
			logDebug("***今天卖出的昨天持有的部分");
			for (TodayDealItem item : conditionList2) {

				String buynumStr = item.num;
				int buynumStrValue = parseIntSafe(buynumStr);
				String bbPrice = stripCurrency(item.price);

				if (bbPrice != null) {
					// 昨天收盘时持仓在今天卖出时的盈亏
					double strdouble = buynumStrValue * (parseDoubleSafe(bbPrice) * mRate - zuoshoujiaStrValue * mRateY);
					hkDRYK += strdouble;
				}
			}

			logDebug("***今天买入的部分" + "hkDRYK:" + hkDRYK);
			// 3.今天买入的昨天不持仓 (不算卖出的买入部分持仓) - 当日资金以及盈亏 计算
			for (TodayDealItem item : conditionList1) {

				String buynumStr = item.num;
				int buynumStrValue = parseIntSafe(buynumStr);
				String bbPrice = stripCurrency(item.price);
				if (bbPrice != null) {
					double bbPriceValue = parseDoubleSafe(bbPrice);

					// 买入资金
					double strdouble = buynumStrValue * bbPriceValue * mRate;
					hkDRZS += strdouble;

					// 买入时当日盈亏 = 买卖数量 * (现价 - 买入)
					double strdouble1 = buynumStrValue * (xianjia - bbPriceValue) * mRate;
					hkDRYK += strdouble1;
				}
			}
		}

		// Stored with three decimals; the early returns above leave drzs as it was.
		stockListModel.setDrzs(formatNumber(hkDRZS));

		logDebug("***计算每一个stockListModel的item的今日盈亏 end" + "hkDRYK:" + hkDRYK);

		return hkDRYK;
	}

	// 在全仓卖出并且持仓数据不存在该股票时的当日盈亏计算，目前只输出日志
	private static double calcTodayProfitNoPosition(String code, Vector<TodayDealItem> conditionList, String zuoshoujia, double mRate, double mRateY) {

		// Matches today's deals for the code, skipping null entries and other codes, and logs the
		// quantities it counted; every path returns 0.
		logDebug("***计算在全仓卖出并且持仓数据不存在该股票时的当日盈亏***");

		// 0.昨日收盘价
		String zuoshoujiaStr = stripCurrency(zuoshoujia);
		double zuoshoujiaStrValue = parseDoubleSafe(zuoshoujiaStr);

		// A previous close that is missing or parses to 0, or an empty code, ends the method
		// before any deal is read.
		if (zuoshoujiaStrValue == 0 || TextUtils.isEmpty(code)) {
			logDebug("昨收价" + "zuoshoujia" + zuoshoujiaStrValue);
			return 0;
		}

		// 昨日数量
		int stockNumY = 0;
		// 卖出数量
		int sellNum = 0;
		// 成交数量
		int buyNum = 0;

		if (conditionList != null) {

			double hkzcjz = 0;
			double hkzcjzSell = 0;

			for (TodayDealItem stockItem : conditionList) {

				if (stockItem == null)
					continue;

				// code相同
				String mCode = stockItem.stockCode;

				if (!code.equals(mCode))
					continue;

				String bbNumStr = stockItem.num;
				int bbNum = parseIntSafe(bbNumStr);

				String bbPrice = stripCurrency(stockItem.price);
				double bbPriceValue = parseDoubleSafe(bbPrice);

				// 如果为买入
				if (stockItem.isBuy) {
					stockNumY -= bbNum;
					buyNum += bbNum;
					if (bbPriceValue != 0)
						hkzcjz += bbNum * bbPriceValue * mRate;

				} else {
					stockNumY -= bbNum;
					buyNum += bbNum;
					if (bbPriceValue != 0)
						hkzcjzSell += bbNum * bbPriceValue * mRate;
				}

			}
		}

		logDebug("昨日持仓数量" + "stockNumY:" + stockNumY + ", 今日买入数量" + "buyNum" + buyNum + ",今日卖出数量" + "sellNum" + sellNum);

		return 0;
	}

	/**
	 * Example: cost "HK$12.5" and stockCount "200" give 12.5 x 200 x mRate; a cost or count that
	 * does not parse counts as 0.
	 */
	private static double calcItemCost(StockRow stockListModel, double mRate) {

		logDebug("***计算每一个stockListModel的item的成本 start");

		String mChengben = stripCurrency(stockListModel.stockCost);

		// 持仓数量
		int stockNum = parseIntSafe(stockListModel.stockCount);

		double cost = parseDoubleSafe(mChengben) * stockNum * mRate;

		logDebug("***计算每一个stockListModel的item的成本 end");

		return cost;
	}

	/**
	 * True at the first non-null deal whose code equals code; a null list or an empty code gives
	 * false.
	 */
	private static boolean hasStockToday(String code, Vector<TodayDealItem> conditionList) {

		logDebug("***判断是否在当日成交里面存在该支股票***");

		if (TextUtils.isEmpty(code) || conditionList == null) {

			return false;

		}

		for (TodayDealItem item : conditionList) {
			if (item != null) {

				// code相同
				String mCode = item.stockCode;

				if (code.equals(mCode)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Deletes every "RMB", "US", "HK" and "$" so that the rest can be parsed, for example
	 * "HK$3.20" becomes "3.20"; null and empty text come back unchanged.
	 */
	private static String stripCurrency(String data) {

		if (!TextUtils.isEmpty(data)) {

			String data1 = data.replace(RMB, "").replace("US", "").replace("HK", "").replace("$", "");

			return data1;

		} else
			return data;
	}

	// 根据股票价格获取兑换率
	private static RateInfo getRateByPrice(String price) {
		// getPriceType only yields the three keys that the static block puts into rateMap, so this
		// lookup finds one of those entries.
		String priceType = getPriceType(price);
		logDebug("getPriceRateByPrice priceType:" + priceType);
		return getRateByType(priceType);
	}

	// 获取价格对应的兑换率
	private static RateInfo getRateByType(String priceType) {
		// An empty type falls back to the RMB entry; a key that is not in rateMap gives null.
		if (TextUtils.isEmpty(priceType)) {
			return rateMap.get(PositionCalculator.RMB);
		} else {
			return rateMap.get(priceType);
		}
	}

	// 获取价格所属币种
	private static String getPriceType(String price) {
		// "HK" is tested before "US", so text holding both counts as HK; null, empty or unmarked
		// text counts as RMB.
		String priceType = RMB;

		if (!TextUtils.isEmpty(price)) {

			if (price.contains("HK")) {
				priceType = HK;
			} else if (price.contains("US")) {
				priceType = US;
			} else {
				priceType = RMB;
			}

		}
		return priceType;
	}

	private static final String RMB = "RMB";
	private static final String HK = "HK";
	private static final String US = "US";

	// hk
	public static double hkRate = 0.78950;

	public static double hkRateY = 0.78950;
	// us
	public static double usRate = 6.1903;

	public static double usRateY = 6.1903;
	// unit
	public static String rmbUnit = "";

	public static String hkUnit = "HK$";

	/**
	 * Three fixed decimals with at least one integer digit, so 0.5 prints as 0.500; formatNumber
	 * sends every formatted figure through it.
	 */
	private static DecimalFormat priceFormat = new DecimalFormat("#0.000");

	/**
	 * Scales busnQty by the ratio of the latest price to bondMkVal, where the * 1000 and / 1000
	 * cancel out. If any of the three parses to 0, busnQty's own value is returned.
	 */
	private static double calcNewYingKui(String busnQty, String zuixinjiaStr, String bondMkVal) {

		double result = parseDoubleSafe(busnQty);
		double latestPrice = parseDoubleSafe(zuixinjiaStr);
		double cost = parseDoubleSafe(bondMkVal);
		if (result != 0 && latestPrice != 0 && cost != 0) {
			result = result * latestPrice * 1000 / cost / 1000;
		}
		return result;
	}

	/**
	 * Returns first + second - busnQty when all three are non-zero, and otherwise the first value
	 * alone.
	 */
	private static double calcYingKuiDiff(String yingKui, String preYingKui, String busnQty) {
		double result = parseDoubleSafe(yingKui);
		double preResult = parseDoubleSafe(preYingKui);
		double quantity = parseDoubleSafe(busnQty);
		if (result != 0 && preResult != 0 && quantity != 0) {
			result = (result * 1000 + preResult * 1000 - quantity * 1000) / 1000;
		}
		return result;
	}

	/**
	 * Returns the first value minus the second, or 0 when either parses to 0; for example, 1200
	 * and 1000 give 200.
	 */
	private static double calcDiff(String zongshizhicha, String fshengjine) {

		double doublezongshizhicha = parseDoubleSafe(zongshizhicha);
		double doublefashengjine = parseDoubleSafe(fshengjine);

		double result = 0;
		if (doublezongshizhicha != 0 && doublefashengjine != 0) {
			result = (doublezongshizhicha * 1000 - doublefashengjine * 1000) / 1000;
		}
		return result;
	}

	/**
	 * Scales preYingKuiB by yingKuiDiff / preYingKui after deleting any "%". If yingKuiDiff is 0
	 * but the other two are non-zero, preYingKuiB is returned as it is; otherwise the result is 0.
	 */
	public static double getYingKuiB(String yingKuiDiff, String preYingKui, String preYingKuiB) {
		logDebug("getYingKuiB:newyingkui:" + yingKuiDiff + " oldyingkui:" + preYingKui + " oldyingkuib:"
				+ preYingKuiB);
		double doubleNYK = parseDoubleSafe(yingKuiDiff);
		double doubleOYK = parseDoubleSafe(preYingKui);

		if (preYingKuiB != null)
			preYingKuiB = preYingKuiB.replace("%", "");
		double doubleOYKB = parseDoubleSafe(preYingKuiB);

		double result = 0;
		if (doubleNYK != 0 && doubleOYK != 0 && doubleOYKB != 0) {
			logDebug("getYingKuiB:nyk:" + doubleNYK + " oyk:" + doubleOYK + " oykb:" + doubleOYKB);
			logDebug("getYingKuiB:double:" + (doubleNYK / (doubleOYK / doubleOYKB)));
			logDebug("getYingKuiB:" + formatNumber(doubleNYK / (doubleOYK / doubleOYKB)));
			result = doubleNYK * 1000 / (doubleOYK * 1000 / doubleOYKB / 1000) / 1000;
		} else if (doubleOYKB != 0 && doubleOYK != 0) {
			result = parseDoubleSafe(preYingKuiB);
		}
		return result;
	}

	/**
	 * Rejects empty codes and two fixed codes, which calculateChiCangData then skips entirely.
	 */
	private static boolean isValidCode(String stockCode) {
		boolean flag = false;
		if (!TextUtils.isEmpty(stockCode) && (!"888880".equals(stockCode)) && (!"131990".equals(stockCode))) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Returns 0 for text that ColorUtil.isNumber rejects or Double.parseDouble cannot read, which
	 * is why callers treat 0 as missing.
	 */
	private static double parseDoubleSafe(String data) {
		double result = 0;
		boolean flag = ColorUtil.isNumber(data);
		if (flag) {
			try {
				result = Double.parseDouble(data);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Cuts the text at the first ".", so "123.9" gives 123 and "-5.5" gives -5; rejected text or
	 * text outside int range gives 0.
	 */
	private static int parseIntSafe(String data) {
		int result = 0;
		boolean flag = ColorUtil.isNumber(data);
		if (flag) {
			try {
				int pointIndex = data.indexOf(".");
				if (pointIndex != -1 && pointIndex < data.length()) {
					data = data.substring(0, pointIndex);
				}
				result = Integer.valueOf(data);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static String formatNumber(double data) {
		return priceFormat.format(data);
	}

	private static void logDebug(String message) {
		Logger.logDebug("WeiTuoCalculateUtil", message);
	}

	/**
	 * Keeps, in input order, the rows whose stockCode equals code and whose isValid() holds;
	 * TextUtils.equals lets null match only null, and a null list gives an empty result.
	 */
	public static ArrayList<StockRow> filterStocksByCode(String code, ArrayList<StockRow> htmlTags) {
		ArrayList<StockRow> result = new ArrayList<StockRow>();
		if (htmlTags != null) {
			for (StockRow stockModel : htmlTags) {
				if (TextUtils.equals(stockModel.stockCode, code) && stockModel.isValid()) {
					result.add(stockModel);
				}
			}
		}
		return result;
	}

	/**
	 * Must be created before the static block fills it; Java runs static initializers in textual
	 * order, and this one comes first.
	 */
	private static Map<String, RateInfo> rateMap = new HashMap<String, RateInfo>();
	// 放入其他的币种rate

	static {
		// Each entry gets the rate and unit values that are current when the class initializes.
		rateMap.put(RMB, new RateInfo(1, 1, rmbUnit));
		rateMap.put(HK, new RateInfo(hkRate, hkRateY, hkUnit));
		rateMap.put(US, new RateInfo(usRate, usRateY, "$"));

	}
}

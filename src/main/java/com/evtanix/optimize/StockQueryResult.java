/*
 * Plain holder for a stock query's result code and message, read and written through static
 * accessors; each setter returns the value it stored, e.g. setCode(r, 5) returns 5.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

/**
 * 股票查询结果
 */
public class StockQueryResult
{
	private int code;

	private String message;

	final TransactionHG host;


	public StockQueryResult(TransactionHG host)
	{
		this.host = host;
	}


	public static int getCode(StockQueryResult result)
	{
		return result.code;
	}


	public static int setCode(StockQueryResult result, int code)
	{
		result.code = code;
		return code;
	}


	public static String getMessage(StockQueryResult result)
	{
		return result.message;
	}


	public static String setMessage(StockQueryResult result, String message)
	{
		result.message = message;
		return message;
	}

}

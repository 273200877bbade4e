/*
 * Keeps the buyable quantity on the trade page current. request() builds a price query from the
 * code field and schedules its sending after a short delay, cancelling any earlier pending send so
 * only the last change in a burst goes out. receive() parses the reply into a buyable count and
 * unit on the host and posts PriceDisplayRunnable to show them. stop() unregisters the client and
 * cancels the pending task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PriceChangeClient implements DataReceiver
{
	/**
	 * 定时任务
	 */
	private ScheduledFuture<?> scheduledTask;

	private long period;

	private TimeUnit timeUnit;

	TransactionHG host;

	/** Asks for what the page's price buys 20 ms after the last change of the price. */
	public PriceChangeClient(TransactionHG host)
	{
		this.host = host;
		this.period = 20L;
		this.timeUnit = TimeUnit.MILLISECONDS;
	}


	@Override
	public void receive(Response response)
	{
		Logger.logDebug("KOP", "PriceChangeRequestClient receive()");
		if (response instanceof CtrlDataReply)
		{
			CtrlDataReply priceResp = (CtrlDataReply) response;
			TransactionHG.setBuyable(host, priceResp.getValue(36614));

			// 可买
			if (TransactionHG.getBuyable(host) != null)
			{
				String buyablePrices[] = TransactionHG.getBuyable(host).split("\n");
				// Example: "a\nb\nc" gives buyable "b" and unit "c", with any further lines
				// ignored; "a\nb" or "b" alone gives "b" with the default unit 股.
				if (buyablePrices.length > 2)
				{
					TransactionHG.setBuyable(host, buyablePrices[1]);
					TransactionHG.setBuyableUnit(host, buyablePrices[2]);
				}
				else
				{
					TransactionHG.setBuyable(host, buyablePrices[buyablePrices.length - 1]);
					TransactionHG.setBuyableUnit(host, "股");
				}

				if (TransactionHG.getBuyableView(host) != null)
				{
					// Display goes through host.post, so the view is updated from the host's
					// message queue rather than inside receive.
					host.post(new PriceDisplayRunnable(this));
				}
			}
		}
	}


	/**
	 * 注销监听并取消定时任务
	 */
	public void stop()
	{
		// 注销关注更新
		RequestRegistry.unregister(this);

		Logger.logInfo("AM_TRADE", "Transaction_PriceChangeRequestClient_onRemove:taskFuture="
				+ scheduledTask);

		// 取消定时任务
		ThreadPool.cancel(scheduledTask, true);
		scheduledTask = null;
	}


	/**
	 * 发送股票报价请求
	 */
	@Override
	public void request()
	{
		String request = null;

		// Nothing is scheduled unless TransactionHG.isBuy(host) is true and the code passes the host
		// check.
		if (TransactionHG.isBuy(host))
			request = buildRequest();

		if (request != null)
		{
			Runnable timerTask = new PriceRequestRunnable(this, request);
			// Cancelling before scheduling keeps at most one pending send, and each new call
			// restarts the delay.
			ThreadPool.cancel(scheduledTask, true);
			scheduledTask = ThreadPool.getScheduler().schedule(timerTask, period, timeUnit);
		}
	}


	/**
	 * 构造价格数据的请求消息
	 */
	private String buildRequest()
	{
		String stock = TransactionHG.getCodeEdit(host).getText().toString();
		String request = null;

		// 检查代码合法性
		if (!TransactionHG.isCompleteCode(host, stock))
		{
			request = null;
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			sb.append("reqtype=196608").append("\n")
					.append("stockcode=").append(stock).append("\n")
					.append("stocktype=").append(TransactionHG.getStockType(host));

			request = sb.toString();
		}

		return request;
	}

}

/*
 * Fetches the available buy or sell quantity for BlockTrading after a price change. request()
 * schedules a PriceChangeRequestTask 20 ms ahead and cancels any pending one. The registry routes
 * the reply to receive(), which stores the amount and posts a PriceChangeDisplayTask. cancel()
 * unregisters the client and stops the pending task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.dzjy.BlockTrading;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PriceChangeRequestClient implements DataReceiver {
	final BlockTrading trading;
	private ScheduledFuture<?> taskFuture;
	private long delay;
	private TimeUnit timeUnit;
	int requestId;

	public PriceChangeRequestClient(BlockTrading trading) {
		this.trading = trading;
		taskFuture = null;
		delay = 20L;
		timeUnit = TimeUnit.MILLISECONDS;
		// If registration fails, the id stays -1 and the error is only printed.
		requestId = -1;
		try {
			requestId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void receive(Response message) {
		// The amount is read from one control value of the reply; other reply types are ignored.
		if (message instanceof CtrlDataReply) {
			CtrlDataReply dataReply = (CtrlDataReply) message;
			String bzname = dataReply.getCtrlValue(36614);
			BlockTrading.setAvailableAmount(trading, bzname);
			// The display task is posted only when both an amount and a label exist.
			if (BlockTrading.getAvailableAmount(trading) != null && BlockTrading.getAvailableLabel(trading) != null) {
				PriceChangeDisplayTask task = new PriceChangeDisplayTask(this);
				trading.post(task);
			}
		}
	}

	@Override
	public void request() {
		String stockcode = BlockTrading.getPriceRequestText(trading, true);
		if (stockcode != null) {
			PriceChangeRequestTask task = new PriceChangeRequestTask(this, stockcode);
			// Cancelling first means two calls 10 ms apart send one packet, built from the text
			// read at the second call.
			ThreadPool.cancel(taskFuture, true);
			taskFuture = ThreadPool.getScheduler().schedule(task, delay, timeUnit);
		}
	}

	public void cancel() {
		RequestRegistry.unregister(this);
		Logger.logInfo("AM_TRADE", "Transaction_PriceChangeRequestClient_onRemove:taskFuture=" + taskFuture);
		ThreadPool.cancel(taskFuture, true);
		// Nulling the future leaves no pending task for a later cancel or request to act on.
		taskFuture = null;
	}
}

/*
 * Sends a pledge-order request for one stock row after a short delay, and routes the reply back to
 * the add-pledge page. scheduleSend queues a PledgeOrderTask. When the task runs, it registers for
 * a request id and asks buildRequestText for the body from the page's current product and stock
 * lists. receive keeps only CtrlDataReply messages and hands the value of control 36676 to the
 * page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PledgeOrderRequester extends BaseRequest {
	final MicroLoanAddPledgeNewer owner;
	/**
	 * The task scheduled most recently; it is replaced on each scheduleSend.
	 */
	private ScheduledFuture<?> pendingTask = null;
	private long delayMillis = 20L;
	private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

	private PledgeOrderRequester(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	// Lets the owning page create this requester despite the private constructor.
	public PledgeOrderRequester(MicroLoanAddPledgeNewer owner, MicroloanPlaceholder access) {
		this(owner);
	}

	/**
	 * Registers this requester on every call and returns the new id. If RequestRegistry throws,
	 * the stack trace is printed and -1 is returned.
	 */
	final int currentRequestId() {
		int rid = -1;
		try {
			rid = RequestRegistry.register(this);
		} catch (RequestException ex) {
			ex.printStackTrace();
		}
		return rid;
	}

	public void scheduleSend(int index, String value) {
		PledgeOrderTask task = new PledgeOrderTask(this, index,
				value);
		// The earlier future is passed to cancel before the new one is scheduled, so a task still
		// waiting from a previous call is not left queued beside the new one.
		ThreadPool.cancel(pendingTask, true);
		pendingTask = ThreadPool.getScheduler().schedule(task,
				delayMillis, timeUnit);
	}

	/**
	 * Builds a body with five control id and value pairs, separated by CRLF. For example, with
	 * stock "X" at the given index and value "100", the line ctrlvalue_3 is 100 and ctrlvalue_0 is
	 * X.
	 */
	public String buildRequestText(int index, String value) {
		String content = "";
		try {
			String ratioVal = "";
			String riskVal = "";
			// Ratio and risk name stay empty unless a product list exists, is not empty and has a
			// selection other than -1.
			if ((MicroLoanAddPledgeNewer.getProducts(owner) != null)
					&& (MicroLoanAddPledgeNewer.getProducts(owner).size() != 0)
					&& (MicroLoanAddPledgeNewer
							.getSelectedIndex(owner) != -1)) {
				ratioVal = MicroLoanAddPledgeNewer
						.getProducts(owner)
						.get(MicroLoanAddPledgeNewer.getSelectedIndex(owner))
						.getRatio();
				riskVal = MicroLoanAddPledgeNewer
						.getProducts(owner)
						.get(MicroLoanAddPledgeNewer.getSelectedIndex(owner))
						.getName();
			}
			String stockName = MicroLoanAddPledgeNewer
					.getStocks(owner).get(index).getStockName();
			// This lookup uses the selected product without the guard above. Any exception here or
			// in the other lookups falls to the catch, and the method returns "".
			String available = MicroLoanAddPledgeNewer
					.getProducts(owner).get(
							MicroLoanAddPledgeNewer.getSelectedIndex(owner))
					.getAvailableAmount();
			content = String
					.format("ctrlcount=5\r\nctrlid_0=2102\r\nctrlvalue_0=%s\r\nctrlid_1=36788\r\nctrlvalue_1=%s\r\nctrlid_2=36792\r\nctrlvalue_2=%s\r\nctrlid_3=36790\r\nctrlvalue_3=%s\r\nctrlid_4=36794\r\nctrlvalue_4=%s",
							new Object[] { stockName, ratioVal, riskVal, value,
									available });
		} catch (Exception localException) {
		}
		return content;
	}

	/**
	 * Left empty, because sending happens through scheduleSend rather than request.
	 */
	public void request() {
	}

	public void receive(Response msg) {
		if ((msg instanceof CtrlDataReply)) {
			handleResult((CtrlDataReply) msg);
		}
	}

	public void handleResult(CtrlDataReply res) {
		// A missing value for control 36676 is passed on as "" so that the page never receives
		// null.
		if (res != null) {
			MicroLoanAddPledgeNewer
					.applyStatusValue(owner,
							res.getValue(36676) == null ? "" : res
									.getValue(36676));
		}
	}
}

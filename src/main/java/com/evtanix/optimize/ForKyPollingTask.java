/*
 * Sends a delayed fee request for one loan product row and sends the reply back to the loan page.
 * scheduleRequest queues a ForKyPollingRunnable after 20 ms and cancels any send still waiting.
 * That runnable then calls getRequestId and buildRequestBody. receive passes data replies to the
 * page's fee handler and message replies to its UI handler; cancelRequest unregisters the task and
 * drops the waiting send.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ForKyPollingTask extends BaseRequest {
    final MicroLoanForKY forKy;
    /**
     * The only send still waiting; each scheduleRequest replaces it and cancelRequest clears it.
     */
    private ScheduledFuture<?> pending = null;
    private long delayMs = 20L;
    private TimeUnit unit = TimeUnit.MILLISECONDS;

    private ForKyPollingTask(MicroLoanForKY forKy) {
        super();
        this.forKy = forKy;
    }

    public ForKyPollingTask(MicroLoanForKY forKy, ForKyAmountWatcher watcher) {
        this(forKy);
    }

    /**
     * Returns the id the registry holds for this task, or -1 when the lookup throws
     * RequestException, in which case the send still goes out with -1.
     */
    final int getRequestId() {
        int requestId = -1;
        try {
            requestId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestId;
    }

    @Override
    public void request() {
    }

    public void scheduleRequest(int index) {
        ForKyPollingRunnable runnable = new ForKyPollingRunnable(this, index);
        // Cancelling first makes calls debounce: calls at 0 ms and 10 ms leave only the second,
        // which sends about 30 ms in.
        ThreadPool.cancel(pending, true);
        pending = ThreadPool.getScheduler().schedule(runnable, delayMs, unit);
    }

    public String buildRequestBody(int index) {
        // Stays null, and is returned as null, unless input values exist and both the checked item
        // and the product at index are non-null.
        String requestBody = null;
        if (forKy.inputValues != null && forKy.checkedItems.get(index) != null
                && MicroLoanForKY.getProductList(forKy).get(index) != null) {
            int position = MicroLoanForKY.getPeriodSpinner(forKy).getSelectedItemPosition();
            String loanPeriod = null;
            // loanPeriod stays null when nothing is selected (-1) or the position is past the
            // periods array.
            if (position != -1 && MicroLoanForKY.getPeriods(forKy) != null
                    && position < MicroLoanForKY.getPeriods(forKy).length) {
                loanPeriod = MicroLoanForKY.getPeriods(forKy)[forKy.transferIndex(position)];
            }
            // Order follows the fee template: product code, entered value (empty when absent),
            // stock code, account id, period, quantity at index, fund-use id.
            String[] params = {
                MicroLoanForKY.getProductList(forKy).get(index).getCode(),
                String.valueOf(forKy.inputValues.get(Integer.valueOf(index)) == null ? "" : forKy.inputValues.get(Integer.valueOf(index))),
                MicroLoanForKY.getStockCode(forKy),
                forKy.accountId,
                loanPeriod,
                forKy.quantities.get(index).toString(),
                forKy.getFundUseID()
            };
            requestBody = TextParamBuilder.createRequestWithContent(MicroLoanForKY.getFeeRequestTemplate(), params).build();
        }
        return requestBody;
    }

    @Override
    public void receive(Response response) {
        // Reply types other than these two are dropped.
        if (response instanceof CtrlDataReply) {
            forKy.handleFeeResponse((CtrlDataReply) response);
        } else if (response instanceof MessageResponse) {
            // MessageResponse text goes to the UI handler as what 8.
            Message msg = Message.obtain();
            msg.what = 8;
            msg.obj = ((MessageResponse) response).getContent();
            MicroLoanForKY.getUiHandler(forKy).sendMessage(msg);
        }
    }

    public void cancelRequest() {
        RequestRegistry.unregister(this);
        ThreadPool.cancel(pending, true);
        // Clearing pending leaves a later scheduleRequest nothing to cancel.
        pending = null;
    }
}

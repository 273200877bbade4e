/*
 * Sends a delayed quantity request for one loan product row and sends the reply back to the loan
 * page. scheduleRequest queues a ForKySecondPollingRunnable after 100 ms and cancels any send
 * still waiting. Data replies go to handleKzysl and message replies go to the UI handler as what
 * 8.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ForKySecondPollingTask extends BaseRequest {
    final MicroLoanForKY forKy;
    /**
     * The send still waiting; each scheduleRequest replaces it.
     */
    private ScheduledFuture<?> pending = null;
    private long delayMs = 100L;
    private TimeUnit unit = TimeUnit.MILLISECONDS;

    private ForKySecondPollingTask(MicroLoanForKY forKy) {
        super();
        this.forKy = forKy;
    }

    public ForKySecondPollingTask(MicroLoanForKY forKy, ForKyAmountWatcher watcher) {
        this(forKy);
    }

    /**
     * Returns the registry id for this task, or -1 when the lookup throws RequestException, so the
     * send still goes out with -1.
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
        ForKySecondPollingRunnable runnable = new ForKySecondPollingRunnable(this, index);
        // Cancelling first makes calls debounce: calls at 0 ms and 50 ms leave only the second,
        // which sends about 150 ms in.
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
            // Same order as the fee request, except the quantity slot is fixed at "1" and a
            // different template is used.
            String[] params = {
                MicroLoanForKY.getProductList(forKy).get(index).getCode(),
                String.valueOf(forKy.inputValues.get(Integer.valueOf(index)) == null ? "" : forKy.inputValues.get(Integer.valueOf(index))),
                MicroLoanForKY.getStockCode(forKy),
                forKy.accountId,
                loanPeriod,
                "1",
                forKy.getFundUseID()
            };
            requestBody = TextParamBuilder.createRequestWithContent(MicroLoanForKY.getKzyslRequestTemplate(), params).build();
        }
        return requestBody;
    }

    @Override
    public void receive(Response response) {
        // Reply types other than these two are dropped.
        if (response instanceof CtrlDataReply) {
            forKy.handleKzysl((CtrlDataReply) response);
        } else if (response instanceof MessageResponse) {
            Message msg = Message.obtain();
            msg.what = 8;
            msg.obj = ((MessageResponse) response).getContent();
            MicroLoanForKY.getUiHandler(forKy).sendMessage(msg);
        }
    }

    /**
     * Cancels a send already scheduled and unregisters the task.
     */
    public void cancelRequest() {
        ThreadPool.cancel(pending, true);
        RequestRegistry.unregister(this);
    }
}

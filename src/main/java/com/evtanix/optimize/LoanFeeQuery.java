/*
 * Fee-query request object for the micro-loan page. scheduleRequest queues a ScheduledRequestTask
 * on a shared scheduler, and that task builds parameters from the loan's current row data and
 * sends them. Replies come back through receive into loan.handleFeeResponse. Only one pending task
 * is kept, in scheduledTask, which cancelScheduled clears.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LoanFeeQuery extends BaseRequest {
    final MicroLoan loan;
    private ScheduledFuture<?> scheduledTask = null;
    private long delayAmount = 20L;
    private TimeUnit delayUnit;
    public LoanFeeQuery(MicroLoan loan) {
        super();
        this.loan = loan;
        this.delayUnit = TimeUnit.MILLISECONDS;
    }

    @Override
    public void request() {

    }

    final int queryStatus() {
        // -1 is returned when the registry lookup throws RequestException.
        int status = -1;

        try {
            status = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }

        return status;
    }

    public void scheduleRequest(int position) {
        ScheduledRequestTask task = new ScheduledRequestTask(this, position);
        // A call made before the previous task fires replaces it, so rapid calls end in one send,
        // for the last position.
        ThreadPool.cancel(this.scheduledTask, true);
        this.scheduledTask = ThreadPool.getScheduler().schedule(task, this.delayAmount, this.delayUnit);
    }

    public String buildRequestParams(int position) {
        String params = null;
        // Returns null unless pledge counts, a product state and a rate info all exist for this
        // position.
        if(loan.pledgeCounts != null && loan.productStates.get(position) != null && MicroLoan.getRateInfos(loan).get(position) != null) {
            int termPosition = MicroLoan.getTermSpinner(loan).getSelectedItemPosition();
            String term = null;
            // term stays null when the spinner has no selection (-1) or its position lies past the
            // terms array.
            if(termPosition != -1 && loan.terms != null && termPosition < loan.terms.length) {
                term = loan.terms[termPosition];
            }

            String fundUse = "";
            // Fund use is sent only when the setting is 0, which is also the default for a missing
            // key; otherwise an empty string goes in.
            if(RequestDispatcher.getSettings().getInt("microloan_has_fund_use", 0) == 0) {
                fundUse = loan.fundUseSpinner.getSelectedItem().toString();
            }

            String loanTerm = MicroLoan.getTermCodes(loan)[loan.selectedIndex];
            String[] vlues = new String[]{MicroLoan.getRateInfos(loan).get(position).getAmountText(), String.valueOf(loan.pledgeCounts.get(Integer.valueOf(position))), loan.selectedLoanKind, loan.extraCtrlValue, term, loan.loanAmounts.get(position).toString(), fundUse, loanTerm};
            params = TextParamBuilder.createRequestWithContent(MicroLoan.getFeeRequestKeys(), vlues).build();
        }

        return params;
    }

    @Override
    public void receive(Response msg) {
        // Replies of any other type are ignored.
        if(msg instanceof CtrlDataReply) {
            loan.handleFeeResponse((CtrlDataReply)msg);
        }

    }

    public void cancelScheduled() {
        RequestRegistry.removeInstance(this);
        ThreadPool.cancel(this.scheduledTask, true);
        this.scheduledTask = null;
    }
}

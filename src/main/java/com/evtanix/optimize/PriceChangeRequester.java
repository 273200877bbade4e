/*
 * Fetches the available quantity for the price typed into the transaction and shows it. For trade
 * type 3932 only, request() builds a text body from the current price and schedules a
 * QuoteRequestTask on ThreadPool's scheduler 20 ms later. It cancels the send still pending from
 * the previous call, so quick edits replace a waiting send instead of queueing another. The reply
 * comes back through receive(), which splits control value 36614 into a count and a unit on the
 * transaction and posts a PriceTextUpdater to update the label.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PriceChangeRequester implements DataReceiver {

    final FjjjTransaction fjjj;
    /**
     * The send scheduled by the latest request(). It is cancelled and replaced on every call that
     * builds a body.
     */
    private ScheduledFuture<?> future;
    private long time;
    private TimeUnit timeUnit;
    public PriceChangeRequester(FjjjTransaction t) {

        fjjj = t;
        future = null;
        time = 20;
        timeUnit = TimeUnit.MILLISECONDS;
    }


    /**
     * Registers this receiver with RequestRegistry and returns the instance id that the send goes
     * out under. A RequestException is printed and -1 is returned.
     */
    final int sendRequest() {
        int instanceId = -1;
        try {
            instanceId = RequestRegistry.getInstanceId(this);

        } catch (RequestException e) {
            e.printStackTrace();
        }
        return instanceId;
    }

    @Override
    public void receive(Response msg) {
        Logger.logDebug("KOP", "PriceChangeRequestClient receive()");
        if (msg instanceof CtrlDataReply) {
            CtrlDataReply ctrldata = (CtrlDataReply) msg;
            FjjjTransaction.setAvailableCount(fjjj, ctrldata.getCtrlValue(36614));
            if (null != FjjjTransaction.getAvailableCount(fjjj)) {
                // second line holds the count, an optional third line the unit
                String[] splitResult = FjjjTransaction.getAvailableCount(fjjj).split("\n");
                if(splitResult.length>2){
                    FjjjTransaction.setAvailableCount(fjjj,splitResult[1]);
                    FjjjTransaction.setAvailableUnit(fjjj,splitResult[2]);
                }else{
                    // With only two lines the unit falls back to the fixed default 股. For example,
                    // "a\n100" gives count "100" and unit 股.
                    FjjjTransaction.setAvailableCount(fjjj,splitResult[1]);
                    FjjjTransaction.setAvailableUnit(fjjj,"股");
                }
                // The label is changed only through fjjj.post, and only when the available view
                // exists, so the view is never touched from this callback.
                if(null != FjjjTransaction.getAvailableView(fjjj)){
                    fjjj.post(new PriceTextUpdater(this)); 
                }
            }
            
                
        }
    }

    @Override
    public void request() {
        String buildRequestBody = null;
        // Any other trade type leaves the body null, so nothing is cancelled or scheduled.
        if (FjjjTransaction.getTradeType(fjjj) == 3932) {
            buildRequestBody = buildRequestBody("4492");
        }
        if (buildRequestBody != null) {
            QuoteRequestTask quoteRequestTask = new QuoteRequestTask(this, buildRequestBody);
            ThreadPool.cancel(future, true);
            future = ThreadPool.getScheduler().schedule(quoteRequestTask, time,
                    timeUnit);
        }
    }

    private String buildRequestBody(String reqCtrl) {
        String priceStr = fjjj.priceInput.getText().toString();
        StringBuilder builder = new StringBuilder();
        builder.append("reqtype=262144").append("\n");
        builder.append("ctrlcount=1").append("\n");
        builder.append("ctrlid_0=2127").append("\n");
        builder.append("ctrlvalue_0=").append(priceStr).append("\n");
        builder.append("reqctrl=").append(reqCtrl);
        return builder.toString();
    }
}

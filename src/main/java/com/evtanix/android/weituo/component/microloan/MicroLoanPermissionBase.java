package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;

/**
 * Base of the pages that list the pledge-loan permissions of the account and open them: the list
 * is 2601/21525 (a table: 36733 permission code, 36734 name, 36735 state "已开通"/"未开通"); an
 * opening is 2601/21525 with reqctrl=5122 and 36733 = the codes ("|"-separated). The page's
 * handler gets message 1 when the list changed and 2 with the text of a reply.
 */
public abstract class MicroLoanPermissionBase extends MicroLoanPage {

    static final int PAGE_PERMISSION = 21525;
    static final String STATE_OPEN = "已开通";

    protected Handler handler;

    public MicroLoanPermissionBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the list again and adds one permission (in reply order). */
    protected abstract void clearItems();

    protected abstract void addItem(String code, String name, String state);

    /** The state of the permission at this position. */
    protected abstract String stateAt(int position);

    /** Whether the permission at this position is open. */
    public boolean isPermissionOpen(int position) {
        return STATE_OPEN.equals(stateAt(position));
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (checkTradeLogin()) {
            request0(FRAME_TRADE, PAGE_PERMISSION, "");
        }
    }

    /** Opens the permissions with these codes. */
    protected void requestOpen(String codes) {
        request0(FRAME_TRADE, PAGE_PERMISSION, "reqctrl=5122\r\nctrlcount=1\r\nctrlid_0=36733\r\nctrlvalue_0=" + codes);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final FundResponse table = (FundResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    clearItems();
                    String[] codes = table.getStringArray(36733);
                    String[] names = table.getStringArray(36734);
                    String[] states = table.getStringArray(36735);
                    for (int i = 0; i < Math.max(table.getCount(), 0); i++) {
                        addItem(codes == null ? "" : codes[i], names == null ? "" : names[i],
                                states == null ? "" : states[i]);
                    }
                    handler.sendEmptyMessage(1);
                }
            });
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(2, ((MessageResponse) response).getUrl()));
        }
    }
}

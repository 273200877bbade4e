package com.evtanix.optimize;

import com.evtanix.android.weituo.component.TodayWeituo;

/**
 * The buttons of today's cancel dialog for one order (the six fields of the 3024 answer, [5] the
 * order number): close, cancel (2610/20526 with the order number in ctrl 2135), or cancel and
 * order again (the same with reorder=1; the server answers 3010 with the frame to open).
 */
public class TodayWeituoCheDanClickListener implements TaskCallback {

    public static final int CANCEL_FRAME = 2610;
    public static final int CANCEL_PAGE = 20526;

    final TodayWeituo owner;
    final String[] order;

    public TodayWeituoCheDanClickListener(TodayWeituo owner, String[] order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onBegin() {
        owner.hideDialog();
    }

    @Override
    public void onComplete() {
        owner.hideDialog();
        sendCancel(false);
    }

    @Override
    public void onCancel() {
        owner.hideDialog();
        sendCancel(true);
    }

    private void sendCancel(boolean reorder) {
        String text = "ctrlcount=1\r\nctrlid_0=2135\r\nctrlvalue_0=" + order[5]
                + (reorder ? "\r\nreorder=1" : "");
        RequestDispatcher.sendRequestDefault(CANCEL_FRAME, CANCEL_PAGE, owner.getInstanceId(), text);
    }
}

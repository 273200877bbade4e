package com.evtanix.android.weituo.component.bjhg;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;

/**
 * Base of the quote-repo (报价回购, frame 2979) query lists: the page's handler takes table replies
 * as message 7; {@link #showTable(FundResponse)} fills the page's column model, refreshes the
 * header and says when there is no record.
 */
abstract class RePurChaseTablePage extends WeituoQueryTablePage {

    /** Handler message of a table reply. */
    static final int WHAT_TABLE = 7;

    RePurChaseTablePage(Context context, AttributeSet attrs, int pageId) {
        super(context, attrs);
        FRAME_ID = RePurChaseBuyPage.FRAME;
        PAGE_ID = pageId;
        tableWhat = WHAT_TABLE;
    }

    /** A new column model of the page (its helper). */
    abstract BaseListModel createModel();

    /** Refreshes the header for the model (its helper; posted). */
    abstract Runnable createRefresher(BaseListModel model, String[] names);

    /** Says there is no record (its helper; posted). */
    abstract Runnable createNoRecordNotice();

    /** Shows a table reply. */
    void showTable(FundResponse reply) {
        BaseListModel columns = createModel();
        fillModel(columns, reply);
        post(createRefresher(columns, columns.names));
        if (columns.rowCount == 0) {
            post(createNoRecordNotice());
        }
    }
}

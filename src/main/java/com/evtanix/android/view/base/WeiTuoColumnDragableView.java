package com.evtanix.android.view.base;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.ColumnDragableViewHandler;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A horizontally scrolled query table embedded in a trading page (for example the ETF order and
 * deal queries). The page sends the query with {@link #request0(int, int, String)}; table replies
 * fill the list, text replies show a dialog.
 */
public class WeiTuoColumnDragableView extends ColumnDragableTableWeiTuo implements DataReceiver {

    private ColumnDragableViewHandler handler;
    private int frameId = -1;
    private int pageId = -1;
    private String requestText;

    public WeiTuoColumnDragableView(Context context) {
        super(context);
    }

    public WeiTuoColumnDragableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        model = new BaseListModel(this);
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        if (header != null) {
            header.setMhandler(uiHandler);
            listview.setListHeader(header);
        }
        handler = new ColumnDragableViewHandler(this);
    }

    public ColumnDragableListView getListView() {
        return listview;
    }

    private int getInstanceId() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Sends a query for this table and remembers it for {@link #request()}.
     */
    public void request0(int frameId, int pageId, String text) {
        this.frameId = frameId;
        this.pageId = pageId;
        this.requestText = text;
        RequestDispatcher.sendRequestDefault(frameId, pageId, getInstanceId(), text);
    }

    /**
     * Sends the last query again.
     */
    @Override
    public void request() {
        if (frameId != -1 && pageId != -1) {
            RequestDispatcher.sendRequestDefault(frameId, pageId, getInstanceId(),
                    requestText == null ? "" : requestText);
        }
    }

    @Override
    public void receive(Response response) {
        if (handler == null) {
            return;
        }
        Message msg = null;
        if (response instanceof FundResponse) {
            msg = handler.obtainMessage(1, response);
        } else if (response instanceof CtrlDataReply) {
            msg = handler.obtainMessage(2, response);
        } else if (response instanceof MessageResponse) {
            msg = handler.obtainMessage(3, response);
        }
        if (msg != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Control replies carry nothing this table shows.
     */
    public void handleCtrlDataReply(CtrlDataReply reply) {
    }

    /**
     * Stops receiving replies; pending ones are dropped.
     */
    public void onRemove() {
        RequestRegistry.removeInstance(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

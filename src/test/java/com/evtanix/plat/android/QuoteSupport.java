package com.evtanix.plat.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;

import server.QuotesHandler;
import server.Session;
import server.StubServer;

/**
 * For the quote tests (with AppSupport): opens frames as the pages do and reads the quote
 * handler's state.
 */
public final class QuoteSupport {

    private QuoteSupport() {
    }

    /** Opens a frame the way the pages do (RequestPacket(1, frame) with an optional param). */
    public static void open(AppSupport app, int frameId, RuntimeParam param) {
        RequestPacket request = new RequestPacket(1, frameId);
        if (param != null) {
            request.setParam(param);
        }
        RequestDispatcher.submitTask(request);
        app.settle(1500);
    }

    /** Opens a frame with a stock (type 1 param). */
    public static void openStock(AppSupport app, int frameId, String name, String code) {
        RuntimeParam param = new RuntimeParam(1, new StockInfo(name, code));
        param.prepare();
        open(app, frameId, param);
    }

    /**
     * Taps the row of a list (by the list's id name) that shows the text, as the list's item click
     * (list rows are not clickable views themselves).
     */
    public static void tapRow(AppSupport app, String listId, String text) {
        AbsListView list = (AbsListView) Ui.find(app.activity(), listId);
        if (list == null) {
            throw new AssertionError("no list " + listId + "; shown: " + app.texts());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                app.settle(1000);
                return;
            }
        }
        throw new AssertionError("no row showing " + text + " in " + listId + "; shown: " + app.texts());
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The quote-session user of the newest client connection that logged in, or null. */
    public static String user(StubServer server) {
        String user = null;
        for (Session s : server.sessions()) {
            if (s.user != null) {
                user = s.user;
            }
        }
        return user;
    }

    public static QuotesHandler quotes(StubServer server) {
        return server.handler(QuotesHandler.class);
    }
}

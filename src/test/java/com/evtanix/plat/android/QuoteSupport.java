package com.evtanix.plat.android;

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

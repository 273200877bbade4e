package com.evtanix.plat.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;

import org.robolectric.Robolectric;

import java.io.IOException;

import server.QuotesHandler;
import server.Session;
import server.StubServer;

/**
 * For the quote tests: starts the server stand-in and the app from its launcher, opens frames as
 * the pages do and reads the quote handler's state.
 */
public final class QuoteSupport {

    private QuoteSupport() {
    }

    public static StubServer startServer() throws IOException {
        return StubServer.start();
    }

    /** The launcher activity, then the main activity it starts, after the start-up requests. */
    public static Activity startApp() {
        AndroidLogoActivity logo = Robolectric.buildActivity(AndroidLogoActivity.class).setup().get();
        Ui.waitFor(AndroidLogoActivity.SPLASH_MILLIS + 500);
        Intent next = shadowOf(logo).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Hexin.class, next).setup().get();
        Ui.waitFor(2000);
        return main;
    }

    /** Opens a frame the way the pages do (RequestPacket(1, frame) with an optional param). */
    public static void open(int frameId, RuntimeParam param) {
        RequestPacket request = new RequestPacket(1, frameId);
        if (param != null) {
            request.setParam(param);
        }
        RequestDispatcher.submitTask(request);
        Ui.waitFor(1500);
    }

    /** Opens a frame with a stock (type 1 param). */
    public static void openStock(int frameId, String name, String code) {
        RuntimeParam param = new RuntimeParam(1, new StockInfo(name, code));
        param.prepare();
        open(frameId, param);
    }

    /** The quote-session user of the client (the connection that logged in), or null. */
    public static String user(StubServer server) {
        for (Session s : server.sessions()) {
            if (s.user != null) {
                return s.user;
            }
        }
        return null;
    }

    public static QuotesHandler quotes(StubServer server) {
        return server.handler(QuotesHandler.class);
    }
}

package com.evtanix.optimize;

import com.evtanix.android.weituo.component.RiskTest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of the risk test page to the server (3091/2050, type 1245184, text
 * "wt_url=param*ARG|cmd*CMD|&cmd=cmd_generic_dt&"): the page asks for risk_preinfo (the
 * client's present assessment), risk_questions or risk_answer (ARG: the answers, e.g. "1A,2C").
 * The reply is a resource whose JSON "extend_return" goes back to the page: its data to the
 * page's script, and for an answer also the result (retcode/retmsg).
 */
public class RiskRequester implements DataReceiver {

    public static final int PAGE_ID = 2050;
    public static final int REQUEST_TYPE = 1245184;

    final RiskTest test;
    private DataReceiver callback;
    private String command;

    public RiskRequester(RiskTest test) {
        this.test = test;
    }

    /** Who handles the reply (the requester itself for the risk test page). */
    public void setCallback(DataReceiver callback) {
        this.callback = callback;
    }

    /**
     * @param call the page's call: "preinfo", "questions" or "answer:ANSWERS"
     */
    public void sendRequest(String call) {
        int colon = call.indexOf(':');
        command = colon < 0 ? call : call.substring(0, colon);
        String arg = colon < 0 ? "" : call.substring(colon + 1);
        String text = "wt_url=param*" + arg + "|cmd*risk_" + command + "|&cmd=cmd_generic_dt&";
        try {
            RequestDispatcher.sendPacketWithType(RiskTest.getFrameId(test), PAGE_ID,
                    RequestRegistry.getInstanceId(this), REQUEST_TYPE, text);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response response) {
        if (callback != this) {
            if (callback != null) {
                callback.receive(response);
            }
            return;
        }
        RequestRegistry.unregister(this);
        if (!(response instanceof ResourceDataReply)) {
            return;
        }
        String body;
        try {
            body = new String(((ResourceDataReply) response).getData(), RiskTest.getCharset(test));
            String data = new JSONObject(body).getJSONObject("extend_return").opt("data").toString();
            if ("preinfo".equals(command)) {
                RiskTest.setPreInfoReady(test, true);
                RiskTest.applyPreInfo(test, data);
            } else if ("questions".equals(command)) {
                RiskTest.setQuestionsReady(test, true);
                RiskTest.applyQuestions(test, data);
            } else if ("answer".equals(command)) {
                RiskTest.setAnswerReady(test, true);
                RiskTest.parseResultJsonFor(test, body);
                RiskTest.applyAnswer(test, data);
                RiskTest.postResultFor(test, body);
            }
        } catch (JSONException | java.io.UnsupportedEncodingException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}

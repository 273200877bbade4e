/*
 * Sends a tap on a trade menu entry to the request or screen for that entry's page id, then
 * reports the tapped tab name. The id comes from the host's menu adapter. Most ids go through
 * RequestDispatcher as a page packet; some first refresh the host's session id or branch on login
 * state and stored settings, and a few call host helpers or post to the host handler. Whatever
 * branch runs, the tab name is put into the host's shared param map, collected under "trade_more",
 * and then the map is cleared.
 */
package com.evtanix.optimize;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.view.ListMenuItem;
import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostMenuItemClickListener implements AdapterView.OnItemClickListener {
    final WeituoHost host;

    public WeituoHostMenuItemClickListener(WeituoHost weituoHost) {
        this.host = weituoHost;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Default packet. Grouped ids reuse it under a shared function id and carry the tapped id
        // in RuntimeParam(5, id).
        RequestPacket rp = new RequestPacket(0, 2602);
        // The adapter item must be a ListMenuItemModel. Its pageId, not the list position, picks
        // the branch below.
        int functionId = ((ListMenuItemModel) WeituoHost.getMenuAdapter(this.host).getItem(position)).pageId;
        // Read once up front; it only decides the 2621 case near the end.
        int sign_agreement = RequestDispatcher.getSettings().getInt("is_yzzz_sign_agreement", 0);
        // All six ids open page 2642, which gets the tapped id from the param.
        if (functionId == 2642 || functionId == 2643 || functionId == 2644 || functionId == 2645 || functionId == 2668 || functionId == 10000) {
            RuntimeParam param = new RuntimeParam(5, functionId);
            rp.setPageId(2642);
            rp.setParam(param);
            RequestDispatcher.submitTask(rp);
        } else if (functionId == 2647) {
            // The session id is refreshed from RequestRegistry first. If that throws, the stack
            // trace is printed and the previous session id stays in use.
            try {
                WeituoHost.setSessionId(this.host, RequestRegistry.getInstanceId(this.host));
            } catch (RequestException e) {
                e.printStackTrace();
            }
            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            // Order matters. A user who is not logged in goes to login, a logged-in Rzrq account
            // opens 2647 directly, and only other accounts reach the skip check or the handler
            // message.
            if (!userInfo.isLoggedIn()) {
                WeituoHost.requestRzrqLoginFlow(this.host);
            } else if (userInfo.isRzrqAccount()) {
                RequestDispatcher.submitTask(new RequestPacket(0, 2647));
            } else if (this.host.isSkipRzrqLogin()) {
                // When the Rzrq login can be skipped, a control request with one control pair is
                // sent under the current session id instead of opening a page.
                RequestDispatcher.sendRequestDefault(2602, 1989, WeituoHost.getSessionId(this.host), "reqctrl=2020\nctrlcount=1\nctrlid_0=2916\nctrlvalue_0=1");
            } else {
                // Otherwise the host handler gets a message with what 1 and 3051 as its object.
                Message msg = new Message();
                msg.obj = Integer.valueOf(3051);
                msg.what = 1;
                this.host.handler.sendMessage(msg);
            }
        } else if (functionId == 65001) {
            this.host.showLogoutDialog(rp);
        } else if (functionId == 3010) {
            // The refresh happens before the settings check, so the else request below also goes
            // out under the fresh id.
            try {
                WeituoHost.setSessionId(this.host, RequestRegistry.getInstanceId(this.host));
            } catch (RequestException e) {
                e.printStackTrace();
            }
            // Example: is_jhlc_competence_judge 10000 with need_to_querry_fund_company 0 submits
            // only the 3010 packet. With need_to_querry_fund_company 10000, it also sends
            // 2604/20257 first, after a second session refresh.
            if (RequestDispatcher.getSettings().getInt("is_jhlc_competence_judge", 0) == 10000) {
                if (RequestDispatcher.getSettings().getInt("need_to_querry_fund_company", 0) == 10000) {
                    try {
                        WeituoHost.setSessionId(this.host, RequestRegistry.getInstanceId(this.host));
                    } catch (RequestException e) {
                        e.printStackTrace();
                    }
                    RequestDispatcher.sendRequestDefault(2604, 20257, WeituoHost.getSessionId(this.host), "");
                }
                RequestDispatcher.submitTask(new RequestPacket(0, functionId));
            } else {
                // Any other is_jhlc_competence_judge value sends this request instead of opening
                // 3010.
                RequestDispatcher.sendRequestDefault(2983, 20236, WeituoHost.getSessionId(this.host), "");
            }
        } else if (functionId == 3058 || functionId == 3056) {
            RuntimeParam param = new RuntimeParam(5, functionId);
            rp.setPageId(3063);
            rp.setParam(param);
            RequestDispatcher.submitTask(rp);
        } else if (functionId == 2987) {
            WeituoHost.invokeSendHbjjRequest(this.host, functionId);
        } else if (functionId == 3457) {
            // The extra 2604/21793 request goes out only when jjphyw_cxjjxx is 10000; the page
            // packet is submitted either way.
            if (RequestDispatcher.getSettings().getInt("jjphyw_cxjjxx", 0) == 10000) {
                RequestDispatcher.sendRequestDefault(2604, 21793, WeituoHost.getSessionId(this.host), "");
            }
            rp.setPageId(functionId);
            RequestDispatcher.submitTask(rp);
        } else if (functionId == 3075) {
            UserInfo userInfo = AppContext.getInstance().getUserInfo();
            if (!userInfo.isLoggedIn()) {
                WeituoHost.requestRzrqLoginFlow(this.host);
            } else if (userInfo.isRzrqAccount()) {
                RequestDispatcher.submitTask(new RequestPacket(0, 3601));
            } else if (WeituoHost.getMzGgqqLoginMode(this.host) == 10000) {
                WeituoHost.invokeSendAccountQuery(this.host);
            } else {
                Message msg = Message.obtain();
                msg.obj = Integer.valueOf(3075);
                msg.what = 5;
                this.host.handler.sendMessage(msg);
            }
        } else if (functionId == 3641) {
            WeituoHost.invokeSendLoginRequest(this.host, "otc_for_kcbp", 3641, 22283);
        } else if (sign_agreement != 10000 || functionId != 2621) {
            if (functionId == 3052) {
                rp.setParam(new RuntimeParam(5, Integer.valueOf(functionId)));
                rp.setPageId(3040);
                RequestDispatcher.submitTask(rp);
            } else if (view instanceof ListMenuItem) {
                if (functionId == 3200 || functionId == 3068) {
                    if (RequestDispatcher.getSettings().getInt("is_kfsjj_competence_judge", 0) == 10000) {
                        rp.setParam(new RuntimeParam(5, Integer.valueOf(functionId)));
                        rp.setPageId(3200);
                        RequestDispatcher.submitTask(rp);
                    } else {
                        // The refresh and the request share one try, so if the refresh throws, no
                        // 2604/2037 request is sent.
                        try {
                            WeituoHost.setSessionId(this.host, RequestRegistry.getInstanceId(this.host));
                            RequestDispatcher.sendRequestDefault(2604, 2037, WeituoHost.getSessionId(this.host), "");
                        } catch (RequestException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (functionId == 3006 || functionId == 3008 || functionId == 3074) {
                    rp.setParam(new RuntimeParam(5, Integer.valueOf(functionId)));
                    rp.setPageId(3005);
                    RequestDispatcher.submitTask(rp);
                } else if (functionId == 3900 || functionId == 3903 || functionId == 3904 || functionId == 3905 || functionId == 3906 || functionId == 3907) {
                    rp.setParam(new RuntimeParam(5, Integer.valueOf(functionId)));
                    rp.setPageId(3900);
                    RequestDispatcher.submitTask(rp);
                } else if (functionId == 3812) {
                    rp.setParam(new RuntimeParam(5, Integer.valueOf(functionId)));
                    rp.setPageId(3812);
                    RequestDispatcher.submitTask(rp);
                } else if (functionId != 400) {
                    rp = new RequestPacket(0, functionId);
                    RequestDispatcher.submitTask(rp);
                } else {
                    this.host.showMsgDialog("暂未开放此功能，敬请期待");
                }
            }
        } else {
            // Sign-agreement case: refresh the session and send 2621/22421. If the refresh fails,
            // nothing is sent.
            try {
                WeituoHost.setSessionId(this.host, RequestRegistry.getInstanceId(this.host));
                RequestDispatcher.sendRequestDefault(2621, 22421, WeituoHost.getSessionId(this.host), "");
            } catch (RequestException e) {
                e.printStackTrace();
            }
        }
        // getItemNames must have an entry at the same position as the adapter item.
        WeituoHost.getParamMap(this.host).put("tabName", WeituoHost.getItemNames(this.host)[position]);
        BuriedPointCollector.getInstance(this.host.getContext()).onCollect("", "", "", null, this.host.getContext(), WeituoHost.getParamMap(this.host), "trade_more");
        // Cleared after each report, so the shared map starts empty for the next tap.
        WeituoHost.getParamMap(this.host).clear();
    }
}

/*
 * A login view that decides what happens after a special-account login by reacting to server
 * replies. receive() sorts each reply by kind: message counts start a risk test, a permission
 * check, dialogs or the base text handling. A type-1 data reply is a successful login, and a
 * type-4 reply is an account query about the bound phone. On success, handleLoginSuccess maps
 * forwardWeituoPageId to a page request, control request, task or listener call. Most outgoing
 * packets first pass through startRiskTest, which may take over the packet instead of letting it
 * be submitted. The fields forwardWeituoPageId, pendingPageId and multiAccountCase are shared
 * state that later replies read.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.StringUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SpecialLoginRiskNoticeDialogTask;
import com.evtanix.optimize.LoginCredentials;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.LoginReturnState;
import com.evtanix.optimize.LoginSuccessListener;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NetworkResponse;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.RequestCallback;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RiskNoticeRequest;
import com.evtanix.optimize.RzrqReloginDialogTask;
import com.evtanix.optimize.SendRequestTask;
import com.evtanix.optimize.SpecialLoginInitTask;
import com.evtanix.optimize.SpecialLoginSendTask;
import com.evtanix.optimize.SpecialLoginStatusTask;
import com.evtanix.optimize.SpecialLoginTokenTask;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.SpecialLoginTwoButtonDialogTask;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Vector;

public class WeituoLoginForSpecial extends WeituoLogin {
    //增加多帐号使用的登录页面
    public static final int PAGE_TYPE_ADD = 2;
    //普通登录
    public static final int PAGE_TYPE_COMMON = 1;

    //多帐号登录之后的监听
    protected RequestCallback multiAccountListener;

    /**
     * Holds the most recent RiskNoticeRequest; each call to startRiskTest that needs a test
     * replaces it.
     */
    private RiskNoticeRequest riskTestRequest;

    //listener for special login after success
    private LoginSuccessListener loginSuccessListener;

    //登录成功后默认跳转的页面
    private int forwardWeituoPageId = 2605;

    /**
     * Only read and written through isXYyyb and setXYyyb in this class.
     */
    private boolean xyyybFlag = false;

    /**权限查询后没有权限时跳转的pageId*/
    private int pendingPageId = 3421;

    //是否时多帐号的情况
    private boolean multiAccountCase = false;

    /**
     * Set and read only through the static accessors setPendingText and pendingTextOf; no method
     * in this class reads it.
     */
    private String pendingText = null;

    // 供页面任务类访问的方法
    public static int forwardPageIdOf(WeituoLoginForSpecial special) {
        return special.forwardWeituoPageId;
    }

    /**
     * Returns the same text it stored, so a caller can assign and use the value in one expression.
     */
    public static String setPendingText(WeituoLoginForSpecial special, String text) {
        special.pendingText = text;
        return text;
    }

    /**
     * A true result means a RiskNoticeRequest now owns the packet, so the caller must not submit
     * it as well.
     */
    public static boolean startRiskTestFor(WeituoLoginForSpecial special, RequestPacket request) {
        return special.startRiskTest(request);
    }

    public static String pendingTextOf(WeituoLoginForSpecial special) {
        return special.pendingText;
    }

    public WeituoLoginForSpecial(Context context) {
        super(context);
    }

    public WeituoLoginForSpecial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the base inflate handling, so the theme colors are applied to the
        // already-inflated child views.
        super.applyThemeColors();
    }

    @Override
    public void request() {
        super.request();
    }

    @Override
    public void receive(Response response) {
        // The login timer task is cancelled before any branching, so every reply stops it,
        // including error and unknown ones.
        cancelLoginTimerTask();
        if (response instanceof MessageResponse) {
            // For count 3044 the user is marked pending and a login-free packet for page 2647 is
            // built with RuntimeParam(0, 2000).
            if (((MessageResponse) response).getCount() == 3044) {
                RequestDispatcher.getUserInfo().setPending(true);
                RequestPacket fundingReq = new RequestPacket(0, 2647);
                RuntimeParam param = new RuntimeParam(0, 2000);
                fundingReq.setNeedLogin(false);
                fundingReq.setParam(param);
                // The packet is submitted here only when no risk test was started; otherwise the
                // RiskNoticeRequest holds it.
                if (!startRiskTest(fundingReq)) {
                    RequestDispatcher.submitTask(fundingReq);
                }
            } else if (((MessageResponse) response).getCount() == 3089) {
                judgePermission((MessageResponse) response);
            } else if (((MessageResponse) response).getCount() == 3100) {
                //展现一个两按钮的对话框
                showTwoBtnDialog(((MessageResponse) response).getName(),
                        ((MessageResponse) response).getUrl());
            } else if (((MessageResponse) response).getCount() == 3058) {
                // For 3058 the risk test is offered a packet for 3200; only when no test is needed
                // is SpecialLoginInitTask posted.
                if (!startRiskTest(new RequestPacket(0, 3200))) {
                    post(new SpecialLoginInitTask(this));
                }
            } else if (((MessageResponse) response).getCount() == 3095
                    || ((MessageResponse) response).getCount() == 3051
                    || ((MessageResponse) response).getCount() == 3052) {
                // 融资融券相关的登录失败的情况
                handleRzrqLoginFail((MessageResponse) response);
            } else {
                // Any message count not matched above falls through to the inherited text
                // handling.
                handleTextResult((MessageResponse) response);
            }
        } else if (response instanceof ResourceDataReply) {
            handleLoginResponse((ResourceDataReply) response);
        } else if (response instanceof CtrlDataReply) {
            handleYybListResponse((CtrlDataReply) response);
        }
    }

    /**
     * 融资融券等登陆失败的时候提示用户
     * @param resLogin
     */
    public void handleRzrqLoginFail(MessageResponse resLogin) {
        // View.post queues the dialog task on the UI thread, so it runs there whichever thread
        // delivered the response.
        post(new RzrqReloginDialogTask(this, resLogin));
    }

    public void showTwoBtnDialog(String mes, String url) {
        post(new SpecialLoginTwoButtonDialogTask(this, mes, url));
    }

    /**
     * Expects the URL text as two parts split on "|"; the first part is the permission code. "0|x"
     * leads to page 3418, and "1|x" leads to pendingPageId. A first part that is not numeric
     * leaves the code at 1, so it also goes to pendingPageId. A null response does nothing.
     */
    public void judgePermission(MessageResponse resLogin) {
        if (resLogin != null) {
            String loginMsg = resLogin.getUrl();
            int openPermission = 1; //0 表示有权限
            String[] returnStr = ColorUtil.split(loginMsg, "|");
            // Null or any part count other than two, such as "0" or "0|a|b", shows the
            // query-failed dialog and sends nothing.
            if (returnStr == null || returnStr.length != 2) {
                showDialog("提示", "查询失败");
                return;
            }

            try {
                openPermission = Integer.parseInt(returnStr[0]);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            // pendingPageId is 3421 unless handleLoginSuccess changed it to 3417 or 3436 for the
            // matching forward ids.
            int pageId = openPermission == 0 ? 3418 : pendingPageId;
            post(new SendRequestTask(this, pageId));
        }
    }

    protected void handleLoginResponse(ResourceDataReply packet) {
        // Only types 1 and 4 are handled; any other type is ignored without logging.
        switch (packet.getType()) {
        case 1:
            handleLoginSuccess(packet);
            // The speed log runs even when handleLoginSuccess returned early, because those
            // returns only leave that method.
            Logger.logSpeed(2602, 1803, packet.getFrameId(),
                    10, "COMPONENT_SHOW_ENTILY");
            break;
        case 4:
            NetworkResponse response = new NetworkResponse();
            ColorUtil.parseResponse(new ByteArrayInputStream(
                    packet.getBody()), response);
            if (response.functionName != null
                    && response.functionName.equals("query_account")) {
                // bindPhoneQuery is an inherited flag marking a follow-up query. Code "0" opens
                // the account request, "-1" toasts the server message, and the flag is cleared
                // whatever the code was.
                if (bindPhoneQuery) {
                    if ("0".equals(response.returnCode)) {
                        requestOpenMoniAccount();
                    } else if ("-1".equals(response.returnCode)) {
                        ToastMaker.makeText(getContext(), response.message, 2000, 0)
                                .show();
                    } else {
                        Logger.logInfo("WeituoLogin",
                                "unknown return code");
                    }
                    bindPhoneQuery = false;
                } else {
                    // Otherwise only the first record's "ckmobile" value is used. It is stored on
                    // the login info even when null or empty, and an empty record list does
                    // nothing.
                    Vector<HashMap<String, String>> vector = response.records;
                    if (vector != null && vector.size() > 0) {
                        String bindPhone = vector.get(0).get("ckmobile");
                        RequestDispatcher.getLoginInfo().setMobileRecordOverride(bindPhone);
                        // A non-empty phone continues the login with it. An empty or missing phone
                        // shows either the simple notice or the bind dialog, depending on the
                        // user's flag.
                        if (bindPhone != null && bindPhone.length() != 0) {
                            postLoginRequest(true, bindPhone);
                        } else {

                            UserInfo userInfo = RequestDispatcher
                                    .getUserInfo();
                            if (userInfo != null && userInfo.isSimpleBindNotice()) {
                                this.showDialog(
                                        getResources().getString(
                                                R.string.mobile_bind_title),
                                        getResources()
                                                .getString(
                                                        R.string.mobile_bind_content));
                            } else {
                                String title = getContext().getResources()
                                        .getString(R.string.mobile_bind_title);
                                createBindMobileDialog(title);
                            }
                        }
                    }
                }

            }
            // Logged for every type-4 reply, even when the function name is not "query_account".
            Logger.logSpeed(4209, 1101, packet.getFrameId(),
                    10, "COMPONENT_SHOW_ENTILY");
            break;
        default:
            break;
        }
    }

    /**
     * 多帐号登录出错时只清除多帐号标记
     * @param yybResponse
     */
    @Override
    public void handleYybListResponse(CtrlDataReply yybResponse) {
        // A -1 error during a multi-account login only clears the flag and skips the base
        // handling. Any other error, or -1 in a normal login, goes to the base handler.
        if (yybResponse.getErrorCode() == -1 && multiAccountCase) {
            multiAccountCase = false;
        } else {
            super.handleYybListResponse(yybResponse);
        }
    }

    @Override
    public void postLoginRequest(boolean rzrqflag, String bindPhone) {
        // Does nothing when the login info is missing or isMtUser() is true.
        UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        if (loginInfo != null && !loginInfo.isMtUser()) {
            // reLoad is consumed once. The first reload outside a multi-account login posts the
            // status task, and every other case posts the token task, both after 10 ms.
            if (reLoad && !multiAccountCase) {
                reLoad = false;
                postDelayed(new SpecialLoginStatusTask(this, rzrqflag, bindPhone), 10L);
            } else {
                postDelayed(new SpecialLoginTokenTask(this, rzrqflag, bindPhone), 10L);
            }
        }
    }

    /**
     * A missing packet or body goes to the failure branch at the end, which clears the saved
     * credentials.
     */
    private void handleLoginSuccess(ResourceDataReply packet) {
        if (packet != null && packet.getBody() != null) {
            // Only when qsid is "166" is the self-list sync scheduled, 1000 ms later.
            if ("166".equals(qsid)) {
                scheduleSelfListSync(1000L);
            }

            saveAccountInfo();

            UserInfo userInfo = RequestDispatcher.getUserInfo();
            if (userInfo != null) {
                userInfo.setLoggedIn(true);
                userInfo.setAccount(accountEdit.getText().toString());
                // An account-add login submits the 2702 packet and stops, so no forward
                // navigation, listener call or risk test happens.
                if (pendingAccountAdd) {
                    pendingAccountAdd = false;

                    RequestPacket fundingReq = new RequestPacket(0, 2702);
                    fundingReq.setNeedLogin(false);
                    fundingReq.setType(0);
                    RequestDispatcher.submitTask(fundingReq);
                    return;
                }

                // Resets the shared LoginReturnState flags and the retry state on userInfo.
                if (returnToLogin) {
                    LoginReturnState status = LoginReturnState.getInstance();
                    status.fromLogin = true;
                    status.consumed = false;
                    returnToLogin = false;
                    new RequestPacket(1, 2250)
                            .setType(0);
                    userInfo.setNeedRetry(false);
                    userInfo.setRetryEnabled(true);
                }

                RequestPacket request = null;
                //登录前访问的是账户管理页面且配置开启时，直接访问账户管理，否则按照默认的页面跳转
                int isGuojin = RequestDispatcher.getSettings().getInt(
                        "is_guojin", 0);
                // When the settings value is 10000 and the page before login was "2075", that page
                // opens directly. pendingFrameName is cleared so the next success uses the normal
                // forward page.
                if (pendingFrameName != null
                        && isGuojin == 10000
                        && pendingFrameName.equals(String.valueOf(2075))) {
                    userInfo.setAccount(accountEdit.getText().toString());
                    request = new RequestPacket(0, 2075);
                    pendingFrameName = null;
                } else if (loginSuccessListener != null) {
                    //有监听时由监听处理跳转
                    loginSuccessListener.onResult(forwardWeituoPageId);
                    return;
                } else {
                    // The default target is forwardWeituoPageId. The branches below may change its
                    // page id or parameters, or send something else and return before the final
                    // submit.
                    request = new RequestPacket(0, forwardWeituoPageId);
                    // These four ids open inside container 2607, with the forward id carried in
                    // StockPageInfo.
                    if (forwardWeituoPageId == 2682
                            || forwardWeituoPageId == 2604
                            || forwardWeituoPageId == 2605
                            || forwardWeituoPageId == 2683) {
                        StockPageInfo stockInfo = new StockPageInfo();
                        stockInfo.setPageIds(2607, forwardWeituoPageId);
                        RuntimeParam param = new RuntimeParam(21, stockInfo);
                        request.setParam(param);
                        request.setPageId(2607);
                    } else if (forwardWeituoPageId == 2642) {
                        // 2642 keeps its own page id and only gets RuntimeParam(5, 2642).
                        RuntimeParam param = new RuntimeParam(5, Integer.valueOf(2642));
                        request.setParam(param);
                    } else if (forwardWeituoPageId == 2642
                            || forwardWeituoPageId == 2643
                            || forwardWeituoPageId == 2644
                            || forwardWeituoPageId == 2645
                            || forwardWeituoPageId == 2668
                            || forwardWeituoPageId == 10000) {
                        // These ids all open page 2642 and carry the requested id in the
                        // parameter; for example, forward id 2668 becomes page 2642 with
                        // RuntimeParam(5, 2668).
                        RuntimeParam param = new RuntimeParam(5, forwardWeituoPageId);
                        request.setPageId(2642);
                        request.setParam(param);
                    } else if (forwardWeituoPageId == 2647) {
                        // Any non-zero skip setting sends a control request for frame 2602, page
                        // 1989, instead of opening a page.
                        if (isSkipRzrqLogin()) {
                            RequestDispatcher
                                    .sendRequestDefault(
                                            2602,
                                            1989,
                                            getInstanceid(), "reqctrl=2020\n");
                            return;
                        } else {
                            // Otherwise a login-free packet for 3474 with RuntimeParam(3, 2602)
                            // goes through the risk test or is submitted.
                            request = new RequestPacket(0, 3474);
                            RuntimeParam param = new RuntimeParam(3,
                                    Integer.valueOf(2602));
                            request.setParam(param);
                            request.setNeedLogin(false);
                            if (!startRiskTest(request)) {
                                RequestDispatcher.submitTask(request);
                            }
                            return;
                        }
                    } else if (forwardWeituoPageId == 3914) {
                        // The send task is posted and the branch does not return, so the 3914
                        // packet is still risk-tested or submitted at the end.
                        post(new SpecialLoginSendTask(this));
                    } else if (forwardWeituoPageId == 3180) {
                        // The packet is only offered to the risk test. If no test is needed, a
                        // default request for frame 2601, page 21625 is sent instead of submitting
                        // the packet.
                        if (!startRiskTest(request)) {
                            RequestDispatcher.sendRequestDefault(
                                    2601,
                                    21625, getInstanceid(),
                                    null);
                        }
                        return;
                    } else if (forwardWeituoPageId == 3416
                            || forwardWeituoPageId == 3418
                            || forwardWeituoPageId == 3436) {
                        // This sets the page that judgePermission opens when the permission code
                        // is not 0: 3418 gives 3417, 3436 gives itself, and 3416 keeps the current
                        // value.
                        if (forwardWeituoPageId == 3418) {
                            pendingPageId = 3417;
                        } else if (forwardWeituoPageId == 3436) {
                            pendingPageId = forwardWeituoPageId;
                        }
                        RequestDispatcher.sendRequestDefault(
                                2601,
                                21525, getInstanceid(),
                                "ctrlcount=1\r\nctrlid_0=36732\r\nctrlvalue_0=1");
                        return;
                    }else if(forwardWeituoPageId == 3200){
                        // 3200 only sends a default request with empty text and never reaches the
                        // risk test.
                        RequestDispatcher.sendRequestDefault(
                                2601,
                                2037,getInstanceid(),"");
                        return;
                    } else if (forwardWeituoPageId == 3421
                            || forwardWeituoPageId == 3466
                            || forwardWeituoPageId == 3467) {
                        // The forward id travels as a string under "pageFlage"; for example, 3466
                        // opens container 3423 with sub-page 3421 and flag "3466".
                        StockPageInfo stockInfo = new StockPageInfo(
                                "pageFlage", ""
                                        + forwardWeituoPageId);
                        stockInfo.setPageIds(3423, 3421);
                        RuntimeParam param = new RuntimeParam(21, stockInfo);
                        request.setParam(param);
                        request.setPageId(3423);
                    } else if (forwardWeituoPageId == 3472) {
                        // 3472 is handed straight to the activity host without the risk test or
                        // the dispatcher. Nothing happens when there is no host.
                        request.setNeedLogin(false);
                        FrameController pageHost = RequestDispatcher.getActivityHost();
                        if (pageHost != null) {
                            pageHost.handleRequest(request);
                        }
                        return;
                    } else if (forwardWeituoPageId == 3474) {
                        // 3474 only notifies the multi-account listener; without one, nothing
                        // follows the login.
                        if (multiAccountListener != null) {
                            multiAccountListener.afterMultiAccountLogin();
                        }
                        return;
                    }
                }
                // Every branch that reaches here ends by offering the packet to the risk test, or
                // else submitting it without a login requirement.
                if (!startRiskTest(request)) {
                    request.setNeedLogin(false);
                    RequestDispatcher.submitTask(request);
                }
            }

        } else {
            // Failure path: shows the notice, requests data with (4, -1), then clears the stored
            // credentials and resets the last login time to 0.
            showDialog(getContext().getResources().getString(
                    R.string.system_info), getContext().getResources()
                    .getString(R.string.weituo_notice));
            RequestDispatcher.requestDataC(4, -1);

            LoginManager.getInstance(getContext()).setCredentials(
                    (LoginCredentials) null);
            LoginManager.getInstance(getContext()).setLastLoginTime(0L);
        }
    }

    /**
     * A risk test is started only when the setting "weituo_login_query_risktest" is 10000 and the
     * user is not a special account. Because of the short-circuit, the user object is only
     * dereferenced when the setting is 10000. It returns false, doing nothing, in every other
     * case.
     */
    private boolean startRiskTest(RequestPacket request) {
        int risktest;
        boolean needRiskTest = false;
        risktest = RequestDispatcher.getSettings().getInt(
                "weituo_login_query_risktest", 0);
        UserInfo user = AppContext.getInstance().getUserInfo();
        if (risktest == 10000 && !user.isSpecialAccount()) {
            riskTestRequest = new RiskNoticeRequest(this, request,
                    getForwardWeituoPageId());
            riskTestRequest.request();
            needRiskTest = true;
        }
        return needRiskTest;
    }

    public int getForwardWeituoPageId() {
        return forwardWeituoPageId;
    }

    public void setForwardWeituoPageId(int forwardWeituoPageId) {
        this.forwardWeituoPageId = forwardWeituoPageId;
    }

    public boolean isXYyyb() {
        return xyyybFlag;
    }

    public void setXYyyb(boolean xyyyb) {
        xyyybFlag = xyyyb;
    }

    /**
     * Any non-zero value of "skip_rzrq_khjy" counts as skip; the default is 0.
     */
    public boolean isSkipRzrqLogin() {
        int rzrqKhjy = RequestDispatcher.getSettings().getInt(
                "skip_rzrq_khjy", 0);
        return rzrqKhjy != 0 ? true : false;
    }

    /**
     * 切换普通的登录页面和多账号的登录页面
     * @param pageType 页面类型
     */
    public void setPageType(int pageType) {
        // PAGE_TYPE_ADD clears the account field even when the button is absent, while
        // PAGE_TYPE_COMMON only re-shows the button. Other values change nothing.
        switch (pageType) {
        case PAGE_TYPE_ADD:
            if (mutiAccountButton != null) {
                //切换到多账号登录的时候，隐藏多账号登录按钮,清空帐号信息
                mutiAccountButton.setVisibility(View.GONE);
            }
            accountEdit.setText("");
            break;

        case PAGE_TYPE_COMMON:
            if (mutiAccountButton != null
                    && mutiAccountButton.getVisibility() != View.VISIBLE) {
                //切换到普通登录页面，显示多账号登录按钮
                mutiAccountButton.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 设置是否属于多帐号或普通登录情况
     * @param multiAccount 默认为false，普通登录，true:多帐号登录
     */
    public void setMultiAccountCase(boolean multiAccount) {
        // This flag changes the path in both postLoginRequest and handleYybListResponse.
        multiAccountCase = multiAccount;
    }

    /**
     * 设置多帐号登录之后的监听
     * @param listener
     */
    public void setMultiAccountListener(RequestCallback listener) {
        multiAccountListener = listener;
    }

    public void showRiskNoticeDialog() {
        // Posted so the dialog task runs on the view's UI thread.
        post(new SpecialLoginRiskNoticeDialogTask(this));
    }

    /**
     * 可以设置监听，监听是否登录成功
     * @param listener 返回需要跳转的页面
     */
    public void setWeituoLoginSuccessListener(LoginSuccessListener listener) {
        // When set, handleLoginSuccess calls it with the forward page id instead of navigating.
        // The account-add case and the direct "2075" case are handled before it.
        loginSuccessListener = listener;
    }
}

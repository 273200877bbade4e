/*
 * Turns in-app links that mention client.html into page requests submitted through
 * RequestDispatcher. A link without webid is matched against fixed action strings. A link with
 * webid is split on '^', its known keys are collected, and openTargetPage maps the webid to a page
 * id and builds the request. extractWebId and extractForum use the same split to read one value
 * without navigating.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.plat.android.HexinApplication;

public class ClientHtmlJumper {

    /**
     * Returns false for null or empty input and true after the action branch. Otherwise it returns
     * openTargetPage's result, which is true only when a stock page was opened.
     */
    public static boolean handleUrl(String url, String title) {
        if (url == null || "".equals(url)) {
            return false;
        }
        // This branch returns true whether or not an action string matched, so an ignored link and
        // a handled one look the same to the caller.
        if (!url.contains("client.html") || url.indexOf("webid") < 0) {
            if (url != null && url.contains("client.html?action=gotostockpool")) {
                RequestDispatcher.submitTask(new RequestPacket(1, 2715));
            } else if (url != null && url.contains("client.html?action=gotohdbxg")) {
                // When checkLoginAndRedirect returns true, it has already submitted the
                // user-switch request, so the preference write and the 2255 request are skipped.
                if (!checkLoginAndRedirect()) {
                    // The preference is written before the request is submitted. The value 1284
                    // here, against 1291 in the next branch, is the only difference between the
                    // two actions.
                    PreferenceStore.putInt(RequestDispatcher.getActivityHost().getActivity(), "_sp_hexin_table", "dbxg_page_id", 1284);
                    RequestPacket actionRequest = new RequestPacket(1, 2255);
                    actionRequest.setNewInstance(true);
                    RequestDispatcher.submitTask(actionRequest);
                }
            } else if (url != null && url.contains("client.html?action=gotoldbxg")) {
                if (!checkLoginAndRedirect()) {
                    PreferenceStore.putInt(RequestDispatcher.getActivityHost().getActivity(), "_sp_hexin_table", "dbxg_page_id", 1291);
                    RequestPacket actionRequest2 = new RequestPacket(1, 2255);
                    actionRequest2.setNewInstance(true);
                    RequestDispatcher.submitTask(actionRequest2);
                }
            } else if (url != null && url.contains("client.html?action=gotoznxg")) {
                RequestDispatcher.submitTask(new RequestPacket(1, 2785));
            }
            return true;
        }
        String[] params = ColorUtil.split(url, "^");
        if (params == null) {
            return false;
        }
        String webId = null;
        String pageUrl = null;
        String stockCode = null;
        String tech = null;
        String stockName = null;
        String stockMarket = null;
        // Each segment goes to the first key it contains, checked in lower case in the order
        // webid, url, stockcode, tech, stockname, stockmarket. A later segment with the same key
        // overwrites an earlier one.
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            if (!(param == null || "".equals(param))) {
                if (param.toLowerCase().contains("webid")) {
                    webId = extractParamValue("webid", param);
                } else if (param.toLowerCase().contains("url")) {
                    pageUrl = extractParamValue("url", param);
                } else if (param.toLowerCase().contains("stockcode")) {
                    stockCode = extractParamValue("stockcode", param);
                    // Codes longer than six characters keep their first six, so "3000331" becomes
                    // "300033".
                    if (stockCode != null && !"".equals(stockCode) && stockCode.length() > 6) {
                        stockCode = stockCode.substring(0, 6);
                    }
                } else if (param.toLowerCase().contains("tech")) {
                    tech = extractParamValue("tech", param);
                } else if (param.toLowerCase().contains("stockname")) {
                    stockName = extractParamValue("stockname", param);
                } else if (param.toLowerCase().contains("stockmarket")) {
                    stockMarket = extractParamValue("stockmarket", param);
                }
            }
        }
        return openTargetPage(webId, pageUrl, stockCode, tech, title, stockName, stockMarket);
    }

    public static String extractWebId(String url) {
        if (url == null || "".equals(url)) {
            return null;
        }
        if (!url.contains("client.html") || url.indexOf("webid") < 0) {
            return null;
        }
        String[] params = ColorUtil.split(url, "^");
        if (params == null) {
            return null;
        }
        // Returns the value of the first segment containing webid, or null if no segment does;
        // extractForum does the same for forum.
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            if (!(param == null || "".equals(param) || !param.toLowerCase().contains("webid"))) {
                return extractParamValue("webid", param);
            }
        }
        return null;
    }

    public static String extractForum(String url) {
        if (url == null || "".equals(url)) {
            return null;
        }
        if (!url.contains("client.html") || url.indexOf("forum") < 0) {
            return null;
        }
        String[] params = ColorUtil.split(url, "^");
        if (params == null) {
            return null;
        }
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            if (!(param == null || "".equals(param) || !param.toLowerCase().contains("forum"))) {
                return extractParamValue("forum", param);
            }
        }
        return null;
    }

    /**
     * Returns true, after submitting a user-switch request, when there is no login info, isMtUser
     * is true, or the application says login is required. Callers skip their own navigation on
     * true.
     */
    private static boolean checkLoginAndRedirect() {
        boolean redirected = false;
        UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        if (loginInfo == null || loginInfo.isMtUser() || HexinApplication.getInstance().isLoginRequired()) {
            RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
            redirected = true;
        }
        return redirected;
    }

    /**
     * Returns false for an empty or non-numeric webid. It also returns false for the special page
     * cases, even though a request is submitted, and true only for the default stock branch.
     */
    private static boolean openTargetPage(String webId, String pageUrl, String stockCode, String tech, String title, String stockName, String stockMarket) {
        boolean handled = false;
        int techId;
        if (webId == null || "".equals(webId)) {
            return false;
        }
        int pageId;
        // Named ids map to fixed pages, and cjtj and sdmm share 2205. Any other value must parse
        // as a decimal page id, such as "2804".
        if (webId.equals("cjtj")) {
            pageId = 2205;
        } else if (webId.equals("ldbxg")) {
            pageId = 2255;
        } else if (webId.equals("grzx")) {
            pageId = 2300;
        } else if (webId.equals("sdmm")) {
            pageId = 2205;
        } else if (webId.equals("login")) {
            pageId = 2018;
        } else if (webId.equals("souniu")) {
            pageId = 1566;
        } else {
            try {
                pageId = Integer.parseInt(webId);
            } catch (NumberFormatException e) {
                Logger.logDialog("ClientHtmlJumpjumpCompent -> NumberFormatException");
                return false;
            }
        }
        // A missing or non-numeric tech falls back to 7136.
        if (tech != null) {
            try {
                techId = Integer.parseInt(tech);
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
                Logger.logDialog("ClientHtmlJumptech = " + tech);
                techId = 7136;
            }
        } else {
            techId = 7136;
        }
        RequestBase actionRequest = null;
        switch (pageId) {
            case 2018:
                actionRequest = new ChangeUserEvent(1, 0, false);
                break;
            case 2265:
                actionRequest = new RequestPacket(1, pageId);
                actionRequest.setParam(new RuntimeParam(19, pageUrl));
                break;
            case 2300:
                actionRequest = new ChangeUserEvent(1, 1, false, pageUrl);
                break;
            case 2804:
                actionRequest = new RequestPacket(1, pageId);
                actionRequest.setParam(new RuntimeParam(19, CommonBrowserLayout.createCommonBrowserEnity(title, pageUrl)));
                break;
            case 3200:
                AppContext appContext = AppContext.getInstance();
                // With web transactions disabled, page 2602 is sent instead. Either way the
                // request uses first argument 0 and carries 3200 as parameter 5.
                if (!appContext.getSettings().isWebTransactionEnabled()) {
                    actionRequest = new RequestPacket(0, 2602);
                } else {
                    actionRequest = new RequestPacket(0, 3200);
                }
                actionRequest.setParam(new RuntimeParam(5, Integer.valueOf(3200)));
                break;
            case 3708:
                actionRequest = new RequestPacket(1, pageId);
                actionRequest.setParam(new RuntimeParam(19, pageUrl));
                break;
            // Every other id, including 2255 from ldbxg and 1566 from souniu, opens with a stock
            // parameter built from code, name, market and techId.
            default:
                actionRequest = new RequestPacket(1, pageId);
                StockInfo stockItem;
                // With no stock code, a fixed entry with code 300033 and market 17 is used.
                // Otherwise a missing name or market is looked up from the code.
                if (stockCode == null || stockCode.length() <= 0) {
                    stockItem = new StockInfo("\u793a\u4f8b\u80a1\u4efd", "300033", "17");
                } else {
                    if (stockName == null) {
                        stockName = RequestDispatcher.resolveSymbol(stockCode);
                    }
                    if (stockMarket == null) {
                        stockMarket = RequestDispatcher.getPageValue(stockCode);
                    }
                    stockItem = new StockInfo(stockName, stockCode, stockMarket);
                }
                StockPageInfo stockParam = ColorUtil.createStockParam(stockItem, techId);
                actionRequest.setParam(new RuntimeParam(21, stockParam));
                handled = true;
                break;
        }
        // Every switch path assigns actionRequest, so a request is always submitted once a page id
        // has been parsed.
        RequestDispatcher.submitTask(actionRequest);
        return handled;
    }

    /**
     * Skips the key plus one separator character after a case-insensitive match and keeps the
     * value's original case. For "WebId=Abc" the key is at 0 and the value starts at 6, giving
     * "Abc".
     */
    private static String extractParamValue(String key, String param) {
        return param.substring(param.toLowerCase().indexOf(key) + key.length() + 1);
    }
}

/*
 * Part of the H5 server stand-in (see H5Server): the HTTP services of the client's home part,
 * on port 8080 (the port of their fixed address 203.0.113.42:8080), answered from HomeState.
 */
package h5server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paths:
 * <ul>
 * <li>/firstpage/firstpage_nodes_qs.txt: the home page's nodes; /firstpage/node/TYPE.json a
 * node's data; /firstpage/oplogo?id=..: the operation logo (state 1 new, 2 unchanged);</li>
 * <li>/newsapp/headline[_N]/head_zixun.xml: headline page N (10 a page); /news/SEQ.html an
 * article; /newsapp/headline/ads.json the headline ads; /newsapp/zixuan?codes=&amp;offset=&amp;size=
 * the watch-list news;</li>
 * <li>/push/forum/list, /push/forum/user, /push/message/list, /push/message/history,
 * /push/message/content, /push/message/read, /push/message/unread/remove, /push/forum/isprompt,
 * /push/forum/op (form posts with phone=..): the message centre; /push/msgcenter?seq=: a message
 * centre page;</li>
 * <li>/ad/banner/list, /ad/banner/qs, /ad/opening/list, /ad/imagepath: ads; /img/NAME.png a
 * picture;</li>
 * <li>/zhengu/index.html?stockcode=..&amp;stockname=..: the diagnosis page of a stock (its
 * setStockPrice(code, price) shows the price the client passes);</li>
 * <li>/portal/zhangshang.html, /portal/zixun.html?userid=..: the broker's portal pages of a user;</li>
 * <li>/ztfx/list: the limit-up analysis (JSON {success, message, data: {data: [...]}});</li>
 * <li>/app/recommend, /decision/list, /zone/index.html, /mall/index.html, /cfxf/index.html,
 * /feedback/index.html (the feedback page, with the platform's parameters);</li>
 * <li>/update/check: the newest version offered ({versionCode, force, url, notes});
 * /update/app.apk its package;</li>
 * <li>/buriedpoint/upload: the usage records (form post json=[...]), taken with error_no 0;</li>
 * <li>/home/requests: the paths asked for.</li>
 * </ul>
 */
final class HomeService {
    static final int PORT = 8080;
    private static final String B = HomeState.BASE;
    private static final int NEWS_PAGE = 10;

    private HomeService() {
    }

    /** Answers the request when it is one of these services; false otherwise. */
    static boolean handle(HttpExchange ex, HomeState state) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = H5Server.form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(H5Server.form(new String(Multipart.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        synchronized (state) {
            state.requests.add(path);
        }
        if (path.equals("/firstpage/firstpage_nodes_qs.txt")) {
            text(ex, "text/plain", nodeConfig());
        } else if (path.startsWith("/firstpage/node/")) {
            json(ex, node(path.substring("/firstpage/node/".length()).replace(".json", "")));
        } else if (path.equals("/firstpage/oplogo")) {
            json(ex, opLogo(state, q.get("id")));
        } else if (path.matches("/newsapp/headline(_\\d+)?/head_zixun\\.xml")) {
            int page = path.contains("_") && path.indexOf('_') < path.lastIndexOf('/')
                    ? Integer.parseInt(path.substring(path.indexOf('_') + 1, path.lastIndexOf('/'))) : 1;
            text(ex, "text/xml; charset=utf-8", headlines(state, page));
        } else if (path.equals("/newsapp/headline/ads.json")) {
            json(ex, headlineAds(state));
        } else if (path.equals("/newsapp/zixuan")) {
            json(ex, zixuan(state, q));
        } else if (path.startsWith("/news/")) {
            text(ex, "text/html; charset=utf-8", article(state, path.substring(6).replace(".html", "")));
        } else if (path.startsWith("/push/")) {
            json(ex, push(state, path, q));
        } else if (path.startsWith("/ad/")) {
            json(ex, ad(path, q));
        } else if (path.startsWith("/img/")) {
            byte[] png = HomeState.picture(path, 64, 40);
            send(ex, "image/png", png);
        } else if (path.equals("/zhengu/index.html")) {
            text(ex, "text/html; charset=utf-8", zhengu(q.get("stockcode"), q.get("stockname")));
        } else if (path.equals("/portal/zhangshang.html") || path.equals("/portal/zixun.html")) {
            String title = path.contains("zhangshang") ? "掌上营业厅" : "资讯中心";
            String user = q.getOrDefault("userid", "").replace("<", "").replace(">", "");
            text(ex, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h2>" + title + "</h2><p>用户 " + user + "</p></body></html>");
        } else if (path.equals("/ztfx/list")) {
            json(ex, limitUps(state));
        } else if (path.equals("/app/recommend")) {
            json(ex, recommend());
        } else if (path.equals("/decision/list")) {
            json(ex, decision());
        } else if (path.equals("/zone/index.html") || path.equals("/mall/index.html") || path.equals("/cfxf/index.html")
                || path.equals("/feedback/index.html")) {
            String title = path.startsWith("/zone") ? "个人中心" : path.startsWith("/mall") ? "网上商城"
                    : path.startsWith("/feedback") ? "意见反馈" : "财富资讯";
            text(ex, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h2>" + title + "</h2></body></html>");
        } else if (path.equals("/update/check")) {
            JsonObject o = new JsonObject();
            synchronized (state) {
                o.addProperty("versionCode", state.releaseVersion);
                o.addProperty("force", state.releaseForced ? 1 : 0);
                o.addProperty("url", state.releaseVersion > 0 ? B + "/update/app.apk" : "");
                o.addProperty("notes", state.releaseNotes);
            }
            json(ex, o);
        } else if (path.equals("/update/app.apk")) {
            send(ex, "application/vnd.android.package-archive", state.releasePackage());
        } else if (path.equals("/buriedpoint/upload")) {
            JsonObject o = new JsonObject();
            o.addProperty("error_no", 0);
            json(ex, o);
        } else if (path.equals("/home/requests")) {
            JsonArray a = new JsonArray();
            synchronized (state) {
                state.requests.forEach(a::add);
            }
            JsonObject o = new JsonObject();
            o.add("requests", a);
            json(ex, o);
        } else {
            return false;
        }
        return true;
    }

    static String nodeConfig() {
        String[][] nodes = {{"ads_qs", ""}, {"entry_qs", ""}, {"datacenter_qs", "数据中心"}, {"tzck_qs", "投资参考"},
            {"bk", "名家博客"}, {"lgt", "聊股堂"}, {"vip_qs", ""}, {"fixedad_qs", ""}, {"service_qs", "服务中心"}};
        JsonArray a = new JsonArray();
        for (int i = 0; i < nodes.length; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("type", nodes[i][0]);
            n.addProperty("title", nodes[i][1]);
            n.addProperty("url", B + "/firstpage/node/" + nodes[i][0] + ".json");
            n.addProperty("icon", B + "/img/node_" + nodes[i][0] + ".png");
            n.addProperty("more", nodes[i][0].equals("tzck_qs") ? "1564" : "");
            n.addProperty("order", i + 1);
            a.add(n);
        }
        JsonObject o = new JsonObject();
        o.add("nodes", a);
        return o.toString();
    }

    private static JsonObject item(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JsonObject items(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) {
            a.add(i);
        }
        JsonObject o = new JsonObject();
        o.add("items", a);
        return o;
    }

    static JsonObject node(String type) {
        long now = System.currentTimeMillis() / 1000;
        switch (type) {
            case "ads_qs":
                return items(item("title", "开户有礼", "image", B + "/img/ad1.png", "url", B + "/zone/index.html"),
                        item("title", "理财节", "image", B + "/img/ad2.png", "url", B + "/mall/index.html"));
            case "entry_qs":
                String[][] e = {{"自选股", "2201"}, {"行情", "2203"}, {"资讯", "1564"}, {"交易", "2602"},
                    {"消息中心", "2721"}, {"选股", "2714"}, {"决策密码", "2786"}, {"系统设置", "2282"}, {"网上商城", B + "/mall/index.html"}};
                JsonObject[] es = new JsonObject[e.length];
                for (int i = 0; i < e.length; i++) {
                    es[i] = item("title", e[i][0], "icon", B + "/img/entry" + i + ".png", "url", e[i][1]);
                    es[i].addProperty("sort", i);
                }
                return items(es);
            case "datacenter_qs": {
                JsonObject o = items(item("title", "龙虎榜", "subtitle", "营业部动向", "image", B + "/img/dc1.png", "url", "2312", "badge", "热"),
                        item("title", "资金流向", "subtitle", "主力资金", "image", B + "/img/dc2.png", "url", "2313", "badge", "新"));
                o.addProperty("icon", B + "/img/datacenter.png");
                return o;
            }
            case "tzck_qs": {
                JsonObject[] n = new JsonObject[5];
                for (int i = 0; i < 5; i++) {
                    n[i] = item("title", "投资参考第" + (i + 1) + "期", "url", B + "/news/" + (20001 + i) + ".html");
                    n[i].addProperty("order", i);
                }
                JsonObject o = items(n);
                o.addProperty("image", B + "/img/tzck.png");
                return o;
            }
            case "bk": {
                JsonObject[] n = new JsonObject[6];
                for (int i = 0; i < 6; i++) {
                    n[i] = item("avatar", B + "/img/avatar" + i + ".png", "name", "博主" + (i + 1), "content", "今日市场观点" + (i + 1),
                            "url", B + "/news/" + (20001 + i) + ".html");
                    n[i].addProperty("time", now - i * 600);
                    n[i].addProperty("num", 10 + i);
                    n[i].addProperty("order", i);
                }
                return items(n);
            }
            case "lgt": {
                JsonObject[] n = new JsonObject[6];
                JsonObject users = new JsonObject();
                for (int i = 0; i < 6; i++) {
                    n[i] = item("userid", "u" + (i % 3), "content", "股友讨论" + (i + 1), "url", B + "/news/" + (20001 + i) + ".html");
                    n[i].addProperty("time", now - i * 300);
                    n[i].addProperty("num", i * 2);
                    users.add("u" + (i % 3), item("name", "股友" + (i % 3 + 1), "avatar", B + "/img/user" + (i % 3) + ".png"));
                }
                JsonObject o = items(n);
                o.add("users", users);
                return o;
            }
            case "vip_qs":
                return item("image", B + "/img/vip.png", "url", B + "/zone/index.html");
            case "fixedad_qs":
                return item("title", "基金定投", "url", B + "/mall/index.html", "image", B + "/img/fixedad.png");
            case "service_qs":
                return items(item("title", "客服热线", "phone", "95000"), item("title", "开户咨询", "phone", "95001"));
            default:
                JsonObject none = new JsonObject();
                none.add("items", new JsonArray());
                return none;
        }
    }

    static JsonObject opLogo(HomeState state, String id) {
        JsonObject o = new JsonObject();
        boolean same = id != null && id.equals(String.valueOf(state.opLogoId));
        o.addProperty("state", same ? 2 : 1);
        o.addProperty("id", state.opLogoId);
        o.addProperty("imgurl", B + "/img/oplogo" + state.opLogoId + ".png");
        o.addProperty("locationurl", state.opLogoLink);
        return o;
    }

    static String headlines(HomeState state, int page) {
        int total = state.headlines.size();
        int pages = (total + NEWS_PAGE - 1) / NEWS_PAGE;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<news>\n");
        sb.append("<columnName>头条</columnName><total>").append(total).append("</total><pages>").append(pages)
                .append("</pages><currentPage>").append(page).append("</currentPage>\n");
        long now = System.currentTimeMillis() / 1000;
        for (int i = (page - 1) * NEWS_PAGE; i < Math.min(total, page * NEWS_PAGE); i++) {
            String[] n = state.headlines.get(i);
            sb.append("<item><seq>").append(n[0]).append("</seq><title>").append(n[1]).append("</title><ctime>")
                    .append(now - i * 1800L).append("</ctime><source>").append(n[2]).append("</source><url>")
                    .append(B).append("/news/").append(n[0]).append(".html</url><digest></digest><imgurl>")
                    .append(i % 3 == 0 ? B + "/img/news" + n[0] + ".png" : "").append("</imgurl></item>\n");
        }
        return sb.append("</news>\n").toString();
    }

    static String article(HomeState state, String seq) {
        for (String[] n : state.headlines) {
            if (n[0].equals(seq)) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n[1] + "</title></head><body><h2>"
                        + n[1] + "</h2><p>来源：" + n[2] + "</p><p>" + n[1] + "。正文内容。</p></body></html>";
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>资讯</title></head><body><p>该资讯不存在</p></body></html>";
    }

    static JsonObject headlineAds(HomeState state) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < 3; i++) {
            String[] n = state.headlines.get(i);
            a.add(item("seq", n[0], "title", n[1], "imgurl", B + "/img/headline" + i + ".png", "url", B + "/news/" + n[0] + ".html"));
        }
        JsonObject o = new JsonObject();
        o.add("ads", a);
        return o;
    }

    static JsonObject zixuan(HomeState state, Map<String, String> q) {
        List<String> codes = List.of(q.getOrDefault("codes", "").split(","));
        int offset = parse(q.get("offset"), 0);
        int size = parse(q.get("size"), 25);
        List<String[]> hits = new ArrayList<>();
        for (String[] n : state.stockNews) {
            if (codes.contains(n[3])) {
                hits.add(n);
            }
        }
        JsonArray a = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + size); i++) {
            String[] n = hits.get(i);
            JsonObject o = item("id", n[0], "title", n[1], "stockname", n[2], "stockcode", n[3], "ptime", n[4], "source", "公司公告");
            o.addProperty("rtime", Long.parseLong(n[4]));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", hits.size());
        o.addProperty("pages", (hits.size() + size - 1) / size);
        o.add("items", a);
        return o;
    }

    static JsonObject push(HomeState state, String path, Map<String, String> q) {
        String phone = q.getOrDefault("phone", "");
        JsonObject o = new JsonObject();
        if (phone.isEmpty() && !path.equals("/push/msgcenter")) {
            o.addProperty("r", -1);
            o.addProperty("msg", "缺少手机号码");
            return o;
        }
        switch (path) {
            case "/push/forum/list":
                o.addProperty("r", 1);
                o.addProperty("data", state.forumsJson().toString());
                return o;
            case "/push/forum/user": {
                JsonArray a = new JsonArray();
                for (String fid : state.forums.keySet()) {
                    a.add(item("fid", fid));
                }
                o.addProperty("r", 1);
                o.add("data", a);
                return o;
            }
            case "/push/message/list":
            case "/push/message/history": {
                String forum = q.getOrDefault("forum", q.getOrDefault("forums", ""));
                String read = q.getOrDefault("read", "-1");
                int size = parse(q.get("page.size"), 20);
                int page = parse(q.get("page.page"), 1);
                List<HomeState.Message> hits = new ArrayList<>();
                synchronized (state) {
                    List<HomeState.Message> all = state.messagesOf(phone);
                    for (int i = all.size() - 1; i >= 0; i--) {
                        HomeState.Message m = all.get(i);
                        if ((forum.isEmpty() || forum.equals(m.forum)) && (!"0".equals(read) || !m.read)) {
                            hits.add(m);
                        }
                    }
                }
                JsonArray a = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
                    a.add(HomeState.message(hits.get(i)));
                }
                o.addProperty("r", 1);
                o.addProperty("page", page);
                o.addProperty("totalpage", (hits.size() + size - 1) / size);
                o.addProperty("totalelem", hits.size());
                o.add("data", a);
                return o;
            }
            case "/push/message/content": {
                HomeState.Message m = state.message(phone, q.getOrDefault("msgid", ""));
                if (m == null) {
                    o.addProperty("r", -1);
                    o.addProperty("msg", "消息不存在");
                } else {
                    o.addProperty("r", 1);
                    o.add("data", HomeState.message(m));
                }
                return o;
            }
            case "/push/message/read":
            case "/push/message/unread/remove": {
                int done = 0;
                for (String id : q.getOrDefault("msgids", "").split(",")) {
                    HomeState.Message m = state.message(phone, id.trim());
                    if (m != null) {
                        synchronized (state) {
                            m.read = true;
                        }
                        done++;
                    }
                }
                o.addProperty("r", done > 0 ? 1 : -1);
                return o;
            }
            case "/push/forum/isprompt":
                o.addProperty("r", state.prompt(phone, q.getOrDefault("forums", q.getOrDefault("forum", ""))) ? 1 : -1);
                return o;
            case "/push/forum/op": {
                String forum = q.getOrDefault("forum", "");
                String type = q.getOrDefault("type", "");
                if ("C".equals(type)) {
                    state.clear(phone, forum);
                    o.addProperty("r", 1);
                } else if ("P".equals(type)) {
                    state.setPrompt(phone, forum, "1".equals(q.get("openOrclose")));
                    o.addProperty("r", 1);
                } else {
                    o.addProperty("r", -1);
                    o.addProperty("msg", "未知操作");
                }
                return o;
            }
            default:
                o.addProperty("r", -1);
                o.addProperty("msg", "未知请求");
                return o;
        }
    }

    static JsonObject ad(String path, Map<String, String> q) {
        JsonObject o = new JsonObject();
        JsonArray ads = new JsonArray();
        switch (path) {
            case "/ad/banner/list":
            case "/ad/banner/qs":
                for (int i = 1; i <= 2; i++) {
                    JsonObject a = item("id", "b" + i, "type", "hexinad", "img", B + "/img/banner" + i + ".png",
                            "url", B + "/mall/index.html", "title", (path.endsWith("/qs") ? "券商活动" : "活动") + i);
                    a.addProperty("weight", i * 10);
                    ads.add(a);
                }
                o.addProperty("listkey", "zx");
                o.addProperty("showinterval", "15");
                o.addProperty("refreshinterval", "1800");
                o.addProperty("url", B + "/mall/index.html");
                o.addProperty("title", "活动");
                o.add("ads", ads);
                return o;
            case "/ad/opening/list": {
                JsonObject ad = new JsonObject();
                JsonObject one = item("starttime", "0", "endtime", "0", "imgurl", B + "/img/opening1.png");
                one.addProperty("showtime", 3);
                ad.add("1", one);
                o.addProperty("showurl", B + "/ad/show?");
                o.add("ad", ad);
                return o;
            }
            case "/ad/imagepath": {
                for (int i = 1; i <= 3; i++) {
                    ads.add(item("path", B + "/img/adpath" + q.getOrDefault("type", "0") + "_" + i + ".png",
                            "link", B + "/zone/index.html", "location", String.valueOf(i)));
                }
                o.addProperty("result", ads.toString());
                return o;
            }
            default:
                o.addProperty("r", -1);
                return o;
        }
    }

    static String zhengu(String code, String name) {
        String c = code == null ? "" : code.replaceAll("[^0-9A-Za-z]", "");
        String n = name == null ? "" : name.replace("<", "").replace(">", "");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>诊股 " + c + "</title>"
                + "<script>function setStockPrice(code, price){document.getElementById('price').innerHTML=code+' '+price;"
                + "document.title='诊股 '+code+' '+price;}</script></head><body><h2>" + n + " (" + c + ")</h2>"
                + "<p>现价 <span id=\"price\">--</span></p><p>综合诊断：" + (c.isEmpty() ? "--" : "技术面中性，资金面偏多") + "</p>"
                + "</body></html>";
    }

    static JsonObject limitUps(HomeState state) {
        JsonArray rows = new JsonArray();
        synchronized (state) {
            for (HomeState.LimitUp z : state.limitUps) {
                JsonObject o = new JsonObject();
                o.addProperty("code", z.code);
                o.addProperty("name", z.name);
                o.addProperty("rate", z.rate);
                JsonArray concepts = new JsonArray();
                for (String[] c : z.concepts) {
                    JsonObject co = new JsonObject();
                    co.addProperty("code", c[0]);
                    co.addProperty("name", c.length > 1 ? c[1] : "");
                    concepts.add(co);
                }
                o.add("concepts", concepts);
                JsonObject news = new JsonObject();
                news.addProperty("shortTitle", z.newsTitle);
                news.addProperty("title", z.newsTitle);
                news.addProperty("date", java.time.LocalDate.now().toString());
                news.addProperty("kind", z.newsKind);
                news.addProperty("source", "证券时报");
                news.addProperty("url", z.newsUrl);
                o.add("news", news);
                rows.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    static JsonObject recommend() {
        JsonArray a = new JsonArray();
        a.add(item("name", "掌上理财", "desc", "基金理财一站式", "url", B + "/mall/index.html"));
        a.add(item("name", "期货通", "desc", "期货行情与交易", "url", B + "/mall/index.html"));
        JsonObject o = new JsonObject();
        o.add("apps", a);
        return o;
    }

    static JsonObject decision() {
        JsonArray groups = new JsonArray();
        String[][] g = {{"短线", "主力动向", "大单追踪"}, {"中线", "趋势选股", "价值投资"}};
        for (String[] gr : g) {
            JsonArray items = new JsonArray();
            for (int i = 1; i < gr.length; i++) {
                items.add(item("title", gr[i], "summary", gr[i] + "的说明", "imageurl", B + "/img/jc" + i + ".png",
                        "url", B + "/zone/index.html?platform=[platform]&account=[account]", "goto", "", "techid", ""));
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", gr[0]);
            o.add("items", items);
            groups.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", groups);
        return o;
    }

    private static int parse(String s, int d) {
        try {
            return s == null ? d : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange ex, String type, String text) throws IOException {
        send(ex, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}

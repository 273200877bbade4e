/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the requests of
 * the client's core (start, logins, broker config, a stock's quote fields).
 */
package server;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>2616/1803: the login choices (ctrl reply: 36609 the branches, 36610 the account types as
 * code+label, 36642 0), row count = branches; with account= it is the HK/US login (HkUsHandler);
 * a text 2602/1803 (reqctrl=4483, 36609 the branch chosen) answers the choices with that branch
 * selected (the low byte of 36609's flag);</li>
 * <li>2054/1001 (reqctrl 4304): the quote-session login, user in ctrl 34338 and password in 34339;
 * an empty user gets a guest ("mt_N"); answer: resource type 2 "uname=..&signvalid=1&webkey=.."
 * and "uid,permissions,0" (then the user's push messages, see PushHandler), or text id -1 on a
 * wrong password;</li>
 * <li>1005/1005: the broker's configuration (data/qsconfig.json) as a resource of type 3, GBK;</li>
 * <li>2602/1803 (binary login form: tag 2 account, 3 password, 7 the requester's instance id):
 * the trading login; answer: resource type 1 "khh=..\nname=.." or a text reply with the
 * reason;</li>
 * <li>2602/20307: trading logout (no answer);</li>
 * <li>2219/1236 and 2205/1260 (stockcode=...): a stock's (or another instrument's of the quote
 * handler: HK, US...) detail fields and price fields as a one-row table from its current prices;
 * the code also as the table's attribute 4 (the price warning page reads it there).</li>
 * </ul>
 */
final class CoreHandler implements Handler {
    static final int RESOURCE_LOGIN = 1;
    static final int RESOURCE_SESSION = 2;
    static final int RESOURCE_CONFIG = 3;
    static final int TEXT_LOGIN_REFUSED = 3021;

    /** The fields of the stock detail table (GGDetailPriceTable). */
    static final int[] DETAIL_FIELDS = {69, 70, 34311, 54, 34312, 7, 50, 8, 53, 9, 13, 14, 19, 15, 407,
        34306, 402, 34307, 34304, 34305};
    /** The fields of the price warning page (PrewraningAddCondition). */
    static final int[] PRICE_FIELDS = {10, 34318, 34315, 55, 4};

    @Override
    public void register(StubServer server) {
        server.on(2616, 1803, (req, s, out) -> {
            if (req.param("account") != null) {
                server.handler(HkUsHandler.class).login(req, s, out);
            } else {
                out.add(loginChoices(server, req));
            }
        });
        server.on(2054, 1001, (req, s, out) -> sessionLogin(server, req, s, out));
        server.on(1005, 1005, (req, s, out) -> out.add(Reply.resource(req, RESOURCE_CONFIG,
                new String(Files.readAllBytes(server.dataFile("qsconfig.json")), StandardCharsets.UTF_8)
                        .getBytes(Charset.forName("GBK")))));
        server.on(2602, 1803, (req, s, out) -> {
            if (req.binary) {
                tradeLogin(server, req, s, out);
            } else {
                out.add(loginChoices(server, req));
            }
        });
        server.on(2602, 20307, (req, s, out) -> s.account = null);
        server.on(2219, 1236, (req, s, out) -> out.add(quoteTable(server, req, DETAIL_FIELDS)));
        server.on(2205, 1260, (req, s, out) -> out.add(quoteTable(server, req, PRICE_FIELDS)));
    }

    private static Reply loginChoices(StubServer server, ClientRequest req) throws IOException {
        List<String> branches = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (String line : Files.readAllLines(server.dataFile("broker.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("B")) {
                branches.add(f[1]);
            } else if (f[0].equals("T")) {
                types.add(f[1] + f[2]);
            }
        }
        // a branch chosen on the login (reqctrl=4483) comes back selected
        String chosen = req.ctrl(36609);
        int selected = chosen != null && chosen.matches("\\d+") ? Integer.parseInt(chosen) & 0xff : 0;
        return Reply.ctrl(req, branches.size())
                .put(36609, selected, String.join("\n", branches))
                .put(36610, 0, String.join("\n", types))
                .put(36642, 0, "0");
    }

    private static void sessionLogin(StubServer server, ClientRequest req, Session s, List<Reply> out) {
        String user = req.ctrl(34338);
        String password = req.ctrl(34339);
        boolean guest = user == null || user.isEmpty() || user.startsWith("mt_");
        if (guest) {
            user = (user == null || user.isEmpty()) ? server.accounts().newGuest() : user;
        } else if (!server.accounts().checkUser(user, password)) {
            out.add(Reply.text(req, -1, "系统提示", "用户名或密码错误"));
            return;
        }
        s.user = user;
        String session = "uname=" + user + "&signvalid=1&webkey=" + Integer.toHexString(user.hashCode())
                + "\n" + Math.abs(user.hashCode()) + "," + (guest ? "0001" : "1111") + ",0";
        out.add(Reply.resource(req, RESOURCE_SESSION, session.getBytes(StandardCharsets.UTF_8)));
        server.pushHandler.loggedIn(s, out);
    }

    private static void tradeLogin(StubServer server, ClientRequest req, Session s, List<Reply> out) {
        int instance;
        try {
            instance = Integer.parseInt(req.tag(7));
        } catch (NumberFormatException | NullPointerException e) {
            instance = req.instanceId;
        }
        Accounts.Account account = server.accounts().account(req.tag(2));
        if (account == null) {
            out.add(Reply.text(req, TEXT_LOGIN_REFUSED, "系统信息", "资金账号不存在，请重新输入").to(2602, 1803, instance));
        } else if (!account.checkPassword(req.tag(3))) {
            out.add(Reply.text(req, TEXT_LOGIN_REFUSED, "系统信息", "交易密码错误，请重新输入").to(2602, 1803, instance));
        } else {
            s.account = account;
            String data = "khh=" + account.id + "\nname=" + account.name;
            out.add(Reply.resource(req, RESOURCE_LOGIN, data.getBytes(StandardCharsets.UTF_8)).to(2602, 1803, instance));
        }
    }

    /** A one-row table of the stock's fields, or a text reply when the stock is unknown. */
    static Reply quoteTable(StubServer server, ClientRequest req, int[] fields) {
        Market.Stock stock = server.handler(QuotesHandler.class).instrument(req.param("stockcode"));
        if (stock == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + req.param("stockcode"));
        }
        Reply table = Reply.table(req, stock.name);
        String[] values = new String[fields.length];
        int[] colors = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            Object[] cell = stock.field(fields[i]);
            table.column(fields[i], null);
            values[i] = (String) cell[0];
            colors[i] = (Integer) cell[1];
        }
        return table.row(values, colors).attribute(4, stock.code);
    }
}

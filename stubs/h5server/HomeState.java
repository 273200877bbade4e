/*
 * Part of the H5 server stand-in (see H5Server): the services of the client's home part on port
 * 8080 (see HomeService) and what they hold: the home page's node config and node data, the
 * operation logo, the headline news, watch-list news, banner and opening ads, ad pictures, the
 * message centre (forums, messages per phone with the trade server's pushed ones, read and reminder
 * states), recommended apps and the decision code list. In memory; answers are computed from this
 * state and the request.
 */
package h5server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class HomeState {
    /** The address the client knows these services by (its fixed addresses). */
    static final String BASE = "http://203.0.113.42:8080";

    /** One message of the message centre. */
    public static final class Message {
        public final String id;
        public final String forum;
        public final String title;
        public final String content;
        public final long time;
        public boolean read;

        Message(String id, String forum, String title, String content, long time) {
            this.id = id;
            this.forum = forum;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    /** The forum group of the message centre and its forums (id to name). */
    static final String GROUP_ID = "100";
    static final String GROUP_NAME = "消息中心";
    final Map<String, String> forums = new LinkedHashMap<>();
    /** Messages by phone, newest last. */
    final Map<String, List<Message>> messages = new LinkedHashMap<>();
    /** Reminder switch by phone + "|" + forum (true on). */
    final Map<String, Boolean> prompts = new LinkedHashMap<>();
    private int nextMessage = 1000;
    /** The current operation logo (its id changes when it is replaced). */
    int opLogoId = 7;
    String opLogoLink = BASE + "/zone/index.html";
    /** Headline news (seq, title, source), newest first. */
    final List<String[]> headlines = new ArrayList<>();
    /** News of stocks by code: {id, title, stock name, seconds}. */
    final List<String[]> stockNews = new ArrayList<>();
    /** One stock of the limit-up analysis: the stock, its concepts (code, name) and the news. */
    public static final class LimitUp {
        public final String code;
        public final String name;
        public final double rate;
        public final List<String[]> concepts = new ArrayList<>();
        public final String newsTitle;
        public final String newsKind;
        public final String newsUrl;

        LimitUp(String code, String name, double rate, String newsTitle, String newsKind, String newsUrl) {
            this.code = code;
            this.name = name;
            this.rate = rate;
            this.newsTitle = newsTitle;
            this.newsKind = newsKind;
            this.newsUrl = newsUrl;
        }
    }

    /** Today's limit-up stocks (涨停分析). */
    final List<LimitUp> limitUps = new ArrayList<>();
    /** What the client asked for, by path (for tests). */
    final List<String> requests = new ArrayList<>();

    HomeState() {
        forums.put("1", "公告");
        forums.put("2", "资讯");
        forums.put("3", "提醒");
        String[] titles = {"沪深两市成交额连续放大", "央行开展逆回购操作", "券商板块午后走强",
            "新能源汽车销量再创新高", "基金发行回暖", "上证指数收涨0.8%", "科技股领涨创业板",
            "外资连续三日净流入", "国债期货小幅上涨", "银行理财规模回升", "有色金属板块活跃",
            "消费电子迎来旺季", "半导体设备订单增长", "港股通资金净买入", "期货市场成交平稳",
            "医药板块分化", "地产销售数据公布", "光伏产业链价格企稳", "白酒板块震荡", "农业板块表现抢眼",
            "两融余额小幅增加", "节后首个交易日展望", "上市公司分红总额创新高", "ETF规模持续增长",
            "北向资金调仓路径"};
        for (int i = 0; i < titles.length; i++) {
            headlines.add(new String[] {String.valueOf(20001 + i), titles[i], i % 2 == 0 ? "证券时报" : "上海证券报"});
        }
        addLimitUp("600519", "贵州茅台", 10.0, "白酒龙头业绩超预期", "news", "885001:白酒", "885002:消费");
        addLimitUp("300033", "示例股票", 20.0, "公司发布重大合同公告", "pdf", "885003:软件服务", "885004:金融科技",
            "885005:互联网");
        long now = System.currentTimeMillis() / 1000;
        String[][] stocks = {{"600000", "浦发银行"}, {"000001", "平安银行"}, {"600519", "贵州茅台"}, {"300033", "示例股票"}};
        for (int i = 0; i < 30; i++) {
            String[] s = stocks[i % stocks.length];
            stockNews.add(new String[] {String.valueOf(30001 + i), s[1] + "：公司公告第" + (i + 1) + "号", s[1], s[0],
                String.valueOf(now - i * 3600L)});
        }
        // the run setting h5.update=optional (or forced) offers a newer version from the start
        String update = System.getProperty("h5.update", "");
        if (update.equals("optional") || update.equals("forced")) {
            release(99, update.equals("forced"), "修复已知问题");
        }
    }

    /** Adds a stock to today's limit-up list with its concepts ("code:name"). */
    public synchronized LimitUp addLimitUp(String code, String name, double rate, String newsTitle, String newsKind,
            String... concepts) {
        LimitUp z = new LimitUp(code, name, rate, newsTitle, newsKind, BASE + "/news/" + code + ".html");
        for (String c : concepts) {
            z.concepts.add(c.split(":", 2));
        }
        limitUps.add(z);
        return z;
    }

    /** The newest version the update service offers (0: none newer than any app) and its notes. */
    int releaseVersion;
    boolean releaseForced;
    String releaseNotes = "";

    /** Offers a new version of the app: the update check then names it and its package. */
    public synchronized void release(int versionCode, boolean forced, String notes) {
        releaseVersion = versionCode;
        releaseForced = forced;
        releaseNotes = notes;
    }

    /** The package of the offered version (its bytes follow from the version). */
    synchronized byte[] releasePackage() {
        byte[] b = new byte[64 * 1024];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (i * 31 + releaseVersion);
        }
        return b;
    }

    /** Adds a message to the phone's message centre; returns its id. */
    public synchronized String addMessage(String phone, String forum, String title, String content) {
        String id = String.valueOf(++nextMessage);
        messagesOf(phone).add(new Message(id, forum, title, content, System.currentTimeMillis()));
        return id;
    }

    /** The phone's messages (the first access gives a welcome message in each forum). */
    public synchronized List<Message> messagesOf(String phone) {
        List<Message> list = messages.get(phone);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(phone, list);
            long now = System.currentTimeMillis();
            int i = 0;
            for (Map.Entry<String, String> f : forums.entrySet()) {
                list.add(new Message(String.valueOf(++nextMessage), f.getKey(), "欢迎使用" + f.getValue(),
                        "这里会收到" + f.getValue() + "类消息。", now - (3 - i++) * 60000L));
            }
            // the broker's messages pushed to this user (the trade server's data/push.txt:
            // user|title|content|stock code) are reminders of the user's list too
            for (String[] f : pushedMessages()) {
                if (f[0].equals(phone)) {
                    list.add(new Message(String.valueOf(++nextMessage), "3", f[1], f[2], now));
                }
            }
        }
        return list;
    }

    private static List<String[]> pushedMessages() {
        java.nio.file.Path file = java.nio.file.Paths.get(System.getProperty("stubserver.data", "stubs/server/data"),
                "push.txt");
        List<String[]> out = new ArrayList<>();
        try {
            for (String line : java.nio.file.Files.readAllLines(file, java.nio.charset.StandardCharsets.UTF_8)) {
                String[] f = line.split("\\|");
                if (!line.startsWith("#") && f.length >= 4) {
                    out.add(f);
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out;
    }

    public synchronized Message message(String phone, String id) {
        for (Message m : messagesOf(phone)) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    public synchronized boolean prompt(String phone, String forum) {
        return prompts.getOrDefault(phone + "|" + forum, true);
    }

    synchronized void setPrompt(String phone, String forum, boolean on) {
        prompts.put(phone + "|" + forum, on);
    }

    /** Deletes the forum's messages of the phone (all forums for an empty forum). */
    synchronized int clear(String phone, String forum) {
        List<Message> list = messagesOf(phone);
        int before = list.size();
        list.removeIf(m -> forum == null || forum.isEmpty() || forum.equals(m.forum));
        return before - list.size();
    }

    static JsonObject message(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("msgid", m.id);
        o.addProperty("fid", m.forum);
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        o.addProperty("createtime", m.time);
        o.addProperty("read", m.read ? 1 : 0);
        o.addProperty("cv", "客服中心");
        o.addProperty("source", "");
        return o;
    }

    JsonArray forumsJson() {
        JsonArray children = new JsonArray();
        for (Map.Entry<String, String> f : forums.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("fid", f.getKey());
            c.addProperty("fname", f.getValue());
            children.add(c);
        }
        JsonObject group = new JsonObject();
        group.addProperty("fid", GROUP_ID);
        group.addProperty("fname", GROUP_NAME);
        group.addProperty("cforum", children.toString());
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** A small picture (PNG) of the named colour: for ads, node icons and the operation logo. */
    static byte[] picture(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Math.abs(name.hashCode()) % 0xFFFFFF).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

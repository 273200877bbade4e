package com.evtanix.optimize;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Xml;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Static helpers used all over the app: reply colours, number checks and formats, string splitting,
 * screen metrics, files and HTTP, installed apps, and a few rules on curve and server ids.
 */
public final class ColorUtil {

    /** Curve periods: below PERIOD_DAY the periods are minute periods. */
    public static final int PERIOD_DAY = 5;
    /** Curve flag bits read by BaseCurve. */
    public static final int CURVE_FLAG_A = 0x1;
    public static final int CURVE_FLAG_C = 0x4;
    /** Ids of the cloud indicators (MACD, KDJ, WR, RSI) that arrive in an extra structure. */
    private static final int CLOUD_TECH_FIRST = 7136;
    private static final int CLOUD_TECH_LAST = 7139;
    /** Nets of the special (test) servers; see ServerManager. */
    private static final int NET_SPECIAL_A = 6;
    private static final int NET_SPECIAL_B = 7;

    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    private static final Pattern INTEGER = Pattern.compile("[-+]?\\d+");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ACCOUNT = Pattern.compile("[0-9A-Za-z_]{4,32}");

    private static String chooserTag;

    private ColorUtil() {
    }

    // ---- colours of replies ----

    /**
     * The text colour for a colour sent with a reply value: red (rising) and green (falling) become
     * the theme's red and green, no colour (-1, 0, white or black) becomes the theme's text colour,
     * and any other colour is shown as sent.
     */
    public static int getTextColor(int color, Context context) {
        int rgb = color & 0xFFFFFF;
        if (color == -1 || color == 0 || rgb == 0 || rgb == 0xFFFFFF) {
            return ResourceUtil.getColor(context, R.color.text_dark_color);
        }
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        if (r > g && r > b) {
            return ResourceUtil.getColor(context, R.color.new_red);
        }
        if (g > r && g > b) {
            return ResourceUtil.getColor(context, R.color.new_green);
        }
        return 0xFF000000 | rgb;
    }

    // ---- numbers ----

    /** Whether s is a decimal number such as "12", "-3.5" or "+.25". */
    public static boolean isNumber(String s) {
        return s != null && NUMBER.matcher(s.trim()).matches();
    }

    /** Whether s is a whole number such as "100" or "-7". */
    public static boolean isInteger(String s) {
        return s != null && INTEGER.matcher(s.trim()).matches();
    }

    /** The int value of s, or 0 when s is not a whole number. */
    public static int parseInt(String s) {
        if (!isInteger(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    /** An account name of 4 to 32 letters, digits or underscores. */
    public static boolean isValidAccount(String s) {
        return s != null && ACCOUNT.matcher(s.trim()).matches();
    }

    /**
     * A change value for display: a positive number gets a leading "+", other text is kept, and a
     * missing value shows "--". buffer is working space and is cleared first.
     */
    public static String formatValue(String value, StringBuffer buffer) {
        buffer.setLength(0);
        if (value == null || value.trim().length() == 0) {
            return "--";
        }
        String v = value.trim();
        buffer.append(v);
        if (isNumber(v) && !v.startsWith("+") && !v.startsWith("-") && new BigDecimal(v).signum() > 0) {
            buffer.insert(0, '+');
        }
        return buffer.toString();
    }

    /** An amount for display with two decimals; text that is not a number is shown as it is. */
    public static String toText(String value) {
        if (value == null) {
            return "";
        }
        String v = value.trim();
        if (!isNumber(v)) {
            return v;
        }
        return new DecimalFormat("0.00").format(new BigDecimal(v));
    }

    /**
     * The price step of a Hong Kong stock at price (the exchange's spread table), for moving the
     * price up.
     */
    public static double getPriceStep(double price) {
        if (price < 0.25) return 0.001;
        if (price < 0.5) return 0.005;
        if (price < 10) return 0.01;
        if (price < 20) return 0.02;
        if (price < 100) return 0.05;
        if (price < 200) return 0.1;
        if (price < 500) return 0.2;
        if (price < 1000) return 0.5;
        if (price < 2000) return 1;
        if (price < 5000) return 2;
        return 5;
    }

    /**
     * The price step of a US stock: 0.01 from 1 dollar up, 0.0001 below. When moving down, a price
     * of exactly 1 already takes the smaller step.
     */
    public static double getPriceStep(double price, boolean down) {
        if (down ? price > 1 : price >= 1) {
            return 0.01;
        }
        return 0.0001;
    }

    /** A format that shows as many decimals as step has (at least two). */
    public static DecimalFormat getPriceFormat(double step) {
        int scale = Math.max(2, BigDecimal.valueOf(step).stripTrailingZeros().scale());
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = 0; i < scale; i++) {
            pattern.append('0');
        }
        return new DecimalFormat(pattern.toString());
    }

    /** CRC32 of the text's bytes, as the server sends it to check a synced stock list. */
    public static long checksum(String text) {
        CRC32 crc = new CRC32();
        if (text != null) {
            crc.update(text.getBytes());
        }
        return crc.getValue();
    }

    // ---- strings ----

    /**
     * Splits s at each occurrence of the literal separator (not a pattern); empty parts are kept.
     * Returns null for a null s.
     */
    public static String[] split(String s, String separator) {
        if (s == null) {
            return null;
        }
        if (separator == null || separator.length() == 0) {
            return new String[]{s};
        }
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        int at;
        while ((at = s.indexOf(separator, start)) >= 0) {
            parts.add(s.substring(start, at));
            start = at + separator.length();
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /** text with the first occurrence of keyword (ignoring case) given the background color. */
    public static CharSequence highlightKeyword(String text, String keyword, int color) {
        if (text == null) {
            return "";
        }
        if (keyword == null || keyword.length() == 0) {
            return text;
        }
        int index = text.toUpperCase(Locale.ROOT).indexOf(keyword.toUpperCase(Locale.ROOT));
        if (index < 0) {
            return text;
        }
        return highlightRange(text, index, index + keyword.length(), color);
    }

    /** text with the characters from start to end given the background color. */
    public static CharSequence highlightRange(String text, int start, int end, int color) {
        if (text == null) {
            return "";
        }
        start = Math.max(0, start);
        end = Math.min(text.length(), end);
        if (start >= end) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The largest text size up to textSize at which text fits in width. */
    public static float fitTextSize(float width, String text, float textSize, Paint paint) {
        if (text == null || width <= 0) {
            return textSize;
        }
        float saved = paint.getTextSize();
        float size = textSize;
        paint.setTextSize(size);
        while (size > 1 && paint.measureText(text) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        paint.setTextSize(saved);
        return size;
    }

    // ---- screen ----

    private static DisplayMetrics metrics() {
        return HexinApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The smaller screen side in dp. */
    public static int getSmallestWidth() {
        DisplayMetrics m = metrics();
        return (int) (Math.min(m.widthPixels, m.heightPixels) / m.density);
    }

    public static float getDensity() {
        return metrics().density;
    }

    /** Screens of xhdpi and above, where curves are drawn with thicker lines. */
    public static boolean isHighDensity() {
        return metrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the activity showing the pages is finishing (or gone). */
    public static boolean isPageFinishing() {
        FrameController host = RequestDispatcher.getActivityHost();
        Activity activity = host != null ? host.getActivity() : null;
        return activity == null || activity.isFinishing();
    }

    /** The layout with the app's own menu handling, switched on by function "special_layout". */
    public static boolean isSpecialLayout() {
        SettingsStore settings = RequestDispatcher.getSettings();
        return settings != null && settings.getInt("special_layout", 0) == 10000;
    }

    // ---- files and network ----

    /** The external storage root, or null when it is not mounted. */
    public static File getSdcardDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory();
    }

    /** A file from a path or a file: uri. */
    public static File getFile(String pathOrUri) {
        if (pathOrUri == null) {
            return null;
        }
        if (pathOrUri.startsWith("file://")) {
            pathOrUri = pathOrUri.substring("file://".length());
        }
        return new File(pathOrUri);
    }

    /** The whole file as text in charsetName, or null when it cannot be read. */
    public static String readFileToString(File file, String charsetName) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return new String(readAll(in), charsetName);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Writes text (UTF-8) to file, creating its directory; false on failure. */
    public static boolean writeText(File file, String text) {
        if (file == null || text == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The body of an HTTP GET of url (after the h5.host run setting) as UTF-8 text, or null on any
     * failure.
     */
    public static String requestUrl(String url) {
        byte[] body = httpGet(url);
        if (body == null) {
            return null;
        }
        try {
            return new String(body, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadBitmapFromUrl(String url) {
        byte[] body = httpGet(url);
        return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
    }

    /** Saves bitmap as PNG into file; false on failure. */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Context context) {
        if (bitmap == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** The power-of-two sample size that brings the decoded image down to about reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (height / (sample * 2) >= reqHeight && width / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        return sample;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The Wi-Fi MAC address, or "" when it is not available. */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
        String mac = info != null ? info.getMacAddress() : null;
        return mac == null ? "" : mac;
    }

    /** Added to the user agent of the app's web views: the app package and version, and the theme. */
    public static String getUserAgentSuffix(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // own package: always present
        }
        return context.getPackageName() + "/" + version + " theme/" + ResourceUtil.getTheme();
    }

    /** Remembers which kind of file the web page's chooser was opened for. */
    public static void setChooserTag(String tag) {
        chooserTag = tag;
    }

    // ---- other apps ----

    /**
     * The version code of the installed app packageName, or 0 when it is not installed (or has no
     * activity className, when one is given).
     */
    public static int getVersionCode(String packageName, String className, Context context) {
        if (packageName == null) {
            return 0;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (className != null && className.length() > 0) {
                pm.getActivityInfo(new ComponentName(packageName, className), 0);
            }
            return Math.max(info.versionCode, 1);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Starts the app's activity (or its launcher activity); false when it cannot be started. */
    public static boolean launchApp(Context context, String packageName, String className) {
        Intent intent;
        if (className != null && className.length() > 0) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(packageName, className));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- resources by name ----

    /** The logo drawable of the broker qsId (drawable qs_logo_<qsId>), or 0 when there is none. */
    public static int getQsLogoResId(Context context, String qsId) {
        if (qsId == null) {
            return 0;
        }
        return context.getResources().getIdentifier("qs_logo_" + qsId, "drawable", context.getPackageName());
    }

    /** The market icon of an HK/US trading account: Hong Kong or US. */
    public static int getIconName(Context context, String marketCode) {
        return RequestDispatcher.isHKEX(marketCode) ? R.drawable.hk : R.drawable.us;
    }

    // ---- stocks, curves and servers ----

    /** A stock parameter for a page that opens on the indicator techId. */
    public static StockPageInfo createStockParam(StockInfo stock, int techId) {
        StockPageInfo param = new StockPageInfo(stock.stockName, stock.stockCode);
        param.marketId = stock.marketId;
        param.setPageId(techId);
        return param;
    }

    public static StockPageInfo createStockParam(SymbolInfo symbol, int techId) {
        StockPageInfo param = new StockPageInfo(symbol.name, symbol.code);
        param.marketId = symbol.marketId;
        param.setPageId(techId);
        return param;
    }

    /** Whether a full curve id (flags in the high 16 bits) is an index curve. */
    public static boolean isIndexId(int curveId) {
        return (curveId >>> 16) != 0;
    }

    public static boolean checkFlagA(int curveFlags) {
        return (curveFlags & CURVE_FLAG_A) != 0;
    }

    public static boolean checkFlagC(int curveFlags) {
        return (curveFlags & CURVE_FLAG_C) != 0;
    }

    /** The cloud indicators, which arrive in an extra structure and are merged into the curve. */
    public static boolean isExtraTech(int techId) {
        return techId >= CLOUD_TECH_FIRST && techId <= CLOUD_TECH_LAST;
    }

    /** Indicators shown only to users with the permission for them: the cloud indicators. */
    public static boolean needsPermissionCheck(int techId) {
        return isExtraTech(techId);
    }

    public static boolean isMinutePeriod(int period) {
        return period >= 0 && period < PERIOD_DAY;
    }

    /** Periods that can be price-adjusted (day and longer). */
    public static boolean isSupportedPeriod(int period) {
        return period >= PERIOD_DAY;
    }

    /**
     * The number of weekdays after the date yyyyMMdd up to today, i.e. the daily points missing
     * after it; -1 for a malformed or future date.
     */
    public static int indexOfDate(long yyyymmdd) {
        int year = (int) (yyyymmdd / 10000), month = (int) (yyyymmdd / 100 % 100), day = (int) (yyyymmdd % 100);
        if (year < 1900 || month < 1 || month > 12 || day < 1 || day > 31) {
            return -1;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        Calendar today = Calendar.getInstance();
        if (date.after(today)) {
            return -1;
        }
        int count = 0;
        date.add(Calendar.DAY_OF_MONTH, 1);
        while (!date.after(today)) {
            int dow = date.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                count++;
            }
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
        return count;
    }

    /** Whether the user's comma-separated service ids contain sid; sid 0 stands for every user. */
    public static boolean containsCode(String userSids, int sid) {
        if (sid == 0) {
            return true;
        }
        String[] ids = split(userSids, ",");
        if (ids == null) {
            return false;
        }
        String wanted = String.valueOf(sid);
        for (String id : ids) {
            if (wanted.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Users with service ids, who may also use the special servers. */
    public static boolean isSpecialUser(String userSids) {
        return userSids != null && userSids.trim().length() > 0;
    }

    /** Whether the server net is one of the special (simulated trading) nets. */
    public static boolean isSimulation(int netType) {
        return netType == NET_SPECIAL_A || netType == NET_SPECIAL_B;
    }

    // ---- XML function replies ----

    /**
     * Reads an XML function reply (resource type 4) into response. The root element carries the
     * attributes function, reqtype, code and message; child elements mobile, data and content
     * carry text; each record (or row) element carries one record in its attributes.
     */
    public static void parseResponse(InputStream in, NetworkResponse response) {
        if (in == null || response == null) {
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            int depth = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG) {
                    depth--;
                    continue;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                depth++;
                String name = parser.getName();
                if (depth == 1) {
                    response.functionName = parser.getAttributeValue(null, "function");
                    response.reqType = parser.getAttributeValue(null, "reqtype");
                    response.code = parser.getAttributeValue(null, "code");
                    response.returnCode = response.code;
                    response.message = parser.getAttributeValue(null, "message");
                } else if ("record".equals(name) || "row".equals(name)) {
                    HashMap<String, String> record = new HashMap<String, String>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        record.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    response.rows.add(record);
                } else if ("mobile".equals(name)) {
                    response.mobile = parser.nextText();
                    depth--;
                } else if ("data".equals(name)) {
                    response.data = parser.nextText();
                    depth--;
                } else if ("content".equals(name)) {
                    response.content = parser.nextText();
                    depth--;
                }
            }
        } catch (Exception e) {
            Logger.logError("ColorUtil", "parseResponse: " + e.getMessage());
        }
    }

    // ---- helpers ----

    private static byte[] httpGet(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(HttpHostSetting.apply(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            return readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}

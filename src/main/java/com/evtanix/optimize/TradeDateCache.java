/*
 * Keeps an in-memory list of trading days, loaded from a cache file at construction and refreshed
 * from a server on a pool thread, and answers date questions against it and the device clock. When
 * the list is empty, isTradeDay and getLastTradeDate start a fetch, capped by a static counter,
 * and fall back to today. TradeDateFetchTask reports through TradeDateHandler, which replaces
 * tradeDates on the main thread, while a successful fetch also rewrites the cache file. Days are
 * matched as four-digit month-day strings, and year prefixes come from the clock.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.plat.android.HexinApplication;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

/**
 * 交易日历缓存管理。
 * <p>
 * 从服务器获取交易日期列表，结合本地缓存判断当前是否为交易日、
 * 获取上一个交易日期，以及判断某一时刻是否在今天或上一个交易日内。
 * 以懒加载方式创建单例。
 *
 */
public class TradeDateCache {

    /**
     * The first getInstance call builds it, reading the cache file on the calling thread.
     */
    private static TradeDateCache instance;
    /** 交易日期字符串列表（格式 MMdd） */
    ArrayList<String> tradeDates = null;
    /** 本地缓存是否已加载成功 */
    private boolean cacheLoaded = false;
    /** 标记服务器日期列表是否已同步 */
    boolean synced = false;
    /** 用于接收后台线程回调的 Handler，运行在主线程 */
    Handler handler = new TradeDateHandler(this, Looper.getMainLooper());

    /** 服务器日历请求次数计数，超过 10 次后不再请求 */
    private static int requestCount = 0;

    /** 应用上下文 */
    Context context = HexinApplication.getInstance();

    /**
     * cacheLoaded records only whether the file gave a non-empty list.
     */
    private TradeDateCache() {
        cacheLoaded = loadLocalCache();
    }

    public static TradeDateCache getInstance() {
        if (null == instance) {
            instance = new TradeDateCache();
        }
        return instance;
    }

    /**
     * 从本地缓存文件加载交易日期数据。
     *
     * @return 缓存数据有效且加载成功时返回 true
     */
    private boolean loadLocalCache() {
        // The directory check comes first: a directory that had to be created just now cannot hold
        // the file yet, so reading is skipped.
        String saveCacheDir = context.getCacheDir() + File.separator + "wt_cache";
        boolean success = false;
        if (ensureDirectory(saveCacheDir)) {
            // Uses the same directory and file names that saveCache writes.
            String cachePath = File.separator + "wt_cache" + File.separator + "hexin_trade_date.dat";
            InputStream is = AssetStreams.openCacheFile(context, cachePath);
            if (is != null) {
                ArrayList<String> list = parseDateList(readStream(is));
                // An empty or unparsable file leaves tradeDates null, which later makes the query
                // methods request the calendar.
                if (list != null && list.size() > 0) {
                    success = true;
                    tradeDates = list;
                }
            }
        }
        return success;
    }

    /**
     * 解析 JSON 数组字符串为日期列表。
     *
     * @param text JSON 格式的日期数组字符串
     * @return 解析后的日期列表，输入为空返回 null
     */
    ArrayList<String> parseDateList(String text) {
        ArrayList<String> list = null;
        if (text == null || "".equals(text)) {
            return list;
        }
        list = new ArrayList<String>();
        // Non-string array items are skipped and strings are trimmed. If the text is not a JSON
        // array, the exception is printed and an empty list is returned, which callers treat like
        // no data.
        try {
            JSONArray array = new JSONArray(text);
            int size = array.length();
            for (int i = 0; i < size; i++) {
                Object obj = array.opt(i);
                if (obj instanceof String) {
                    list.add(((String) obj).trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将输入流读取为字符串。
     *
     * @param is 输入流
     * @return 流的全部内容，为 null 时直接返回 null
     */
    String readStream(InputStream is) {
        if (null == is) {
            return null;
        }
        // Reads in 10240-byte chunks and decodes each with the default charset. The stream is
        // closed in every case, and a read error returns whatever was read before it.
        byte[] temp = new byte[10240];
        int length;
        StringBuffer res = new StringBuffer();
        try {
            while ((length = is.read(temp, 0, temp.length)) != -1) {
                res.append(new String(temp, 0, length));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res.toString();
    }

    /**
     * 确保目录存在，不存在则创建。
     *
     * @param path 目录路径
     * @return 目录原本存在返回 true，本次新建返回 false
     */
    private boolean ensureDirectory(String path) {
        File dir = new File(path);
        // Returning false after creating the directory lets callers tell a brand-new, empty
        // directory from an existing one.
        if (!dir.exists()) {
            dir.mkdirs();
            return false;
        }
        return true;
    }

    /**
     * 在后台线程中发起交易日期请求。
     */
    private void requestTradeDates() {
        // The request runs off the calling thread and its result arrives later through handler, so
        // the caller that triggered it still sees the old state.
        ThreadPool.getInstance().execute(new TradeDateFetchTask(this));
    }

    /**
     * 将交易日期数据写入本地缓存文件。
     *
     * @param text 交易日期 JSON 数据
     */
    final void saveCache(String text) {
        // Empty text is not written, so a failed response never overwrites an existing cache file.
        if (text == null || "".equals(text)) {
            return;
        }
        String saveCacheDir = context.getCacheDir() + File.separator + "wt_cache";
        ensureDirectory(saveCacheDir);
        FileOutputStream fos = null;
        DataOutputStream dos = null;

        try {
            String savePath = saveCacheDir + File.separator + "hexin_trade_date.dat";
            // FileOutputStream truncates the file, so each save replaces the whole calendar.
            fos = new FileOutputStream(savePath);
            dos = new DataOutputStream(fos);
            dos.write(text.getBytes());
            dos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取当前时段索引。
     * <p>
     * 时段划分：0:00-8:30 为 1，8:30-9:15 为 2，9:15-15:30 为 3，15:30-24:00 为 4，否则为 -1。
     *
     * @return 时段索引 1-4，无效时间段返回 -1
     */
    public int getSessionIndex() {
        // Boundaries are built on today's date from the same Calendar; hour 24 rolls over to the
        // next midnight because Calendar is lenient by default. For example, 10:05 is at or after
        // 9:15 and before 15:30, so the result is 3.
        Calendar cal = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        cal.setTimeInMillis(currentTime);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        cal.set(year, month, day, 0, 0, 0);
        long startTime0 = cal.getTimeInMillis();

        cal.set(year, month, day, 8, 30, 0);
        long startTime1 = cal.getTimeInMillis();

        cal.set(year, month, day, 9, 15, 0);
        long startTime2 = cal.getTimeInMillis();

        cal.set(year, month, day, 15, 30, 0);
        long startTime3 = cal.getTimeInMillis();

        cal.set(year, month, day, 24, 0, 0);
        long startTime4 = cal.getTimeInMillis();

        if (currentTime >= startTime0 && currentTime < startTime1) {
            return 1;
        } else if (currentTime >= startTime1 && currentTime < startTime2) {
            return 2;
        } else if (currentTime >= startTime2 && currentTime < startTime3) {
            return 3;
        } else if (currentTime >= startTime3 && currentTime < startTime4) {
            return 4;
        } else {
            return -1;
        }
    }

    /**
     * 判断当前日期是否为交易日。
     *
     * @return 今日是交易日或交易日历缺失时返回 true，否则返回 false
     */
    public boolean isTradeDay() {
        // Starts as true, which is the answer while no calendar is loaded.
        boolean isTradeDay = true;
        if (tradeDates == null || tradeDates.size() <= 0) {
            //没有交易日历时发起请求，请求次数有上限
            if (requestCount <= 10) {
                requestTradeDates();
                requestCount++;
            }
            return isTradeDay;
        }
        // Today is formatted without the year to match the month-day strings in the list.
        String today = getTodayDate(false);
        isTradeDay = tradeDates.contains(today);
        return isTradeDay;
    }

    /**
     * 将数字转为两位字符串表示。
     *
     * @param n 输入数字
     * @return 小于 0 返回 "0"，小于 10 前缀 "0"，否则原样返回
     */
    private String formatTwoDigits(int n) {
        // Examples: 7 gives 07, 12 gives 12, and -3 gives 0.
        if (n < 0) {
            return "0";
        } else if (n < 10) {
            return "0" + n;
        } else {
            return n + "";
        }

    }

    /**
     * 获取今天日期字符串。
     *
     * @param hasYear true 返回 yyyyMMdd 格式，false 返回 MMdd 格式
     * @return 格式化的日期字符串
     */
    public String getTodayDate(boolean hasYear) {
        Calendar cal = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        cal.setTimeInMillis(currentTime);
        // Calendar months start at 0, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        if (!hasYear) {
            return formatTwoDigits(month) + formatTwoDigits(day);
        } else {
            return cal.get(Calendar.YEAR) + formatTwoDigits(month)
                    + formatTwoDigits(day);
        }
    }

    /**
     * 获取上一个交易日期。
     * <p>
     * 从昨天起向前最多查找 30 天，找到第一个交易日；
     * 交易日历缺失或未找到时返回今天。
     *
     * @param hasYear true 返回 yyyyMMdd 格式，false 返回 MMdd 格式
     * @return 上一个交易日期字符串
     */
    public String getLastTradeDate(boolean hasYear) {

        // Same fallback and request cap as isTradeDay; with no calendar the answer is today in the
        // requested format.
        if (tradeDates == null || tradeDates.size() <= 0) {
            //没有交易日历时发起请求，请求次数有上限
            if (requestCount <= 10) {
                requestTradeDates();
                requestCount++;
            }
            return getTodayDate(hasYear);
        }

        String date = null;
        boolean findTradeDate = false;
        int foundDays = 0;
        int maxTryCount = 30;
        // 向前查找 maxTryCount 天以内的最近交易日
        for (int i = 1; i <= maxTryCount; i++) {
            // The search starts one day back, so today itself is never a found date. If the day
            // three days back is in the list, the loop stops with foundDays 3.
            date = getDateDaysAgo(i, false);
            if (tradeDates.contains(date)) {
                findTradeDate = true;
                foundDays = i;
                break;
            }
        }
        if (!findTradeDate) {
            // If no listed day falls in the last 30, the result is also today.
            return getTodayDate(hasYear);
        }
        if (hasYear) {
            // The prefix is the year of the day the search found, joined to its MMdd value.
            date = getDateDaysAgo(foundDays, true);
        }
        return date;
    }

    /**
     * 获取若干天前的日期。
     *
     * @param dayCount 往前追溯的天数，0 或负数返回今天
     * @param hasYear  true 返回 yyyyMMdd 格式，false 返回 MMdd 格式
     * @return 指定天数前的日期字符串
     */
    private String getDateDaysAgo(int dayCount, boolean hasYear) {
        // Zero passes through add with no change and also gives today.
        if (dayCount < 0) {
            return getTodayDate(hasYear);
        }
        Calendar cal = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        cal.setTimeInMillis(currentTime);
        // Subtracting through Calendar crosses month and year boundaries, so one day back from the
        // first of a month is the last day of the month before.
        cal.add(Calendar.DATE, -dayCount);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        String timeStr = formatTwoDigits(month) + formatTwoDigits(day);
        if (hasYear) {
            timeStr = cal.get(Calendar.YEAR) + timeStr;
        }
        return timeStr;
    }

    /**
     * 获取当前年份字符串。
     *
     * @return 当前年份
     */
    public String getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        return cal.get(Calendar.YEAR) + "";
    }

    /**
     * 判断时间戳是否为今天。
     *
     * @param timeMills 毫秒时间戳
     * @return 在今天 00:00 至第二天 00:00 之间返回 true
     */
    public boolean isToday(long timeMills) {
        if (timeMills < 0) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        cal.setTimeInMillis(currentTime);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        // Start is midnight with milliseconds cleared. Setting hour 24 moves to the next midnight,
        // and the milliseconds stay zero from the first set.
        cal.set(year, month, day, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();

        cal.set(year, month, day, 24, 0, 0);
        long endTime = cal.getTimeInMillis();

        return timeMills >= startTime && timeMills < endTime;
    }

    /**
     * 判断时间戳是否在上一个交易日内。
     *
     * @param timeMills 毫秒时间戳
     * @return 在上一个交易日 00:00 至第二天 00:00 之间返回 true
     */
    public boolean isInLastTradeDay(long timeMills) {
        if (timeMills < 0) {
            return false;
        }
        boolean isIn = false;

        try {
            // Always yyyyMMdd here: either the found date with its own year, or today with its
            // year.
            String lastTradeDate = getLastTradeDate(true);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyyMMdd");
            // With no calendar, or no listed day in range, this parses today's date, so the window
            // becomes today.
            Date date = simpleDateFormat.parse(lastTradeDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);

            // The five-argument set keeps the seconds and milliseconds of the parsed date, which
            // are zero, so start is that day's midnight and end, through hour 24, is the next
            // midnight.
            cal.set(year, month, day, 0, 0);
            long startTime = cal.getTimeInMillis();

            cal.set(year, month, day, 24, 0);
            long endTime = cal.getTimeInMillis();

            return timeMills >= startTime && timeMills < endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, giving false.
        return isIn;
    }
}

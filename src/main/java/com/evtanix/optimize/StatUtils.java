package com.evtanix.optimize;

/**
 * Reports of shown ads to the statistics address: {@link #buildUrl} makes the report address of
 * one ad, {@link #send} asks for it (on a worker thread unless sync; failures only logged).
 */
public final class StatUtils {

    private StatUtils() {
    }

    /** e.g. buildUrl("http://stat.example/q?", "ad7", 1) gives "http://stat.example/q?id=ad7&type=1&t=...". */
    public static String buildUrl(String base, String id, int type) {
        StringBuilder sb = new StringBuilder(base == null ? "" : base);
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
            sb.append(sb.indexOf("?") >= 0 ? '&' : '?');
        }
        sb.append("id=").append(id == null ? "" : id).append("&type=").append(type).append("&t=")
                .append(System.currentTimeMillis());
        return sb.toString();
    }

    public static void send(final String url, boolean sync) {
        if (url == null) {
            return;
        }
        Runnable task = new Runnable() {
            public void run() {
                try {
                    HttpRequestHelper.request(url, null, HttpRequestHelper.GET);
                } catch (Exception e) {
                    Logger.logDebug("StatUtils", "report failed: " + e.getMessage());
                }
            }
        };
        if (sync) {
            task.run();
        } else {
            new Thread(task, "stat").start();
        }
    }
}

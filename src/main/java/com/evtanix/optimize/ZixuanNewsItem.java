/*
 * Holds one news entry for NewsZixuan: id, title, source, category, stock name and code, a
 * highlight flag, and publish and refresh times. Times arrive as seconds and are kept both as text
 * and as Date objects. ZixuanListAdapter reads the Date objects to pick and format the date it
 * shows.
 */
package com.evtanix.optimize;

import android.text.TextUtils;

import com.evtanix.android.component.NewsZixuan;

import java.util.Date;

public class ZixuanNewsItem {

    final NewsZixuan zixuan;

    private String newsId;

    private String title;

    private String refreshTimeStr;

    private String publishTimeStr;

    private String sourceName;

    private Date publishDate;

    private Date refreshDate;

    private String category;

    private String stockName;

    private String stockCode;

    /**
     * Defaults to false, so a row uses the dark title color until this is set.
     */
    private boolean highlighted = false;

    public ZixuanNewsItem(NewsZixuan zixuan) {
        this.zixuan = zixuan;
    }

    public Date getRefreshDate() {
        return refreshDate;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 时间单位为秒
    public void setRefreshTime(long refreshTime) {
        // Seconds are multiplied by 1000 to give Date's milliseconds; for example, 60 becomes
        // 60000.
        this.refreshTimeStr = refreshTime + "";
        this.refreshDate = new Date(refreshTime * 1000);
    }

    public void setPublishTime(String publishTime) {
        this.publishTimeStr = publishTime;
        // Null or empty text leaves publishDate as it was, which is null if it was never set;
        // non-numeric text makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(publishTime)) {
            this.publishDate = new Date(Long.parseLong(publishTime) * 1000);
        }
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}

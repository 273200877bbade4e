package com.evtanix.optimize;

/**
 * A file to download: its address, the directory to save it in and the file name there, and a
 * title for notifications.
 */
public class DownloadRequest {

    private String url;
    private String savePath;
    private String fileName;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The directory the file is saved in. */
    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.evtanix.app;

/**
 * One trading menu entry of the broker config ("wtmenus"): the frame it opens, its parent frame,
 * title, icon name and an extra string. QsConfigManager fills and reads the fields through the
 * getters and setters named after them, so field and accessor names must match the JSON keys.
 */
public class MenuEntity {

    int frameid;
    int pFrameid;
    String title;
    String img;
    String extendstr;

    public int getFrameid() {
        return frameid;
    }

    public void setFrameid(int frameid) {
        this.frameid = frameid;
    }

    public int getPFrameid() {
        return pFrameid;
    }

    public void setPFrameid(int pFrameid) {
        this.pFrameid = pFrameid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getExtendstr() {
        return extendstr;
    }

    public void setExtendstr(String extendstr) {
        this.extendstr = extendstr;
    }

    /**
     * "title,frameid", as listed by QsConfigManager.getMenuStrings.
     */
    @Override
    public String toString() {
        return title + "," + frameid;
    }
}

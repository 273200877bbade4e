package com.evtanix.optimize;

/**
 * 用于定制化标题栏
 */
public interface TitleViewUpdater {
    /**
     * @param title
     *            回调回来的标题
     */
    void updateCustomTitleView(String title);
}

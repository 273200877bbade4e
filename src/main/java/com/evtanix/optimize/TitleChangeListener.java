package com.evtanix.optimize;

/**
 * 标题变化的监听器
 */
public interface TitleChangeListener {
    /**
     * @param newTitle
     *            最新的标题
     */
    void onTitleChanged(String newTitle);
}

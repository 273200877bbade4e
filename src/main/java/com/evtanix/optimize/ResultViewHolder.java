/*
 * Caches the three text views and the icon of one search result row, so SearchResultAdapter can
 * rebind a recycled row without looking its views up again.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 单个搜索结果项视图封装类
 * 
 */
class ResultViewHolder
{
    TextView nameView;
    TextView codeView;
    TextView valueView;
    ImageView iconView; // 自选股标识图标
    final SearchResultAdapter adapter;
    ResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
       }
};

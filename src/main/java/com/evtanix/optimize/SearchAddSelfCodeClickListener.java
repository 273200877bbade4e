package com.evtanix.optimize;

import android.view.View;
import android.view.View.OnClickListener;

//自选股图标点击事件的Listener
 class SearchAddSelfCodeClickListener implements OnClickListener
{
    final SearchResultAdapter adapter;
    final String code;
    SearchAddSelfCodeClickListener(SearchResultAdapter adapter,String code) {
        this.adapter = adapter;
        this.code = code;
    }
    @Override
    public void onClick(View v)
    {
        adapter.addSelfCode(code);        
    }
}

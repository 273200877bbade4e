package com.evtanix.optimize;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.qs.huachuang.HuaChuangJinHuiJinRong;

public class HuaChuangWebViewClient extends WebViewClient {
    
	final HuaChuangJinHuiJinRong rong;

	public HuaChuangWebViewClient(HuaChuangJinHuiJinRong huachuangjinhuijinro)
	{
	
		rong = huachuangjinhuijinro;
	}

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {

		return false;
    }
}

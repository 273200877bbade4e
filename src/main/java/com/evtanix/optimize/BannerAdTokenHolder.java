/*
 * Holds a banner token string and three text fields, all starting empty. appendToken keeps the
 * tokens as one '|'-joined string without repeats, and drops the oldest parts once the string
 * holds a separator.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.component.ad.HxBannerAdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/*******************************************************************************
 * banner token 处理
 */
public class BannerAdTokenHolder
{
    final HxBannerAdManager manager;
    public String tag;
    public String extra;
    public String remark;
    public String tokens;
    Context context;
    
    public BannerAdTokenHolder(HxBannerAdManager paramHxBannerAdManager, Context paramContext)
    {
        this.manager = paramHxBannerAdManager;
        this.tag = "";
        this.extra = "";
        this.remark = "";
        this.tokens = "";
        this.context = paramContext;
    }
    
    public String getTokens()
    {
        return this.tokens;
    }
    
    public void appendToken(String paramString)
    {
        // The first token replaces a null or blank string outright.
        if ((this.tokens == null) || ("".equals(this.tokens.trim())))
        {
            this.tokens = paramString;
        }
        else if (!this.tokens.contains(paramString))
        {
            // The duplicate check above is a substring match, so a token contained in an existing
            // one is not added.
            if (this.tokens.contains("|"))
            {
                // 最多保留最近的记录，超出时移除最早的
                List<String> list = new ArrayList<String>(Arrays.asList(this.tokens.split("\\|")));
                // Old parts are cut to at most four before the new token is added. Example:
                // "a|b|c|d|e" splits into 5 parts, drops "a" and becomes "|b|c|d|e|f"; the rebuilt
                // string starts with '|'.
                while (list.size() >= 5) {
                    list.remove(0);
                }
                String str2 = "";
                Iterator<String> localIterator = list.iterator();
                while (localIterator.hasNext())
                {
                    String str1 = localIterator.next();
                    str2 = str2 + "|" + str1;
                }
                this.tokens = (str2 + "|" + paramString);
            }
            else
            {
                // With a single token and no separator, the new token is appended: "a" plus "b"
                // gives "a|b".
                this.tokens = (this.tokens + "|" + paramString);
            }
        }
    }
}

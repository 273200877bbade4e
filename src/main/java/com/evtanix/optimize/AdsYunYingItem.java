/*
 * Holds one ad entry's title, handling type, enabled flag, link URL and image URL. A new entry
 * starts enabled, with the fixed default type, and keeps a reference to its owning ad.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.AdsYunYingQsAd;

public class AdsYunYingItem {
    final AdsYunYingQsAd ad;

    public String title;                           //标题
    public String type;                            //处理方式
    public boolean enabled;                       //是否有效
    public String url;                             //网页跳转地址
    public String imageUrl;                        // 图片地址

    public AdsYunYingItem(AdsYunYingQsAd ad) {
        this.ad = ad;
        type = "运营";
        enabled = true;
    }
}

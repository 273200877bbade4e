package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.component.ad.HxBannerAdManager;
import com.evtanix.android.component.ad.HxBannerAdManagerQs;
import com.evtanix.android.component.ad.IChangeBannerAdShowStatus;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;

/**
 * The banner ads under a news article (R.id.ad of page_zx_webview): the ads of the ad service
 * ({@link HxBannerAdManager}) and below them the broker's ({@link HxBannerAdManagerQs}), each one
 * at a time; a tap opens the ad's link. A banner is hidden while its manager has none.
 */
public class AdsContainer extends LinearLayout {

    private Banner serviceBanner;
    private Banner brokerBanner;

    public AdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        serviceBanner = new Banner(getContext(), false);
        brokerBanner = new Banner(getContext(), true);
        addView(serviceBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(brokerBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts showing the banner ads here. */
    public void startShowAds() {
        HxBannerAdManager manager = HxBannerAdManager.getInstance(getContext());
        manager.setBannerAdShowStatus(serviceBanner);
        manager.entryShowBannerAd();
        HxBannerAdManagerQs brokerManager = HxBannerAdManagerQs.getInstance(getContext());
        brokerManager.setBannerAdShowStatus(brokerBanner);
        brokerManager.entryShowBannerAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HxBannerAdManager manager = HxBannerAdManager.getInstance(getContext());
        if (manager.mIChangeBannerAdShowStatus == serviceBanner) {
            manager.setBannerAdShowStatus(null);
        }
        HxBannerAdManagerQs brokerManager = HxBannerAdManagerQs.getInstance(getContext());
        if (brokerManager.mIChangeBannerAdShowStatus == brokerBanner) {
            brokerManager.setBannerAdShowStatus(null);
        }
    }

    /** One manager's banner (broker: HxBannerAdManagerQs, else HxBannerAdManager). */
    private static class Banner extends ImageView implements IChangeBannerAdShowStatus, View.OnClickListener {

        private final boolean broker;
        private Object shown;
        private String link;

        Banner(Context context, boolean broker) {
            super(context);
            this.broker = broker;
            setAdjustViewBounds(true);
            setScaleType(ScaleType.FIT_XY);
            setOnClickListener(this);
            setVisibility(GONE);
        }

        @Override
        public void displayBannerAd(Bitmap bitmap, Object model, String position, String style) {
            if (bitmap == null) {
                return;
            }
            shown = model;
            if (broker) {
                HxBannerAdManagerQs.BannerAdModel ad = (HxBannerAdManagerQs.BannerAdModel) model;
                link = ad.linkUrl;
                setContentDescription(ad.title);
                HxBannerAdManagerQs.getInstance(getContext()).onAdShown(ad, false);
            } else {
                HxBannerAdManager.BannerAdModel ad = (HxBannerAdManager.BannerAdModel) model;
                link = ad.linkUrl;
                setContentDescription(ad.title);
                HxBannerAdManager.getInstance(getContext()).onAdShown(ad);
            }
            setImageBitmap(bitmap);
            setVisibility(VISIBLE);
        }

        @Override
        public void displayDefaultAds() {
            shown = null;
            link = null;
            setVisibility(GONE);
        }

        @Override
        public void cancelBannerAd() {
            displayDefaultAds();
        }

        @Override
        public void reStartDisPlayAds() {
            if (broker) {
                HxBannerAdManagerQs.getInstance(getContext()).reStartShowAd();
            } else {
                HxBannerAdManager.getInstance(getContext()).reStartShowAd();
            }
        }

        @Override
        public void onClick(View v) {
            if (link != null && link.length() > 0) {
                if (broker) {
                    HxBannerAdManagerQs.getInstance(getContext()).onAdShown((HxBannerAdManagerQs.BannerAdModel) shown, true);
                }
                RequestPacket request = new RequestPacket(1, 2710);
                request.setParam(new RuntimeParam(19, link));
                RequestDispatcher.submitTask(request);
            }
        }
    }
}

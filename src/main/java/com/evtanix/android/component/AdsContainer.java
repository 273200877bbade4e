package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.component.ad.HxBannerAdManager;
import com.evtanix.android.component.ad.IChangeBannerAdShowStatus;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;

/**
 * The banner ad under a news article (R.id.ad of page_zx_webview): the ads of
 * {@link HxBannerAdManager} one at a time; a tap opens the ad's link. Hidden while there is none.
 */
public class AdsContainer extends LinearLayout implements IChangeBannerAdShowStatus, View.OnClickListener {

    private ImageView adView;
    private HxBannerAdManager.BannerAdModel shown;

    public AdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adView = new ImageView(getContext());
        adView.setAdjustViewBounds(true);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        adView.setOnClickListener(this);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Starts showing the banner ads here. */
    public void startShowAds() {
        HxBannerAdManager manager = HxBannerAdManager.getInstance(getContext());
        manager.setBannerAdShowStatus(this);
        manager.entryShowBannerAd();
    }

    @Override
    public void displayBannerAd(Bitmap bitmap, Object model, String position, String style) {
        if (bitmap == null) {
            return;
        }
        shown = (HxBannerAdManager.BannerAdModel) model;
        adView.setImageBitmap(bitmap);
        adView.setContentDescription(shown.title);
        setVisibility(VISIBLE);
        HxBannerAdManager.getInstance(getContext()).onAdShown(shown);
    }

    @Override
    public void displayDefaultAds() {
        shown = null;
        setVisibility(GONE);
    }

    @Override
    public void cancelBannerAd() {
        displayDefaultAds();
    }

    @Override
    public void reStartDisPlayAds() {
        HxBannerAdManager.getInstance(getContext()).reStartShowAd();
    }

    @Override
    public void onClick(View v) {
        if (shown != null && shown.linkUrl != null && shown.linkUrl.length() > 0) {
            RequestPacket request = new RequestPacket(1, 2710);
            request.setParam(new RuntimeParam(19, shown.linkUrl));
            RequestDispatcher.submitTask(request);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HxBannerAdManager manager = HxBannerAdManager.getInstance(getContext());
        if (manager.mIChangeBannerAdShowStatus == this) {
            manager.setBannerAdShowStatus(null);
        }
    }
}

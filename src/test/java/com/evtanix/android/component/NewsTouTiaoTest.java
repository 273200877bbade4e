package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/**
 * The headline news (1564, the home grid's 实时资讯): the first page of the headline service is
 * listed; a tap opens the article (2704) in the in-app browser, from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsTouTiaoTest {

    @Test
    public void headlinesListedAndArticleOpens() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("实时资讯");
        app.settle(2000);
        // back to the top of the list, as a user scrolls (the list may have loaded its next page)
        firstList(app.activity().getWindow().getDecorView()).setSelection(0);
        app.settle(500);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("沪深两市成交额连续放大"));
        // a row's source and time: the time as date and time, not the seconds the service sends
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("证券时报  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));

        app.tap("沪深两市成交额连续放大");
        app.settle(1500);
        assertEquals(2704, RequestDispatcher.getCurrentPageId());
        WebView browser = (WebView) Ui.find(app.activity(), "browser");
        assertEquals("http://127.0.0.1:8080/news/20001.html", shadowOf(browser).getLastLoadedUrl());
    }

    /**
     * The article's text-size button (font setting dialog): the size chosen is kept and the
     * article's browser shows its text at that size.
     */
    @Test
    public void articleTextSizeFollowsTheFontSetting() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("实时资讯");
        app.settle(2000);
        ListView list = firstList(app.activity().getWindow().getDecorView());
        int pos = list.getFirstVisiblePosition();
        list.performItemClick(list.getChildAt(0), pos, list.getItemIdAtPosition(pos));
        app.settle(1500);
        assertEquals(2704, RequestDispatcher.getCurrentPageId());

        app.tap("title_bar_right2");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.content.res.Resources res = app.activity().getResources();
        String pkg = app.activity().getPackageName();
        dialog.findViewById(res.getIdentifier("font_size_large", "id", pkg)).performClick();
        dialog.findViewById(res.getIdentifier("ok_btn", "id", pkg)).performClick();
        app.settle(500);
        assertEquals(2, com.evtanix.optimize.PreferenceStore.getInt(app.activity(), "_sp_font_size", "news_font_size", 1));
        WebView browser = (WebView) Ui.find(app.activity(), "browser");
        assertEquals(130, browser.getSettings().getTextZoom());
    }

    /** Opening the headlines cleans the image cache: pictures older than three days go, newer stay. */
    @Test
    public void openingHeadlinesDeletesExpiredImages() throws Exception {
        AppSupport app = AppSupport.launch();
        java.io.File dir = new java.io.File(app.activity().getCacheDir(), "newsimage");
        dir.mkdirs();
        java.io.File old = new java.io.File(dir, "old.jpg");
        java.io.File fresh = new java.io.File(dir, "fresh.jpg");
        java.nio.file.Files.write(old.toPath(), new byte[] {1});
        java.nio.file.Files.write(fresh.toPath(), new byte[] {1});
        old.setLastModified(System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000);
        fresh.setLastModified(System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000);

        app.tap("实时资讯");
        for (int i = 0; i < 20 && old.exists(); i++) {
            app.settle(200);
        }
        assertTrue(!old.exists());
        assertTrue(fresh.exists());
    }

    /**
     * A headline article that has finished loading shows a banner ad of the ad service under it
     * (HxBannerAdManager) and one of the broker's (HxBannerAdManagerQs); a tap on the broker's ad
     * opens its link (2710).
     */
    @Test
    public void loadedArticleShowsABannerAd() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("实时资讯");
        app.settle(2000);
        ListView list = firstList(app.activity().getWindow().getDecorView());
        int pos = list.getFirstVisiblePosition();
        list.performItemClick(list.getChildAt(0), pos, list.getItemIdAtPosition(pos));
        app.device = true; // the page finishes loading, as the device's web engine reports it
        app.settle(1500);
        WebView browser = (WebView) Ui.find(app.activity(), "browser");
        View page = browser;
        while (!(page instanceof NewsZXContentPage)) {
            page = (View) page.getParent();
        }
        ViewGroup ad = page.findViewById(app.activity().getResources().getIdentifier("ad", "id", app.activity().getPackageName()));
        View image = ad.getChildAt(0);
        View broker = ad.getChildAt(1);
        // the ad lists' pictures download while the first show finds none; the next show (the
        // list's interval, 15 s) shows one
        for (int i = 0; i < 100 && (image.getVisibility() != View.VISIBLE || broker.getVisibility() != View.VISIBLE); i++) {
            app.settle(200);
        }
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(String.valueOf(image.getContentDescription()),
                List.of("活动1", "活动2").contains(String.valueOf(image.getContentDescription())));
        assertEquals(View.VISIBLE, broker.getVisibility());
        assertTrue(String.valueOf(broker.getContentDescription()),
                List.of("券商活动1", "券商活动2").contains(String.valueOf(broker.getContentDescription())));
        broker.performClick();
        app.settle(1500);
        assertEquals(2710, RequestDispatcher.getCurrentPageId());
    }

    private static ListView firstList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}

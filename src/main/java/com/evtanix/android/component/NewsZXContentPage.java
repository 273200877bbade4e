/*
 * Shows one news or message item inside an embedded Browser view, with an ad container above it.
 * After inflation the page binds its child views and registers itself as the browser's touch
 * listener and load-finished listener. Callers configure a page through the static setters (type,
 * URL, title, share title, message item, page data). They then call requestInitData to load
 * newsUrl, or requestInitMsgData to choose a load path from the message item's fields. The
 * contentLoaded flag, set when a load finishes, lets a return to the foreground restart ads for
 * NEWS_TYPE_ZX pages.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.LoadFinishedListener;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.FundInfo;
import com.evtanix.optimize.ShareConstants;
import com.evtanix.optimize.ShareClickListener;
import com.evtanix.optimize.TitleBarClickListener;
import com.evtanix.optimize.ZXContentTextView;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.PageData;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Page that shows one news or message item in the embedded browser. A rightward swipe of more than
 * a quarter of the screen width dispatches UiEvent(1).
 */
public class NewsZXContentPage extends LinearLayout implements View.OnTouchListener, ComponentContainer , LoadFinishedListener
{
    /**
     * Only NEWS_TYPE_ZX is compared against newsType in this class, and only that type starts ads
     * in onComponentContainerForeground and onLoadFinished.
     */
    public static final int NEWS_TYPE_ZX = 1; // 增值电讯
    
    public static final int NEWS_TYPE_F10 = 2; // F10新闻资讯
    
    public static final int NEWS_TYPE_MSGCENTER = 3; // 消息中心
    
    /**
     * 资讯地址
     */
    private String newsUrl;
    
    /**
     * 资讯标题
     */
    private String newsTitle;
    
    
    /**
     * 广告
     */
    private AdsContainer adsContainer;
    
    /**
     * 新闻内容类型
     */
    private int newsType;
    
    /**
     * 浏览器组件
     */
    private Browser browser;

    // 页面相关数据
    private PageData pageData;

    /**
     * Passed to RequestDispatcher.share as the share title; it stays null unless setShareTitle is
     * called first.
     */
    private String shareTitle = null;;

    /**
     * gotoMessagePageByGjyj replaces every {time} and {content} placeholder with HTML-encoded
     * message fields, then loads the result as inline data rather than from a URL.
     */
    public static final String TEMPLATE_CONTENT_GJYJ = 
    	"<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>\n"
    	+"<html xmlns='http://www.w3.org/1999/xhtml'>\n"
    	+"<head>\n"
    	+" <meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n"
    	+"<meta http-equiv='pragma' content='no-cache' />"
    	+"<style type='text/css'>\n"
    	+"*{margin: 0; padding: 0;}\n"
    	+"body{ background:#fff; }\n"
		+"a{ color:#003399;}\n"
		+"a:hover{ color:#CC0000;}\n"
		+" .mb5{ margin-bottom:5px;}\n"
		+"img{ border:0}\n"
		+".content{ padding:5px 7px;}\n"
		+".content blockquote{margin-top:5px;margin-bottom:5px;text-align:center; color:#797979;  }\n"
		+".content .hot_entry { background:#e4faff;height:34px;  overflow:hidden; padding:0 5px 0 15px;}\n"
		+".content .content_in p{ margin-bottom:5px;}\n"
		+".pages{ margin-bottom:3px;border-top:1px dotted #999999}\n"
		+".pages a{margin-right:15px;padding-left:15px}\n"
		+".up{ text-align:left}\n"
		+".content{word-break:break-all;}\n"
		+".hot_entry2{background: none repeat scroll 0 0 #E4FAFF;overflow: hidden;}\n"
		+"body{ font-size:16px; line-height:1.3em }\n"
		+" </style>\n\n"
		+"</head><body>\n"
		+"<div class='all' id='other'>\n"
		+"<div class='content'>\n<blockquote> 来源:示例财经   发布时间：{time}</blockquote>\n"
		+"<div class='content_in' id='content_in'>\n<div class='pages up'></div>\n"
		+"{content}\n"
		+"</div>\n</div>\n</div>\n</body>\n</html>";
    
    
    /**
     * Must be set through setMessageItem before requestInitMsgData, because initMsgData
     * dereferences it with no null check.
     */
    private FundInfo messageItem = null;
    
    /**
     * 滑动方向：1 向右，2 向左
     */
    private int swipeDirection;
    /**
     * 手指按下时的X坐标
     */
    private float touchDownX;
    /**
     * 手指按下时的Y坐标
     */
    private float touchDownY;
    
    /**
     * 内容是否加载完成
     */
    private boolean contentLoaded = false;
    
    /**
     * All three constructors only call super; browser and adsContainer stay null until
     * onFinishInflate runs bindViews, so no loading method may be called before inflation
     * completes.
     */
    public NewsZXContentPage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public NewsZXContentPage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public NewsZXContentPage(Context context)
    {
        super(context);
    }

    public static PageData getPageData(NewsZXContentPage page)
    {
        return page.pageData;
    }

    /**
     * Each static setter stores its argument on the given page and returns that same argument
     * unchanged.
     */
    public static PageData setPageData(NewsZXContentPage page, PageData pageData)
    {
        page.pageData = pageData;
        return pageData;
    }

    public static FundInfo getMessageItem(NewsZXContentPage page)
    {
        return page.messageItem;
    }

    public static FundInfo setMessageItem(NewsZXContentPage page, FundInfo messageItem)
    {
        page.messageItem = messageItem;
        return messageItem;
    }

    /**
     * Loads newsUrl exactly as stored, so setNewsUrl must come first.
     */
    public static void requestInitData(NewsZXContentPage page)
    {
        page.initData();
    }

    public static void requestInitMsgData(NewsZXContentPage page)
    {
        page.initMsgData();
    }

    public static void requestShare(NewsZXContentPage page)
    {
        page.shareContent();
    }

    private void shareContent()
    {
    	// The usage event is recorded before sharing. The shared link is whatever
    	// browser.getLoadUrl returns for newsUrl, and newsTitle is passed as the text.
    	RequestDispatcher.recordEvent("share_zx");
        RequestDispatcher.share(getContext(),ShareConstants.DEFAULT_TYPE, shareTitle, newsTitle, null, browser.getLoadUrl(newsUrl), null,
                "zx");
    }

    public static int setNewsType(NewsZXContentPage page, int newsType)
    {
        page.newsType = newsType;
        return newsType;
    }

    public static String setNewsUrl(NewsZXContentPage page, String newsUrl)
    {
        page.newsUrl = newsUrl;
        return newsUrl;
    }
    
    public static String setNewsTitle(NewsZXContentPage page, String newsTitle)
    {
        page.newsTitle = newsTitle;
        return newsTitle;
    }
    
    public static String setShareTitle(NewsZXContentPage page, String shareTitle)
    {
        page.shareTitle = shareTitle;
        return shareTitle;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	Logger.logDebug("AM_NEWS", "NewsZXContentPage onTouch()");
		float currentX = event.getX();
		float currentY = event.getY();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = currentX;
			touchDownY = currentY;
			break;

		case MotionEvent.ACTION_MOVE:
			if (currentX > touchDownX) {
				swipeDirection = 1;
			} else {
				swipeDirection = 2;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (swipeDirection == 1) {
				float offsetX = currentX - touchDownX;
				float offsetY = currentY - touchDownY;

				if (isSwipeGesture(offsetX, offsetY)) {
					// 切换到上一个页面
					RequestDispatcher.submitTask(new UiEvent(1));
				}

			}
			break;
		}
		
		// Returning false leaves the event unconsumed, so the browser still scrolls and handles
		// taps.
		return false;
	}
    
    /**
	 * 是否是滑动手势
	 * 
	 * @param offsetX
	 *            手指起始按下到抬起的X方向偏移量
	 * @param offsetY
	 *            手指起始按下到抬起的Y方向偏移量
	 * @return true 是滑动手势 false 不是滑动手势
	 */
	private boolean isSwipeGesture(float offsetX, float offsetY) {
		// Horizontal movement must dominate vertical movement. A screen width of zero or less
		// never counts as a swipe. Because offsetX must exceed width/4, only rightward movement
		// can pass. With width 1080 the threshold is 270.0, so offsetX 200 returns false.
		if (Math.abs(offsetX) > Math.abs(offsetY)) {
			int width = ColorUtil.getScreenWidth();
			if (width > 0) {
				double swipeDistance = width / 4.0;
				if (offsetX > swipeDistance) {
					return true;
				}
			}
		}
		return false;
	}
    
    /**
     * @see android.view.View#onFinishInflate()
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        bindViews();
    }
    
    private void bindViews()
    {
        // The casts require the inflated layout to contain R.id.ad and R.id.browser of these exact
        // types; otherwise a ClassCastException is thrown here.
        adsContainer = (AdsContainer) findViewById(R.id.ad);
        browser = (Browser) findViewById(R.id.browser);
        browser.setLoadFinishedListener(this);
        browser.setOnTouchListener(this);
        // A ZXContentTextView built with this page is added as a zero-sized child, so it takes no
        // visible space.
        ZXContentTextView zxtv = new ZXContentTextView(this, getContext());
        zxtv.setHeight(0);
        zxtv.setWidth(0);
        addView(zxtv);
    }
    
    @Override
    public boolean onMenuItemSelected(MenuItem item)
    {
        // Every menu item is reported as handled.
        boolean handleKey = true;
        return handleKey;
    }
    
    /*
     * (non-Javadoc)
     * @see com.evtanix.optimize.ComponentContainer#onComponentContainerForeground()
     */
    @Override
    public void onComponentContainerForeground()
    {
    	Logger.logDebug("AM_NEWS", "NewsZXContentPage onComponentContainerForeground()");
        // Ads start here only when the content has already finished loading; otherwise
        // onLoadFinished starts them once the load completes.
        if(newsType==NEWS_TYPE_ZX&&adsContainer!=null&&contentLoaded){
			adsContainer.startShowAds();
        }
       // The browser becomes the back-action listener while this page is in the foreground.
       // onComponentContainerBackground removes it, so the two calls must stay paired.
       if (RequestDispatcher.getUiManager() != null)
       {
    	   RequestDispatcher.getUiManager().setOnBackActionOnTopListener(browser);
       }
    }
    
    /*
     * (non-Javadoc)
     * @see com.evtanix.optimize.ComponentContainer#onComponentContainerBackground()
     */
    @Override
    public void onComponentContainerBackground()
    {
        if (RequestDispatcher.getUiManager() != null)
        {
        	RequestDispatcher.getUiManager().removeOnBackActionOnTopListener();
        }
    }
    
    @Override
    public void onLoadFinished(String url) {
    	// Set for every news type and never reset afterwards, so a later foreground return
    	// restarts ads without waiting for another load.
    	contentLoaded = true;
        if (newsType == NEWS_TYPE_ZX && adsContainer != null) {
            adsContainer.startShowAds();
        }
    }
    
    /**
     * 初始化页面数据
     */
    private void initData()
    {

    	Logger.logDebug("AM_NEWS", "NewsZXContentPage initData() mUrl=" + newsUrl);
       
        // 加载地址
		browser.loadCustomerUrl(newsUrl);
    }
    
    private void initMsgData()
    {
        // getCount selects the load path. OPERATYPE_ZNX loads the URL held in getRiskLevel.
        // OPERATYPE_PUSH uses shortName when present and otherwise builds a price-alert page. Any
        // other value loads by shortName.
        Logger.logDebug("AM_NEWS", "NewsZXContentPage initMsgData()");
        // 判断是否是智能消息
        if (messageItem.getCount() == MessageCenterNew.OPERATYPE_ZNX)
        {
            // 加载链接内容
            gotoMessagePageByUrl(messageItem.getRiskLevel(), messageItem.getCode());
        }
        else if(messageItem.getCount() == MessageCenterNew.OPERATYPE_PUSH)
        {
        	// shortName must be both non-null and non-empty; anything else falls back to the
        	// template built from the message fields.
        	if(messageItem.getShortName()!=null&&!"".equals(messageItem.getShortName()))
        	{
        		// 读取Shortname，加载对应的地址。
                gotoMessagePage(messageItem.getShortName(), "G037.08.55.1.32", messageItem.getCode());
        	}else{
        		// 股价预警的数据
        		gotoMessagePageByGjyj(messageItem);
        	}
        }
        else
        {
            // 读取Shortname，加载对应的地址。
            gotoMessagePage(messageItem.getShortName(),
                    "G037.08.55.1.32", messageItem.getCode());
        }
    }
    
    /**
     * 加载指定链接内容
     * 
     * @param shortName
     */
    private void gotoMessagePageByUrl(String shortName,String code)
    {
    	
        Logger.logDebug("AM_NEWS", "NewsZXContentPage gotoMessagePageByURL()");
        // A null or empty URL shows an error toast and loads nothing.
        if (shortName == null || shortName.equals(""))
        {
            Toast.makeText(getContext(), "错误url数据！！", Toast.LENGTH_SHORT).show();
        }else{
			loadZNX(shortName);
        }
    }
    
    /**
     * 加载智能消息
     * @param url
     */
    public void loadZNX(String url) {
		Logger.logDebug("AM_NEWS", "NewsZXContentPage loadZNX()");
		try{
			UserInfo4 info = RequestDispatcher.getLoginInfo();
			String realUrl=url;
			// The user name is appended only when the URL ends with "account=" and a logged-in
			// name exists. It is trimmed and URL-encoded first, so a name " ab c " becomes "ab+c".
			if (realUrl.endsWith("account="))
			{
				if (info!=null && info.getUserName() != null )
				{
					realUrl += URLEncoder.encode(info.getUserName().trim(),
							"UTF-8");
				}
			}
			browser.loadCustomerUrl(realUrl);
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
	}
    
    /**
     * 加载股价预警
     * @param m
     */
    private void gotoMessagePageByGjyj(FundInfo m)
	{
		Logger.logDebug("AM_NEWS", "NewsZXContentPage gotoMessagePageByGJYJ()");
		// {time} comes from getType and {content} from getName; a null name yields empty content.
		// After HTML encoding, "%" is escaped before "#", "\" and "?", so the new escapes are not
		// escaped again. For example, "50% #1" becomes "50%25 %231".
		String newTemplate = TEMPLATE_CONTENT_GJYJ.replace("{time}", TextUtils.htmlEncode(m
			.getType()));
		String name = m.getName();
		String content = name == null ? "" : TextUtils.htmlEncode(name);
		content = content.replace("%", "%25").replace("#", "%23").replace("\\",
				"%5c").replace("?", "%3f");
		String url = newTemplate.replace("{content}", content);
		loadStrContent(url);
	}
    
    /**
	 * 加载指定的内容
	 * 
	 * @param url
	 */
	public void loadStrContent(String url)
	{
		Logger.logDebug("AM_NEWS", "NewsZXContentPage loadStrContent()");
		// The string is HTML markup, not a URL; the charset is given both in the MIME type and as
		// the encoding argument.
		browser.loadData(url, "text/html; charset=UTF-8", "UTF-8");
	}
	
    private void gotoMessagePage(String shortname, String id, String type)
    {
    	Logger.logDebug("AM_NEWS", "NewsZXContentPage gotoMessagePage()");
        // A null or empty shortname only shows a toast. Otherwise the push_msgcenter_url string
        // resource is formatted with shortname and id. Nothing loads when no activity host is
        // available.
        if (shortname == null || shortname.equals(""))
        {
            Toast.makeText(getContext(), "错误seq数据！！" + shortname, Toast.LENGTH_SHORT).show();
        }
        else
        {
            FrameController pagehost = RequestDispatcher.getActivityHost();
            if(pagehost!=null){
            	String targetUrl = String.format(pagehost.getContext()
						.getString(R.string.push_msgcenter_url), shortname, id);
				browser.loadUrl(targetUrl);
            }
        }
    }

    /**根据已有url加载对应智能消息*/
	public void loadZXByUrl(String url) {
		Logger.logDebug("AM_NEWS", "NewsZXContentPage loadZNX()");
		try {
			UserInfo4 info = RequestDispatcher.getLoginInfo();
			String realUrl = url;
			if (realUrl.endsWith("account=")) {
				if (info!=null && info.getUserName() != null) {
					realUrl += URLEncoder.encode(info.getUserName().trim(), "UTF-8");
				}
			}
			// Unlike loadZNX, this stores the final URL in newsUrl, so later shareContent and
			// initData calls use it.
			newsUrl = realUrl;
			browser.loadCustomerUrl(realUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
    
    @Override
    public PageViewState getTitleStruct()
    {
        PageViewState pk = new PageViewState();

		View reIcon2;
		// When the "double_authentication" setting equals its default of 10000, the right view is
		// a single image button with ShareClickListener; otherwise it is an icon pair handled by
		// TitleBarClickListener.
		if (RequestDispatcher.getSettings().getInt("double_authentication", 10000) == 10000)
		{
			reIcon2 = TitleBarFactory.createImageButton(getContext(),
					R.drawable.textsize_setting_img);
			reIcon2.setId(R.id.title_bar_img);
			reIcon2.setOnClickListener(new ShareClickListener(this));
		}
		else
		{
			reIcon2 = TitleBarFactory.createIconPair(getContext(),
					R.drawable.weixin_share, R.drawable.textsize_setting_img,
					new TitleBarClickListener(this));
		}
		pk.setRightView(reIcon2);
        
        return pk;
    }
    
    @Override
    public boolean getBottomVisiable()
    {
        // This page never shows the bottom bar.
        return false;
    }

    /**
     * Removal does no work of its own; the back-action listener is cleared only in
     * onComponentContainerBackground.
     */
    @Override
    public void onComponentContainerRemove() {
        
    }
    
}

/*
 * Shows a web page inside the app as a page component wrapping a Browser view. onPageFinishInflate
 * looks up the browser and optional bottom bar, so it must run before parseRuntimeParam,
 * onForeground or onRemove use the browser. parseRuntimeParam loads the URL and sets titleMode,
 * menuLayoutRes and showTextSizeSetting, which getTitleStruct then reads to build the title bar.
 * onForeground and onBackground register and remove the browser as the back-key listener and
 * switch the window's soft-input mode. onRemove destroys the browser and clears the reference.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.BrowserEntity;
import com.evtanix.optimize.BottomClickListener;
import com.evtanix.optimize.TextSizeClickListener;
import com.evtanix.optimize.CrjButtonClickListener;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.SessionManager;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 公共的浏览器类
 * 1、传入url和标题的普通浏览器页面
 * 2、传入url跟一个自定义的顶部布局id的浏览器页面
 */
public class CommonBrowserLayout extends RelativeLayout implements ComponentLifecycle,ComponentContainer {

    private Browser browser;
    private View bottomView = null;
    private String title;
    //页面url中的FONTZOOM参数的值为”no”时，页面没有字体放大设置功能
    public static final String FONTZOOM_NO = "no";
    //是否显示字体放大设置,默认不显示 
    private boolean showTextSizeSetting = false;
    /**
     * TITLE设置VISIBLE状态
     */
    public static final int  VISIBLE = 0;
    /**
     * 不显示顶部title
     */
    public static final int  INVISIBLE = 1;
	/**
	 * 自定义顶部title布局
	 */
	public static final int  DIY = 2;
    /**
     * 顶部布局类型
     */
    private int titleMode = VISIBLE;
    /**
     * 菜单布局id
     */
    private int menuLayoutRes = -1;

	public CommonBrowserLayout(Context context) {
		super(context);
	}

	public CommonBrowserLayout(Context context, AttributeSet attrs){
		super(context, attrs);
        readAttributes(context,attrs);
	}

    /**
     * 读取自定义属性
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context,AttributeSet attrs){
        // Only the attribute constructor calls this. Attribute index 0 enables the text-size
        // button and defaults to false.
        if (context != null&&attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CommonBrowserLayout);
            showTextSizeSetting = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
    }

	public int OnNotifyProcess(String process) {
		return 0;
	}

	@Override
	public void lock() {
	}

	@Override
	public void onBackground() {
        if (RequestDispatcher.getActivityHost() != null) {
            if (RequestDispatcher.getUiManager() != null) {
                // Removing the listener on background keeps back presses from reaching this
                // browser while another page is on top.
                RequestDispatcher.getUiManager().removeOnBackActionOnTopListener();
            }
        }
        setInputMethod(false);
	}

    private void setInputMethod(boolean isInputMethodShow){
        CurrentPage page = RequestDispatcher.getActivityHost();
        if (page != null) {
            Activity activity = page.getActivity();
            if (activity != null && activity.getWindow() != null) {
                // true gives resize-with-hidden-keyboard while this page is in front; false
                // restores pan mode when it leaves.
                if (isInputMethodShow) {
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        }
    }

	@Override
	public void onForeground() {
        applyThemeColors();
        if(RequestDispatcher.getActivityHost() != null){
            if(RequestDispatcher.getUiManager() != null){
                // Registers the browser so back presses go to it first while this page is in
                // front.
                RequestDispatcher.getUiManager().setOnBackActionOnTopListener(browser);
            }
        }
        setInputMethod(true);
	}

    /**
     * 应用主题颜色
     */
    private void applyThemeColors(){
        // Does nothing without a bottom bar. When one exists, the layout must also contain
        // browserlist_title and arrow_imgview.
        if (bottomView != null) {
            bottomView.setBackgroundResource(ResourceUtil
                    .getDrawableRes(this.getContext(),
                            R.drawable.dragable_list_title_bg));

            ((TextView) findViewById(R.id.browserlist_title))
                    .setTextColor(ResourceUtil.getColor(this.getContext(),
                            R.color.text_dark_color));

            ((ImageView) findViewById(R.id.arrow_imgview))
                    .setImageResource(ResourceUtil.getDrawableRes(this
                            .getContext(), R.drawable.blue_arrow));
        }
    }

	@Override
	public void onPageFinishInflate() {
        // Calls the view's own onFinishInflate and then caches the child views that the other
        // callbacks use.
        super.onFinishInflate();
        browser = (Browser) findViewById(R.id.browserlist);
        bottomView = findViewById(R.id.bottom);
        if (bottomView != null) {
            bottomView.setOnClickListener(new BottomClickListener(this));
        }
	}
    
    @Override
    public void onRemove() {
    	// Nulls the reference after destroy, so later lifecycle calls must not touch the browser.
    	browser.destroy();
    	browser = null;
    }

	@Override
	public void onActivity() {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// Only value type 19 is handled, and the session is cleared before the URL is checked,
		// even when the URL is empty.
		if (param != null && param.getValueType() == 19) {
            SessionManager.getInstance().clearSession();
            Object data = param.getValue();
            if (data instanceof String) {
                String uri = data.toString();
                if (uri == null || "".equals(uri)) {
                    return;
                } else {
                    browser.loadUrl(uri);
                    // A plain string URL always hides the title bar.
                    titleMode = INVISIBLE;
                }
            }else if (data instanceof BrowserEntity) {
            	BrowserEntity entity = (BrowserEntity) data;
            	if (entity.url == null || "".equals(entity.url)) {
                    return;
                } else {
                	// The fontZoom check trims whitespace and compares exactly, so " no " disables
                	// the text-size button but "NO" does not.
                	if(entity.fontZoom != null && entity.fontZoom.trim().equals(FONTZOOM_NO)){
                		showTextSizeSetting = false;
                	}
                    browser.loadUrl(entity.url);
                    // A title takes priority over a custom layout. When there is neither,
                    // titleMode keeps its previous value.
                    if(entity.title != null){
                        setTitle(entity.title);
                        titleMode = VISIBLE;
                    }else if (entity.layoutRes != -1){
                        titleMode = 2;
                        menuLayoutRes = entity.layoutRes;
                    }
                }
            }
		}
	}

	@Override
	public void unlock() {
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}

    /**
     * 构造通用的BrowserEntity
     * @param title 标题
     * @param url 链接
     */
    public static BrowserEntity createCommonBrowserEnity(String title,String url){
        BrowserEntity browserEntity = new BrowserEntity();
        browserEntity.title = title;
        browserEntity.url = url;
        return browserEntity;
    }

    /**
     * 构造通用的BrowserEntity
     * @param title 标题
     * @param url 链接
     * @param fontZoom 为"no"时不显示字体放大设置
     */
    public static BrowserEntity createCommonBrowserEnity(String title, String url, String fontZoom){
    	BrowserEntity browserEntity = createCommonBrowserEnity(title,url);
    	browserEntity.fontZoom = fontZoom;
    	return browserEntity;
    }


    /**
     * 构造自定义的BrowserEntity
     * @param url  链接
     * @param customTitle 标题布局
     */
    public static BrowserEntity createCommonBrowserEnity(String url,int customTitle){
        BrowserEntity browserEntity = new BrowserEntity();
        browserEntity.url = url;
        browserEntity.layoutRes = customTitle;
        return browserEntity;
    }

	@Override
	public PageViewState getTitleStruct() {
        PageViewState pageViewState;
        if (titleMode == VISIBLE){
            pageViewState = new PageViewState();
            TextView textView = (TextView)TitleBarFactory.createTitleView(getContext(),getTitle());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // The title width is the screen width minus four left-button widths. Example: 1080 px
            // with a 120 px button gives 600 px, and longer titles are cut with an ellipsis.
            int width = getResources().getDisplayMetrics().widthPixels-getResources().getDimensionPixelSize(R.dimen.titlebar_left_width)*4;
            params.width = width;
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setSingleLine(true);
            pageViewState.setCenterView(textView);
            if (showTextSizeSetting){
                View imageRight = TitleBarFactory.createImageButton(getContext(),R.drawable.textsize_setting_img);
                imageRight.setOnClickListener(new TextSizeClickListener(this));
                pageViewState.setRightView(imageRight);
            }
        }else if (titleMode == DIY){
            pageViewState = new PageViewState();
            if (menuLayoutRes != -1){
                // Only the crj menu layout produces a custom center view; any other layout id
                // hides the title bar.
                if (menuLayoutRes == R.layout.view_mgkh_crj_menu){
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    View view = layoutInflater.inflate(R.layout.view_mgkh_crj_menu,null);
                    Button left = (Button)view.findViewById(R.id.in_crj_btn);
                    Button right = (Button)view.findViewById(R.id.out_crj_btn);
                    // The left button is styled as selected and the right as unselected. Only the
                    // right button gets a click listener.
                    right.setTextColor(ResourceUtil.getColor(
                            getContext(), R.color.stock_price_prewarning_unselected_color));
                    right
                            .setBackgroundResource(R.drawable.stock_warning_menu_right_normal);

                    left.setTextColor(ResourceUtil.getColor(getContext(),
                            R.color.stock_price_prewarning_color));
                    left
                            .setBackgroundResource(R.drawable.stock_warning_menu_left_selected);
                    right.setOnClickListener(new CrjButtonClickListener(this));
                    pageViewState.setCenterView(view);
                }else {
                    pageViewState.setTitleBarVisible(false);
                }
            }else {
                pageViewState.setTitleBarVisible(false);
            }
        }else {
            // The INVISIBLE mode, and any other value, hides the title bar.
            pageViewState = new PageViewState();
            pageViewState.setTitleBarVisible(false);
        }
        return pageViewState;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerBackground() {
		
	}

	@Override
	public void onComponentContainerForeground() {
		
	}

	@Override
	public void onComponentContainerRemove() {
		
	}
   
}

/*
 * Shows the home page as a grid of shortcut tiles and turns a tile tap into a page request or an
 * app launch. The constructor builds three index-aligned vectors (names, icon ids, frame ids) from
 * a resource-defined order plus extra tiles switched on by settings. onFinishInflate then copies
 * one icon bitmap per tile and attaches the grid adapter, which reaches these members through the
 * static access helpers. On foreground, an operation-logo description is fetched on a background
 * thread at most once every 30 minutes, parsed into opStruct, and passed to the handler as message
 * 1 (with a bitmap) or message 2 (no logo). Push updates swap the message-centre tile icon and
 * redraw the grid.
 */
package com.evtanix.android.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evtanix.optimize.AppUtils;
import com.evtanix.optimize.ProtocolIdUtil;
import com.evtanix.optimize.NotifyPushRunnable;
import com.evtanix.optimize.OpStructLoader;
import com.evtanix.optimize.FirstPageAdapter;
import com.evtanix.optimize.OpStruct;
import com.evtanix.optimize.FirstPageHandler;
import com.evtanix.optimize.PushService;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PushUpdateListener;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.SettingsStore;
import com.evtanix.optimize.PushManager;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.optimize.RequestBase;
import com.evtanix.optimize.ChangeUserEvent;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.MarketIdUtils;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.belravo.sdk.CordovaWebViewActivity;
import com.belravo.sdk.model.HongTaInfo;
import com.jalvirex.android.common.IfaasPluginManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstPageQS extends LinearLayout implements android.view.View.OnClickListener,AdapterView.OnItemClickListener,
ComponentLifecycle,ComponentContainer,PushUpdateListener{
	
	/**
	 * The four tile tables are parallel, 20 entries each: index j of SELECT_NAME, RESOURCEIDS,
	 * firstpage_layout and FRAME_IDS describes one tile. The constructor finds a tile by its
	 * firstpage_layout key and copies the other three at the same j, so a new tile must go into
	 * all four at the same position.
	 */
	public static String [] SELECT_NAME = {"个人中心","我的自选","委托交易",
			 							   "我的持仓","大盘走势","分类排名","热门板块","其它市场","实时资讯",
			 								"决策密码","Level-2","选股",
			 							   "系统设置","研究资讯","掌厅","分析大师","基金行情","基金理财","小融通","客户服务"};
	public static final int [] RESOURCEIDS = {R.drawable.myaccount, R.drawable.sy_myself, R.drawable.weituojiaoyi, 
		 						   R.drawable.mychicang, 
		 						   R.drawable.dapanzoushi, R.drawable.fenleipaiming, R.drawable.bankuaifenxi,R.drawable.qitashichang,
		 						   R.drawable.zixunzhongxin,R.drawable.juecemima, R.drawable.level,R.drawable.select_stock,
		 						   R.drawable.xitongshezhi, R.drawable.zixunzhongxin,R.drawable.zhangshangshenwan,
		 						   R.drawable.fenxidashi,R.drawable.jijinhangqing,R.drawable.jijinlicai,R.drawable.zszq_xrt_icon,R.drawable.khfw
		  							};
	public static final String[] firstpage_layout = {
		"gerenzhongxin","sy_myself","weituojiaoyi","mychicang","dapanzoushi","fenleipaiming","bankuaifenxi","qitashichang",
		"zixunzhongxin","juecemima","level","xuangumoxing","xitongshezhi","shenwanzixun","zhangshangshenwan","fenxidashi",
		"jijinhangqing","jijinlicai","xiaorongtong","kehufuwu"
	};
	/**
	 * These ids become the frame id of the RequestPacket sent on a tap; onItemClick replaces
	 * several of them (2300, 2731, 3200, 2086, 3064) with other requests or actions.
	 */
	public static final int[] FRAME_IDS = {
		2300,2201,2602,2250,2311,2312,2313,2314,1564,2786,2784,2714,2282,2730,3400,2325,2731,3200,2086,3064
	};
	private GridView gridView;
	private FirstPageAdapter adapter;
	/**
	 * Holds one bitmap per tile at the same index as resourceIds. loadBitmaps fills it, and
	 * onRemove recycles the bitmaps and sets it back to null.
	 */
	private Bitmap[] bitmaps = null;
	private LayoutInflater inflater;
	/**
	 * Set in onForeground, and only when the view two levels up is a FirstPageQueue.
	 */
	private FirstPageQueue queue;
	/**
	 * onFinishInflate overwrites this with a string resource; onItemClick uses it to build the
	 * personal-centre URL.
	 */
	private String indexUrl = "http://portal.example/mobile/index.php?platform=gphone";
	/**
	 * Set to true or false by updatePushIcon and to true by notityPushUpdate, matching the message
	 * icon currently shown.
	 */
	private boolean hasNewPush = false;
	private ImageView operationLogo;
	private ImageView operationCloseLogo;
	private RelativeLayout selfAdLayout = null;
	/**
	 * Holds the last operation-logo description. Its id is sent with the next request,
	 * parseOpStruct replaces it, and state 2 in handleOpStruct puts the previous one back.
	 */
	private OpStruct opStruct;
	/**
	 * Starts at 0, so the first isRefreshDue call always passes because the current time is far
	 * more than 30 minutes past zero.
	 */
	private long lastRefreshTime;
	
	/**
	 * A field initializer runs after super(), so getResources() already works here. The adapter
	 * reads these parameters through accessItemLayoutParams.
	 */
	private AbsListView.LayoutParams itemLayoutParams = new AbsListView.LayoutParams(
			getResources().getDimensionPixelSize(R.dimen.firstpage_node_entrylist_item_width),
			getResources().getDimensionPixelSize(R.dimen.firstpage_node_entrylist_item_height));
	
	/**
	 * Holds the PushService singleton. onFinishInflate registers this view with it and onRemove
	 * unregisters it.
	 */
	PushService adapterOwner;
	
	/**
	 * Receives message 0 when the show_or_hide_ad setting is 10000, message 1 with a downloaded
	 * logo bitmap, and message 2 when there is no logo.
	 */
	private FirstPageHandler handler = new FirstPageHandler(this);
	
	// 供首页辅助类访问的方法
	public static void accessSetSelfAdsVisible(FirstPageQS qs, boolean visible) {
		qs.setSelfAdsVisible(visible);
	}
	
	public static Bitmap[] accessBitmaps(FirstPageQS qs) {
		return qs.bitmaps;
	}
	
	public static LayoutInflater accessInflater(FirstPageQS qs) {
		return qs.inflater;
	}
	
	public static AbsListView.LayoutParams accessItemLayoutParams(FirstPageQS qs) {
		return qs.itemLayoutParams;
	}
	
	public static Vector accessResourceIds(FirstPageQS qs) {
		return qs.resourceIds;
	}
	
	public static Vector accessNames(FirstPageQS qs) {
		return qs.names;
	}
	
	public static FirstPageAdapter accessAdapter(FirstPageQS qs) {
		return qs.adapter;
	}
	
	public static void accessRequestOpStruct(FirstPageQS qs) {
		qs.requestOpStruct();
	}
	
	public static ImageView accessOperationLogo(FirstPageQS qs) {
		return qs.operationLogo;
	}
	
	public static void accessRefreshIfStale(FirstPageQS qs) {
		qs.refreshIfStale();
	}
	
	/**
	 * Builds the tile list in the order of R.array.first_page_seq, checking each key against
	 * firstpage_layout. Unknown keys are skipped, and a key listed twice gives a duplicate tile.
	 * Example: the sequence ["weituojiaoyi","gerenzhongxin"] gives names [委托交易, 个人中心] and frameIds
	 * [2602, 2300].
	 */
	public FirstPageQS(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		String[] firstpageSequence = 
				getContext().getResources().getStringArray(R.array.first_page_seq);
		for(int i = 0; i < firstpageSequence.length; ++i)
		{
			for(int j = 0; j < firstpage_layout.length; ++j)
			{
				if(firstpageSequence[i].equals(firstpage_layout[j]))
				{
					names.add(SELECT_NAME[j]);
					resourceIds.add(RESOURCEIDS[j]);
					frameIds.add(FRAME_IDS[j]);
					break;
				}
			}
		}
		// Optional tiles are appended after the ordered ones. Each depends on a settings int equal
		// to 10000, and a missing setting defaults to 0, which leaves the tile out. Both 开户 tiles
		// can appear together.
		if(RequestDispatcher.getSettings().getInt("kaihu_in_firstpage", 0) == 10000)
		{
			names.add("开户");
			resourceIds.add(R.drawable.wlzq_icon);
			frameIds.add(2085);
		}
		if(RequestDispatcher.getSettings().getInt("kaihu_yintai_in_firstpage", 0) == 10000)
		{
			names.add("开户");
			resourceIds.add(R.drawable.ytkh);
			frameIds.add(2087);
		}
		if(RequestDispatcher.getSettings().getInt("ztzx_in_firstpage", 0) == 10000)
		{
		names.add("中投资讯");
		resourceIds.add(R.drawable.zt_information);
		frameIds.add(3075);
		}
		if(RequestDispatcher.getSettings().getInt("gzzq_lingnanchuangfu", 0) == 10000)
		{
		names.add(getContext().getResources().getString(R.string.gzzq_lingnanchuangfu));
		resourceIds.add(R.drawable.lingnanchuangfu);
		frameIds.add(2967);
		}
		// This check runs the other way: the default is 10000, so the tile is added only when the
		// setting is explicitly 0.
		if(RequestDispatcher.getSettings().getInt("is_investor_protect", 10000) == 0)
		{
		names.add(getContext().getResources().getString(R.string.investor_protect));
		resourceIds.add(R.drawable.touzizhebaohu);
		frameIds.add(2966);
		}
				// One setting adds three tiles (frames 2090, 2091, 2092). onItemClick opens web
				// pages for these directly instead of submitting a request.
				if(RequestDispatcher.getSettings().getInt("kaihu_hongta_in_firstpage", 0) == 10000)
				{
					names.add("股票开户");
					resourceIds.add(R.drawable.ggtwebopen);
					frameIds.add(2090);
					
					names.add("网上营业厅");
					resourceIds.add(R.drawable.caitong_firstpage_wt);
					frameIds.add(2091);
					
					names.add("网上商城");
					resourceIds.add(R.drawable.ctzq_firstpage_sc);
					frameIds.add(2092);
				}
				
	}
	
	@Override
	protected void onFinishInflate() {
		// Child views exist only once inflation finishes, so these findViewById lookups must
		// happen here and not in the constructor.
		setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
		inflater = LayoutInflater.from(getContext());
		
		operationLogo = (ImageView)findViewById(R.id.operation_logo);
		operationLogo.setOnClickListener(this);
		operationCloseLogo = (ImageView)findViewById(R.id.operation_close_logo);
		operationCloseLogo.setOnClickListener(this);
		selfAdLayout = (RelativeLayout)findViewById(R.id.self_ad);
		
		indexUrl = getContext().getResources().getString(R.string.zone_url_index);
		
		gridView = (GridView) findViewById(R.id.firstpagegrid);
		// Runs before the adapter is created, so the adapter finds the bitmaps already filled when
		// it reads them through accessBitmaps.
		loadBitmaps();
		SettingsStore settings = RequestDispatcher.getSettings();
		
		if (gridView != null) {
			gridView.setVerticalSpacing(15);
			adapter = new FirstPageAdapter(this);
			if (adapter != null) {
				gridView.setAdapter(adapter);
			}
			gridView.setOnItemClickListener(this);
		}
		
		// The listener registered here must be removed in onRemove, which reads adapterOwner and
		// so also expects this method to have run first.
		adapterOwner = PushService.getInstance();
		adapterOwner.addListener(this);
		
		//运营logo相关
		if (!isLogoVisible() && operationLogo.getVisibility() == VISIBLE) {
			operationLogo.setVisibility(View.GONE);
			operationCloseLogo.setVisibility(View.GONE);
			if (selfAdLayout != null) {
				selfAdLayout.setVisibility(View.GONE);
			}
		}
		
		// Hides the ad views for every user. They stay hidden until setSelfAdsVisible(true) is
		// called, for example through accessSetSelfAdsVisible.
		setSelfAdsVisible(false);
		
		
		if(settings.getInt("show_or_hide_ad", 0) == 10000)
		{
			handler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Allocates the array only when it is null, sized to the tile count, then stores a copy of
	 * each tile's icon at the tile's index. Each icon drawable is cast to BitmapDrawable, so a
	 * tile icon of any other drawable type throws ClassCastException.
	 */
	private void loadBitmaps()
	{
		if (bitmaps == null || bitmaps.length != 12) {
			if (bitmaps == null) {
				bitmaps = new Bitmap[resourceIds.size()];
			}
			Resources res = getResources();
			if (res != null) {
				for (int i = 0; i < resourceIds.size(); i++) {
					Drawable drawable = res.getDrawable(resourceIds.get(i));
					if (drawable != null) {
						// a copy of its own: the drawable's bitmap is the resources' shared one, and onRemove recycles these
						bitmaps[i] = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
					}
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void onPageFinishInflate() {
		
	}

	/**
	 * A tap on the close button stores false, so the check in onFinishInflate keeps the logo
	 * hidden on later inflations. A tap on the logo submits frame 2710 with the locationUrl, but
	 * only after a non-empty URL has been parsed.
	 */
	@Override
	public void onClick(final View view) {
		if (view == operationCloseLogo) {		
			saveLogoVisible(false);
			if (operationLogo.getVisibility() == View.VISIBLE) {
				operationLogo.setVisibility(View.GONE);
				operationCloseLogo.setVisibility(View.GONE);
			}
		}
		
		//点击运营logo跳转
		if (view == operationLogo && opStruct != null 
				&& opStruct.locationUrl != null && opStruct.locationUrl.length() > 0) {
			Log.e("FirstPage", "onClick " + opStruct.locationUrl);
			
			RequestBase request = new RequestPacket(1,
					2710);
			request.setParam(new RuntimeParam(0, opStruct.locationUrl));
			RequestDispatcher.submitTask(request);
		}
	}

	@Override
	public void lock() {
		
	}

	@Override
	public void unlock() {
		
	}

	@Override
	public void onActivity() {
		
	}

	/**
	 * Recycles the private bitmap copies and sets the array to null, so a later loadBitmaps
	 * allocates a new one. Then it unregisters from the push service.
	 */
	@Override
	public void onRemove() {
		if(bitmaps!=null) {
		   	for(Bitmap bitmap:bitmaps) {
	    		if(bitmap!=null) {
	    			bitmap.recycle();
	    		}
	    	}
		    bitmaps = null;
		}
		adapterOwner.removeListener(this);
	}
	
	@Override
	public void onBackground() {
		
	}

	@Override
	public void onForeground() {
		// Assumes the view has at least two ancestors; getParent() returning null would throw
		// here.
		View parent = (View)getParent().getParent();
		if(parent instanceof FirstPageQueue){
			
			FirstPageQueue queue = (FirstPageQueue)parent;
			queue.attach();
			this.queue = queue;
		}

		// Starts push delivery if it is not already running.
		PushManager pushManager = PushManager.getInstance();
		if (!pushManager.isRunning()) {
			pushManager.start();
		}
		// Updates the icon only when some tile uses the message-centre drawable; updatePushIcon
		// writes to that tile's index without checking it.
		int index = resourceIds.indexOf(R.drawable.xiaoxizhongxin);
		if (index!= -1) {
			updatePushIcon();
		}
			
		//定时刷新运营位，30mins
		refreshIfStale();
	}
	
	/**
	 * Reads the new-message flag stored under the logged-in user's name, or under is_new_push when
	 * no one is logged in. It picks the new or normal icon, stores a copy in that tile's slot, and
	 * notifies the adapter so the grid redraws.
	 */
	private void updatePushIcon() {	
		SharedPreferences pushSettings = getContext().getSharedPreferences("push_setting.dat",Context.MODE_WORLD_WRITEABLE);
		Drawable drawable = null;
		if(pushSettings!=null) {
			UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
			boolean isNewPush = false;
			if(loginInfo!=null) {
				isNewPush = pushSettings.getBoolean(loginInfo.getUserName(), false);
			} else {
				isNewPush = pushSettings.getBoolean("is_new_push", false);
			}
			
			if(isNewPush) {
				hasNewPush = true;
				drawable = getContext().getResources().getDrawable(R.drawable.xiaoxizhongxin_new);
			} else {
				hasNewPush = false;
				drawable = getContext().getResources().getDrawable(R.drawable.xiaoxizhongxin);
			}
		}
		bitmaps[resourceIds.indexOf(R.drawable.xiaoxizhongxin)] = ((BitmapDrawable)drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		adapter.notifyDataSetChanged();
		requestLayout();
	}


	/**
	 * Starts with a request for frame 2790, which is used when the position is outside frameIds;
	 * otherwise it uses the tile's own frame. The checks below then run in order, and a later
	 * match overwrites an earlier one. Several branches start an activity and return without
	 * submitting anything. Example: tile 2731 becomes frame 2314 with param (5, 2731).
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		RequestBase request = new RequestPacket(1, 2790);
		UserInfo user = AppContext.getInstance().getUserInfo();
		if(frameIds.size() > position)
		{
			request = new RequestPacket(1, frameIds.get(position));
			//个人中心
			if(RequestDispatcher.getSettings().getInt("double_authentication", 0) == 0
					&& (frameIds.get(position) == 2300) )
			{
				UserInfo4 info = RequestDispatcher.getLoginInfo();
				if (info != null && !info.isMtUser()) {
					String url = MarketIdUtils.formatMarketUrl(indexUrl,"");
					request = new RequestPacket(1, 2300);
					request.setParam(new RuntimeParam(19, url));
				} else {
					request = new ChangeUserEvent(1, 0, false);
				}
			}
			// This test uses the grid position, not the frame id, so it applies to whichever tile
			// is second in the sequence. A margin-trading account gets frame 2647 with "xyyyb". A
			// futures user gets 2911 or the ProtocolIdUtil id depending on isGroupB. Other users
			// keep their frame request.
			if(position == 1)
			{
				if(user!=null && user.isRzrqAccount())//融资融券用户
				{
				    request = new RequestPacket(0,2647);
			        request.setParam(new RuntimeParam(0, "xyyyb"));
	
				} else if ((user!=null && user.isFuturesUser())) {
				    request = new RequestPacket(0, 
				    		RequestDispatcher.isGroupB() ? 2911 : ProtocolIdUtil.getProtocolId());
				}
			}
			
			//基金行情
			if(frameIds.get(position) == 2731)
			{
				request = new RequestPacket(1,2314);
				RuntimeParam param = new RuntimeParam(5, 2731);
				param.prepare();
				request.setParam(param);
			}
			//中投资讯
			if( frameIds.get(position) == 3075 )
			{
				request = new RequestPacket(1, 3075);
			}
			//专属开户
			if(frameIds.get(position) == 2085)
			{
				
    		    // getPackageInfo throws NameNotFoundException when the package is not installed,
    		    // which leaves pi null. This branch does not return, so the frame 2085 request is
    		    // still submitted at the end.
    		    PackageInfo pi = null;
    		    try {
    		      pi = getContext().getPackageManager().getPackageInfo
    		       (getContext().getResources().getString(R.string.zhongshan_kh_package_name), 0); //判断包名
    		     } catch (PackageManager.NameNotFoundException e) {
    		      e.printStackTrace();
    		     }
				
    		    if( pi == null ){
    		     //如果没有安装应用，就去下载应用
    		     String url = 
    		      getContext().getResources().getString(R.string.zhongshan_kaihu_url);//下载地址
    		       
    		     final HttpGet get = new HttpGet(url);
    		      // The download runs on a new thread because Android forbids network I/O on the
    		      // main thread. It copies the response in 8 KB chunks into a private app file,
    		      // then starts the install.
    		      new Thread(() -> { try {
    		         final HttpResponse response = new DefaultHttpClient().execute(get);
    		     if(response.getStatusLine().getStatusCode() == 200){
    		           //开始下载文件
		      	    	 	final InputStream is = response.getEntity().getContent();
		      	    	 	final byte[] buffer = new byte[8192];
		      	    	   // 每次读取的长度，如果为-1，代表全部读取完毕
		      	    	 	int len = 0;
		      	    	 	FileOutputStream fos = 
		      	    	    getContext().openFileOutput(getContext().getResources().getString(R.string.zhongshan_apk_name), Context.MODE_PRIVATE);
		      	    	   // 开始读取网络数据流
		      	    	  while ((len = is.read(buffer)) != -1) {
		      	    	   // 将Buffer中的数据写到本地文件中
		      	    	   fos.write(buffer, 0, len);
		      	    	  }
		      	    	 fos.flush();
		      	    	 if (fos != null) {
		      	    	   fos.close();
		      	    	  }
		      	    	 if (is != null) {
		      	    	 is.close();
		      	    	  }
		      	    	 //安装下载的apk
		      	    	installAPK(getContext(),getContext().getFilesDir() + "/" + getContext().getResources().getString(R.string.zhongshan_apk_name));
		      	    	  }
		      	    	  else{
		      	    	   // Toasts are posted back to the view's UI thread because this code runs
		      	    	   // on the download thread.
		      	    	   post(() -> Toast.makeText(getContext(), "请求不到数据请检测网络!", 0).show());
		      	    	  }
		      	    	} catch (Exception e) {
		      	    	 post(() -> Toast.makeText(getContext(), "请求不到数据请检测网络!", 0).show());
		      	    	} }).start();
		      	    }else{
		      	     //如果已经安装了应用，就去启动应用
		      	     Intent it = new Intent();
		      	     it.setComponent(new ComponentName(
		      	      getContext().getResources().getString(R.string.zhongshan_kh_package_name), 
		      	      getContext().getResources().getString(R.string.zhongshan_kh_launcherActivity)
		      	      ));
		      	     it.setAction("android.intent.action.View");
		      	     getContext().startActivity(it);
		      	    }
			}
			//基金理财
			if(frameIds.get(position) == 3200)
			{
				// Users without a futures account, including no user at all, go to frame 2602 with
				// param (5, 3200). A futures user keeps frame 3200.
				if(!(user!=null && user.isFuturesUser()))
				{
					request = new RequestPacket(0, 2602);
					RuntimeParam param = new RuntimeParam(5, 3200);
					param.prepare();
					request.setParam(param);
				}
			}
			//小融通
			if(frameIds.get(position) == 2086)
			{
				// startActivity throws when the target app is missing. The catch then opens the
				// download URL in the browser activity. Both paths return, so no request is
				// submitted.
				try{
			        ComponentName cn = new ComponentName("com.jalvirex.android.xiaodai_mobile",
			        "com.jalvirex.android.xiaodai_mobile.activities.HomeActivity");
			        Intent intent = new Intent();
			        intent.setComponent(cn);
			        getContext().startActivity(intent);
			        return;
				}catch(Exception e){
					Intent intent = new Intent();  
			        intent.setAction("android.intent.action.VIEW");   
			           Uri content_url = Uri.parse(getContext().getResources().getString(R.string.xrt_download_url));   
			           intent.setData(content_url);   
			        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");  
			        try{
			        getContext().startActivity(intent);
			        }catch(Exception e1){
			        	Toast.makeText(getContext(), "未找到浏览器!", 0).show();
			        }
			        return;
				}
			}
			//专属开户
			if(frameIds.get(position) == 2087)
			{
				
    		    PackageInfo pi = null;
    		    try {
    		      pi = getContext().getPackageManager().getPackageInfo
    		       (getContext().getResources().getString(R.string.yintai_kh_package_name), 0); //判断包名
    		     } catch (PackageManager.NameNotFoundException e) {
    		      e.printStackTrace();
    		     }
				
    		     // If the app is missing, the URL is opened by any ACTION_VIEW handler rather than
    		     // downloaded. Like the 2085 branch, this one falls through and also submits the
    		     // frame 2087 request.
    		     if( pi == null )
    		     {
    		     //如果没有安装应用，就去下载应用
	    	    		try {
	    	              Uri uri = Uri.parse(getContext().getResources().getString(R.string.yintai_kaihu_url));
	    	              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    	              try{
	    	                   getContext().startActivity(intent);
	    	               }catch(Exception e1){
	    	            	   Toast.makeText(getContext(), "未找到浏览器!", 0).show();
	    	               }
	    	         } catch (Exception e) {
		      	    	 Toast.makeText(getContext(), "请求不到数据请检测网络!", 0).show();
	    		      }	
		      	    }
    		     else
    		     {
		      	     //如果已经安装了应用，就去启动应用
		      	     Intent it = new Intent();
		      	     it.setComponent(new ComponentName(
		      	    		 getContext().getResources().getString(R.string.yintai_kh_package_name), 
		      	      getContext().getResources().getString(R.string.yintai_kh_launcherActivity)
		      	      ));
		      	     it.setAction("android.intent.action.View");
		      	     getContext().startActivity(it);
		      	 }
			}
			
			//股票开户
			if(frameIds.get(position) == 2090)
			{
				// The three bundled tiles open their pages directly and return. Frames 2091 and
				// 2092 set the static postUrl before starting the web-view activity.
				IfaasPluginManager.getIntanse().call(getContext(), "https://203.0.113.27:8098/m/open/views/account/login.html", null);
				return;
			}
			//网上营业厅
			if(frameIds.get(position) == 2091)
			{
				HongTaInfo.postUrl = "http://203.0.113.15:8081/kuc/kjdp_ajax?returnType=json";
				Intent t = new Intent(getContext(), CordovaWebViewActivity.class);
				t.putExtra("URL", "http://203.0.113.15:8088/#!/?model=sdk");
				t.putExtra("TITLE", "网上营业厅");
				getContext().startActivity(t);
				return;
			}
			//网上商城
			if(frameIds.get(position) == 2092)
			{
				HongTaInfo.postUrl = "http://203.0.113.15:8081/kuc/kjdp_ajax?returnType=json";
				Intent t = new Intent(getContext(), CordovaWebViewActivity.class);
				t.putExtra("URL", "http://203.0.113.15:8089/");
				t.putExtra("TITLE", "网上商城");
				getContext().startActivity(t);
				return;
			}
			if( frameIds.get(position) == 3064 )
			{
				// Builds a frame 3064 request that also carries page id 5033.
				request = new RequestPacket(0, 3064);
				RuntimeParam param = new RuntimeParam(5, 3064);
				param.prepare();
				((RequestPacket)request).setPageId(5033);
				request.setParam(param);
			}
			
		}
		
		if(request!=null) {
			RequestDispatcher.submitTask(request);
		}
	}
	
	/**
	 * The file was written MODE_PRIVATE, so it is chmodded to 644 so the package installer can
	 * read it. FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that may not be
	 * an Activity.
	 */
	public static void installAPK(Context context,String apkPath){
    	String permission = "644"; 
		chmod(permission,apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + apkPath),"application/vnd.android.package-archive"); 
		context.startActivity(intent);
    }
	
	public static void chmod(String permission, String path) {
		AppUtils.chmod(permission, path);
	}

	public int OnNotifyProcess(String result) {
		return 0;
	}

	/**
	 * These three vectors are parallel, one entry per tile. They are declared near the end, but
	 * field initializers run before the constructor body, so they already exist when it fills
	 * them.
	 */
	private Vector<String> names = new Vector<String>();
	private Vector<Integer> resourceIds = new Vector<Integer>();
	private Vector<Integer> frameIds = new Vector<Integer>();
	/**
	 * Writes the same preference key that isLogoVisible reads; that key defaults to true, so the
	 * logo shows until the user closes it.
	 */
	private void saveLogoVisible(boolean visibale) {
		PreferenceStore.putBoolean(getContext(), "Is_show_fistpagelogo",
				"fistpagead_verify", visibale);
	}

	private boolean isLogoVisible() {
		return PreferenceStore.getBoolean(getContext(), "Is_show_fistpagelogo",
				"fistpagead_verify", true);
	}

	@Override
	public void notityPushUpdate()
	{
		hasNewPush = true;
		// Always selects the "new" icon because this callback means a push has arrived.
		Drawable drawable = getContext().getResources().getDrawable(R.drawable.xiaoxizhongxin_new);
		// the message-centre tile's icon, when the grid has that tile
		int index = resourceIds.indexOf(R.drawable.xiaoxizhongxin);
		if (index != -1) {
			bitmaps[index] = ((BitmapDrawable)drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		}
		// Posts the redraw to the view's UI thread through NotifyPushRunnable instead of touching
		// the adapter here.
		post(new NotifyPushRunnable(this));
		
	}
	
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		
	}
	
	/**
	 * The show branch checks each view for null. The hide branch dereferences operationLogo and
	 * operationCloseLogo directly, so it must run after onFinishInflate.
	 */
	private void setSelfAdsVisible(boolean visible) {
		if (visible) {
			if (selfAdLayout != null)
				selfAdLayout.setVisibility(View.VISIBLE);
			if (operationLogo != null)
				operationLogo.setVisibility(View.VISIBLE);
			if (operationCloseLogo != null)
				operationCloseLogo.setVisibility(View.VISIBLE);
		} else {
			operationLogo.setVisibility(View.GONE);
				operationCloseLogo.setVisibility(View.GONE);
			if (selfAdLayout != null)
				selfAdLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 是否需要刷新
	 * @return true需要，false不需要
	 */
	private boolean isRefreshDue() {
		// Updates lastRefreshTime when it returns true, so checking and resetting happen in one
		// step. The threshold is strict, more than 1,800,000 ms. Example: a refresh at minute 0
		// blocks calls at minute 20 and at exactly minute 30; a call at minute 31 passes.
		boolean isSucess = false;
		long currentTime = System.currentTimeMillis();
		//设定刷新频率为30mins
		if (currentTime - lastRefreshTime > 30 * 60 * 1000) {
			isSucess = true;
			lastRefreshTime = currentTime;
		}
		return isSucess;
	}
	
	private void refreshIfStale() {
		if (isRefreshDue()) {
			// requestOpStruct makes blocking HTTP calls, so the loader runs on its own thread.
			new Thread(new OpStructLoader(this)).start();
		}
	}
	
	/**
	 * Appends "id=" and the query pairs straight after the base URL resource, which therefore has
	 * to end where a query can begin. It sends the previous logo id, or 0 when there is none, so
	 * the server can answer relative to what is already shown.
	 */
	private void requestOpStruct() {
		StringBuffer urlStr = new StringBuffer();

		urlStr.append(getContext().getResources().getString(
				R.string.operation_logo_url));
		if (opStruct != null && opStruct.id > 0) {
			urlStr.append("id=").append(opStruct.id);
		} else {
			urlStr.append("id=").append(0);
		}
		StringBuffer verBuf = new StringBuffer();
		verBuf.append("G037.08.55.1.32");
		String account = "";
		// A user who is not logged in, or has no name, is sent as an empty account. userId gets
		// the same treatment and is trimmed but not URL-encoded.
		if (RequestDispatcher.getLoginInfo() == null) {
			account = "";
		} else if (RequestDispatcher.getLoginInfo().getUserName() == null) {
			account = "";
		} else {
			account = RequestDispatcher.getLoginInfo().getUserName();
		}

		String userId = "";
		if (RequestDispatcher.getLoginInfo() == null) {
			userId = "";
		} else if (RequestDispatcher.getLoginInfo().getAccountKey() == null) {
			userId = "";
		} else {
			userId = RequestDispatcher.getLoginInfo().getAccountKey();
		}

		// 设备信息类
		ParamParser mClientInfo = new ParamParser(getContext());

		String phoneMode = "";
		String androidVersion = "";
		
		try {
			account = URLEncoder.encode(account, "UTF-8");
			phoneMode = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
			androidVersion = URLEncoder.encode(android.os.Build.VERSION.RELEASE, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		urlStr.append("&account=").append(account).append("&userid=")
				.append(userId.trim()).append("&platform=").append("gphone")
				.append("&appver=").append(verBuf.toString()).append("&for=")
				.append(mClientInfo.getProperty("for")).append("&sourceid=")
				.append(mClientInfo.getProperty("sourceid"))
				.append("&phone=").append(phoneMode)
				.append("&android_version=").append(androidVersion);
		
		// Saves the current struct before parseOpStruct overwrites it, so state 2 can restore it.
		OpStruct oldOpStruct = opStruct;
		byte[] infoBuffer = null;
		try {
			infoBuffer = HttpRequestHelper.request(urlStr.toString(),null,false).contentBytes;
		} catch (java.io.IOException e) {
			// no answer: treated as no operation logo
			Log.e("FirstPage", "operation logo request failed: " + e.getMessage());
		}
		String jsonString = null;
		// A failed request or an empty body leaves jsonString null. parseOpStruct then does
		// nothing, and the previous struct is handled again; if there was none, that means "no
		// logo".
		if (infoBuffer != null && infoBuffer.length > 0) {
			jsonString = new String(infoBuffer);
		}
		parseOpStruct(jsonString);
		handleOpStruct(oldOpStruct );
	}
	
	/**
	 * Creates the new OpStruct before parsing. If a key is missing, getInt or getString throws
	 * JSONException and the fields read so far are kept. Example: JSON without "imgurl" keeps
	 * state and id but leaves both URLs unset.
	 */
	private void parseOpStruct(String jsonString) {
		Log.e("FirstPage", "parseJsonString jsonString="+jsonString);
		
		if (jsonString != null && jsonString.length() > 0) {
			opStruct = new OpStruct();
				try {
					JSONObject obj = new JSONObject(jsonString);
					opStruct.state = obj.getInt("state");
					opStruct.id = obj.getInt("id");
					opStruct.imgUrl = obj.getString("imgurl");
					opStruct.locationUrl = obj.getString("locationurl");
				} catch (JSONException e) {
					e.printStackTrace();
				}
		} 
		
		
	}
	
	/**
	 * In state 1 it downloads the image and sends message 1 with the bitmap; a failed download or
	 * decode sends nothing. Any state other than 1 or 2 sends "no logo".
	 */
	private void handleOpStruct(OpStruct oldOpStruct) {
		if (opStruct == null) {
			//处理无运营位图片的情况
			notifyNoOpStruct();
		} else {
			int state = opStruct.state;
			Log.e("FirstPage", "handleOpStruct state=" + state + ", id="
					+ opStruct.id + ",imgUrl=" + opStruct.imgUrl
					+ ",locationUrl=" + opStruct.locationUrl);

			switch (state) {
			case 1:
				Bitmap mBitmap = null;
				try {
					InputStream imgStream = HttpRequestHelper.fetch(opStruct.imgUrl,null,false);
					mBitmap = BitmapFactory.decodeStream(imgStream);
				} catch (java.io.IOException e) {
					Log.e("FirstPage", "operation logo picture failed: " + e.getMessage());
				}
				if (mBitmap != null) {
					// 运营图片处理
					Message message = new Message();
					message.what = 1;
					message.obj = mBitmap;
					handler.sendMessage(message);
				}			
				break;
			case 2:
				// 无新图片时沿用旧的运营位，旧的也没有图片则隐藏
				if (oldOpStruct == null && (opStruct.imgUrl == null || opStruct.imgUrl.length() == 0)) {
					opStruct = null;
					notifyNoOpStruct();
					break;
				}
				opStruct = oldOpStruct;
				break;
			default:
				notifyNoOpStruct();
				break;
			}
		}
	}
	
	/**
	 * 通知无运营位
	 */
	private void notifyNoOpStruct() {
		// Message 2 with arg1 = 0 tells the handler there is no operation logo.
		Message message = new Message();
		message.what = 2;
		message.arg1 = 0;
		handler.sendMessage(message);
	}
	
	/**
	 * 设置titleBar的背景图片，根据vip与否显示普通bg 还是vip背景
	 * @param isCreditsUserVip
	 */
	public void setTitleBGRes(boolean isCreditsUserVip) {
		if(RequestDispatcher.getActivityHost() != null && 
				RequestDispatcher.getActivityHost().getTitleBar() != null ){
			if(isCreditsUserVip){
				RequestDispatcher.getActivityHost().getTitleBar()
				.setBGBitmapRes(R.drawable.titlebar_vip_bg_img);
			}else{
				RequestDispatcher.getActivityHost().getTitleBar()
				.setBGBitmapRes(R.drawable.titlebar_normal_bg_img);
			}
		}
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState pageViewState = new PageViewState();
		LayoutInflater inflater2 = LayoutInflater.from(getContext());
		// Inflates a new navigation-bar view on every call, and it becomes the title's right-hand
		// view.
		View view = inflater2.inflate(R.layout.component_firstpage_navibar_qs, null);
		
		pageViewState.setBackVisible(false);
		pageViewState.setMenuVisible(false);
		pageViewState.setRightView(view);
		pageViewState.setRightVisible(true);
		return pageViewState;
	}

	@Override
	public boolean getBottomVisiable() {
		return true;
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
		setTitleBGRes(false);
	}

	@Override
	public void onComponentContainerRemove() {
		
	}

	
}

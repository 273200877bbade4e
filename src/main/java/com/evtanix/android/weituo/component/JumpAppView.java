/*
 * A card that introduces another app and lets the user open it or download it. onPageFinishInflate
 * starts run on a pool thread at most once while a request is in flight. run loads the JSON cached
 * in JumpAppInfo.txt into static fields and signals the handler, or fetches from the configured
 * URL and writes that file. showJumpView inflates the card only when every static field is filled,
 * and changeButtonStatues chooses the open or download label from whether the package is
 * installed. The static fields and flags are shared by all instances, and cacheDir is set only in
 * the constructor, so an instance must exist before getCache or doNet runs.
 */
package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CurrentPage;
import com.evtanix.optimize.DownloadRequest;
import com.evtanix.android.weituo.component.JumpAppCancelListener;
import com.evtanix.android.weituo.component.JumpAppClickListener;
import com.evtanix.android.weituo.component.JumpAppConfirmListener;
import com.evtanix.android.weituo.component.JumpAppHandler;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用介绍,以及跳转组件
 *
 */

public class JumpAppView extends LinearLayout implements ComponentLifecycle, Runnable{

	private TextView titleView;  //应用标题
	private TextView messageView;//应用介绍
	private TextView jumpButton; //跳转

	/**
	 * Receives message 0 from the worker thread once cached data is ready, so the work that
	 * follows runs on the thread that owns this handler.
	 */
	private Handler handler = new JumpAppHandler(this);
	private JumpAppView self = this;

	/**
	 * Static and shared by every instance: filled from the cached JSON by getCache and read by
	 * showJumpView, the button logic and the download title.
	 */
	private static String title = null;
	private static String description = null;
	private static String url = null;
	private static String className = null;
	private static String packageName = null;
	private static int installState ;  //应用安装状态  0为已经安装   1为未安装

	/**
	 * requesting stops a second fetch from starting while one is running. removed records that the
	 * page was taken away, so run skips signalling the handler.
	 */
	private static boolean requesting = false;
	private static boolean removed = false;
	private static File cacheDir;
	/**
	 * Set from a string resource in onPageFinishInflate, and read by doNet as the address to
	 * request.
	 */
	private static String appUrl;   // jumpapp.url

	public static String getTitle() {
		return title;
	}

	public static void showInstallError(JumpAppView v){
		v.showInstallErrorToast();
	}

	public static TextView getJumpButton(JumpAppView v) {
		return v.jumpButton;
	}

	public static String getDescription() {
		return description;
	}

	public static JumpAppView getSelf(JumpAppView v) {
		return v.self;
	}

	public static String getPackageName() {
		return packageName;
	}

	public static String getClassName() {
		return className;
	}

	public static String getUrl() {
		return url;
	}

	public static int getInstallState() {
		return installState;
	}

	public JumpAppView(Context context, AttributeSet arg1) {
		super(context, arg1);
		// The cache file's location depends on this, and the static cache methods use it directly.
		cacheDir = context.getCacheDir();
	}

	/**
	 * 显示应用介绍,以及跳转组件
	 * @param title 主标题
	 * @param message 应用介绍
	 * @param bt 跳转按钮显示文本
	 * @param packageName 包名
	 * @param className 启动类名
	 */
	public void showJumpView(String title, String message, String bt, String packageName, String className) {

		View jumpView = null;
		// When any field is empty, nothing is inflated. The view is still made visible below,
		// showing whatever children it already had.
		if(checkParamEmptry()){
			LayoutInflater inflater = LayoutInflater.from(getContext());
			jumpView = inflater.inflate(R.layout.jumpapp_view, null);
			titleView = (TextView) jumpView.findViewById(R.id.title_tv);
			messageView = (TextView) jumpView.findViewById(R.id.message_tv);
			jumpButton = (TextView) jumpView.findViewById(R.id.jump_tv);
			titleView.setText(title);
			messageView.setText(message);

			changeButtonStatues();
			
			// The click listener is attached to the whole card, not to the jump label alone, so a
			// tap anywhere on it is handled.
			self.setOnClickListener(new JumpAppClickListener(this));
		}

		if(jumpView != null){
			this.removeAllViews();
			this.addView(jumpView);
		}
		self.setVisibility(VISIBLE);
		self.setClickable(true);
	}
	
	/**
	 * 应用换肤
	 */
	private void applyTheme(){
		this.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_round_rectangle_bg));
		self.setClickable(true);
		if (titleView != null) {
			titleView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
		}
		if (messageView != null) {
			messageView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		}
		if (jumpButton != null) {
			jumpButton.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
		}
	}

	private void getHttpJsonDate() {
		ThreadPool.getInstance().execute(this);
	}

	public void run() {
		// Data counts as fresh when the file is at most 24 hours old and parses. Only then is the
		// UI signalled, and only when the page has not been removed and every field is set.
		if(getCache()){
			if(handler != null && !removed){
				if(checkParamEmptry()){
					handler.sendEmptyMessage(0);
				}
			}else{
				handler=null;
			}

		}else{
			// On a cache miss, the handler is dropped and the fetch only writes the file. This
			// pass does not parse the data; a later getCache reads it.
			handler = null;
			doNet();
		}

		// Cleared last, on every path, so a later onPageFinishInflate can start a new request.
		requesting = false;
	}

	/**
	 * 提示 不能进行"应用"的安装或哪打开
	 */
	private void showInstallErrorToast(){
		boolean isApplicationError=true;
		// When the package counts as installed, it tries to launch it, and an error is reported
		// only if the launch fails. A package that is not installed is always reported as an
		// error.
		if(checkInstalled(getContext())){
			isApplicationError = !ColorUtil.launchApp(getContext(), packageName, className);
		}else{
			isApplicationError =true;
		}
		
		if(isApplicationError){
			Toast.makeText(getContext(), R.string.jump_application_error, Toast.LENGTH_SHORT).show();
			if (jumpButton != null) {
				jumpButton.setText(getContext().getResources().getString(R.string.jumpapp_bt_xiazai));
			}
			// Marks the app as not installed to match the download label, so later handling takes
			// the download path.
			installState = 1;
			
		}
	}

	public void onPageFinishInflate() {
		appUrl = getContext().getResources().getString(R.string.jumpapp_url);
		// Starts a fetch only when none is running, and clears removed so the result may reach the
		// UI again.
		if(!requesting){
			requesting = true;
			removed = false;
			getHttpJsonDate();
		}
	}

	public void onBackground() {

	}


	/**
	 * Rechecks the install state whenever the page comes back, since the user may have installed
	 * or removed the app in the meantime.
	 */
	public void onForeground() {
		changeButtonStatues();
		applyTheme();
	}

	public void onRemove() {
		removed = true;
	}

	public void onActivity() {

	}

	public void lock() {

	}

	public void unlock() {

	}

	public void parseRuntimeParam(RuntimeParam arg0) {

	}

	public int OnNotifyProcess(String threadid){
		return 0;
	}
	
	/**
	 * 开始下载Apk
	 * @param url 下载地址
	 */
	public void startDownloadApk(String url){
		DownloadRequest request = new DownloadRequest();
		File updateFolder = ColorUtil.getSdcardDir();
		// Nothing happens when no external storage directory is returned. Otherwise the file is
		// saved as DownLoadApp.Apk under vendorapp/downApk inside that directory.
		if( updateFolder != null){
			String updateFilePath =  updateFolder.getPath()+File.separator+"vendorapp"+File.separator+"downApk";
			File updateFile = new File(updateFilePath);
			if(!updateFile.exists())
				updateFile.mkdirs();
			request.setUrl(url);
			request.setFileName("DownLoadApp.Apk");
			request.setSavePath(updateFilePath);
			if(title != null)
				request.setTitle(title);
			try{
				// Off Wi-Fi, a dialog is shown instead, and the request goes to its confirm
				// listener. On Wi-Fi, the label switches to loading and the card stops taking
				// clicks, so one tap cannot start two downloads.
				if(!showNetworkDialogIfNeeded(getContext(),request)){
					CurrentPage currentPage =  RequestDispatcher.getActivityHost();
					if(currentPage != null){
						jumpButton.setText(getContext().getResources().getString(R.string.jumpapp_bt_loading));
						self.setClickable(false);
						currentPage.startDownload(request);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	private boolean showNetworkDialogIfNeeded(final Context context, final DownloadRequest request) {
		boolean showed = false;
		// Returns true only when the dialog was shown. The caller then leaves the download to the
		// dialog's buttons.
		if (!ColorUtil.isWifiConnected(context)) {
			showed = true;
			new AlertDialog.Builder(context).setTitle(R.string.revise_notice)
			.setMessage(R.string.dialog_loading_message)
			.setPositiveButton(R.string.button_ok, new JumpAppConfirmListener(this,request))
			.setNegativeButton(R.string.button_cancel, new JumpAppCancelListener(this))
			.create()
			.show();
		}
		return showed;
	}

	/**
	 * 检查缓存(JumpAppInfo.txt)文件
	 * @return 如果缓存文件存在,并且24小时以内
	 */
	public static boolean getCache(){
		boolean isSuc = false;
		File fileName = new File(cacheDir ,"JumpAppInfo.txt");

		if(fileName.exists()){
			Calendar updateTime = Calendar.getInstance();
			updateTime.setTimeInMillis(fileName.lastModified());
			long updateTimeTM = updateTime.getTimeInMillis();
			long now = Calendar.getInstance().getTimeInMillis();
			long lastModified = now-updateTimeTM;
			// 24*60*60*1000L is 86,400,000 ms. A file changed 23 hours ago (82,800,000 ms) is
			// read, while one changed 25 hours ago is not, and it goes to the network again.
			if(lastModified <= (24*60*60*1000L) ){
				
				try {
					FileInputStream readContent = new FileInputStream(fileName);
					byte[] buff =new  byte[readContent.available()];
					readContent.read(buff);
					readContent.close();
					String strBultellist = new String(buff, "UTF-8");		
					JSONObject jo = new JSONObject(strBultellist);
					// String.valueOf turns a JSON null into the text "null", so such a field still
					// passes checkParamEmptry.
					title = String.valueOf(jo.get("title"));
					description = String.valueOf(jo.get("description"));
					url = String.valueOf(jo.get("url"));
					className = String.valueOf(jo.get("className"));
					packageName = String.valueOf(jo.get("packageName"));

					isSuc = true;
				} catch (FileNotFoundException e) {
					// A cache file that cannot be read or parsed is deleted, so the next run
					// fetches again instead of failing on the same file.
					fileName.delete();
					e.printStackTrace();
				} catch (IOException e) {
					fileName.delete();
					e.printStackTrace();
				} catch (JSONException e) {
					fileName.delete();
				}
			}
		}

		return isSuc;
	}

	/**
	 * 请求服务器获取 jumpAppInfo数据, 并缓存在txt文件
	 * @return false
	 */

	public static  boolean doNet(){
		boolean issuc = false;
		File fileInfo = new File(cacheDir, "JumpAppInfo.txt");
		try {
			String CharSequence;
			String strUrl;

			strUrl = appUrl; 
			CharSequence = ColorUtil.requestUrl(strUrl);
			// The cache directory is created if needed before the file is written. The response
			// text replaces any earlier contents.
			if(!cacheDir.exists()){
				cacheDir.mkdirs();
			}

			fileInfo.createNewFile();
			FileWriter fw = new FileWriter(fileInfo);
			fw.write(CharSequence.toString());
			fw.flush();
			fw.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}

		return issuc;
	}
	
	/**
	 * 检测接口参数是否为空
	 * @return  参数不为空返回 true
	 */
	public static boolean checkParamEmptry(){
		// True only when all five fields are non-null and non-empty. Inflation, the button labels
		// and the handler signal all depend on it.
		if(title !=null && !title.equals("") && description!= null && !description.equals("") &&
				packageName!= null && !packageName.equals("") && className!= null && !className.equals("") &&
				url!= null && !url.equals("") ){
			return true;
		}
		return false;
	}
	
	/**
	 * 检测包名 是否已经安装
	 * @param context
	 * @return true 已安装 false 未安装
	 */
	public static boolean checkInstalled(Context context) {
		// A nonzero version code is taken to mean the package is installed.
		int i = ColorUtil.getVersionCode(packageName, className, context);
		return i!=0;
	}

	/**
	 * 根据 安装状态改变按钮文本
	 */
	public void changeButtonStatues() {
		// Leaves the label and installState unchanged while the data is incomplete. If the button
		// is not inflated yet, only installState is updated.
		if(checkParamEmptry()){
			if (checkInstalled(getContext())) {
				if (jumpButton != null) {
					jumpButton.setText(getContext().getResources().getString(R.string.jumpapp_bt_jinru));//进入
					self.setClickable(true);
				}
				installState = 0;// 应用已经安装
			} else {
				if (jumpButton != null) {
					jumpButton.setText(getContext().getResources().getString(R.string.jumpapp_bt_xiazai));//下载
					self.setClickable(true);
				}
				installState = 1;//应用未安装
			}
		}
	}

}

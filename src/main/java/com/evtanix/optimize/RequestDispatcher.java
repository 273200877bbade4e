/*
 * Serves as a static hub that the rest of the app calls instead of reaching its collaborators
 * directly. init stores the config, page registry, frame controller, user settings, database,
 * favorites store, settings store and symbol resolver in static fields, registers page titles from
 * resources and starts an InitTask on the thread pool. Most other methods read one of those
 * fields, or the CommunicationService singleton, and forward the call; when the target is absent
 * they do nothing or return null, false, -1 or 0. reset clears several of the fields, so calls
 * made after it fall back to those defaults. On top of this sit helpers for stock records,
 * favorites, the login session id, pending page jumps from other apps and a few UI tasks.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.FontSettingLayout;
import com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService;
import com.evtanix.plat.android.CommunicationService;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.JumpFromOtherAppReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class RequestDispatcher {

	/**
	 * Set by init from DataCenter.getInstance(); reset leaves it in place.
	 */
	public static DataCenter dataCenter;
	private static ConfigProvider configProvider;
	private static PageRegistry pageRegistry;
	/**
	 * Supplies the activity that several methods read resources from. getMarketCodeByCode and
	 * isSameCodeHolding use it without a null check, so they need init or setPageHost to have run
	 * first.
	 */
	private static FrameController pageHost;
	private static PageJumpListener pageJumpListener;
	private static UserInfo userSettings;
	private static EventHandler eventHandler;
	private static Database database;
	private static PageFactory stockInfoProvider;
	private static StateHelper stateHelper;
	private static FavoriteStore favoriteStore;
	private static SettingsStore settingsStore;
	private static SymbolResolver symbolResolver;
	/**
	 * Cache filled by the first successful getDeviceInfo call and never rebuilt afterwards.
	 */
	private static String deviceInfo;
	private static IQSCommunicationService qsService;
	private static PageState pageState;
	
	private static final int[] values = {};
	/**
	 * Filled once in the static block and only read by getPageTitle; ids that are not among its
	 * keys give null.
	 */
	private static final HashMap<Integer, String> titleMap = new HashMap<Integer, String>();
	
	  static
      {
          titleMap.put(Integer.valueOf(0x10), "");
          titleMap.put(Integer.valueOf(0x20), "%");
          titleMap.put(Integer.valueOf(0x30), "");
          titleMap.put(Integer.valueOf(0x40), "");
          titleMap.put(Integer.valueOf(0x00), "");
      }

	/**
	 * Must run before the forwarding methods can reach their targets. The page id array and the
	 * page title array are paired by index, so the title array needs at least as many entries as
	 * the id array, or the registration loop throws ArrayIndexOutOfBoundsException.
	 */
	public static void init(ConfigProvider config, PageRegistry pageRegistry, 
			FrameController pageHost, PageJumpListener pageJumpListener, 
			UserInfo settings,
			EventHandler eventHandler, Database database, 
			PageFactory stockInfoProvider, FavoriteStore favoriteStore, 
			SettingsStore settingsStore, SymbolResolver symbolResolver) {
		RequestDispatcher.configProvider = config;
		RequestDispatcher.pageRegistry = pageRegistry;
		RequestDispatcher.pageHost = pageHost;
		RequestDispatcher.pageJumpListener = pageJumpListener;
		RequestDispatcher.userSettings = settings;
		RequestDispatcher.eventHandler = eventHandler;
		RequestDispatcher.database = database;
		RequestDispatcher.stockInfoProvider = stockInfoProvider;
		// The StateHelper is built from the same config rather than passed in, and reset does not
		// clear it.
		stateHelper = new StateHelper(config);
		RequestDispatcher.favoriteStore = favoriteStore;
		RequestDispatcher.settingsStore = settingsStore;
		RequestDispatcher.symbolResolver = symbolResolver;
		
		// pageHost has just been assigned and must already have an activity, because its resources
		// are read right here.
		int[] pageIds = RequestDispatcher.pageHost.getActivity().getResources().getIntArray(R.array.eqnode_qs_page_id);
		String[] pageTitles = RequestDispatcher.pageHost.getActivity().getResources().getStringArray(R.array.eqnode_qs_page_title);
		
		for (int i = 0; i < pageIds.length; i++) {
			RequestDispatcher.pageRegistry.registerTitle(pageIds[i], pageTitles[i]);
		}
		
		dataCenter = DataCenter.getInstance();
		
		// InitTask runs on the shared pool, so init returns before that work finishes.
		InitTask initTask = new InitTask();
		ThreadPool.getInstance().execute(initTask);
		
	}
	
	/**
	 * Swaps only the host; every other field set by init keeps its value.
	 */
	public static void setPageHost(FrameController pageHost) {
		RequestDispatcher.pageHost = pageHost;
	}

	public static void setPageFactory(PageFactory stockInfoProvider) {
		RequestDispatcher.stockInfoProvider = stockInfoProvider;
	}

	/**
	 * Leaves stockInfoProvider, settingsStore, stateHelper and dataCenter as they are. The symbol
	 * resolver is released before its reference is dropped, so a second reset finds null and does
	 * not release it again.
	 */
	public static void reset() {
		RequestDispatcher.configProvider = null;
		RequestDispatcher.pageRegistry = null;
		RequestDispatcher.pageHost = null;
		RequestDispatcher.pageJumpListener = null;
		RequestDispatcher.userSettings = null;
		RequestDispatcher.eventHandler = null;
		RequestDispatcher.database = null;
		RequestDispatcher.favoriteStore = null;
		if (RequestDispatcher.symbolResolver != null) {
			RequestDispatcher.symbolResolver.release();
		}
		RequestDispatcher.symbolResolver = null;
	}
	
	/**
	 * Like every send helper in this class, it looks up the CommunicationService singleton at call
	 * time; when the service is not running, the request is dropped rather than queued.
	 */
	public static void sendPacket4(int packetType, int pageId, int param3, String content) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendPrimaryPacket(packetType, pageId, param3, content);
	}
	
	public static void sendPacket3(int packetType, int pageId, int param3) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendPrimaryRequest(packetType, pageId, param3);
	}
	
	public static void pauseConnection() {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.pausePrimary();
	}
	
	public static void resumeConnection() {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.resumePrimary();
	}
	
	public static void sendPacketB(int packetType, int pageId, int param3, String content) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendPrimaryPacketAsync(packetType, pageId, param3, content);

	}
	
	/**
	 * Takes the same arguments as sendPacket4 but goes over the service's secondary channel
	 * instead of the primary one.
	 */
	public static void sendPacketC(int packetType, int pageId, int param3, String content) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendSecondaryPacket(packetType, pageId, param3, content);
	}
	
	public static void setNetworkFlag(boolean flag) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.setPrimaryEnabled(flag);
	}
	
	public static void setPushFlag(boolean flag, int value) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.setPrimaryFlag(flag, value);
	}
	
	/**
	 * Chains into sendPacketFlags with both flags false, which then adds the fixed 0x10000 flag
	 * and passes true as the last argument.
	 */
	public static void sendRequestDefault(int packetType, int pageId, int param3, String content) {
		sendPacketFlags(packetType, pageId, param3, content, false, false);
	}
	/**
	 * Fills in the defaults false, false and true for the last three options of
	 * sendHttpRequestFull.
	 */
	public static HttpAnswer sendHttpRequest(int pageId, int param1, int param2, 
		String url, CacheHandler callback, boolean notifyProgress) {
		return sendHttpRequestFull(pageId, param1, param2, url, callback, notifyProgress, false, false, true);
	}
	public static HttpAnswer sendHttpRequestFull(int pageId, int param1, int param2, 
		String url, CacheHandler callback, boolean notifyProgress, 
		boolean param7, boolean param8, boolean param9) {
		// The HttpRequest constructor takes notifyProgress third and param2 fourth, which differs
		// from this method's parameter order, so keep the mapping intact when editing.
		HttpAnswer req = new HttpRequest(pageId, param1, notifyProgress, param2,url,param7,param8,param9);
		// The callback is attached before request() starts the request, so it is already in place
		// when the request begins.
		req.setCallback(callback);
		req.request();
		// Returns the request object so the caller keeps a handle on it after the request has
		// started.
		return req;
	}
	public static void sendPacketWithType(int packetType, int pageId, int param3, int param4, String content) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendFlaggedPacketDefault(packetType, pageId, param3, param4, content, false, false);
	}
	public static void sendPacketFlags(int packetType, int pageId, int param3, String content,
			boolean showProgress,boolean flag7) {
		sendPacketFlagsFull(packetType, pageId, param3, content, showProgress, flag7, true);
	}
	/**
	 * Always passes 0x10000 as the fourth service argument; sendPacketFlag is the variant that
	 * lets the caller choose that value.
	 */
	public static void sendPacketFlagsFull(int packetType, int pageId, int param3, String protocol,
			boolean showProgress,boolean param7,boolean param8) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendFlaggedPacket(packetType, pageId, param3, 0x10000, protocol,
					showProgress,param7,param8);
	}
	public static void sendBytes(int pageId, int param3, int param4, byte[] data,
			int formatType, int protocol, boolean flag7, boolean flag8, boolean flag9) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendBytes(pageId, param3, param4, data, formatType,
					protocol, flag7, flag8, flag9);
	}
	public static void sendBytesWithType(int pageId, int param3, int param4, byte[] data,
			int formatType, int subType, boolean interruptWeb, boolean weakInterrupt, boolean showProgress,
			int priority) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendBytesWithType(pageId, param3, param4, data, formatType,
					subType, interruptWeb, weakInterrupt, showProgress,priority);
	}
	public static void sendBytesAsync(int pageId, int param3, int param4, byte[] data,
			int formatType, int subType, boolean showProgress, boolean param8, boolean param9,int param10) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendBytesSecondary(pageId, param3, param4, data, formatType,
					subType, showProgress, param8,param9,param10);
	}
	
	public static void requestData() {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.refreshPrimary();
	}
	public static void setStockCallback(StockCallback callback) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.setStockCallback(callback);
	}
	public static void setProtocol(int protocol) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendPacketPrimaryIndex(protocol);
	}
	
	
	public static void sendPacketFlag(int packetType, int pageId, int param3, int flag,
			 			String protocol, boolean isNeedHead) {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.sendFlaggedPacketB(packetType, pageId, param3, flag, protocol, isNeedHead);
	}
	public static void closeSession() {
		CommunicationService s = CommunicationService.getInstance();
		if (s != null)
			s.closeConnection();
	}
	/**
	 * Ignores null or empty input and any sid that UserInfo4.parseSid turns into null. An accepted
	 * id goes into userSettings when they exist and is also written through PreferenceStore, the
	 * store that getUserSid falls back to.
	 */
	public static void saveUserSid(String sid) {
		if (sid != null && !"".equals(sid)) {
			final String id = UserInfo4.parseSid(sid);
			if (id != null) {
				Logger.logDebug("MiddlewareProxy",
						"MiddlewareProxy_saveUserSidToLocal:sid="
								+ id);
				if(userSettings != null){
					userSettings.setUserSid(id);
				}
				final CommunicationService s = CommunicationService.getInstance();
				if (s != null) {
					PreferenceStore.putString(s,
							"", "", id);
				}
			}
		}
	}
	/**
	 * Prefers the in-memory value. Only when that is null does it read the stored value, copying
	 * it back into userSettings so later calls find it in memory. It returns null when neither
	 * source has a value or the service is not running.
	 */
	public static String getUserSid() {
		String sid = null;
		if(userSettings != null){
			sid = userSettings.getUserSid();
		}
		if (sid == null) {
			final CommunicationService s = CommunicationService.getInstance();
			if (s != null) {
				sid = PreferenceStore.getString(s, "", "");
				if(sid != null && userSettings != null){
					userSettings.setUserSid(sid);
				}
			}
		}
		return sid;
	}
	
	/**
	 * Sends the reqctrl=1402 request only when the code is already in the favorites store; in that
	 * case it records the code with a blank name and returns true. A null code, a code not in the
	 * store, or a missing store blanks both fields and returns false without sending anything.
	 */
	public static boolean requestStockAdd(int trCode, int kind, String stockCode) {
		boolean flag = true;
		if (stockCode != null && isFavorite(stockCode)) {
			if(userSettings != null){
				userSettings.setStockName("");
				userSettings.setStockCode(stockCode);
			}
			// Uses page id -1, shows progress, and sends the code as the second line of the
			// request text.
			sendPacketFlags(trCode, -1, kind, "reqctrl=1402\nstockcode="+ stockCode, true, false);
		} else {
			if(userSettings != null){
				userSettings.setStockName("");
				userSettings.setStockCode("");
			}
			flag = false;
		}
		return flag;
	}
	
	/**
	 * The mirror of requestStockAdd: it sends reqctrl=1401 only when the code is not in the
	 * favorites store. Because isFavorite returns false when there is no store, any non-null code
	 * is sent in that case too.
	 */
	public static boolean requestStockRemove(int trCode, int kind, String stockCode, String stockName) {
		boolean flag = true;
		if (stockCode != null && !isFavorite(stockCode)) {
			if(userSettings != null){
				userSettings.setStockName(stockName);
				userSettings.setStockCode(stockCode);
			}
			sendPacketFlags(trCode, -1, kind, "reqctrl=1401\nstockcode="+ stockCode, true, false);
		} else {
			if(userSettings != null){
				userSettings.setStockName("");
				userSettings.setStockCode("");
			}
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 
	 * @describe 处理登录标识
	 */
	public static void refreshLogin() {
		// Each flag is written only when it differs from the target, so after this block
		// loginPending is false and loginRefreshed is true.
		if(userSettings != null){
			if (userSettings.isLoginPending()) {
				userSettings.setLoginPending(false);
			}
			if (!userSettings.isLoginRefreshed()) {
				userSettings.setLoginRefreshed(true);
			}
		}
		// Credentials are cleared whenever a host exists, even if userSettings is null.
		if (pageHost != null) {
			LoginManager.getInstance(pageHost.getActivity())
					.clearCredentials();
		}
	}
	
	/**
	 * Returns -1 when the application instance is not available yet.
	 */
	public static int getPageIdValue(){
		HexinApplication app = HexinApplication.getInstance();
		return (app == null)?-1:app.getPageId();
	}
	
	/**
	 * Returns null unless the host's activity is the app's main activity class.
	 */
	public static Hexin getHexinActivity() {
		FrameController host = getActivityHost();
		if (host == null || host.getActivity() == null) {
			return null;
		}
		return (host.getActivity() instanceof Hexin) 
				? (Hexin) host.getActivity() : null;
	}
	
	public static BasePage getStockTable(
			int columnWidth, int columnDataId) {
		return (stockInfoProvider != null) 
			? stockInfoProvider.createPage(columnWidth, columnDataId) : null;
	}
	
	public static String resolveSymbol(String code) {
		return (symbolResolver != null) 
				? symbolResolver.resolve(code):null;
	}
	
	public static void putPageValue(String key, String value) {
		if (userSettings != null) {
			userSettings.getPageValues().put(key, value);
		}
	}
	
	/**
	 * Null or empty codes return null with no lookup. A missing cached entry, or the placeholder
	 * "--", falls through to the symbol resolver.
	 */
	public static String getPageValue(String code) {
		String value = null;
		if(code != null && !"".equals(code)){
			if (userSettings != null) {
				value = userSettings.getPageValues().get(code);
			}
			/* 暂存数据没有时从 symbolResolver 取值 */
			if (value == null || "--".equals(value)) {
				if (symbolResolver != null) {
					value = symbolResolver.queryValue(code);
				}
			}
		}
		return value;
	}
	
	/**
	 * Joins code and symbol, then tests the joined string against each filter suffix in order. The
	 * first suffix that matches returns the market code at the same index, so both resource arrays
	 * must be equally long and ordered alike. For example, with code "600" and symbol "A", a
	 * filter entry "0A" matches "600A". When nothing matches, it falls back to getPageValue(code)
	 * and ignores the symbol.
	 */
	public static String getMarketCodeByCode(String code, String symbol) {
		String result = code + symbol;
		String[] codes = pageHost.getActivity().getResources()
				.getStringArray(R.array.weituo_chicang_same_code_filter);
		String[] marketCodes = pageHost.getActivity().getResources()
				.getStringArray(
						R.array.weituo_chicang_same_code_marketcode);
		for (int i = 0; i < codes.length; i++) {
			if (result.endsWith(codes[i])) {
				return marketCodes[i];
			}
		}
		return getPageValue(code);
	}
	
	/**
	 * Uses an exact string match against the same-code list; a null code matches nothing and gives
	 * false.
	 */
	public static boolean isSameCodeHolding(String code) {
		boolean isSameCode = false;
		String sameCodes[] = pageHost.getActivity().getResources()
				.getStringArray(R.array.weituo_chicang_same_codes);
		for (String sameCode : sameCodes) {
			if (sameCode.equals(code)) {
				isSameCode = true;
				break;
			}
		}
		return isSameCode;
	}
	/**
	 * True only for the exact text "HKEX"; null and empty input give false.
	 */
	public static boolean isHKEX(String value){
		boolean flag = false;
		if(value != null && !"".equals(value)){
			flag = "HKEX".equals(value);
		}
		return flag;
	}
	/**
	 * Trims the code, requires ColorUtil.isNumber, and then accepts only 0xb1 or 0xb2 (177 or
	 * 178). Numbers too large for an int make parseInt throw, and the exception is swallowed into
	 * false.
	 */
	public static boolean isFutureCode(String code) {
		boolean isFuture = false;
		if (TextUtils.isEmpty(code)) {
			return false;
		}
		if (!ColorUtil.isNumber(code.trim())) {
			return false;
		}
		try {
			int id = Integer.parseInt(code.trim());
			if (id == 0xb1 || id == 0xb2) {
				return true;
			}
		} catch (Exception e) {
		}
		return isFuture;
	}
	
	public static boolean isHKEXEmpty(String value){
		return TextUtils.isEmpty(value) ? false : isHKEX(value);
	}
	
	public static boolean isEmptyEquals(String value){
		boolean flag = false;
		if(value != null && !"".equals(value)){
			flag = "".equals(value);
		}
		return flag;
	}
	
	/**
	 * Accepts only 0xa9, 0xaa, 0xab, 0xb9, 0xba, 0xbc and 0xbd (169, 170, 171, 185, 186, 188,
	 * 189). Any other value, a non-number or a parse failure gives false.
	 */
	public static boolean isSpecialCode(String value) {
		boolean isFuture = false;
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		if (!ColorUtil.isNumber(value)) {
			return false;
		}
		try {
			int id = Integer.parseInt(value.trim());
			switch (id) {
			case 0xa9:
			case 0xaa:
			case 0xab:
			case 0xb9:
			case 0xba:
			case 0xbc:
			case 0xbd:
				return true;
			default:
				break;
			}
		} catch (Exception e) {
		}
		return isFuture;
	}
	
	/**
	 * True when ProductInfo's value for 43 equals its value for 626; isGroupB makes the same
	 * comparison against 629.
	 */
	public static boolean isGroupA() {
		return (ProductInfo.getValue(43) == ProductInfo
				.getValue(626));
	}

	public static boolean isGroupB() {
		return (ProductInfo.getValue(43) == ProductInfo
				.getValue(629));
	}

	public static boolean isSupportGmg() {
	// Switched on only by the value 10000, and off by default. settingsStore is read without a
	// null check, so init must have supplied it.
	return getSettings().getInt("is_support_gmg", 0) == 10000;
	}
	
	public static void clearSymbolCache(String value) {
		if (symbolResolver != null) {
			symbolResolver.clearCache(value);
		}
	}
	
	
	
	/**
	 * Takes one of two paths. When the resolver already knows the code, the database record is
	 * updated, but only if the code is not in the same-code list and the network is connected.
	 * When the resolver does not know the code, or there is no resolver, one row is written
	 * through saveTable with key 0 and the current page id. Null data or a null code does nothing.
	 */
	public static void saveStockRecord(StockInfo data) {
		if(data != null && data.stockCode != null){
			if (resolveSymbol(data.stockCode) != null) {
				// The application instance is used here without a null check.
				String[] codes = HexinApplication.getInstance().getResources()
						.getStringArray(
								R.array.weituo_chicang_same_codes);
				for (String code : codes) {
					if (code.equals(data.stockCode)) {
						return;
					}
				}
				if (database != null && NetworkUtil.isConnected()) {
					database.updateStockInfo(data.stockCode,
							data.stockName, data.marketId, data.pinyin, data.marketOrder);
				}
			} else {
				int pageId = getPageIdValue();
				long dbKey = 0;
				String emptyValue = "";
				String[] columnNames = new String[] { "",
						"code", "name", "pinyin", "market",
						"market_order" };
				String[][] rows = new String[][] { new String[] { "+",
						data.stockCode, data.stockName, data.pinyin, data.marketId,
						String.valueOf(data.marketOrder) } };
				saveTable(dbKey, emptyValue, columnNames, rows, pageId);
			}
		}
	}
	
	/**
	 * @category 更新股票名字简拼
	 * */
	public static void updateStockRecord(StockInfo stockItem) {
		// Skips the save only when the stored record has a non-null name and market that equal the
		// new ones. A null name or market on the incoming item never matches, so it is saved.
		if(stockItem != null){
			StockInfo stock = getStockRecord(stockItem.stockCode);
			if(stock != null && stock.stockName != null && stock.marketId != null 
					&& stock.stockName.equals(stockItem.stockName) 
					&& stock.marketId.equals(stockItem.marketId)){
				return;
			}else{
				saveStockRecord(stockItem);
			}
		}
	}

	/**
	 * These cursor getters return null when there is no database. A returned Cursor belongs to the
	 * caller, who must close it.
	 */
	public static Cursor queryCursorA(int columnAdd) {
		return (database != null) 
				? database.getRecentSearches(columnAdd) : null;
	}
	public static Cursor queryCursorB(int columnAdd) {
		return (database != null) 
				? database.getRecentSearchesByMarket(columnAdd) : null;
	}
	
	public static Cursor queryCursorC(int columnAdd) {
		return (database != null) 
				? database.getRecentSearchesByPrefix(columnAdd) : null;
	}
	
	public static Cursor  queryCursorByCode(String value) {
		return (database != null) 
				? database.querySql(value) : null;
	}
	
	public static void deleteRecord(String name) {
		if (database != null) {
			database.recordSearch(name);
		}
	}
	
	public static void updateRecord(String code,String value) {
		if (database != null) {
			database.recordSearchWithMarket(code,value);
		}
	}
	
	public static void clearRecords() {
		if (database != null) {
			database.clearSearchLog();
		}
	}
	
	/**
	 * False whenever no favorites store is set.
	 */
	public static boolean isFavorite(String code) {
		return (favoriteStore != null)
				? favoriteStore.isInSelfStock(code):false;
	}
	
	public static void saveFavorites(String[] results, String[] results2) {
		if (favoriteStore != null) {
			favoriteStore.replaceStocks(results, results2);
		}
	}
	
	public static String[] getFavorites() {
		return (favoriteStore != null) 
				? favoriteStore.getStockCodes():null;
	}
	
	/**
	 * The only method that creates the favorites store on demand. When none is set, it builds one
	 * from the context and keeps it in the static field, so later isFavorite and listener calls
	 * use that store too.
	 */
	public static ArrayList<FavoriteItem> getFavoriteList(Context context) {
		if(favoriteStore == null){
			favoriteStore = new FavoriteStore(context);
		}
		return favoriteStore.getStockList();
	}
	
	public static FavoriteStore getFavoriteStore() {
		return favoriteStore;
	}
	
	public static void setFavoriteField(String code, String field) {
		if(favoriteStore != null){
			favoriteStore.addStock(code,field);
		}
	}
	
	public static StockInfo getStockRecord(String code) {
		return (symbolResolver != null) 
				? symbolResolver.getStock(code):null;
	}
	
	public static void removeFavorite(String code) {
		if (favoriteStore != null) {
			favoriteStore.removeStock(code);
		}
	}
	
	public static int getValueAt(int l) {
		return (l >= 0 && l < values.length)
				? values[l] : 0;
	}
	
	/**
	 * Passes the fixed arguments 2 and true to insertNews together with the caller's values.
	 */
	public static void saveRecord(int trCode,String name,long tableId) {
		if(database != null){
			database
			.insertNews(trCode,name,tableId,2,true);
		}
	}
	
	/** The local stock table's version (the highest of hx_version), or -1. */
	public static int getStockListVersion() {
		return (database != null) ? database.getMaxVersion() : -1;
	}

	public static void saveTable(long dbKey, String emptyValue, 
			String[] columnNames, String[][] rows, int pageId) {
		if (database != null) {
			database.syncStockList(dbKey, 
					emptyValue, columnNames, rows, pageId);
		}
	}
	
	/**
	 * Returns 0 when there is no database.
	 */
	public static int queryInt(int trCode,String name) {
		return (database != null)
				? database.queryNewsState(trCode,name) :0;
	}
	
	/**
	 * titleId is boxed for the lookup; ids that are not keys give null.
	 */
	public static String getPageTitle(int titleId) {
		return titleMap.get(titleId);
	}
	
	/**
	 * The same "--" placeholder that getPageValue and getMarketType treat as "no value".
	 */
	public static String defaultValue() {
		return "--";
	}
	
	public static void submitTask(RequestBase request) {
		TaskRunner.submit(request);
	}
	
	public static void jumpPage(int param1) {
		if(pageJumpListener != null) {
			pageJumpListener.onPageJump(param1);
		}
	}
	
	public static String getStringAttr(String key) {
		return (configProvider != null) 
				? configProvider.getStringResource(key) : null;
	}
	
	public static boolean isDebugMode() {
		return (configProvider != null)
				? configProvider.isDebugMode() : false;
	}
	
	public static boolean isIgnoreAuthMode() {
		return (configProvider != null)
				? configProvider.isIgnoreAuthMode() : false;
	}
	
	/**
	 * Strips carriage returns from the service's debug text, then appends the version code and
	 * name, then the connection info; each part appears only when its source exists.
	 * "versionCode=" follows the debug text directly, with no separator added here.
	 */
	public static String getDebugInfo() {
		final StringBuffer sb = new StringBuffer();
		CommunicationService s = CommunicationService.getInstance();
		if (s != null) {
			sb.append(s.getDebugInfo().replaceAll("\r", ""));
		}
		if (userSettings != null) {
			sb.append("versionCode=");
			sb.append(userSettings.getVersionCode());
			sb.append("\nversionName=");
			sb.append(userSettings.getVersionName());
		}
		if (s != null) {
			sb.append(s.getConnectionInfo());
		}
		return sb.toString();
	}
	
	/**
	 * Builds an ampersand-separated key=value string: platform, then type (the model immediately
	 * followed by the OS release, with nothing between them), an empty innerver, and finally
	 * appver and serverAddr when those are available. For example, model "ModelX" on release "9"
	 * gives "type=ModelX9". It returns a StringBuffer so callers can keep appending.
	 */
	public static StringBuffer buildPlatformInfo() {
		final StringBuffer info = new StringBuffer();
		info.append("platform=gPhone");
		info.append("&type=").append(android.os.Build.MODEL);
		info.append("").append(android.os.Build.VERSION.RELEASE);
		info.append("&innerver=").append("");
		if (userSettings != null) {
			info.append("&appver=").append(
					userSettings.getVersionName());
		}
		CommunicationService s = CommunicationService.getInstance();
		if (s != null) {
			info.append("&serverAddr=").append(s.getServerAddress());
		}
		return info;
	}
	
	public static MenuNode getPageConfig(int pageId) {
		return (pageRegistry != null) 
				? pageRegistry.getPageConfig(pageId) : null;
	}
	
	public static PageRegistry getPageRegistry() {
		return pageRegistry;
	}
	
	/**
	 * Chooses which of the three settings slots getCurrentSettings and setCurrentSettings use. Any
	 * value other than 0, 1 or 2 makes the getter return null and the setter do nothing.
	 */
	private static int marketType = 0;

	public static void setMarketType(int marketType) {
		RequestDispatcher.marketType = marketType;
	}
	
	public static StockListRequest getCurrentSettings() {
		StockListRequest settings = null;
		if (userSettings != null) {
			switch (marketType) {
			case 0:
				settings = userSettings.getPrimarySettings();
				break;
			case 1:
				settings = userSettings.getSecondarySettings();
				break;
			case 2:
				settings = userSettings.getTertiarySettings();
				break;
			default:
				break;
			}
		}
		return settings;
	}
	
	public static void setCurrentSettings(StockListRequest settings) {
		if (userSettings != null) {
			switch (marketType) {
			case 0:
				userSettings.setPrimarySettings(settings);
				break;
			case 1:
				userSettings.setSecondarySettings(settings);
				break;
			case 2:
				userSettings.setTertiarySettings(settings);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * The host's activity must be non-null here, and its application is cast to the app's own
	 * application class before the callback is read.
	 */
	public static StockCallback getStockCallback() {
		if (pageHost != null) {
			HexinApplication app = (HexinApplication) 
					pageHost.getActivity().getApplication();
			if (app != null) {
				return app.getStockCallback();
			}
		}
		return null;
	}
	
	/**
	 * Stores the callback on the same application object that getStockCallback reads from.
	 */
	public static void setAppAccount(StockCallback callback) {
		if (pageHost != null) {
			HexinApplication app = (HexinApplication) 
					pageHost.getActivity().getApplication();
			if (app != null) {
				app.setStockCallback(callback);
			}
		}
	}
	
	public static void notifyPage(int notification) {
		if(eventHandler != null) {
			eventHandler.handleEvent(notification);
		}
	}
	
	public static UserInfo4 getLoginInfo() {
		final CommunicationService service = CommunicationService.getInstance();
		return (service != null) 
				? service.getLoginInfo() : null;
	}
	
	/**
	 * Counts a missing login record as logged out.
	 */
	public static boolean isLoggedOut() {
		UserInfo4 info = getLoginInfo();
		return (info == null)
				? true : info.isExpired();
	}
	
	public static void stopService() {
		CommunicationService s = CommunicationService.getInstance();
		if(s != null) {
			s.stopPushService();
		}
	}
	
	/**
	 * Stops the push service first, then writes -2L under login_show_time in the
	 * _sp_login_record_state preferences.
	 */
	public static void clearLoginRecord(Context ctx) {
		stopService();
		PreferenceStore.putLong(ctx,
				"_sp_login_record_state",
				"login_show_time", -2L);
	}
	
	public static void onServiceBound(CommunicationService communicationService) {
	}

	public static StateHelper getStateHelper() {
		return stateHelper;
	}
	
	public static FrameController getActivityHost() {
		return pageHost;
	}
	
	public static void sendTypeD(PacketTypeD packet) {
		final CommunicationService s = CommunicationService.getInstance();
		if (s != null) {
			s.sendPacket(packet);
		}
	}
	
	public static void addListener(FavoriteListener listener) {
		if(favoriteStore != null) {
			favoriteStore.addListener(listener);
		}
	}
	
	public static void removeListener(FavoriteListener listener) {
		if(favoriteStore != null) {
			favoriteStore.removeListener(listener);
		}
	}
	
	/**
	 * Hands out the service's push session; both the service and the session may be null.
	 */
	public static NetworkSession getCommService() {
		final CommunicationService s = CommunicationService.getInstance();
		return (s == null) 
				? null : s.getPushConfig();
	}
	
	public static void setPageId(String pageId) {
		final NetworkSession session = getCommService();
		if (session != null) {
			session.setPage(pageId, 1, NetworkSession.getDefaultPriority());
		}
	}
	
	public static SettingsStore getSettings() {
		return settingsStore;
	}
	
	/**
	 * True only when the resource string is exactly "1"; a null context gives false.
	 */
	public static boolean isXiaomiPushEnabled(Context context) {
		if (context != null) {
			return TextUtils.equals("1", 
					context.getResources().getString(R.string.is_use_xiaomipush));
		}
		return false;
	}
	
	public static void setTradeCallback(TradeCallback callback) {
		final NetworkSession session = getCommService();
		if (session != null) {
			session.setTradeCallback(callback);
		}
	}
	
	/**
	 * Sends push-session command 15 with these codes; requestDataC is identical except that it
	 * sends command 23.
	 */
	public static void requestDataB(int trCode, int kind) {
		final CommunicationService s = CommunicationService.getInstance();
		if (s != null) {
			final NetworkSession session = s.getPushConfig();
			if (session != null) {
				session.sendCommand(15, trCode, kind);
			}
		}
	}
	
	public static void requestDataC(int trCode, int kind) {
		final CommunicationService s = CommunicationService.getInstance();
		if (s != null) {
			final NetworkSession session = s.getPushConfig();
			if (session != null) {
				session.sendCommand(23, trCode, kind);
			}
		}
	}
	
	public static void requestDataD(int trCode, int kind, int pageId) {
		final NetworkSession session = getCommService();
		if (session != null) {
			session.sendPageRequest(trCode, kind, pageId);
		}
	}
	
	/**
	 * On API 10 and below it sets TYPE_NULL, which also turns off normal text input. On newer
	 * versions it calls setShowSoftInputOnFocus(false) through reflection so the field keeps its
	 * input type. A failed lookup is only printed.
	 */
	public static void disableSoftKeyboard(EditText editText) {
		if (Build.VERSION.SDK_INT <= 10) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			try {
				Class<EditText> cls = EditText.class;
				Method setKeyboard;
				setKeyboard = cls.getMethod("setShowSoftInputOnFocus",
						boolean.class);
				setKeyboard.setAccessible(true);
				setKeyboard.invoke(editText, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * True only when a service exists and its connection's network type is 524288.
	 */
	public static boolean isProxyA() {
		CommunicationService service = 
				CommunicationService.getInstance();
		return ((service != null) 
				&& (service.getConnectionConfig().getNetworkType() == 524288));
	}
	
	/**
	 * Starts from true and only network type 524288 can keep it true. Every other case, including
	 * having no service, ends as false, and each result is logged.
	 */
	public static boolean isProxyIpSet() {
		CommunicationService service = 
				CommunicationService.getInstance();
		boolean isSetProxyIPFlag = true;
		if (service != null
				&& service.getConnectionConfig().getNetworkType() == 524288) {
			// a ProxyHandler always counts as set; otherwise only modes 3 to 6
			if (!(service.getConnectionConfig().getProxy() instanceof ProxyHandler)) {
				switch (service.getConnectionConfig().getConnectionMode()) {
				case 3:
				case 4:
				case 5:
				case 6:
					break;
				default:
					isSetProxyIPFlag = false;
					break;
				}
			}
		} else {
			isSetProxyIPFlag = false;
		}
		Logger.logError("WebView", "isSetProxyIP isSetProxyIPFlag="
				+ isSetProxyIPFlag);
		return isSetProxyIPFlag;
	}
	
	/**
	 * Null or empty keys return null without asking the resolver.
	 */
	public static String getSymbolAttr(String key, String symbol) {
		return (key != null && !"".equals(key)
				&& symbolResolver != null)
				? symbolResolver.getAttribute(key, symbol) : null;
	}
	
	public static Cursor queryCursorByName(String name) {
		return  (database != null) 
				? database.querySqlInHexin2(name):null;
	}
	
	/**
	 * Writes pageId as the connection index only when it is positive and differs from the current
	 * index (or no index is set, shown as -1), and returns true only then. For example, with a
	 * current index of 5: pageId 5 gives false, pageId 7 is written and gives true, and pageId 0
	 * gives false.
	 */
	public static boolean setPageIdIfChanged(int pageId) {
		final CommunicationService service = CommunicationService.getInstance();
		if (service != null) {
			final int curBizId = service.getConnectionConfig().getIndex();
			if (curBizId == -1 || curBizId != pageId) {
				if (pageId > 0) {
					service.getConnectionConfig().setIndex(pageId);
					return true;
				}
			}
		}
		return false;
	}
	
	public static void setFlagValue(String key, boolean value) {
		if(userSettings != null){
			userSettings.setFlag(key, value);
		}
	}
	
	public static void refreshPage() {
		final UserInfo4 info = getLoginInfo();
		if (info != null) {
			info.refresh();
		}
	}
	
	public static int getCurrentPageId() {
		return (pageHost == null 
				|| pageHost.getCurrentPage() == null) 
				? -1 : pageHost.getCurrentPage().getPageId();
	}
	
	public static SinglePage getCurrentRecord() {
		return (pageHost != null) ? pageHost.getCurrentPage() : null;
	}
	
	/**
	 * Returns an empty string, not null, when there is no current page.
	 */
	public static String getCurrentName() {
		return (pageHost == null 
				|| pageHost.getCurrentPage() == null) 
				? "" : pageHost.getCurrentPage().getName();
	}
	
	public static UserInfo getUserInfo() {
		return userSettings;
	}

	/**
	 * @category 获取用户设备相关信息
	 * */
	public static String getDeviceInfo() {
		// Builds "HDInfo=MAC:...,IMEI:...,IMSI:..." once and caches it, so later calls return the
		// cache even if the host changes. Without a host and before any cache exists, it returns
		// null. getDeviceId and getSubscriberId need the phone-state permission, and a
		// SecurityException from them is not caught here.
		String imei = "";
		String imsi = "";
		String mac = "";
		if ((deviceInfo == null || deviceInfo.length() == 0)
				&& pageHost != null) {
			Context context = pageHost.getActivity();
			mac = ColorUtil.getMacAddress(context);
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			imsi = tm.getSubscriberId();

			if (mac != null) {
				// Colons become dashes, so "aa:bb" turns into "aa-bb". Each part is then cut to 32
				// characters, and a missing part becomes empty.
				String MacRes = mac.replaceAll(":", "-");
				if (MacRes.length() > 32) {
					MacRes = MacRes.substring(0, 32);
				}
				mac = MacRes;
			} else {
				mac = "";
			}

			if (imei != null) {
				if (imei.length() > 32) {
					String imeiRes = imei.substring(0, 32);
					imei = imeiRes;
				}
			} else {
				imei = "";
			}

			if (imsi != null) {
				if (imsi.length() > 32) {
					String imsiRes = imsi.substring(0, 32);
					imsi = imsiRes;
				}
			} else {
				imsi = "";
			}
			StringBuffer sb = new StringBuffer();
			sb.append("HDInfo=").append("MAC:").append(mac).append(",")
					.append("IMEI:").append(imei).append(",").append("IMSI:")
					.append(imsi);
			deviceInfo = sb.toString();
		}
		return deviceInfo;
	}

	/**
	 * Handles a pending jump request that was stored before the main page was shown.
	 * */
	public static void handleJump() {
		// A JumpHolder jump takes priority. If its page id is 0 or -1, or its code or market is
		// blank, it is dropped. Otherwise it becomes a page request, or, when there is no host or
		// the target page is already current, it is kept while a request for page 2790 is
		// submitted. In all three cases the external-app params are then cleared, so the
		// external-app params are not processed in a call that found a JumpHolder jump.
		JumpData spParams = JumpHolder.pendingJump;
		if (spParams != null) {
			int pageId = spParams.getPageId();
			String stockCode = spParams.getStockCode();
			String marketType = spParams.getMarket();
			if (pageId == -1 || pageId == 0 || stockCode == null
					|| "".equals(stockCode.trim()) || marketType == null
					|| "".equals(marketType.trim())) {
				JumpHolder.pendingJump = null;
			} else {
				// The pending jump is cleared before the request is submitted. The request carries
				// the stock as a RuntimeParam that has been prepared before it is attached.
				if (getActivityHost() != null
						&& getCurrentPageId() != pageId) {
					JumpHolder.pendingJump = null;
					RequestPacket actionMessage = new RequestPacket(
							1,
							pageId);
					StockInfo baseStock = new StockInfo(null, stockCode, marketType);
					RuntimeParam eventParam = new RuntimeParam(1,baseStock);
					eventParam.prepare();
					actionMessage.setParam(eventParam);
					submitTask(actionMessage);
				} else {
					RequestPacket actionRequest = new RequestPacket(
							1,
							2790);
					submitTask(actionRequest);
				}
			}
			JumpFromOtherAppReceiver.pendingParams = null;
			return;
		}

		/* 处理从其他应用（股票助手）进入应用的外部跳转 */
		JumpData spParam2 = JumpFromOtherAppReceiver.pendingParams;
		// A page id other than -1 means a jump not yet made. Setting it to -1 marks the params as
		// handled, so the next call takes the -1 branch below instead of jumping again.
		if (spParam2 != null && spParam2.getPageId() != -1) {
			int pageId = spParam2.getPageId();
			if (getActivityHost() != null
					&& getCurrentPageId() != pageId) {
				spParam2.setPageId(-1);
				// The jump fires only for the "stock_assistant" source with a non-empty code and
				// market; for other sources the page id is reset and nothing is submitted.
				if ("stock_assistant".equals(spParam2.getSource())
						&& !"".equals(spParam2.getStockCode())
						&& !"".equals(spParam2.getMarket())) {
					RequestPacket actionMessage = new RequestPacket(
							1,
							pageId);
					StockInfo baseStock = new StockInfo(null, spParam2.getStockCode(), spParam2.getMarket());
					RuntimeParam eventParam = new RuntimeParam(1, baseStock);
					eventParam.prepare();
					actionMessage.setParam(eventParam);
					submitTask(actionMessage);
				}
			} else {
				RequestPacket actionRequest = new RequestPacket(
						1, 2790);
				submitTask(actionRequest);
			}

		} else if (spParam2 != null && spParam2.getPageId() == -1) {
			// With page checking on, the params survive only while the current page is in their
			// page id list and shows the same stock code; otherwise they are cleared.
			if (spParam2.isPageCheckRequired()) {
				int curPageId = -1;
				if (getActivityHost() != null) {
					curPageId = getCurrentPageId();
				}

				// keep the pending jump while the matching page and stock are shown
				if (spParam2.getPageIds() != null) {
					int[] arr = spParam2.getPageIds();
					// binarySearch needs a sorted array, so the array returned by getPageIds is
					// sorted in place first.
					Arrays.sort(arr);
					int index = Arrays.binarySearch(arr, curPageId);
					if (index >= 0) {
						SinglePage info = getActivityHost().getCurrentPage();
						String name = (info != null) ? info.getStockCode() : null;
						if (spParam2.getStockCode() != null
								&& spParam2.getStockCode().equals(name)) {
							return;
						}
					}
				}
				JumpFromOtherAppReceiver.pendingParams = null;
			} else {
				JumpFromOtherAppReceiver.pendingParams = null;
				return;
			}
		} else {
			JumpFromOtherAppReceiver.pendingParams = null;
		}
	}
	
	/**
	 * The listeners are attached by view id after DialogFactory has built the dialog, so its
	 * layout must contain cancel_btn and ok_btn.
	 */
	public static final void showFontSettingDialog(View v, Context c) {
		final FontSettingLayout content = (FontSettingLayout) View
				.inflate(c, R.layout.page_font_setting, null);
		Dialog dialog = DialogFactory.createDialog(
				c, c.getResources().getString(
						R.string.font_setting_title),
				content, c.getResources().getString(
						R.string.button_cancel), c
						.getResources().getString(
								R.string.button_ok));
		// 取消
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(
				new CancelClickListener(dialog));
		// 确定
		dialog.findViewById(R.id.ok_btn).setOnClickListener(
				new FontSettingOkListener(content, dialog));
		dialog.show();
	}
	
	public static IQSCommunicationService getQsService() {
		return qsService;
	}
	
	public static void setQsService(IQSCommunicationService service) {
		qsService = service;
	}
	
	/**
	 * Does nothing when there is no host or no current page.
	 */
	public static void setPageChange(InputFieldManager changeListener) {
		if (getActivityHost() != null) {
			SinglePage info = getActivityHost().getCurrentPage();
			if (info != null) {
				info.setPageChangeListener(changeListener);
			}
		}
	}
	
	public static void sendStockOrder(Context context, int type, 
			String stockName, String stockCode, String xindong, String num,
		String priceType, String price) {
		// A null context means no order is built or sent.
		if (context != null) {
			OrderSender.create(OrderFactory.getInstance(context)
					.createOrder(context, 
					type, stockName, stockCode, xindong, num, priceType, price), context).send();
		}
	}
	
	/**
	 * Maps getMarketType's results 0, 1, 2, 4 and 5 to badge images; -1 and any other value give
	 * null.
	 */
	public static Bitmap getMarketBitmap(String[][] data) {
		switch (getMarketType(data)) {
		case 0:
			return ResourceUtil.getBitmap(HexinApplication.getInstance(), 
					-2, R.drawable.hk);
		case 1:
			return ResourceUtil.getBitmap(HexinApplication.getInstance(), 
					-2, R.drawable.us);
		case 2:
			return ResourceUtil.getBitmap(HexinApplication.getInstance(), 
					-2, R.drawable.rzrq);
		case 4:
	        return ResourceUtil.getBitmap(HexinApplication.getInstance(), -2, R.drawable.cxc);
	    case 5:
	        return ResourceUtil.getBitmap(HexinApplication.getInstance(), -2, R.drawable.yxg);
		default:
			break;
		}
		return null;
	}
	
	/**
	 * Covers only ids 0 to 2, the same three images that getMarketBitmap uses for those results.
	 */
	public static Bitmap getMarketBitmapById(int id) {
		switch (id) {
		case 0:
			return ResourceUtil.getBitmap(HexinApplication.getInstance(), 
					-2, R.drawable.hk);
		case 1:
			return ResourceUtil.getBitmap(HexinApplication.getInstance(), 
					-2, R.drawable.us);
		case 2:
			return ResourceUtil.getBitmap(HexinApplication.getInstance(), 
					-2, R.drawable.rzrq);
		default:
			break;
		}
		return null;
	}
	
	/**
	 * Needs at least 11 rows and reads data[9][0] as the code and data[10][0] as a numeric
	 * attribute. A special code returns 1 (the initial marketType) and a future code returns 0.
	 * Otherwise the attribute is tested in order: exactly 1 gives 2, bit 8 gives 4, and bit 0x10
	 * gives 5. For example, "24" (0x18) has bit 8 set and returns 4 before the 0x10 test runs.
	 * Everything else returns -1.
	 */
	public static int getMarketType(String[][] data) {
		int marketType = 1;
		if (data != null && data.length >= 11) {
			String[] codeField = data[9];
			String[] codeAttr = data[10];
			if ((codeField != null)) {
				String code = codeField[0];
				if (code != null
						&& !code.equals("--")) {
					if (isSpecialCode(code)) {
						return marketType;
					}
					if (isFutureCode(code)) {
						return 0;
					}
				}
			}
			if (codeAttr != null) {
				String code = codeAttr[0];
				if (ColorUtil.isNumber(code)) {
					try {
						int id = Integer.parseInt(code.trim());
						// id & ~0 is id itself, so this test is true only for 1, not for every odd
						// value.
						if ((id & ~0) == 1) {
							return 2;
						}
						if ((id & 8) == 8) {
							return 4;
						}
						if ((id & 0x10) == 0x10) {
							return 5;
						}
					} catch (Exception e) {
						Logger.logError("AM_CURVE", "setDataToComponent():" + e.getMessage());
					}
				}
			}
		}
		return -1;

	}

	public static PageState getPageState() {
		return pageState;
	}
	
	public static void setPageState(PageState pageState) {
		RequestDispatcher.pageState = pageState;
	}
	
	/**
	 * Only on API 19 and above. It sets window flag 67108864 and then adds a view as tall as the
	 * status bar, using the title bar background, to the decor view.
	 */
	public static void applyStatusBarPadding(Activity a) {
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			final Window window = getActivityWindow(a);
			if (window != null) {
				final ViewGroup contentView = (ViewGroup) window
						.getDecorView();
				if (contentView != null) {
					// 透明状态栏
					window.addFlags(67108864);
					TextView textView = (TextView) contentView.findViewById(R.id.status_textView);
					// Looking the view up by status_textView keeps repeated calls from adding a
					// second one.
					if (textView == null) {
						// 创建一个和状态栏一样高的矩形
						textView = new TextView(a);
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ColorUtil.getStatusBarHeight(a));
						textView.setBackgroundResource(ResourceUtil.getDrawableRes(a, R.drawable.titlebar_normal_bg_img));
						textView.setId(R.id.status_textView);
						textView.setLayoutParams(p);
						// 添加到那个布局中
						contentView.addView(textView);
					}
				}
			}
		}
	}
	
	public static Window getActivityWindow(Activity activity) {
		return (activity != null) ? activity.getWindow() : null;
	}

	private static FileChooserCallbackHolder fileChooserHolder;
	private static StockInfoHolder stockInfoHolder;
	/**
	 * Created when the class loads and never replaced, so getCurveUi never returns null.
	 */
	private static final CurveUiState curveUi = new CurveUiState();

	/**
	 * The curve screens' shared settings (price adjustment state, stock type); never null.
	 */
	public static CurveUiState getCurveUi() {
		return curveUi;
	}

	/**
	 * The frame controller of the main activity (the UI manager), or null before it exists.
	 */
	public static FrameController getUiManager() {
		return pageHost;
	}

	public static FileChooserCallbackHolder getFileChooserHolder() {
		return fileChooserHolder;
	}

	public static void setFileChooserHolder(FileChooserCallbackHolder holder) {
		fileChooserHolder = holder;
	}

	/**
	 * The stock shared by the trading pages that quote it; created on first use.
	 */
	public static StockInfoHolder getStockInfoHolder() {
		// Created on the first call; reset does not clear it.
		if (stockInfoHolder == null) {
			stockInfoHolder = new StockInfoHolder();
		}
		return stockInfoHolder;
	}

	/**
	 * Name of the stock with this code from the local stock table, or null when it is unknown.
	 */
	public static String getStockName(String code) {
		StockInfo stock = getStockRecord(code);
		return stock != null ? stock.stockName : null;
	}

	/**
	 * The market id of the stock with this code (as getPageValue finds it), or null.
	 */
	public static String getStockCode(String key) {
		return getPageValue(key);
	}

	/**
	 * Whether curve data may be shared between pages that show the same stock (function switch
	 * curve_data_reuse = 10000).
	 */
	public static boolean isReuseMode() {
		// False when settingsStore has not been set.
		return settingsStore != null && settingsStore.getInt("curve_data_reuse", 0) == 10000;
	}

	/**
	 * Remembers the data page on top of the current tab.
	 */
	public static void setCurrentPageId(int pageId) {
		// Kept on the application, where getPageIdValue reads it back; nothing is stored when
		// there is no application instance.
		HexinApplication app = HexinApplication.getInstance();
		if (app != null) {
			app.setPageId(pageId);
		}
	}

	/**
	 * Records a statistics event (a buried point) with this id.
	 */
	public static void recordEvent(String eventId) {
		// Records nothing until the host has an activity; the collector is obtained for that
		// activity on each call.
		if (pageHost != null && pageHost.getActivity() != null) {
			Activity activity = pageHost.getActivity();
			BuriedPointCollector.getInstance(activity).onCollect(eventId, "", "", null, activity,
					null, "");
		}
	}

	/**
	 * Offers the text through the system share sheet. The channel type picks no special target
	 * here; the chooser lists what the device can share with.
	 */
	public static void share(Context context, int type, String title, String content,
			Bitmap image, String url, String imageUrl, String from) {
		// A null context returns immediately. Content and url are joined with a newline only when
		// both are present, so "Hi" and "u" give "Hi\nu". The title is used both as the subject
		// and as the chooser heading.
		if (context == null) {
			return;
		}
		StringBuilder text = new StringBuilder();
		if (content != null) {
			text.append(content);
		}
		if (url != null) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(url);
		}
		android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		send.putExtra(android.content.Intent.EXTRA_TEXT, text.toString());
		android.content.Intent chooser = android.content.Intent.createChooser(send, title);
		// A context that is not an Activity must start the chooser with FLAG_ACTIVITY_NEW_TASK, or
		// Android refuses to launch it.
		if (!(context instanceof Activity)) {
			chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	public static DeviceUtils getDeviceUtils() {
		return DeviceUtils.getInstance();
	}

	/** The net type (see ServerAddress) of the server the primary connection uses, -1 when none. */
	public static int getServerType() {
		// Every link in the chain is null-checked, so a missing service, connection or server
		// gives -1.
		CommunicationService s = CommunicationService.getInstance();
		PrimaryConnection connection = (s != null) ? s.getPrimaryConnection() : null;
		ServerAddress server = (connection != null) ? connection.getServer() : null;
		return (server != null) ? server.getNetType() : -1;
	}
}

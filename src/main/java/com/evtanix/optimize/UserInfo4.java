/*
 * Holds one user's login state: name, password and keys parsed from an "&"-joined "key=value"
 * string, plus session id, account key and permission flags. loadContent takes that string from
 * the caller, encrypting it and saving it to a private file, or reads it from that file when none
 * is given, then tells every registered UserInfoListener the name. setSid notifies the listeners
 * of a new session id, and setAccountKey can clear the flags and reset push and login state. Every
 * access to the listener Vector runs while holding that Vector's lock.
 */
package com.evtanix.optimize;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class UserInfo4 {
	private String userName;
	private String mobileRecordOverride;
	private String password;
	private String signValid;
	private String sid;
	/**
	 * addLicense first drops an earlier entry with the same license string unless the new listener
	 * is multiable.
	 */
	private Vector<UserInfoListener> licenses;
	private static final String ENCRYPT_KEY = "YOUR_CIPHER_KEY";
	private static final String FILE_NAME = "user_info.dat";
	private Context context;
	/**
	 * Called with true to encrypt before saving and with false to decrypt after reading, in place
	 * on the byte array.
	 */
	private ByteCipher cipher;
	private OnUserInfoLoadListener loadListener;
	private String sessionKey;
	private String accountKey;
	private String onlineTime;
	private String webKey;
	private String serverTag;
	private String phone;
	private String tradeAccount;
	private String branchCode;
	private boolean mtUser;
	private boolean fundFlag;
	private boolean stockFlag;
	private boolean futuresFlag;
	private boolean optionFlag;
	private int sessionVersion;

	public UserInfo4(String param, Context con) {
		mobileRecordOverride = null;
		licenses = new Vector<UserInfoListener>();
		sessionVersion = -1;
		fundFlag = false;
		stockFlag = false;
		futuresFlag = false;
		optionFlag = false;
		context = con;
		cipher = new ByteCipher(ENCRYPT_KEY.getBytes());
		mtUser = true;
		// Runs last because loadContent needs cipher, context and licenses already set; at this
		// point licenses is empty, so the name notification reaches no one.
		loadContent(param);
	}

	/**
	 * A null listener is ignored, so once a listener is stored it can be replaced but not cleared.
	 */
	public void setLoadListener(OnUserInfoLoadListener listener) {
		if (listener != null) {
			loadListener = listener;
		}
	}

	// Reads and decrypts the saved login string, or returns null
	private String readSavedInfo() {
		String result = null;
		InputStream is = null;
		try {
			// Without a context the stream stays null and null is returned; a missing file throws
			// FileNotFoundException, which is printed and also gives null.
			if (context != null) {
				is = context.openFileInput(FILE_NAME);
			}
			if (is != null) {
				try {
					int temp = is.available();
					// The size comes from available() and is filled by one read call; an empty
					// file gives null, not an empty string.
					if (temp > 0) {
						byte[] content = new byte[temp];
						is.read(content);
						cipher.crypt(content, 0, content.length, false);
						result = new String(content);
					}
				} catch (IOException e) {
					Logger.logDebug("UserInfo", "IOException when getSavedInfo");
				} finally {
					try {
						is.close();
					} catch (IOException e2) {
					}
				}
			}
		} catch (FileNotFoundException e3) {
			e3.printStackTrace();
		}
		return result;
	}

	/**
	 * Encrypts a byte copy of params and writes it over the file with MODE_PRIVATE. Null or empty
	 * input, or no context, writes nothing, and I/O failures are only logged.
	 */
	private void saveInfo(String params) {
		if (params != null && params.length() != 0 && context != null) {
			OutputStream os = null;
			try {
				os = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			if (os != null) {
				try {
					byte[] content = params.getBytes();
					cipher.crypt(content, 0, content.length, true);
					os.write(content);
				} catch (IOException e) {
					Logger.logDebug("UserInfo", "IOException when saveUserInfo");
				} finally {
					try {
						os.close();
					} catch (IOException ex) {
					}
				}
			}
		}
	}

	/**
	 * Non-empty content is saved and then parsed; otherwise the saved file is parsed, and if that
	 * is absent or empty the method returns before any field or listener changes. Keys are
	 * lower-cased and values kept as they are, a later duplicate key wins, and a pair splitting
	 * into fewer than two parts is skipped. Example: "UName=mt_7&passwd=x" sets userName "mt_7",
	 * mtUser true and password "x".
	 */
	public void loadContent(String content) {
		if (content != null && content.length() != 0) {
			saveInfo(content);
		} else {
			String savedContent = readSavedInfo();
			if (savedContent == null || savedContent.length() == 0) {
				return;
			}
			content = savedContent;
		}
		String[] params = ColorUtil.split(content, "&");
		Hashtable<String, String> hashTable = new Hashtable<String, String>(
				params.length);
		for (int i = 0; i < params.length; ++i) {
			String[] param = ColorUtil.split(params[i], "=");
			if (param != null && param.length >= 2) {
				hashTable.put(param[0].toLowerCase(), param[1]);
			}
		}
		String oldName = userName;
		Object oUserName = hashTable.get("uname");
		if (oUserName != null) {
			userName = (String) oUserName;
			// The "mt_" prefix check is case-sensitive.
			mtUser = userName.startsWith("mt_");
			// A first or changed name marks the registry's UserInfo as not synced; loading the
			// same name again leaves it alone.
			if (oldName == null || !oldName.equals(userName)) {
				Logger.logInfo("sendlog", "loadContent oldUser=" + oldName
						+ ",newUser=" + userName);
				UserInfo registerDaoBean = RequestDispatcher
						.getUserInfo();
				if (registerDaoBean != null) {
					registerDaoBean.setSynced(false);
				}
			}
		} else {
			// Without uname the user becomes the empty name and a guest, and the registry is
			// marked unsynced on every such load.
			userName = "";
			mtUser = true;
			UserInfo registerDaoBean = RequestDispatcher.getUserInfo();
			if (registerDaoBean != null) {
				registerDaoBean.setSynced(false);
			}
		}
		Object oPassword = hashTable.get("passwd");
		// Password, signValid and webKey change only when present, so values from an earlier load
		// survive a string that omits them.
		if (oPassword != null) {
			password = (String) oPassword;
		}
		Object oSignValid = hashTable.get("signvalid");
		if (oSignValid != null) {
			signValid = (String) oSignValid;
		}
		Object oWebKey = hashTable.get("webkey");
		if (oWebKey instanceof String) {
			webKey = (String) oWebKey;
		}
		// Listeners get onNameChanged even when the name is unchanged. The rethrow keeps the
		// exception type but adds size, index and both names to its message.
		synchronized (licenses) {
			int size = licenses.size();
			for (int i = 0; i < size; ++i) {
				try {
					licenses.elementAt(i).onNameChanged(oldName, userName);
				} catch (ArrayIndexOutOfBoundsException e) {
					throw new ArrayIndexOutOfBoundsException(
							"UserInfo loadContent size=" + size + ", i=" + i + ", oldUser=" + oldName + ", userName=" + userName);
				}
			}
		}
	}

	/**
	 * Nothing happens when the new key is null or equals the previous one, but a change from null
	 * to a key does reset. The flags are cleared before the push, login and page callbacks run.
	 */
	public void resetOnAccountChange(String lastAccountKey) {
		if (accountKey == null || accountKey.equals(lastAccountKey)) {
			return;
		}
		fundFlag = false;
		stockFlag = false;
		futuresFlag = false;
		optionFlag = false;
		PushManager.getInstance().onAccountChanged(lastAccountKey);
		LoginState.setLoggedIn(false);
		RequestDispatcher.refreshPage();
	}

	public String getUserName() {
		// Never null: a name that was never loaded reads as empty.
		return userName == null ? "" : userName;
	}

	public String getPassword() {
		return password;
	}

	/** The (md5) password the login sends, as the server last gave it. */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getSignValid() {
		return signValid;
	}

	public String getSid() {
		return sid;
	}

	public boolean isMtUser() {
		return mtUser;
	}

	public void setSid(String param) {
		// The old sid is dropped first, so a null param, or one that parseSid rejects, leaves sid
		// null and notifies no one. Only a valid sid reaches onSidChanged(oldSid, sid).
		final String oldSid = sid;
		sid = null;
		if (param != null) {
			final String newSid = parseSid(param);
			if (newSid == null) {
				return;
			}
			sid = newSid;
			synchronized (licenses) {
				int size = licenses.size();
				for (int i = 0; i < size; ++i) {
					try {
						licenses.elementAt(i).onSidChanged(oldSid, sid);
					} catch (ArrayIndexOutOfBoundsException e) {
						throw new ArrayIndexOutOfBoundsException("UserInfo setSid size=" + size + ", i=" + i
								+ ", oldSid=" + oldSid + ", this.sid=" + this.sid);
					}
				}
			}
		}
	}

	/**
	 * Keeps the second comma-separated field only when it is non-empty and made of '0' and '1'.
	 * For example, "x,0110,y" gives "0110", while "x,012" and "x" give null.
	 */
	public static String parseSid(String param) {
		String[] sidAry = ColorUtil.split(param, ",");
		return (sidAry != null && sidAry.length > 1 && isBinaryString(sidAry[1])) ? sidAry[1]
				: null;
	}

	public void addLicense(UserInfoListener license) {
		// A listener without a license string is never registered.
		if (license == null || license.getUserLicense() == null) {
			return;
		}
		synchronized (licenses) {
			// Both steps run under one lock, so the drop and the append happen together and the
			// new listener goes to the end.
			removeExistingLicense(license);
			licenses.add(license);
		}
	}

	private void removeExistingLicense(UserInfoListener license) {
		if (license == null) {
			return;
		}
		// A multiable listener never displaces others, and only the first entry with an equal
		// license string is removed.
		if (license.isMultiable() || license.getUserLicense() == null) {
			return;
		}
		String userLicense = license.getUserLicense();
		int size = licenses.size();
		for (int i = 0; i < size; ++i) {
			if (userLicense.equals(licenses.elementAt(i).getUserLicense())) {
				licenses.removeElementAt(i);
				break;
			}
		}
	}

	public void removeLicense(UserInfoListener license) {
		synchronized (licenses) {
			int size = licenses.size();
			for (int i = 0; i < size; ++i) {
				// Matches by identity and removes only the first occurrence.
				if (license == licenses.elementAt(i)) {
					licenses.removeElementAt(i);
					break;
				}
			}
		}
	}

	private static boolean isBinaryString(String str) {
		boolean result = false;
		// Null and empty strings count as not binary.
		if (str == null || str.length() == 0) {
			return result;
		}
		int len = str.length();
		for (int i = 0; i < len; ++i) {
			char ch = str.charAt(i);
			if (ch != '0' && ch != '1') {
				return result;
			}
		}
		return true;
	}

	public void setMobileRecordOverride(String mobile) {
		mobileRecordOverride = mobile;
	}

	public String getMobileRecord() {
		String result;
		// A non-empty override wins; otherwise PreferenceStore is read with the current account
		// key, and a null result becomes an empty string.
		if (mobileRecordOverride != null && !"".equals(mobileRecordOverride)) {
			result = mobileRecordOverride;
		} else {
			result = PreferenceStore.getString(context,
					"sp_userinfo_mobile_record", accountKey);
			if (result == null) {
				result = "";
			}
		}
		return result;
	}

	public String getAccountKey() {
		return accountKey;
	}

	public void setAccountKey(String key) {
		// The previous key is kept so resetOnAccountChange can compare it with the new one and
		// pass it to the push manager.
		String lastAccountKey = accountKey;
		accountKey = key;
		resetOnAccountChange(lastAccountKey);
	}

	public void setPhone(String phoneParam) {
		phone = phoneParam;
	}

	public String getPhone() {
		return phone;
	}

	public void setTradeAccount(String param) {
		tradeAccount = param;
	}

	public String getTradeAccount() {
		return tradeAccount;
	}

	public void setSessionKey(String param) {
		sessionKey = param;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setBranchCode(String code) {
		branchCode = code;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setOnlineTime(String time) {
		Logger.logDebug("dev", "userInfo -> setOnLineTime -> " + time);
		onlineTime = time;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setServerTag(String param) {
		serverTag = param;
	}

	public String getServerTag() {
		return serverTag;
	}

	public boolean isFundFlagSet() {
		return fundFlag;
	}

	// The registry is queried, but only the local flag decides the result
	public boolean hasFundPermission() {
		boolean result = false;
		if (fundFlag) {
			result = fundFlag;
		} else {
			if (userName == null || !userName.startsWith("mt_")) {
				UserInfo registerBean = RequestDispatcher
						.getUserInfo();
				if (registerBean != null) {
					registerBean.hasFundPermission();
				}
			}
		}
		return result;
	}

	/**
	 * Same shape as hasFundPermission: true only when stockFlag is set, and the registry is asked
	 * only for null or non-"mt_" names without its answer changing the return value.
	 */
	public boolean hasStockPermission() {
		boolean result = false;
		if (stockFlag) {
			result = stockFlag;
		} else {
			if (userName == null || !userName.startsWith("mt_")) {
				UserInfo registerBean = RequestDispatcher
						.getUserInfo();
				if (registerBean != null) {
					registerBean.hasStockPermission();
				}
			}
		}
		return result;
	}

	/**
	 * Same pattern, driven by futuresFlag.
	 */
	public boolean hasFuturesPermission() {
		boolean result = false;
		if (futuresFlag) {
			result = futuresFlag;
		} else {
			if (userName == null || !userName.startsWith("mt_")) {
				UserInfo registerBean = RequestDispatcher
						.getUserInfo();
				if (registerBean != null) {
					registerBean.hasFuturesPermission();
				}
			}
		}
		return result;
	}

	/**
	 * Same pattern, driven by optionFlag.
	 */
	public boolean hasOptionPermission() {
		boolean result = false;
		if (optionFlag) {
			result = optionFlag;
		} else {
			if (userName == null || !userName.startsWith("mt_")) {
				UserInfo registerBean = RequestDispatcher
						.getUserInfo();
				if (registerBean != null) {
					registerBean.hasOptionPermission();
				}
			}
		}
		return result;
	}

	public void setFundFlag(boolean supportFun) {
		fundFlag = supportFun;
	}

	public String getWebKey() {
		return webKey;
	}

	public void notifyLoadFinished() {
		// Does nothing until setLoadListener has stored a listener.
		if (loadListener != null) {
			loadListener.onLoadUserInfoFinish();
		}
	}

	public void clearLicenses() {
		synchronized (licenses) {
			licenses.clear();
		}
	}

	public boolean isStockFlagSet() {
		return stockFlag;
	}

	public boolean isFuturesFlagSet() {
		return futuresFlag;
	}

	public boolean isOptionFlagSet() {
		return optionFlag;
	}

	public void setStockFlag(boolean flag) {
		stockFlag = flag;
	}

	public void setFuturesFlag(boolean flag) {
		futuresFlag = flag;
	}

	public void setOptionFlag(boolean flag) {
		optionFlag = flag;
	}

	public int getSessionVersion() {
		return sessionVersion;
	}

	public void setSessionVersion(int version) {
		sessionVersion = version;
	}

	/** Whether the session is logged in on the quote server (it holds a session id). */
	public boolean isLoggedIn() {
		return sid != null;
	}

	/** Whether the session is gone (not logged in, or logged out by the server). */
	public boolean isExpired() {
		return !isLoggedIn();
	}

	/** Logs the session in again on the quote server with the saved user. */
	public void refresh() {
		try {
			// A send failure is only logged, and sid is not touched here.
			RequestRegistry.send(new LoginPacket());
		} catch (RequestException e) {
			Logger.logError("UserInfo4", "refresh: " + e.getMessage());
		}
	}

	/** The key of this user's saved settings: the user name. */
	public String getUserKey() {
		return getUserName();
	}

	/** A guest (temporary "mt_") user. */
	public boolean isGuest() {
		return isMtUser();
	}
}

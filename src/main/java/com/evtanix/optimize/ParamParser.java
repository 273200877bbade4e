/*
 * Resolves app settings from two asset property files and builds the device and app description
 * that the client sends as CRLF-separated key=value lines. Each property file is loaded on first
 * use and cached in its own field. When channelid is empty, getProperty falls back to scanning the
 * installed APK for a META-INF entry whose name carries the channel. buildQueryString then
 * combines these values with screen metrics, telephony identifiers, the MAC address and OS build
 * data.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.Properties;

public class ParamParser {
	private Context context;
	private Properties configProps;
	private Properties svnProps;
	
	public ParamParser(Context context) {
		this.context = context;
	}
	
	/**
	 * If loading throws, this returns null and leaves configProps unset, so the next call tries to
	 * load again. A channelid that is missing or empty is taken from the APK entry name instead.
	 */
	public String getProperty(String name) {
		if (configProps == null) {
			try {
				configProps = loadProperties("config.properties");
			} catch (IOException e) {
				return null;
			}
		}
		String val = configProps.getProperty(name);
		if (name.equals("channelid") && TextUtils.isEmpty(val)) {
			val = getChannelFromApk(context);
		}
		return val;
	}
	
	/**
	 * Uses the same lazy load and retry on failure as getProperty, but reads svnver.properties and
	 * has no fallback.
	 */
	public String getSvnProperty(String name) {
		if (svnProps == null) {
			try {
				svnProps = loadProperties("svnver.properties");
			} catch (IOException e) {
				return null;
			}
		}
		return svnProps.getProperty(name);
	}
	
	/**
	 * Returns null when AssetStreams gives no stream. Otherwise the file is decoded as UTF-8.
	 */
	private Properties loadProperties(String fileName) throws IOException {
		Properties props = null;
		InputStream in = AssetStreams.openInput(context, fileName);
		if (in != null) {
			props = new Properties();
			props.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		}
		return props;
	}
	
	// Reads the channel id from a "META-INF/channelid_..." entry name inside the installed APK
	private String getChannelFromApk(Context context) {
		String channel = "";
		// sourceDir is the path of the installed APK, which is opened as a zip archive to list its
		// entries.
		String str = context.getApplicationInfo().sourceDir;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(str);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith("META-INF/channelid")) {
					channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			Logger.logDebug("HangqingConfigManager", "getChannelFromApk FileNotFoundException zipfile=" + zipfile);
			e.printStackTrace();
		} finally {
			try {
				if (zipfile != null){
					zipfile.close();
				}
			} catch (IOException e) {
				Logger.logDebug("HangqingConfigManager", "getChannelFromApk EOFException zipfile=" + zipfile);
				e.printStackTrace();
			}
		}
		// For example, the entry "META-INF/channelid_abc_1" splits into three parts. Skipping the
		// first part and its underscore leaves "abc_1", so any later underscores are kept. With no
		// matching entry, channel is "", split gives one element, and null is returned.
		String[] split = channel.split("_");
		String id = null;
		if (split != null && split.length >= 2) {
			id = channel.substring(split[0].length() + 1);
		}
		return id;
	}
	
	/**
	 * Values read as null are written as the text "null", because StringBuffer.append does that
	 * with a null String. Lines follow a fixed order; only AppletVersion, SvnVersion and dev are
	 * conditional.
	 */
	public String buildQueryString() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		String sim = tm.getSimSerialNumber();
		String imsi = tm.getSubscriberId();
		String mac = ColorUtil.getMacAddress(context);
		// Only mac gets an empty-string default. The telephony values are appended exactly as
		// returned.
		if(mac == null){
			mac = "";
		}
		//参数列表
		String xmxopc = getProperty("app");
		String os = getProperty("for");
		String xmxprogid = getProperty("progid");
		String xmxnet = getProperty("net");
		String xmxqsid = getProperty("qsid");
		String sourceid = getProperty("sourceid");
		String spcode = getProperty("spcode");
		String channelid = getProperty("channelid");
		String model = getProperty("type");
		String svnversion = getSvnProperty("svnver");
		String hexinConfDev = getProperty("dev");
		String serverVerQs = getSvnProperty("order_version_qs");
		// A missing or empty type property falls back to the device model.
		if (model == null || "".equals(model)) {
			model = Build.MODEL;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("ScreenWidth=").append(ColorUtil.getScreenWidth()).append("\r\n");
		buffer.append("ScreenHeight=").append(ColorUtil.getScreenHeight()).append("\r\n");
		buffer.append("smallestWidth=").append(ColorUtil.getSmallestWidth()).append("dp\r\n");
		buffer.append("Density=").append(ColorUtil.getDensity()).append("\r\n");
		buffer.append("valueshome="+HexinApplication.getInstance().getString(R.string.values_home)).append("\r\n");
		buffer.append("realdata=true\r\n");
		buffer.append("time2012=1\r\n");
		int version = RequestDispatcher.getSettings().getInt(
				"order_version_qs", 0);
		// A stored order_version_qs of 10000 appends the svnver.properties suffix to the applet
		// version. A value of 0 sends the base version. Any other value leaves out the
		// AppletVersion line.
		if(version == 10000) {
			buffer.append("AppletVersion=").append("G037.08.55.1.32.").append(serverVerQs).append("\r\n");
		} else if (version == 0) {
			buffer.append("AppletVersion=").append("G037.08.55.1.32").append("\r\n");
		}
		if (svnversion != null && !"".equals(svnversion)) {
			buffer.append("SvnVersion=").append(svnversion).append("\r\n");
		}
		buffer.append("FunClientSupport=").append("0111").append("\r\n");
		buffer.append("app=").append(xmxopc).append("\r\n");
		buffer.append("for=").append(os).append("\r\n");
		buffer.append("progid=").append(xmxprogid).append("\r\n");
		buffer.append("net=").append(xmxnet).append("\r\n");
		buffer.append("qsid=").append(xmxqsid).append("\r\n");
		buffer.append("sourceid=").append(sourceid).append("\r\n");
		buffer.append("spcode=").append(spcode).append("\r\n");
		buffer.append("channelid=").append(channelid).append("\r\n");
		buffer.append("type=").append(model).append("\r\n");
		buffer.append("udid=").append(imei).append("\r\n");
		buffer.append("sim=").append(sim).append("\r\n");
		buffer.append("imsi=").append(imsi).append("\r\n");
		buffer.append("macA=").append(mac).append("\r\n");
		buffer.append("sdk=").append(Build.VERSION.SDK_INT).append("\r\n");
		buffer.append("sdkn=").append(Build.VERSION.RELEASE).append("\r\n");
		buffer.append("CA=").append("4").append("\r\n");
		// dev is sent only when it contains non-blank text.
		if (hexinConfDev != null && !"".equals(hexinConfDev.trim())) {
			buffer.append("dev=" + hexinConfDev + "\r\n");
		}
		buffer.append("isbalanced=").append("1").append("\r\n");
		return buffer.toString();
	}
}

/*
 * Builds the ordered list of servers a client connects to, using a bundled address.xml asset or a
 * server list kept in preferences, plus one dynamic server saved for each operator and connection
 * type. parseXml sorts each server element into a per-net list or the cbas list. loadServerList
 * then joins chosen net lists into serverList, in an order set by operator type, connection type,
 * a user-chosen net and the user's sid. serverIndex is the next position to try and currentIndex
 * is the one in use; switchServer and saveNextServerIndex advance them and save the index, and
 * getCurrentServer rebuilds the lists when serverList is empty. Cbas servers are kept apart and
 * stepped through with cbasIndex.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.evtanix.plat.android.CommunicationService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ServerManager {
	/**
	 * Position in serverList of the server in use. isCurrentSpecial, takePendingServer and
	 * prepareServer read it, and switchServer and saveNextServerIndex set it.
	 */
	private int currentIndex;
	/**
	 * Position in serverList that getCurrentServer returns. After switchServer or
	 * saveNextServerIndex it is one ahead of currentIndex, and it is never wrapped, so past the
	 * end getCurrentServer yields null.
	 */
	private int serverIndex ;
	private int operatorType;
	private int connectionType;
	/**
	 * Position in cbasList used by getCbasServer; nextCbasServer moves it on, and initServers and
	 * resetCbasIndex set it back to 0.
	 */
	private int cbasIndex ;
	/**
	 * Holds at most one entry, the dynamic server read by loadDynamicServer. getListByNet hands it
	 * out as net 5, and clearAllLists leaves it alone.
	 */
	private ServerList dynamicServerList = new ServerList();
	/**
	 * The ordered list the index getters serve; loadServerList and prepareServer rebuild it from
	 * the per-net lists below.
	 */
	private ServerList serverList = new ServerList();
	private ServerList cmccList = new ServerList();
	private ServerList unicomList = new ServerList();
	private ServerList telecomList = new ServerList();
	private ServerList dnsList = new ServerList();
	private ServerList unknownList = new ServerList();
	private ServerList cbasList = new ServerList();
	private ServerList specialList = new ServerList();
	private ServerList extraList = new ServerList();
	
	/**
	 * When set, takePendingServer returns pendingServer once instead of the entry at currentIndex;
	 * prepareServer sets both.
	 */
	private boolean usePendingServer = false;
	private ServerAddress pendingServer;
	public ServerManager() {
		Logger.logError("ServerManager", "ServerManager constructor " + this);
	}

	/**
	 * Fills the per-net lists from the asset and restores serverIndex from the value last saved by
	 * switchServer or saveNextServerIndex, or 0 if none was saved. serverList stays empty until
	 * initServers or a getter builds it.
	 */
	public void loadConfig(Context context) {
		Logger.logVerbose("ServerManager", "loadConfig context =" + context);
		InputStream in = AssetStreams.openInput(context, "address.xml");
		parseXml(in);
		int serverIndex =  PreferenceStore.getInt(context, "_sp_sever_index_record", "sever_index", 0);
		this.serverIndex = serverIndex;
		
	}
    
    /**
     * Gives the preference key for the dynamic server. Only operator type 2 picks a key by
     * connection type 1, 2 or 3; every other pair, such as connection 2 under operator 1, shares
     * "unknown_server".
     */
    private String getServerName(int operatorType, int connectionType) {
    	StringBuffer key = new StringBuffer();
        switch (operatorType) {
        case 0:
        case 1:
        	key.append("unknown_server");
        	break;
        case 2:
        	if (connectionType == 1) {
        		key.append("cmcc_server");
        	} else if (connectionType == 2) {
        		key.append("unicom_server");
        	} else if (connectionType == 3) {
        		key.append("tele_server");
        	} else {
        		key.append("unknown_server");
        	}
        	break;
		default:
			key.append("unknown_server");
			break;
		}
		return key.toString();
    }
	
	/**
	 * Rebuilds dynamicServerList from the string saveDynamicServer stored under the key for the
	 * current operator and connection type. With no service the list is left as it was, and with
	 * no stored string it ends empty.
	 */
	private void loadDynamicServer() {
		CommunicationService service = CommunicationService.getInstance();
		if (service != null) {
			dynamicServerList.clear();
			String addrAndParam = PreferenceStore.getString(service,
					"_sp_dynamic_server_address", getServerName(operatorType, connectionType));
			if (addrAndParam != null && addrAndParam.length() > 0) {
	            String[] params = addrAndParam.split("\n");
	            if ((params != null) && (params.length > 0)) {
	                String strName = null;
		            String address = null;
		            int tcpPort = 9528;
		            int httpPort = 80;
		            boolean allow = true;
		            boolean v = true;
		            boolean b = false;
		            int serverType = 0;
	                // Each line is one key=value pair. Keys not handled below, such as net, are
	                // ignored, and absent keys keep the defaults set above.
	                int length = params.length;
	                for (int i = 0; i < length; i++) {
						if (params[i] == null || params[i].length() <= 0) {
							continue;
						}
						// A line with no '=' or with more than one gives a split length other than
						// 2 and is skipped. For example "tcp_port=9528" gives two parts, while
						// "ip=" gives one because split drops trailing empty strings.
						String[] value = params[i].split("=");
	                	if ((value == null) || (value.length != 2)) {
	                		continue;
	                	}
	                	if (value[0].equals("name")) {
	                		strName = value[1];
	                	} else if (value[0].equals("ip")) {
	                		address = value[1];
	                	} else if (value[0].equals("tcp_port")) {
	                		String port = value[1];
	                		// A value that is not a number makes parseInt throw
	                		// NumberFormatException; it is not caught here, and the list, already
	                		// cleared, stays empty.
	                		tcpPort = (port == null) ? 9528 : Integer.parseInt(port);
	                	} else if (value[0].equals("http_port")) {
	                		String port = value[1];
	                		httpPort = (port == null) ? 80 : Integer.parseInt(port);
	                	} else if (value[0].equals("enable")) {
	                		String enable = value[1];
	                		allow = (enable == null) ? true : Boolean.parseBoolean(enable);
	                	} else if (value[0].equals("visible")) {
	                		String visible = value[1];
	                		v = (visible == null) ? true : Boolean.parseBoolean(visible);
	                	} else if (value[0].equals("vip")) {
	                		String visible = value[1];
	                		b = (visible == null) ? false : Boolean.parseBoolean(visible);
	                	} else if (value[0].equals("server_type")) {
	                		String type = value[1];
	                		serverType = (type == null) ? 0 : Integer.parseInt(type);
						}
	                }
	                // One entry is built from all lines together and is added even if no key
	                // matched, so a non-empty string always gives exactly one entry, with its net
	                // fixed at 5.
	                ServerAddress serverAddr = new ServerAddress(strName, address, tcpPort,
	                        httpPort, allow, v, b, 5,serverType);
                    dynamicServerList.add(serverAddr);
                }
			}
		}
	}
	
	/**
	 * Stores a server under detailIp as the dynamic entry for the given operator and connection
	 * type, replacing any earlier one. loadDynamicServer reads it back on the next initServers,
	 * resetServers or empty-list reload. The server type is not written, so it reloads as 0.
	 */
	public void saveDynamicServer(ServerAddress serverAddr, String detailIp, int operatorType, int connectionType) {
		CommunicationService service = CommunicationService.getInstance();
		// only servers of net 4 are stored, saved as a dynamic entry with net 5
		if (service == null ||serverAddr == null || serverAddr.getNetType() != 4) {
			return;
		}
		if (detailIp == null) {
			return;
		}
		// Uses the same newline-separated key=value lines that loadDynamicServer parses.
		StringBuffer addrBuff = new StringBuffer();
		addrBuff.append("name=").append(serverAddr.getName()).append("\n")
				.append("ip=").append(detailIp).append("\n")
				.append("tcp_port=").append(serverAddr.getTcpPort()).append("\n")
				.append("http_port=").append(serverAddr.getHttpPort()).append("\n")
				.append("enable=").append(serverAddr.isEnabled()).append("\n")
				.append("visible=").append(serverAddr.isVisible()).append("\n")
				.append("vip=").append(serverAddr.isVip()).append("\n")
				.append("net=").append(5);
		String stringBuffer = addrBuff.toString();
		PreferenceStore.putString(service, "_sp_dynamic_server_address", getServerName(operatorType, connectionType), stringBuffer);
	}

	/**
	 * Reads every server element and files it in cbasList or a per-net list, skipping entries the
	 * list already contains. Lists are never cleared here, so callers clear them first when they
	 * want a fresh set.
	 */
	private void parseXml(InputStream in) {
		Logger.logError("ServerManager", "parseXml in=" + in);
		try {
			// a server list kept in the preferences takes the place of the given stream
			String del = PreferenceStore.getString(CommunicationService.getInstance(), "mast_server_list", "mast_server_list_key");
			// When the preference is set, the given stream is closed and the stored text is parsed
			// instead, so the asset is not read.
			if (del != null) {
				if (in != null) {
					in.close();
				}
				in = new ByteArrayInputStream(del.getBytes("UTF-8"));
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int eventType = parser.getEventType();
			// Only start tags named server matter. Attribute defaults are port 9528, HTTP port 80,
			// enabled, visible, not vip, net 0 and server type 0.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("server".equals(nodeName)) {
						String name = parser.getAttributeValue(null, "name");
						String ip = parser.getAttributeValue(null, "ip");
						String tcp_port = parser.getAttributeValue(null, "tcp_port");
						int port = tcp_port == null ? 9528 : Integer.parseInt(tcp_port);
						String http_port = parser.getAttributeValue(null, "http_port");
						int httpPort = http_port == null ? 80 : Integer.parseInt(http_port);
						String enable = parser.getAttributeValue(null, "enable");
						boolean e = enable ==null ? true : Boolean.parseBoolean(enable );
						String visible = parser.getAttributeValue(null, "visible");
						boolean v =  visible ==null ? true : Boolean.parseBoolean(visible );
						
						String vip = parser.getAttributeValue(null, "vip");
						boolean b =  vip ==null ? false : Boolean.parseBoolean(vip );
						
						String useIt=parser.getAttributeValue(null, "net");
						int net=useIt==null?0:Integer.parseInt(useIt);
						
						String serverType=parser.getAttributeValue(null, "server_type");
						int type = serverType == null ? 0 : Integer.parseInt(serverType);
						
						ServerAddress server = new ServerAddress(name, ip,
								port, httpPort, e, v,b,net,type);
						Logger.logInfo("ServerManager", "parseStaticAddr: " + server.toString());
						// server type 1 marks a cbas server
						if (type == 1) {
							if (!cbasList.contains(server)) {
								cbasList.add(server);
							}
						} else {
							// For example, net 3 goes to telecomList, while net 0 or net 5 goes to
							// unknownList.
							addServerToNetList(net, server);
						}
					} 
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Logger.logVerbose("ServerManager", "parse XmlPullParserException 1 " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Logger.logVerbose("ServerManager", "parse IOException 2 " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logVerbose("ServerManager", "parse Exception 3 " + e.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Logger.logVerbose("ServerManager", "parse Exception 4 " + e.getMessage());
			}
			
		}
		Logger.logError("ServerManager", "cmccList=" + cmccList.toString()
				+ "\ntelecomList=" + telecomList.toString()
				+ "\nunicomList=" + unicomList.toString()
				+ "\ndnsList=" + dnsList.toString()
				+ "\nunknownList=" + unknownList.toString()
				+ "\ndynamicServerList=" + dynamicServerList.toString()
				+ "\nserverList=" + serverList.toString());
		
	}

	/**
	 * Each known net has its own list, and the contains check keeps repeated parses of the same
	 * source from adding a server twice. Nets other than 1, 2, 3, 4, 6 and 7 fall into
	 * unknownList.
	 */
	private void addServerToNetList(int net, ServerAddress server) {
		switch (net) {
		case 1:
			if (!cmccList.contains(server)) {
				cmccList.add(server);
			}
			break;
		case 2:
			if (!unicomList.contains(server)) {
				unicomList.add(server);
			}
			break;
		case 3:
			if (!telecomList.contains(server)) {
				telecomList.add(server);
			}
			break;
		case 4:
			if (!dnsList.contains(server)) {
				dnsList.add(server);
			}
			break;
		case 6:
			if (!this.specialList.contains(server)) {
				this.specialList.add(server);
			}
			break;
		case 7:
			if (!this.extraList.contains(server)) {
				this.extraList.add(server);
			}
			break;
		default:
			if (!unknownList.contains(server)) {
				unknownList.add(server);
			}
			break;
		}	
		Logger.logVerbose("ServerManager", "initStaticServerlists net=" + net + ", server=" + server.toString());
	}
	
	/**
	 * Sets up a fresh session: the given start index, cbas index 0, reloaded dynamic and server
	 * lists, then an optional random start index. The "get_specify_address" setting is applied
	 * last and wins over both. Its default 10000 means no override, so a stored value of 2 leaves
	 * serverIndex at 2 whatever randomizeIndex was.
	 */
	public void initServers(int operatorType, int connectionType, int currentIndex, boolean randomizeIndex) {
		this.serverIndex = currentIndex;
		cbasIndex = 0;
		this.operatorType = operatorType;
		this.connectionType = connectionType;
		loadDynamicServer(); 
		loadServerList();
		int addressValue = RequestDispatcher.getSettings().getInt(
				"get_specify_address", 10000);
		ParamParser builder =  new ParamParser(RequestDispatcher.getActivityHost().getActivity());
		String qsid = builder.getProperty("qsid");
		// A qsid of "53" keeps the given index even when randomizing is asked for.
		if (randomizeIndex && !"53".equals(qsid)) {
			randomizeServerIndex(randomizeIndex);
		}
		if (addressValue != 10000) {
			serverIndex = addressValue;
		}
	}
	
	/**
	 * randomizeServerIndex(false) sets the index straight to 0, then the lists are rebuilt for the
	 * new operator and connection type. currentIndex and cbasIndex are left unchanged.
	 */
	public void resetServers(int operatorType, int connectionType) {
		this.randomizeServerIndex(false);
		this.operatorType = operatorType;
		this.connectionType = connectionType;
		loadDynamicServer(); 
		loadServerList();
		Logger.logVerbose("ServerManager", "reset serverIndex=" + serverIndex + "\n" + serverList.toString());
	}
	
	/**
	 * Marks currentIndex as in use and points serverIndex at the next entry, so 3 makes the next
	 * server 4. The lists are not rebuilt, so the new operator and connection types take effect at
	 * the next load.
	 */
	public void switchServer(int operatorType, int connectionType, int currentIndex) {
		this.currentIndex = currentIndex;
		serverIndex = this.currentIndex + 1;
		// the chosen index is kept in currentIndex and saved below
		PreferenceStore.putInt(CommunicationService.getInstance(),  "_sp_sever_index_record", "sever_index", currentIndex);
		this.operatorType = operatorType;
		this.connectionType = connectionType;
		Logger.logVerbose("ServerManager", "reset serverIndex=" + serverIndex + "\n" + serverList.toString());
	}
	
	/**
	 * The server at currentIndex must be fetched before clearAllLists; afterwards the list would
	 * be empty and getServerAt would rebuild it. The held server is returned once by
	 * takePendingServer, while serverList is rebuilt from net 1 only.
	 */
	public void prepareServer() {
		usePendingServer = true;
		pendingServer = getServerAt(currentIndex);
		clearAllLists();
		operatorType = 1;
		addServerToServerList(operatorType);
		Logger.logVerbose("ServerManager", "reset serverIndex=" + serverIndex + "\n" + serverList.toString());
	}
	
	private void clearAllLists() {
		this.serverList.clear();
		
		this.cmccList.clear();
		this.telecomList.clear();
		this.unicomList.clear();
		
		this.dnsList.clear();
		this.specialList.clear();
		this.extraList.clear();
		this.unknownList.clear();
	}
	
	/**
	 * The user-chosen net stored in preferences, or 0 when there is no service or no value.
	 * loadServerList treats only 1, 2 and 3 as a choice.
	 */
	private int getDiyServerIndex(){
		int diyServerIndex = 0;
		Context context = CommunicationService.getInstance();
		if(context!=null){
			SharedPreferences pre = context.getSharedPreferences("sp_diy_server", 0);
			if(pre!=null){
				diyServerIndex = pre.getInt("sp_diy_server_index", 0);
			}
		}
		return diyServerIndex;
	}
	
	// true when a user-chosen net is set and equals the given net
	private boolean matchesNet(int net,boolean flagNet,int diyServerIndex){
		
		return flagNet && net==diyServerIndex?true:false;
	}
	
	/**
	 * Without a stored server list, a chosen net 1 to 3 goes first, users accepted by
	 * ColorUtil.isSpecialUser then get nets 6 and 7, and the other nets follow in an order set by
	 * operator and connection type, skipping the chosen net so it is not added twice. With a
	 * stored list, only net 1 is used and operatorType is forced to 1. For example, operator 2,
	 * connection 2 and chosen net 2 give the order 2, 4, 5, 1, 3.
	 */
	private void loadServerList() {
		String userType=RequestDispatcher.getUserSid();
		int diyServerIndex=getDiyServerIndex();
		boolean flagNet=(diyServerIndex==1||diyServerIndex==2||diyServerIndex==3)?true:false;
		clearAllLists();
		String del = PreferenceStore.getString(CommunicationService.getInstance(), "mast_server_list", "mast_server_list_key");
		if (del == null) {
			if(flagNet){
				CommunicationService service = CommunicationService.getInstance();
				if (service != null) {
					// The chosen net's list is filled here so its size can be checked before it is
					// added.
					parseXml(AssetStreams.openInput(service, "address.xml"));
				}
				ServerList tempList=getListByNet(diyServerIndex);
				if(tempList!=null&&tempList.size()>0){
					addServerToServerList(diyServerIndex);
				}
			}
			
			if(ColorUtil.isSpecialUser(userType)){
				addServerToServerList(6);
				addServerToServerList(7);
			}
			boolean flag=flagNet;
			int currentIndex=diyServerIndex;
			// Operator types 0 and 1 use the order 4, 5, 1, 2, 3. Any other operator type orders
			// by connection type, putting net 4 and then the matching carrier net 1, 2 or 3 ahead
			// of the dynamic net 5.
			switch (operatorType) {
			case 0:
			case 1:
				if(!matchesNet(4, flag, currentIndex)){
					addServerToServerList(4);
				}
				if(!matchesNet(5, flag, currentIndex)){
					addServerToServerList(5);
				}
				if(!matchesNet(1, flag, currentIndex)){
					addServerToServerList(1);
				}
				if(!matchesNet(2, flag, currentIndex)){
					addServerToServerList(2);
				}
				if(!matchesNet(3, flag, currentIndex)){
					addServerToServerList(3);
				}
				break;
			default:
				if (connectionType == 1) {
					if(!matchesNet(4, flag, currentIndex)){
						addServerToServerList(4);
					}
					if(!matchesNet(1, flag, currentIndex)){
						addServerToServerList(1);
					}
					if(!matchesNet(5, flag, currentIndex)){
						addServerToServerList(5);
					}
					if(!matchesNet(2, flag, currentIndex)){
						addServerToServerList(2);
					}
					if(!matchesNet(3, flag, currentIndex)){
						addServerToServerList(3);
					}
				}else if (connectionType == 2) {
					if(!matchesNet(4, flag, currentIndex)){
						addServerToServerList(4);
					}
					if(!matchesNet(2, flag, currentIndex)){
						addServerToServerList(2);
					}
					if(!matchesNet(5, flag, currentIndex)){
						addServerToServerList(5);
					}
					if(!matchesNet(1, flag, currentIndex)){
						addServerToServerList(1);
					}
					if(!matchesNet(3, flag, currentIndex)){
						addServerToServerList(3);
					}
				} else if (connectionType == 3) {
					if(!matchesNet(4, flag, currentIndex)){
						addServerToServerList(4);
					}
					if(!matchesNet(3, flag, currentIndex)){
						addServerToServerList(3);
					}
					if(!matchesNet(5, flag, currentIndex)){
						addServerToServerList(5);
					}
					if(!matchesNet(1, flag, currentIndex)){
						addServerToServerList(1);
					}
					if(!matchesNet(2, flag, currentIndex)){
						addServerToServerList(2);
					}
				} else {
					if(!matchesNet(4, flag, currentIndex)){
						addServerToServerList(4);
					}
					if(!matchesNet(5, flag, currentIndex)){
						addServerToServerList(5);
					}
					if(!matchesNet(3, flag, currentIndex)){
						addServerToServerList(3);
					}
					if(!matchesNet(2, flag, currentIndex)){
						addServerToServerList(2);
					}
					if(!matchesNet(1, flag, currentIndex)){
						addServerToServerList(1);
					}
				}
				break;
			}
		} else {
			// Net 1 is the only net taken when the stored list is in use.
			clearAllLists();
			operatorType = 1;
			addServerToServerList(operatorType);
		}
	}
	
	/**
	 * Parses the asset again on each call (or the stored list that parseXml puts in its place). It
	 * then appends every entry of that net's list to serverList with no duplicate check; an
	 * unknown net or an empty list only logs.
	 */
	private void addServerToServerList(int netType) {
		CommunicationService service = CommunicationService.getInstance();
		if (service != null) {
			InputStream in = AssetStreams.openInput(service, "address.xml");
			parseXml(in);
			ServerList list = getListByNet(netType);
			if (list != null && list.size() > 0) {
				int count = list.size();
				for (int i = 0; i < count; i++) {
					serverList.add(list.get(i));
				}
				Logger.logInfo("ServerManager", "addServerToServerList netType=" + netType 
						+ ", count=" + count + "\n"
						+ serverList.toString());
			}else{
				Logger.logError("ServerManager", "addServerToServerList list empty netType=" + netType);
				Logger.logError("ServerManager", "cmccList=" + cmccList.toString()
						+ "\ntelecomList=" + telecomList.toString()
						+ "\nunicomList=" + unicomList.toString()
						+ "\ndnsList=" + dnsList.toString()
						+ "\nunknownList=" + unknownList.toString()
						+ "\ndynamicServerList=" + dynamicServerList.toString()
						+ "\nserverList=" + serverList.toString());
			}
		}
	}

	/**
	 * Net 5 gives the dynamic list, and any net outside 0 to 7 gives null.
	 */
	private ServerList getListByNet(int net) {
		ServerList tempList = null;
		switch (net){
		case 1:
			tempList = cmccList;
			break;
		case 3:
			tempList = telecomList;
			break;
		case 2:
			tempList = unicomList;
			break;
		case 4:
			tempList = dnsList;
			break;
		case 5:
			tempList = dynamicServerList;
			break;
		case 0:
			tempList = unknownList;
			break;
		case 6:
			tempList = specialList;
			break;
		case 7:
			tempList = extraList;
			break;
		}
		return tempList;
	}

	/**
	 * If serverList is empty it is rebuilt first. An index outside the list gives null rather than
	 * wrapping, as with serverIndex 3 on a three-entry list.
	 */
	public ServerAddress getCurrentServer() {
		ServerAddress address = null;
		Logger.logVerbose("ServerManager", "serverIndex=" + serverIndex + "\n" + serverList.toString());
		if (serverList == null || serverList.size() <= 0) {
			Logger.logError("sendlog", "ServerManager serverList empty");
			loadDynamicServer(); 
			loadServerList();
			Logger.logError("sendlog", "serverIndex=" + serverIndex + "," + serverList.toString());
		}
		if (serverList != null && serverList.size() > 0) {
			if (serverIndex >= 0 && serverIndex < serverList.size()) {
				address = serverList.get(serverIndex);
			}
		} else {
			Logger.logError("sendlog", "Error serverIndex=" + serverIndex + ","
					+ serverList.toString());
		}
		return address;
	}
	
	/**
	 * Same lookup as getCurrentServer but with an explicit index, and serverIndex is not changed.
	 */
	public ServerAddress getServerAt(int index) {
		ServerAddress address = null;
		Logger.logVerbose("ServerManager", "serverIndex=" + index + "\n" + serverList.toString());
		if (serverList == null || serverList.size() <= 0) {
			Logger.logError("sendlog", "ServerManager serverList empty");
			loadDynamicServer(); 
			loadServerList();
			Logger.logError("sendlog", "serverIndex=" + index + "," + serverList.toString());
		}
		if (serverList != null && serverList.size() > 0) {
			if (index >= 0 && index < serverList.size()) {
				address = serverList.get(index);
			}
		} else {
			Logger.logError("sendlog", "Error serverIndex=" + index + ","
					+ serverList.toString());
		}
		return address;
	}
	
	/**
	 * True only for a vip server of net 6 or 7 at currentIndex; an out-of-range index gives false.
	 */
	public boolean isCurrentSpecial() {
		ServerAddress address = null;
		if (serverList != null && currentIndex >= 0 && currentIndex < serverList.size()) {
			address = serverList.get(currentIndex);
		}
		if (address == null) {
			return false;
		}else {
			return address.isVip()&&(address.getNetType() == 6 || address.getNetType() == 7);
		}
	}
	
	/**
	 * The first call clears the pending flag, so later calls fall back to the entry at
	 * currentIndex, or null when that index is out of range.
	 */
	public ServerAddress takePendingServer() {
		ServerAddress address = null;
			if (usePendingServer && pendingServer != null) {
			usePendingServer = false;
			address = pendingServer;
		} else if (serverList != null && currentIndex >= 0 && currentIndex < serverList.size()) {
			address = serverList.get(currentIndex);
		}
		return address;
	}

	/**
	 * Saves serverIndex as the index in use and moves on by one: a serverIndex of 2 is saved and
	 * becomes currentIndex, and serverIndex becomes 3.
	 */
	public void saveNextServerIndex() {
		PreferenceStore.putInt(CommunicationService.getInstance(), "_sp_sever_index_record", "sever_index", serverIndex );
		currentIndex = serverIndex;
		serverIndex = serverIndex + 1;
	}
	
	/**
	 * Replaces every cbas server with one entry (HTTP port 80, net 0, server type 1) and leaves
	 * cbasIndex as it is. A null or empty address leaves the list empty.
	 */
	public void setCbasServer(String address, int port) {
		cbasList.clear();
		if (address != null && address.length() > 0) {
			ServerAddress server = new ServerAddress("cbas", address, port, 80, true, true, false, 0, 1);
			cbasList.add(server);
		}
	}
	
	/**
	 * There is no bound check here; getCbasServer returns null once the index passes the end.
	 */
	public void nextCbasServer() {
		Logger.logError("ServerManager", "removeServer: cbasIndex=" + cbasIndex);
		cbasIndex = cbasIndex + 1;
	}

	public ServerList getServerList() {
		return serverList;
	}

	public void setServerIndex(int serverIndex) {
		this.serverIndex = serverIndex;
	}

	public ServerAddress getCbasServer() {
		if (cbasList != null && cbasList.size() > 0 && cbasList.size() > cbasIndex) {
			return cbasList.get(cbasIndex);
		}
		return null;
	} 
	
	public void resetCbasIndex() {
		cbasIndex = 0;
	}
	
    /**
     * With random true and a non-empty list the index is uniform over 0 to size-1. With random
     * true and an empty list it is unchanged, and with random false it becomes 0.
     */
    public void randomizeServerIndex(final boolean random) {
        if ((this.serverList != null) && random) {
            final int size = this.serverList.size();
            if (size > 0) {
                serverIndex = new Random().nextInt(size);
            }
        } else {
        	serverIndex = 0;
        }
    }
}

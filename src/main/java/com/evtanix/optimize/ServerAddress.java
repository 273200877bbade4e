package com.evtanix.optimize;

/**
 * One server of address.xml: name, ip, tcp and http ports, the enable/visible/vip flags, the
 * network it serves (0 unknown, 1 CMCC, 2 Unicom, 3 Telecom, 4 DNS, 5 dynamic, 6 and 7 special)
 * and its type (1 = cbas server).
 */
public class ServerAddress {
	private final String name;
	private final String ip;
	private final int tcpPort;
	private final int httpPort;
	private final boolean enabled;
	private final boolean visible;
	private final boolean vip;
	private final int netType;
	private final int serverType;

	public ServerAddress(String name, String ip, int tcpPort, int httpPort, boolean enabled,
			boolean visible, boolean vip, int netType, int serverType) {
		this.name = name;
		this.ip = ip;
		this.tcpPort = tcpPort;
		this.httpPort = httpPort;
		this.enabled = enabled;
		this.visible = visible;
		this.vip = vip;
		this.netType = netType;
		this.serverType = serverType;
	}

	public String getName() {
		return name;
	}

	public String getIp() {
		return ip;
	}

	public int getTcpPort() {
		return tcpPort;
	}

	public int getHttpPort() {
		return httpPort;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isVip() {
		return vip;
	}

	public int getNetType() {
		return netType;
	}

	public int getServerType() {
		return serverType;
	}

	/** Two entries are the same server when name, ip, ports, net and type match. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ServerAddress)) {
			return false;
		}
		ServerAddress other = (ServerAddress) o;
		return tcpPort == other.tcpPort && httpPort == other.httpPort && netType == other.netType
				&& serverType == other.serverType && same(name, other.name) && same(ip, other.ip);
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		return (ip == null ? 0 : ip.hashCode()) * 31 + tcpPort;
	}

	@Override
	public String toString() {
		return "name=" + name + ",ip=" + ip + ",tcp_port=" + tcpPort + ",http_port=" + httpPort
				+ ",enable=" + enabled + ",visible=" + visible + ",vip=" + vip + ",net=" + netType
				+ ",server_type=" + serverType;
	}
}
